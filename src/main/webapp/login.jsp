<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Security 登录</title></head>
<body>
<form method="post" action="<%= request.getContextPath() %>/login_login.action">
	<p><label>账号 <input name="username"></label></p>
	<p><label>密码 <input name="password" type="password"></label></p>
	<p><button type="submit">登录</button></p>
</form>
</body>
</html>
