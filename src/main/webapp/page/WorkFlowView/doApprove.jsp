<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,cn.garlelix.workflow.entity.WfProcessRun,cn.garlelix.workflow.vo.ApproveInfoVO" %>
<%-- 流程处理历史（workFlowProcess_getHistoryStep、getProcess 的 doApprove 结果）：请求属性 process（流程实例）与 approveInfoList（审批信息） --%>
<%! static String esc(Object o) { String s = o == null ? "" : o.toString(); return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); } %>
<% WfProcessRun p = (WfProcessRun) request.getAttribute("process");
   List<ApproveInfoVO> infos = (List<ApproveInfoVO>) request.getAttribute("approveInfoList"); %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>流程处理历史</title></head>
<body>
<h1>流程处理历史</h1>
<% if (p != null) { %>
<table id="process" border="1">
<tr><th>流程实例</th><td><%= esc(p.getProcSysCode()) %></td></tr>
<tr><th>申请编号</th><td><%= esc(p.getApplyCode()) %></td></tr>
<tr><th>申请标题</th><td><%= esc(p.getApplyName()) %></td></tr>
<tr><th>申请人</th><td><%= esc(p.getApplyUserName()) %></td></tr>
<tr><th>状态</th><td id="procState"><%= esc(p.getProcState()) %></td></tr>
</table>
<% } else { %>
<p id="process">找不到流程实例</p>
<% } %>
<table id="approveInfoList" border="1">
<tr><th>环节</th><th>办理人编号</th><th>办理人</th><th>开始</th><th>结束</th><th>意见</th></tr>
<% if (infos != null) for (ApproveInfoVO i : infos) { %>
<tr><td><%= esc(i.getActName()) %></td><td><%= esc(i.getUserSysCode()) %></td><td><%= esc(i.getUserName()) %></td>
<td><%= esc(i.getStartDate()) %></td><td><%= esc(i.getEndDate()) %></td><td><%= esc(i.getTraceRemark()) %></td></tr>
<% } %>
</table>
</body>
</html>
