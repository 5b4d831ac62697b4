/*
 * Tests users, user groups and their links to roles, role groups and departments through the admin
 * client. The effect of each grant is checked by logging the affected user in and reading his
 * menu. Each instance takes a nanoTime string n and appends it to every login, name and group it
 * creates, so searches for n see only the current test's rows. The static helpers log in on new
 * WebClient instances, so each login check starts without a session and leaves admin's session
 * alone.
 */
package nortavik.acl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;

/** 用户、用户的角色与部门、用户组（SysUserAction、SysUserGroupAction） */
public class UsersAndGroupsIT {
	/**
	 * User actions answer success as the string "true", while user-group and role actions answer
	 * it as the boolean true. Both shapes are kept as constants.
	 */
	private static final String OK = "{\"success\":\"true\"}";
	private static final String GROUP_OK = "{\"success\":true}";
	private final String n = String.valueOf(System.nanoTime());
	private final WebClient admin;

	public UsersAndGroupsIT() throws IOException {
		admin = WebClient.admin();
	}

	/** 新建用户（默认密码），返回用户编号 */
	private String newUser(String login, String name, String type, String collcode) throws IOException {
		assertEquals(OK, admin.post("/sysUser_saveUser.action", "user.userCode", "", "user.userLoginName", login,
				"user.userName", name, "user.userType", type, "user.userCollcode", collcode,
				"user.department.deptCode", "-1"));
		return admin.json("/sysUser_isExsistLoginName.action", "userloginname", login).get("ExsistCode").asText();
	}

	/**
	 * Returns the raw answer of a login made on a fresh client: success JSON or an error message.
	 */
	private static String login(String login, String password) throws IOException {
		return new WebClient().post("/login_login.action", "username", login, "password", password);
	}

	/** 该用户登录后取到的菜单 */
	private static String menuAfterLogin(String login, String userCode) throws IOException {
		WebClient client = new WebClient();
		client.post("/login_login.action", "username", login, "password", "123456");
		return client.post("/login_getLoginUserMenuRight.action", "userCode", userCode);
	}

	/** 在行或树（含children）中按字段值找节点 */
	private static JsonNode find(JsonNode nodes, String field, String value) {
		for (JsonNode node : nodes) {
			if (value.equals(node.path(field).asText())) {
				return node;
			}
			JsonNode child = node.has("children") ? find(node.get("children"), field, value) : null;
			if (child != null) {
				return child;
			}
		}
		return null;
	}

	private JsonNode searchUsers(String... params) throws IOException {
		// Puts page 1 and 100 rows ahead of the caller's name/value pairs. For example,
		// ("username", n) becomes page, 1, rows, 100, username, n.
		String[] all = new String[params.length + 4];
		System.arraycopy(new String[] { "page", "1", "rows", "100" }, 0, all, 0, 4);
		System.arraycopy(params, 0, all, 4, params.length);
		return admin.json("/sysUser_findUserinfoByCondition.action", all);
	}

	/** 用 rprm 的 Action 建角色和菜单模块，并把模块权限赋给角色，返回角色编号 */
	private String roleWithMenu(String roleName, String moduleName) throws IOException {
		// Creates a role and a top-level module with menu type 1, looks up both codes by name,
		// then grants the module to the role.
		admin.post("/sysRole_saveRole.action", "role.roleCode", "", "role.roleName", roleName);
		String role = admin.json("/sysRole_isExsistRoleName.action", "rolename", roleName).get("ExsistCode").asText();
		admin.post("/module_saveModule.action", "editModule.moduleCode", "", "editModule.moduleName", moduleName,
				"editParentModule.moduleCode", "null", "editModule.isEnable", "1", "editModule.menuType", "1",
				"editModule.orderId", "1", "editModule.moduleLocation", "/m" + n + ".jsp");
		String module = admin.json("/module_getModuleList.action", "page", "1", "rows", "10", "moduleNamefind",
				moduleName).get("rows").get(0).get("moduleCode").asText();
		admin.post("/sysRole_saveRightToRole.action", "rolecode", role, "modulecode", module);
		return role;
	}

