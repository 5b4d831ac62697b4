<%@ page contentType="text/html;charset=UTF-8" %>
<%-- 申请单（只读）（workFlowProcess_getInitTaskUrl 的 success 结果）：请求属性 url --%>
<%! static String esc(Object o) { String s = o == null ? "" : o.toString(); return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); } %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>申请单</title></head>
<body>
<h1>申请单</h1>
<p>申请页面：<a id="url" href="<%= esc(request.getAttribute("url")) %>"><%= esc(request.getAttribute("url")) %></a></p>
</body>
</html>
