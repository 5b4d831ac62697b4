<%@ page contentType="text/html;charset=UTF-8" %>
<%-- 办理任务（workFlowProcess_doProcessTask 的 doProcess 结果）：请求属性 url（任务页面）与 params（其查询串） --%>
<%! static String esc(Object o) { String s = o == null ? "" : o.toString(); return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); } %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>办理任务</title></head>
<body>
<h1>办理任务</h1>
<p>任务页面：<a id="url" href="<%= esc(request.getAttribute("url")) %>"><%= esc(request.getAttribute("url")) %></a></p>
<p>参数：<span id="params"><%= esc(request.getAttribute("params")) %></span></p>
</body>
</html>