	@Test
	public void usersAreCreatedListedSearchedAndEdited() throws Exception {
		// User a has a collection code and type 1, user b type 2. The searches below each pick out
		// one of them by these fields.
		String a = newUser("ua" + n, "甲" + n, "1", "C" + n);
		String b = newUser("ub" + n, "乙" + n, "2", "");
		assertEquals("{\"success\":true}", login("ua" + n, "123456"));

		// 100000 rows per page puts every user on one page, so the total must equal the number of
		// rows.
		JsonNode all = admin.json("/sysUser_doGetAllUser.action", "page", "1", "rows", "100000");
		assertEquals(all.get("total").asInt(), all.get("rows").size());
		assertEquals("2", find(all.get("rows"), "userCode", b).get("userType").asText());
		assertEquals("1", find(all.get("rows"), "userCode", a).get("userStatus").asText());
		JsonNode page2 = admin.json("/sysUser_doGetAllUser.action", "page", "2", "rows", "1");
		assertEquals(1, page2.get("rows").size());
		assertEquals(all.get("total"), page2.get("total"));

		// Both display names contain n, so a username search for n finds exactly these two.
		assertEquals(2, searchUsers("username", n).get("total").asInt());
		JsonNode byType = searchUsers("username", n, "usertype", "2");
		assertEquals(1, byType.get("total").asInt());
		assertEquals(b, byType.get("rows").get(0).get("userCode").asText());
		assertEquals(a, searchUsers("userCollcode", "C" + n).get("rows").get(0).get("userCode").asText());

		JsonNode taken = admin.json("/sysUser_isExsistLoginName.action", "userloginname", "ua" + n);
		assertEquals("true", taken.get("isexsist").asText());
		// An unknown login name is answered with ExsistCode -1.
		assertEquals("-1", admin.json("/sysUser_isExsistLoginName.action", "userloginname", "no" + n)
				.get("ExsistCode").asText());

		// 列表不带出密码；编辑表单把整行提交回来，密码不变
		assertNull(find(all.get("rows"), "userCode", a).get("passWord"));
		assertNull(find(admin.json("/sysUser_getCanAssignUsers.action").get("rows"), "userCode", a).get("passWord"));
		// The edit posts the whole row, isDel and userStatus included, but no password field. The
		// login afterwards with 123456 shows the password was kept.
		assertEquals(OK, admin.post("/sysUser_saveUser.action", "user.userCode", a, "user.userLoginName", "ua" + n,
				"user.userName", "丙" + n, "user.userType", "1", "user.userCollcode", "C" + n,
				"user.isDel", "0", "user.userStatus", "1", "user.department.deptCode", "-1"));
		JsonNode edited = searchUsers("username", "丙" + n);
		assertEquals(1, edited.get("total").asInt());
		assertEquals(a, edited.get("rows").get(0).get("userCode").asText());
		assertEquals("{\"success\":true}", login("ua" + n, "123456"));
	}

	@Test
	public void rolesGivenToUserDecideRoleNamesAndMenu() throws Exception {
		String user = newUser("ur" + n, "角" + n, "1", "");
		String r1 = roleWithMenu("角色一" + n, "菜单一" + n);
		String r2 = roleWithMenu("角色二" + n, "菜单二" + n);
		// Before any role is assigned, the user's menu is empty and r1 is unchecked in his role
		// tree.
		assertEquals("[]", menuAfterLogin("ur" + n, user));
		assertFalse(find(admin.json("/sysUser_getUserAllRoleinfo.action", "usercode", user), "id", r1)
				.get("checked").asBoolean());

		assertEquals(OK, admin.post("/sysUser_assignRoleToUser.action", "userCode", user, "roleCodes", r1 + "," + r2));
		JsonNode tree = admin.json("/sysUser_getUserAllRoleinfo.action", "usercode", user);
		assertTrue(find(tree, "id", r1).get("checked").asBoolean());
		assertTrue(find(tree, "id", r2).get("checked").asBoolean());
		JsonNode searched = admin.json("/sysUser_getUserAllRoleinfo.action", "usercode", user, "rolename", "角色一" + n);
		assertEquals(1, searched.size());
		assertEquals(r1, searched.get(0).get("id").asText());
		// The rolename column of a user row joins the names of all his roles.
		String rolename = searchUsers("username", "角" + n).get("rows").get(0).get("rolename").asText();
		assertTrue(rolename, rolename.contains("角色一" + n) && rolename.contains("角色二" + n));
		String menu = menuAfterLogin("ur" + n, user);
		assertTrue(menu, menu.contains("菜单一" + n) && menu.contains("菜单二" + n));
		// 别的用户取不到他的菜单
		assertEquals("[]", admin.post("/login_getLoginUserMenuRight.action", "userCode", user));
		// The REST menu call without any login also answers an empty array.
		assertEquals("[]", new WebClient().get("/rest/loginUserResource/getLoginUserMenuRight?userCode=" + user));

		// Assigning only r2 replaces the pair: r1 turns unchecked, its menu disappears and
		// rolename shows just r2's name.
		admin.post("/sysUser_assignRoleToUser.action", "userCode", user, "roleCodes", r2);
		assertFalse(find(admin.json("/sysUser_getUserAllRoleinfo.action", "usercode", user), "id", r1)
				.get("checked").asBoolean());
		menu = menuAfterLogin("ur" + n, user);
		assertTrue(menu, !menu.contains("菜单一" + n) && menu.contains("菜单二" + n));
		assertEquals("角色二" + n, searchUsers("username", "角" + n).get("rows").get(0).get("rolename").asText());
	}

