<%@ page contentType="text/html;charset=UTF-8" %>
<%-- 流程设计器（designerflow 的 designer 结果）：该方法不设请求属性，页面只显示所设计的流程 --%>
<%! static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); } %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>流程设计器</title></head>
<body>
<h1>流程设计器</h1>
<p>流程ID：<span id="workflowid"><%= esc(request.getParameter("workflowid")) %></span></p>
<p>流程编码：<span id="flowCode"><%= esc(request.getParameter("flowCode")) %></span></p>
</body>
</html>
