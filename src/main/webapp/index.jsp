<%@ page contentType="text/html;charset=UTF-8" %>
<%-- 主页（RightFilter 把无会话的访问引到登录页）：登录用户的姓名、部门（main_getLoginInfo）、菜单（main_deskMenu）与退出 --%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Security</title></head>
<body>
<p><span id="username"></span>（<span id="departName"></span>） <button id="logout">退出</button></p>
<ul id="menu"></ul>
<script>
var base = "<%= request.getContextPath() %>";
function post(action) {
	return fetch(base + "/" + action, { method: "POST" }).then(function (r) { return r.json(); });
}
post("main_getLoginInfo.action").then(function (info) {
	document.getElementById("username").textContent = info.username;
	document.getElementById("departName").textContent = info.departName;
});
post("main_deskMenu.action").then(function (menu) {
	menu.forEach(function (module) {
		var link = document.createElement("a");
		link.href = base + module.href;
		link.textContent = module.text;
		document.getElementById("menu").appendChild(document.createElement("li")).appendChild(link);
	});
});
document.getElementById("logout").onclick = function () {
	post("login_loginOut.action").then(function () { location.href = base + "/login.jsp"; });
};
</script>
</body>
</html>