	@Test
	public void usersAreDisabledEnabledResetAndDeleted() throws Exception {
		String user = newUser("us" + n, "状" + n, "1", "");
		assertNotNull(find(admin.json("/sysUser_getCanAssignUsers.action").get("rows"), "userCode", user));

		assertEquals(OK, admin.post("/sysUser_forbiddenUserByid.action", "usercode", user));
		// A disabled user's login gets a different message from the one for a wrong password, and
		// he also drops out of the assignable users.
		assertTrue(login("us" + n, "123456").contains("账号或密码不正确"));
		assertEquals("0", searchUsers("username", "状" + n).get("rows").get(0).get("userStatus").asText());
		assertNull(find(admin.json("/sysUser_getCanAssignUsers.action").get("rows"), "userCode", user));
		assertEquals(OK, admin.post("/sysUser_startUserByid.action", "usercode", user));
		assertEquals("{\"success\":true}", login("us" + n, "123456"));

		// 只能改自己的密码
		assertEquals("{\"success\":\"false\"}",
				admin.post("/login_changePassword.action", "userCode", user, "password", "654321"));
		assertEquals("{\"success\":true}", login("us" + n, "123456"));
		WebClient self = new WebClient();
		self.post("/login_login.action", "username", "us" + n, "password", "123456");
		// Logged in as himself, the user can change his own password. The admin reset then
		// restores the default password.
		assertEquals(OK, self.post("/login_changePassword.action", "userCode", user, "password", "654321"));
		assertTrue(login("us" + n, "123456").contains("登录密码错误"));
		assertEquals(OK, admin.post("/sysUser_resetUserPwdByid.action", "usercode", user));
		assertEquals("{\"success\":true}", login("us" + n, "123456"));

		// After deletion the user is gone from the search and the full list, and his login reports
		// that the account does not exist.
		assertEquals(OK, admin.post("/sysUser_deleteUserByid.action", "usercode", user));
		assertEquals(0, searchUsers("username", "状" + n).get("total").asInt());
		assertNull(find(admin.json("/sysUser_doGetAllUser.action", "page", "1", "rows", "100000").get("rows"),
				"userCode", user));
		assertTrue(login("us" + n, "123456").contains("登录账号不存在"));
	}

	@Test
	public void departmentsOfUserAreTickedInTheTree() throws Exception {
		String top = newDepartment("顶" + n, "-1");
		String child = newDepartment("子" + n, top);
		String user = newUser("ud" + n, "部" + n, "1", "");
		JsonNode tree = admin.json("/sysUser_getDepartinfoByUser.action", "usercode", user);
		assertFalse(find(tree, "id", top).get("checked").asBoolean());
		assertFalse(find(tree, "id", child).get("checked").asBoolean());

		// Both departments are ticked after saving; saving only the child then clears the parent's
		// tick.
		assertEquals(OK, admin.post("/sysUser_saveUserTodepart.action", "usercode", user, "departcode", top + "," + child));
		tree = admin.json("/sysUser_getDepartinfoByUser.action", "usercode", user);
		assertTrue(find(tree, "id", top).get("checked").asBoolean());
		assertTrue(find(tree, "id", child).get("checked").asBoolean());

		admin.post("/sysUser_saveUserTodepart.action", "usercode", user, "departcode", child);
		// Filtering by the top department's name returns one root node, and the child is found
		// inside its children because find descends into children.
		tree = admin.json("/sysUser_getDepartinfoByUser.action", "usercode", user, "departname", "顶" + n);
		assertEquals(1, tree.size());
		assertFalse(find(tree, "id", top).get("checked").asBoolean());
		assertTrue(find(tree, "id", child).get("checked").asBoolean());
	}

