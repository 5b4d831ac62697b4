<%@ page contentType="text/html;charset=UTF-8" %>
<%-- 登录页：经 login_login 登录，成功后进入主页 index.jsp，失败时显示其消息 --%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Security 登录</title></head>
<body>
<form id="loginForm" method="post" action="<%= request.getContextPath() %>/login_login.action">
	<p><label>账号 <input name="username"></label></p>
	<p><label>密码 <input name="password" type="password"></label></p>
	<p><button type="submit">登录</button></p>
	<p id="message"></p>
</form>
<script>
document.getElementById("loginForm").onsubmit = function () {
	fetch(this.action, { method: "POST", body: new URLSearchParams(new FormData(this)) })
		.then(function (r) { return r.json(); })
		.then(function (answer) {
			if (answer.success) {
				location.href = "<%= request.getContextPath() %>/index.jsp";
			} else {
				document.getElementById("message").textContent = answer.message;
			}
		});
	return false;
};
</script>
</body>
</html>
