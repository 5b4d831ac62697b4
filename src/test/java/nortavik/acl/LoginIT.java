/*
 * Drives the login action, the page guard, the log-out and the password change over HTTP. Each
 * test uses its own WebClient instances. Once a client posts a successful login, later calls on
 * that same client are answered as that user until it posts the log-out action. The tests assume
 * an admin account with password 123456, which changedPasswordReplacesTheOldOne puts back in a
 * finally block so later logins still work.
 */
package nortavik.acl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** 登录、退出、修改密码、菜单与页面守卫 */
public class LoginIT {

	@Test
	public void loginAnswersByAccountAndPassword() throws Exception {
		WebClient client = new WebClient();
		// Each attempt uses a new client, so the failed logins cannot reuse the session of the
		// successful one. The failure answers are matched only on their message text, not on the
		// whole body.
		assertEquals("{\"success\":true}",
				client.post("/login_login.action", "username", "admin", "password", "123456"));
		assertTrue(new WebClient().post("/login_login.action", "username", "admin", "password", "wrong")
				.contains("登录密码错误"));
		assertTrue(new WebClient().post("/login_login.action", "username", "nobody", "password", "123456")
				.contains("登录账号不存在"));
	}

	@Test
	public void rightFilterRedirectsUntilLoggedIn() throws Exception {
		WebClient client = new WebClient();
		// Without a login, the menu call is answered with a 302 redirect to the login page instead
		// of data; status and location hold that last response.
		client.post("/login_getLoginUserMenuRight.action", "userCode", "admin");
		assertEquals(302, client.status);
		assertTrue(client.location.endsWith("/login.jsp"));
		client.post("/login_login.action", "username", "admin", "password", "123456");
		// After login, the same client gets through with status 200, and for admin the answer is
		// an empty JSON array.
		assertEquals("[]", client.post("/login_getLoginUserMenuRight.action", "userCode", "admin"));
		assertEquals(200, client.status);
		// A logged-in user is still redirected for a page that is not the location of any module
		// granted to him, so the guard checks rights per page and not only the session.
		client.get("/pages/none.jsp");
		assertEquals(302, client.status);
		assertTrue(client.location.endsWith("/login.jsp"));
		// After log-out, the same client is redirected again, as it was before login.
		client.post("/login_loginOut.action");
		client.post("/login_getLoginUserMenuRight.action", "userCode", "admin");
		assertEquals(302, client.status);
	}

	@Test
	public void loginPageOpensTheMainPageWithNameMenuAndLogOut() throws Exception {
		WebClient client = new WebClient();
		String login = client.get("/login.jsp");
		// The login page must post to the login action, go to index.jsp on success and show the
		// answer's message otherwise.
		assertTrue(login.contains("action=\"/login_login.action\"") && login.contains("location.href = \"/index.jsp\"")
				&& login.contains("textContent = answer.message"));
		client.get("/index.jsp");
		assertEquals(302, client.status);
		assertTrue(client.location.endsWith("/login.jsp"));
		client.post("/login_login.action", "username", "admin", "password", "123456");
		String index = client.get("/index.jsp");
		assertEquals(200, client.status);
		assertTrue(index.contains("post(\"main_getLoginInfo.action\")") && index.contains("post(\"main_deskMenu.action\")")
				&& index.contains("post(\"login_loginOut.action\")"));
	}

	@Test
	public void restLoginTakesAFormAndPasswordChangeTheLoggedInUser() throws Exception {
		WebClient client = new WebClient();
		// The REST resource takes the same username and password fields as the form login and
		// answers the user record as JSON.
		assertEquals("admin", client.json("/rest/loginUserResource/getCurLoginUserInfo", "username", "admin",
				"password", "123456").get("userCode").getTextValue());
		String change = "/rest/loginUserResource/changeCurUserPassword";
		// IsSuccess 0 here shows that the REST login above did not leave a session that the change
		// accepts. The form login on the next line does, and then the same request answers 1.
		assertEquals("{\"IsSuccess\":0}", client.post(change, "userCode", "admin", "newpassWord", "123456"));
		client.post("/login_login.action", "username", "admin", "password", "123456");
		// The new password equals the current one, so the account stays usable with 123456.
		assertEquals("{\"IsSuccess\":1}", client.post(change, "userCode", "admin", "newpassWord", "123456"));
	}

	@Test
	public void changedPasswordReplacesTheOldOne() throws Exception {
		WebClient client = WebClient.admin();
		assertEquals("{\"success\":\"true\"}",
				client.post("/login_changePassword.action", "userCode", "admin", "password", "654321"));
		// The finally block restores 123456 even when an assertion fails; otherwise every later
		// admin login would fail.
		try {
			assertTrue(new WebClient().post("/login_login.action", "username", "admin", "password", "123456")
					.contains("登录密码错误"));
			assertEquals("{\"success\":true}", new WebClient().post("/login_login.action",
					"username", "admin", "password", "654321"));
		} finally {
			client.post("/login_changePassword.action", "userCode", "admin", "password", "123456");
		}
	}
}