	@Test
	public void namesWithQuotesComeBackUnchanged() throws Exception {
		// The name mixes a double quote with angle brackets. It must come back unchanged from the
		// user search and as the text of nodes in the membership, role-group, role and department
		// trees.
		String name = "引\"号<" + n + ">";
		String user = newUser("uq" + n, name, "1", "");
		assertEquals(name, searchUsers("username", n).get("rows").get(0).get("userName").asText());
		admin.post("/sysUserGroup_saveUserGroup.action", "usergroup.userGroupCode", "", "usergroup.groupName", "引组" + n);
		String group = admin.json("/sysUserGroup_isExsistGroupName.action", "groupname", "引组" + n).get("ExsistCode").asText();
		assertEquals(name, admin.json("/sysUserGroup_getUserGroupAllUserinfo.action", "usergroupcode", group, "username", n)
				.get(0).get("text").asText());
		admin.post("/sysRoleGroup_saveRoleGroup.action", "rolegroup.groupRoleCode", "", "rolegroup.groupName", "引\"组" + n);
		assertEquals("引\"组" + n, admin.json("/sysUserGroup_getUserGroupAllRolegroupinfo.action", "usergroupcode", group,
				"groupname", n).get(0).get("text").asText());
		admin.post("/sysRole_saveRole.action", "role.roleCode", "", "role.roleName", "引\"角" + n);
		assertEquals("引\"角" + n, admin.json("/sysUser_getUserAllRoleinfo.action", "usercode", user, "rolename", n)
				.get(0).get("text").asText());
		admin.post("/department_saveDepartment.action", "editSysDepartment.deptCode", "", "editSysDepartment.deptName",
				"引\"部" + n, "editSysDepartment.parentCode.deptCode", "-1", "editSysDepartment.orderId", "1");
		assertEquals("引\"部" + n, admin.json("/sysUser_getDepartinfoByUser.action", "usercode", user, "departname", n)
				.get(0).get("text").asText());
	}

	private String newDepartment(String name, String parent) throws IOException {
		admin.post("/department_saveDepartment.action", "editSysDepartment.deptCode", "", "editSysDepartment.deptName",
				name, "editSysDepartment.parentCode.deptCode", parent, "editSysDepartment.orderId", "1");
		// The new department's code is taken from the first row of a search by its name, which n
		// keeps unique.
		return admin.json("/department_findDepartmentByCondition.action", "page", "1", "rows", "10", "departName", name)
				.get("rows").get(0).get("deptCode").asText();
	}

