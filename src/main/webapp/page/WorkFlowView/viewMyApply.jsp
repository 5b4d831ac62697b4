<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,cn.garlelix.workflow.vo.ApproveInfoVO" %>
<%-- 我的申请的审批进度（taskItem_viewMyProcessInfo 的 viewMyApply 结果）：请求属性 approveInfoList、url、wfId、processId --%>
<%! static String esc(Object o) { String s = o == null ? "" : o.toString(); return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); } %>
<% List<ApproveInfoVO> infos = (List<ApproveInfoVO>) request.getAttribute("approveInfoList"); %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>审批进度</title></head>
<body>
<h1>审批进度</h1>
<p>流程：<span id="wfId"><%= esc(request.getAttribute("wfId")) %></span></p>
<p>流程实例：<span id="processId"><%= esc(request.getAttribute("processId")) %></span></p>
<p>申请页面：<a id="url" href="<%= esc(request.getAttribute("url")) %>"><%= esc(request.getAttribute("url")) %></a></p>
<table id="approveInfoList" border="1">
<tr><th>环节</th><th>办理人编号</th><th>办理人</th><th>开始</th><th>结束</th><th>意见</th></tr>
<% if (infos != null) for (ApproveInfoVO i : infos) { %>
<tr><td><%= esc(i.getActName()) %></td><td><%= esc(i.getUserSysCode()) %></td><td><%= esc(i.getUserName()) %></td>
<td><%= esc(i.getStartDate()) %></td><td><%= esc(i.getEndDate()) %></td><td><%= esc(i.getTraceRemark()) %></td></tr>
<% } %>
</table>
</body>
</html>