	@Test
	public void userGroupsAreSavedListedSearchedAndDeleted() throws Exception {
		assertEquals(GROUP_OK, admin.post("/sysUserGroup_saveUserGroup.action", "usergroup.userGroupCode", "",
				"usergroup.groupName", "组一" + n));
		admin.post("/sysUserGroup_saveUserGroup.action", "usergroup.userGroupCode", "", "usergroup.groupName", "组二" + n);
		JsonNode all = admin.json("/sysUserGroup_getAlluserGroup.action", "page", "1", "rows", "100000");
		// With all groups on one page, the total again equals the row count.
		assertEquals(all.get("total").asInt(), all.get("rows").size());
		assertNotNull(find(all.get("rows"), "groupName", "组二" + n));
		assertEquals(2, admin.json("/sysUserGroup_findUsergroupByCondition.action", "page", "1", "rows", "10",
				"groupName", n).get("total").asInt());

		JsonNode taken = admin.json("/sysUserGroup_isExsistGroupName.action", "groupname", "组一" + n);
		assertEquals("true", taken.get("isexsist").asText());
		String g1 = taken.get("ExsistCode").asText();
		assertEquals(g1, find(all.get("rows"), "groupName", "组一" + n).get("userGroupCode").asText());
		String g2 = admin.json("/sysUserGroup_isExsistGroupName.action", "groupname", "组二" + n).get("ExsistCode").asText();

		// Renaming with the existing code keeps g1, and the old name is then free, so it is
		// answered with -1.
		assertEquals(GROUP_OK, admin.post("/sysUserGroup_saveUserGroup.action", "usergroup.userGroupCode", g1,
				"usergroup.groupName", "组改" + n));
		JsonNode edited = admin.json("/sysUserGroup_findUsergroupByCondition.action", "page", "1", "rows", "10",
				"groupName", "组改" + n);
		assertEquals(g1, edited.get("rows").get(0).get("userGroupCode").asText());
		assertEquals("-1", admin.json("/sysUserGroup_isExsistGroupName.action", "groupname", "组一" + n)
				.get("ExsistCode").asText());

		// After deleting g2, one group still matches n, and g2's name is free.
		assertEquals(GROUP_OK, admin.post("/sysUserGroup_deleteUserGroup.action", "userGroupCode", g2));
		JsonNode left = admin.json("/sysUserGroup_findUsergroupByCondition.action", "page", "1", "rows", "10",
				"groupName", n);
		assertEquals(1, left.get("total").asInt());
		assertEquals(g1, left.get("rows").get(0).get("userGroupCode").asText());
		assertEquals("-1", admin.json("/sysUserGroup_isExsistGroupName.action", "groupname", "组二" + n)
				.get("ExsistCode").asText());
	}

	@Test
	public void membersGetTheRightsOfTheGroupsRoleGroups() throws Exception {
		// The member gets the menu only through the chain user group, role group, role, module.
		// The other user stays outside the group as the control.
		String member = newUser("um" + n, "员" + n, "1", "");
		String other = newUser("uo" + n, "外" + n, "1", "");
		String role = roleWithMenu("组角色" + n, "组菜单" + n);
		admin.post("/sysRoleGroup_saveRoleGroup.action", "rolegroup.groupRoleCode", "", "rolegroup.groupName", "角色组" + n);
		String roleGroup = admin.json("/sysRoleGroup_isExsistGroupName.action", "groupname", "角色组" + n)
				.get("ExsistCode").asText();
		admin.post("/sysRoleGroup_saveRoleToGroup.action", "groupCode", roleGroup, "roleCodes", role);
		admin.post("/sysUserGroup_saveUserGroup.action", "usergroup.userGroupCode", "", "usergroup.groupName", "权组" + n);
		String group = admin.json("/sysUserGroup_isExsistGroupName.action", "groupname", "权组" + n)
				.get("ExsistCode").asText();

		assertEquals(GROUP_OK, admin.post("/sysUserGroup_saveUserToGroup.action", "groupCode", group, "userCodes", member));
		JsonNode users = admin.json("/sysUserGroup_getUserGroupAllUserinfo.action", "usergroupcode", group);
		assertTrue(find(users, "id", member).get("checked").asBoolean());
		assertFalse(find(users, "id", other).get("checked").asBoolean());
		// The username filter narrows the membership tree to the one matching user.
		users = admin.json("/sysUserGroup_getUserGroupAllUserinfo.action", "usergroupcode", group, "username", "员" + n);
		assertEquals(1, users.size());

		assertFalse(find(admin.json("/sysUserGroup_getUserGroupAllRolegroupinfo.action", "usergroupcode", group), "id",
				roleGroup).get("checked").asBoolean());
		assertEquals(GROUP_OK, admin.post("/sysUserGroup_saveRoleGroupToUserGroup.action", "groupCode", group,
				"rolegroupCode", roleGroup));
		JsonNode roleGroups = admin.json("/sysUserGroup_getUserGroupAllRolegroupinfo.action", "usergroupcode", group,
				"groupname", "角色组" + n);
		assertEquals(1, roleGroups.size());
		assertTrue(roleGroups.get(0).get("checked").asBoolean());

		// The member now sees the group's menu while the other user's menu stays empty. Deleting
		// the user group removes the member's menu again.
		String menu = menuAfterLogin("um" + n, member);
		assertTrue(menu, menu.contains("组菜单" + n));
		assertEquals("[]", menuAfterLogin("uo" + n, other));
		admin.post("/sysUserGroup_deleteUserGroup.action", "userGroupCode", group);
		assertEquals("[]", menuAfterLogin("um" + n, member));
	}
}
