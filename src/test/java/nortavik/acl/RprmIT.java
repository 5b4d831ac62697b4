/*
 * Tests the module, function, role, role-group and navigation actions as the admin client,
 * creating each test's data through the same actions it checks. JUnit builds a new instance for
 * each test, so each test gets its own admin session and its own nanoTime suffix sfx. Names that
 * end in sfx keep earlier rows out of name searches, so exact counts such as a total of 3 hold.
 * saveModule posts the form, moduleCode finds a saved row by exact name through modules, and
 * moduleTree combines both to build a parent with two children, whose codes the tests index as
 * m[0], m[1] and m[2].
 */
package nortavik.acl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;

/** 模块、功能、角色、权限、角色组与导航 */
public class RprmIT {
	/**
	 * Logged-in admin client that every helper and assertion in one test instance goes through.
	 */
	private final WebClient admin;
	private final String sfx = String.valueOf(System.nanoTime());

	public RprmIT() throws Exception {
		admin = WebClient.admin();
	}

	/** 建模块（parent 为 "null" 即顶级），返回保存的回答 */
	private String saveModule(String code, String name, String parent, int order, int menuType, String location)
			throws Exception {
		// An empty code creates a module; an existing code edits that module, as the rename
		// assertions show. The parent "null" makes a top-level module.
		return admin.post("/module_saveModule.action", "editModule.moduleCode", code, "editModule.moduleName", name,
				"editParentModule.moduleCode", parent, "editModule.orderId", String.valueOf(order),
				"editModule.isEnable", "1", "editModule.menuType", String.valueOf(menuType),
				"editModule.moduleLocation", location);
	}

	private JsonNode modules(String name) throws Exception {
		// Sorting by orderId ascending puts moduleTree's parent (order 1) first and B (order 2)
		// before A (order 3). The name filter matches names that contain the text, which is why
		// modules(p) returns all three.
		return admin.json("/module_getModuleList.action", "page", "1", "rows", "50", "moduleNamefind", name,
				"sort", "orderId", "order", "asc");
	}

	private String moduleCode(String name) throws Exception {
		// Because the filter matches by containment, a search for p also returns pA and pB, so the
		// loop keeps only the row whose name is exactly equal. Only the first 50 rows are
		// searched.
		JsonNode rows = modules(name).get("rows");
		for (JsonNode row : rows) {
			if (row.get("moduleName").asText().equals(name)) {
				return row.get("moduleCode").asText();
			}
		}
		throw new AssertionError("no module " + name);
	}

	private String roleCode(String name) throws Exception {
		// For a name that is taken, the existence check answers ExsistCode, which this helper uses
		// as the role's code. The role must already exist, or reading the missing field fails.
		return admin.json("/sysRole_isExsistRoleName.action", "rolename", name).get("ExsistCode").asText();
	}

	/** 顶级模块 P（角色授权树 menuType 0）及其下级 A、B，返回三者编号 */
	private String[] moduleTree(String p) throws Exception {
		// B's location carries a query string so the navigation tests can check that URLs keep
		// their parameters.
		saveModule("", p, "null", 1, 0, "/pages/" + p + ".jsp");
		String pc = moduleCode(p);
		saveModule("", p + "A", pc, 3, 0, "/pages/" + p + "A.jsp");
		saveModule("", p + "B", pc, 2, 0, "/pages/" + p + "B.jsp?x=1");
		return new String[] { pc, moduleCode(p + "A"), moduleCode(p + "B") };
	}

	@Test
	public void modulesAreSavedListedEditedEnabledAndDeletedWithTheirChildren() throws Exception {
		String p = "Mod" + sfx;
		String[] m = moduleTree(p);
		// A second pA under the same parent is refused with a duplicate-module message.
		assertEquals("{\"success\":false,\"message\":\"在同系统下存在相同的模块\"}",
				saveModule("", p + "A", m[0], 3, 0, ""));
		JsonNode list = modules(p);
		assertEquals(3, list.get("total").asInt());
		assertEquals(p, list.get("rows").get(0).get("moduleName").asText());
		assertEquals(p + "B", list.get("rows").get(1).get("moduleName").asText());
		assertEquals(p, list.get("rows").get(1).get("moduleParentName").asText());
		// The creator filter narrows the same name search to zero rows when the creator matches
		// nothing.
		assertEquals(0, admin.json("/module_getModuleList.action", "page", "1", "rows", "50", "moduleNamefind", p,
				"creatorfind", "nobody" + sfx).get("total").asInt());
		// With 2 rows per page, page 2 of the 3 matching modules holds only the last one.
		assertEquals(1, admin.json("/module_getModuleList.action", "page", "2", "rows", "2", "moduleNamefind", p)
				.get("rows").size());

		// 改名；改成兄弟的名字被拒
		assertEquals("{\"success\":true,\"message\":\"保存成功\"}", saveModule(m[1], p + "A2", m[0], 3, 0, "/a"));
		// Renaming A2 to its sibling B's name is refused just like a duplicate insert, and the
		// code found for A2 afterwards shows that A kept its code across the successful rename.
		assertTrue(saveModule(m[1], p + "B", m[0], 3, 0, "/a").contains("在同系统下存在相同的模块"));
		assertEquals(m[1], moduleCode(p + "A2"));

		// The forbid action sets isEnable to 0 and the isUse action sets it back to 1. Both are
		// read from B's row in the list.
		admin.post("/module_fbidModule.action", "editModule.moduleCode", m[2]);
		assertEquals("0", modules(p + "B").get("rows").get(0).get("isEnable").asText());
		assertEquals("{\"success\":\"true\"}", admin.post("/module_isUseModule.action", "editModule.moduleCode", m[2]));
		assertEquals("1", modules(p + "B").get("rows").get(0).get("isEnable").asText());

		// 树
		String tree = admin.post("/module_ctorModuleTree.action");
		// The full module tree nests each child under its parent's node in a children array.
		assertTrue(tree.contains("{\"id\":\"" + m[0] + "\",\"text\":\"" + p + "\",\"children\":["));
		String nav = admin.post("/module_bindModuleTree.action", "isNav", "false");
		// The non-navigation tree starts with a pseudo node whose id is "null". This matches the
		// "null" parent code that saveModule sends for a top-level module.
		assertTrue(nav.startsWith("[{\"id\":\"null\",\"text\":\"无上级模块\"}"));
		assertTrue(nav.contains("\"id\":\"" + m[0] + "\",\"text\":\"" + p + "\",\"iconCls\":\"null\",\"state\":\"closed\""));
		// id asks for the children of m[0], and the module given as moduleCode is left out, so of
		// A and B only B comes back.
		JsonNode kids = admin.json("/module_bindModuleTree.action", "isNav", "true", "id", m[0], "moduleCode", m[1]);
		assertEquals(1, kids.size());
		assertEquals(m[2], kids.get(0).get("id").asText());
		// The expected total of 3 equals the number of modules in the tree built above.
		assertEquals(3, admin.json("/module_findResourceMents.action", "ResCode", m[0]).get("total").asInt());

		// 删除下级：树里不再有它；全部下级删除后上级成为叶子
		assertEquals("{\"success\":\"true\"}", admin.post("/module_deleteModule.action", "editModule.moduleCode", m[1]));
		// A deleted child no longer appears anywhere in the full tree.
		assertFalse(admin.post("/module_ctorModuleTree.action").contains(m[1]));
		admin.post("/module_deleteModule.action", "editModule.moduleCode", m[2]);
		// Once both children are gone, the parent has no children. At the top level its node then
		// ends right after iconCls, without the closed state it had before.
		assertEquals("[]", admin.post("/module_bindModuleTree.action", "isNav", "true", "id", m[0]));
		assertTrue(admin.post("/module_bindModuleTree.action", "isNav", "true").contains(p + "\",\"iconCls\":\"null\"}"));
	}

	@Test
	public void aModuleNamedWithQuotesIsSavedFoundRenamedAndShown() throws Exception {
		// The name holds a single and a double quote, so each answer below must escape them
		// correctly in JSON.
		String p = "Q'\"" + sfx;
		assertEquals("{\"success\":true,\"message\":\"保存成功\"}", saveModule("", p, "null", 1, 0, "/q.jsp"));
		String mc = moduleCode(p);
		assertEquals("{\"success\":true,\"message\":\"保存成功\"}", saveModule(mc, p + "2", "null", 1, 0, "/q.jsp?a=\"b\""));
		assertEquals(mc, moduleCode(p + "2"));
		assertTrue(admin.json("/module_ctorModuleTree.action").toString().contains(mc));
		// A role code that does not exist still gets the resource tree, and that tree lists the
		// new module.
		assertTrue(admin.json("/sysRole_getResourceTreeByrole.action", "rolecode", "none" + sfx).toString().contains(mc));
		// With mCode, the main navigation tree answers the module itself as a one-element array,
		// with its URL under attributes.url.
		JsonNode menu = admin.json("/main_bindModuleTree.action", "mCode", mc).get(0);
		assertEquals(p + "2", menu.get("text").asText());
		assertEquals("/q.jsp?a=\"b\"", menu.get("attributes").get("url").asText());
	}

	@Test
	public void moduleListsTreesAndDeletionTakeTextWithAQuote() throws Exception {
		// This code contains a single quote and is passed as a filter, a tree id and a delete key.
		// Each call must answer normally instead of failing.
		String code = "x'" + sfx;
		// 空的排序字段按默认顺序
		assertEquals(0, admin.json("/module_getModuleList.action", "page", "1", "rows", "10", "moduleNamefind", code,
				"sort", "", "order", "").get("total").asInt());
		assertEquals("[]", admin.post("/module_bindModuleTree.action", "isNav", "true", "id", code));
		// Leaving out a module code that matches nothing yields exactly the same top-level tree as
		// asking without it.
		assertEquals(admin.post("/module_bindModuleTree.action", "isNav", "true"),
				admin.post("/module_bindModuleTree.action", "isNav", "true", "moduleCode", code));
		// Deleting an unknown code still answers success.
		assertEquals("{\"success\":\"true\"}", admin.post("/module_deleteModule.action", "editModule.moduleCode", code));
	}

	@Test
	public void deletingAModuleDeletesItsChildrenFunctionsAndRights() throws Exception {
		String p = "Del" + sfx;
		String[] m = moduleTree(p);
		// A function is attached to child A, and a role is granted A. Deleting the parent must
		// then remove all three.
		admin.post("/method_saveAction.action", "sysAction.methodCode", "", "sysAction.methodName", "Add",
				"sysAction.methodEnName", "add", "sysAction.sysModule.moduleCode", m[1]);
		admin.post("/sysRole_saveRole.action", "role.roleCode", "", "role.roleName", p);
		String role = roleCode(p);
		admin.post("/sysRole_saveRightToRole.action", "rolecode", role, "modulecode", m[1]);
		assertTrue(admin.post("/sysRole_getResourceTreeByrole.action", "rolecode", role).contains(m[1]));

		// Deleting the parent removes both children from the list, A's function, and the parent
		// from the role's tree.
		assertEquals("{\"success\":\"true\"}", admin.post("/module_deleteModule.action", "editModule.moduleCode", m[0]));
		assertEquals(0, modules(p).get("total").asInt());
		// Method answers are trimmed before comparison, so whitespace around the body does not
		// affect the result.
		assertEquals("[]", admin.post("/method_getActionByModule.action", "moduleCode", m[1]).trim());
		assertFalse(admin.post("/sysRole_getResourceTreeByrole.action", "rolecode", role).contains(m[0]));
	}

	@Test
	public void functionsOfAModuleAreSavedListedEditedAndDeleted() throws Exception {
		String p = "Fn" + sfx;
		saveModule("", p, "null", 1, 0, "");
		String mc = moduleCode(p);
		for (String n : new String[] { "add", "edit" }) {
			assertEquals("{\"success\":\"true\"}", admin.post("/method_saveAction.action", "sysAction.methodCode", "",
					"sysAction.methodName", n.toUpperCase(), "sysAction.methodEnName", n,
					"sysAction.sysModule.moduleCode", mc).trim());
		}
		// Saving a function for a module that does not exist answers false.
		assertEquals("{\"success\":\"false\"}", admin.post("/method_saveAction.action", "sysAction.methodCode", "",
				"sysAction.methodName", "X", "sysAction.sysModule.moduleCode", "none" + sfx).trim());
		JsonNode list = admin.json("/method_getActionByModule.action", "moduleCode", mc);
		assertEquals(2, list.size());
		// Each function row carries its module's name. The first row is renamed and the second
		// deleted, so the single remaining row must show the new texts.
		assertEquals(p, list.get(0).get("moduleName").asText());
		String first = list.get(0).get("methodCode").asText();
		admin.post("/method_saveAction.action", "sysAction.methodCode", first, "sysAction.methodName", "Renamed",
				"sysAction.methodEnName", "renamed", "sysAction.sysModule.moduleCode", mc);
		assertEquals("{\"success\":\"true\"}",
				admin.post("/method_deleteMethod.action", "sysAction.methodCode", list.get(1).get("methodCode").asText()).trim());
		list = admin.json("/method_getActionByModule.action", "moduleCode", mc);
		assertEquals(1, list.size());
		assertEquals("Renamed", list.get(0).get("methodName").asText());
		assertEquals("renamed", list.get(0).get("methodEnName").asText());
	}

	@Test
	public void aFunctionsTextsComeBackUnchanged() throws Exception {
		String p = "FnQ" + sfx;
		saveModule("", p, "null", 1, 0, "");
		String mc = moduleCode(p);
		// The tooltip is a, backslash, b, newline, c. It must come back with the backslash and
		// newline intact after the round trip through the save form and the JSON answer.
		admin.post("/method_saveAction.action", "sysAction.methodCode", "", "sysAction.methodName", "Say \"hi\"",
				"sysAction.methodEnName", "say", "sysAction.tooltip", "a\\b\nc", "sysAction.sysModule.moduleCode", mc);
		JsonNode f = admin.json("/method_getActionByModule.action", "moduleCode", mc).get(0);
		assertEquals("Say \"hi\"", f.get("methodName").asText());
		assertEquals("a\\b\nc", f.get("tooltip").asText());
	}

	@Test
	public void rolesAreSavedFoundEditedEnabledAndDeleted() throws Exception {
		String r = "Role" + sfx;
		// A free name is answered with a Notexsist key, while a taken one carries resultNum and
		// ExsistCode.
		assertTrue(admin.json("/sysRole_isExsistRoleName.action", "rolename", r + "1").has("Notexsist"));
		for (String n : new String[] { r + "1", r + "2" }) {
			assertEquals("{\"success\":true}", admin.post("/sysRole_saveRole.action", "role.roleCode", "",
					"role.roleName", n, "role.roleDescription", "d"));
		}
		JsonNode taken = admin.json("/sysRole_isExsistRoleName.action", "rolename", r + "1");
		assertEquals(1, taken.get("resultNum").asInt());
		String c1 = taken.get("ExsistCode").asText(), c2 = roleCode(r + "2");
		JsonNode all = admin.json("/sysRole_getAllRole.action", "page", "1", "rows", "1000");
		// Other roles in the database also count, so only a lower bound on the total is checked.
		assertTrue(all.get("total").asInt() >= 2);
		assertTrue(all.toString().contains(c1) && all.toString().contains(c2));
		JsonNode found = admin.json("/sysRole_findRoleByCondition.action", "page", "1", "rows", "10", "rolename", r);
		assertEquals(2, found.get("total").asInt());
		assertEquals(1, found.get("rows").get(0).get("isenable").asInt());
		// A search with no match answers the literal text null, not an empty page object.
		assertEquals("null", admin.post("/sysRole_findRoleByCondition.action", "page", "1", "rows", "10",
				"rolename", "none" + sfx));

		// 修改（原先把部门定为库中没有的 bflh1000，违反外键）
		assertEquals("{\"success\":true}", admin.post("/sysRole_saveRole.action", "role.roleCode", c1,
				"role.roleName", r + "X", "role.roleDescription", "d2", "role.isenable", "1"));
		assertEquals(c1, roleCode(r + "X"));

		// A disabled role drops out of the assignable list. Once enabled, it returns with the
		// code, description and name fields in this exact order.
		assertEquals("{\"success\":true}", admin.post("/sysRole_disableRole.action", "roleCode", c2));
		assertFalse(admin.post("/sysRole_getCanassignRoleinfo.action").contains(c2));
		admin.post("/sysRole_enablerole.action", "roleCode", c2);
		JsonNode can = admin.json("/sysRole_getCanassignRoleinfo.action");
		assertTrue(can.get("rows").toString().contains("\"roleCode\":\"" + c2 + "\",\"roleDescription\":\"d\",\"roleName\":\"" + r + "2\""));

		// Deleting one of the two roles leaves one match for the shared name.
		assertEquals("{\"success\":true}", admin.post("/sysRole_deleteRole.action", "roleCode", c2));
		assertEquals(1, admin.json("/sysRole_findRoleByCondition.action", "page", "1", "rows", "10", "rolename", r)
				.get("total").asInt());
	}

	@Test
	public void roleTextsComeBackUnchangedAndARoleNamedNullKeepsItsName() throws Exception {
		String r = "R\"" + sfx;
		admin.post("/sysRole_saveRole.action", "role.roleCode", "", "role.roleName", r, "role.roleDescription", "a\\b");
		JsonNode row = admin.json("/sysRole_findRoleByCondition.action", "page", "1", "rows", "10", "rolename", r)
				.get("rows").get(0);
		assertEquals(r, row.get("roleName").asText());
		assertEquals("a\\b", row.get("roleDescription").asText());
		admin.post("/sysRole_saveRole.action", "role.roleCode", "", "role.roleName", "null");
		// toString keeps the JSON quotes, so "null" with quotes proves that the role name came
		// back as the string null and not as a JSON null.
		assertEquals("\"null\"", admin.json("/sysRole_findRoleByCondition.action", "page", "1", "rows", "10",
				"rolename", "null").get("rows").get(0).get("roleName").toString());
	}

	@Test
	public void modulesAreGrantedToARole() throws Exception {
		String p = "Grant" + sfx;
		String[] m = moduleTree(p);
		admin.post("/sysRole_saveRole.action", "role.roleCode", "", "role.roleName", p);
		String role = roleCode(p);
		String tree = admin.post("/sysRole_getResourceTreeByrole.action", "rolecode", role);
		// Prefixes of the tree nodes. What follows each prefix shows whether the node carries a
		// checked flag and what its value is.
		String top = "{\"id\":\"" + m[0] + "\",\"text\":\"" + p + "\",\"attributes\":{\"type\":\"Module\"}";
		String a = "{\"id\":\"" + m[1] + "\",\"text\":\"" + p + "A\",\"attributes\":{\"type\":\"Module\"}";
		String b = "{\"id\":\"" + m[2] + "\",\"text\":\"" + p + "B\",\"attributes\":{\"type\":\"Module\"}";
		// Before any grant, the parent node carries checked false followed by its children.
		assertTrue(tree.contains(top + ",\"checked\":false,\"children\":["));
		assertEquals("{\"success\":true}",
				admin.post("/sysRole_saveRightToRole.action", "rolecode", role, "modulecode", m[0] + "," + m[1]));
		tree = admin.post("/sysRole_getResourceTreeByrole.action", "rolecode", role);
		assertTrue(tree.contains(top + ",\"children\":["));
		assertTrue(tree.contains(a + ",\"checked\":true}"));
		assertTrue(tree.contains(b + ",\"checked\":false}"));
		// A second grant replaces the first rather than adding to it: A becomes unchecked and B
		// checked.
		admin.post("/sysRole_saveRightToRole.action", "rolecode", role, "modulecode", m[2]);
		tree = admin.post("/sysRole_getResourceTreeByrole.action", "rolecode", role);
		assertTrue(tree.contains(a + ",\"checked\":false}"));
		assertTrue(tree.contains(b + ",\"checked\":true}"));
	}

	@Test
	public void roleGroupsAreSavedFoundEditedGivenRolesAndDeleted() throws Exception {
		String g = "Grp" + sfx;
		for (String n : new String[] { g + "1", g + "2" }) {
			assertEquals("{\"success\":true}",
					admin.post("/sysRoleGroup_saveRoleGroup.action", "rolegroup.groupRoleCode", "", "rolegroup.groupName", n));
		}
		assertTrue(admin.json("/sysRoleGroup_isExsistGroupName.action", "groupname", "none" + sfx).has("Notexsist"));
		String gc = admin.json("/sysRoleGroup_isExsistGroupName.action", "groupname", g + "1").get("ExsistCode").asText();
		JsonNode all = admin.json("/sysRoleGroup_getAllRoleGroup.action", "page", "1", "rows", "1000");
		assertTrue(all.get("total").asInt() >= 2);
		assertTrue(all.get("rows").toString().contains("\"groupName\":\"" + g + "1\",\"groupRoleCode\":\"" + gc + "\""));
		JsonNode found = admin.json("/sysRoleGroup_findRolegroupByCondition.action", "page", "1", "rows", "10",
				"groupName", g);
		assertEquals(2, found.get("total").asInt());
		assertEquals(2, found.get("rows").size());
		// Two groups match the name, so page 2 with one row per page holds exactly one.
		assertEquals(1, admin.json("/sysRoleGroup_findRolegroupByCondition.action", "page", "2", "rows", "1",
				"groupName", g).get("rows").size());

		// Renaming with the existing code keeps that code, which the lookup of the new name then
		// returns.
		admin.post("/sysRoleGroup_saveRoleGroup.action", "rolegroup.groupRoleCode", gc, "rolegroup.groupName", g + "X");
		assertEquals(gc, admin.json("/sysRoleGroup_isExsistGroupName.action", "groupname", g + "X").get("ExsistCode").asText());

		String r1 = "GR" + sfx + "a", r2 = "GR" + sfx + "b";
		admin.post("/sysRole_saveRole.action", "role.roleCode", "", "role.roleName", r1);
		admin.post("/sysRole_saveRole.action", "role.roleCode", "", "role.roleName", r2);
		String c1 = roleCode(r1), c2 = roleCode(r2);
		// Prefixes of role nodes up to the checked value, so true} or false} completes each
		// expected node.
		String n1 = "{\"id\":\"" + c1 + "\",\"text\":\"" + r1 + "\",\"checked\":", n2 = "{\"id\":\"" + c2 + "\",\"text\":\"" + r2 + "\",\"checked\":";
		assertTrue(admin.post("/sysRoleGroup_getGroupAllRoleinfo.action", "groupcode", gc).contains(n1 + "false}"));
		assertEquals("{\"success\":true}",
				admin.post("/sysRoleGroup_saveRoleToGroup.action", "groupCode", gc, "roleCodes", c1 + "," + c2));
		String roles = admin.post("/sysRoleGroup_getGroupAllRoleinfo.action", "groupcode", gc);
		assertTrue(roles.contains(n1 + "true}") && roles.contains(n2 + "true}"));
		// Assigning only c2 replaces the earlier pair, so r1 turns unchecked. The rolename filter
		// narrows the answer to r2's single node.
		admin.post("/sysRoleGroup_saveRoleToGroup.action", "groupCode", gc, "roleCodes", c2);
		assertEquals("[" + n2 + "true}]", admin.post("/sysRoleGroup_getGroupAllRoleinfo.action", "groupcode", gc,
				"rolename", r2));
		assertTrue(admin.post("/sysRoleGroup_getGroupAllRoleinfo.action", "groupcode", gc).contains(n1 + "false}"));

		// Deleting the renamed group leaves only the second group among the names that end in sfx.
		assertEquals("{\"success\":true}", admin.post("/sysRoleGroup_deleteRoleGroup.action", "RolegroupCode", gc));
		found = admin.json("/sysRoleGroup_findRolegroupByCondition.action", "page", "1", "rows", "10", "groupName", g);
		assertEquals(1, found.get("total").asInt());
		assertEquals(g + "2", found.get("rows").get(0).get("groupName").asText());
	}

	@Test
	public void aModuleGrantedToAUsersRoleIsInHisMenuAndHeMayOpenIt() throws Exception {
		String p = "Nav" + sfx;
		String[] m = moduleTree(p);
		// A top-level module with menu type 1, whereas moduleTree's modules use type 0. The menu
		// checks below tell the two kinds apart.
		saveModule("", p + "M", "null", 1, 1, "/pages/" + p + "M.jsp");
		admin.post("/sysRole_saveRole.action", "role.roleCode", "", "role.roleName", p);
		admin.post("/sysRole_saveRole.action", "role.roleCode", "", "role.roleName", p + "2");
		String role = roleCode(p), role2 = roleCode(p + "2");
		// Both of the user's roles grant the same module B. The desk menu must still list it once.
		admin.post("/sysRole_saveRightToRole.action", "rolecode", role, "modulecode", m[2]);
		admin.post("/sysRole_saveRightToRole.action", "rolecode", role2, "modulecode", m[2]);
		String login = "u" + sfx;
		// The new user gets the default password, which he uses to log in further down.
		assertEquals("{\"success\":\"true\"}", admin.post("/sysUser_saveUser.action", "user.userCode", "",
				"user.userLoginName", login, "user.userName", "U" + sfx));
		String user = admin.json("/sysUser_isExsistLoginName.action", "userloginname", login).get("ExsistCode").asText();
		admin.post("/sysUser_assignRoleToUser.action", "userCode", user, "roleCodes", role + "," + role2);

		// 管理员看到的导航
		assertTrue(admin.post("/main_bindModuleTree.action").contains(
				"{\"id\":\"" + m[0] + "\",\"text\":\"" + p + "\",\"iconCls\":\"null\",\"attributes\":{\"url\":\"/pages/" + p
						+ ".jsp\"},\"state\":\"closed\"}"));
		JsonNode kids = admin.json("/main_bindModuleTree.action", "id", m[0]);
		assertEquals(2, kids.size());
		assertEquals("/pages/" + p + "B.jsp?x=1", admin.json("/main_bindModuleTree.action", "mCode", m[2]).get(0)
				.get("attributes").get("url").asText());
		// The nav list holds the top-level parent with a deskIcon attribute but not child B.
		assertTrue(admin.post("/main_bindNav.action").contains("{\"id\":\"" + m[0] + "\",\"text\":\"" + p
				+ "\",\"iconCls\":\"null\",\"attributes\":{\"url\":\"/pages/" + p + ".jsp\",\"deskIcon\":\"null\"}}"));
		assertFalse(admin.post("/main_bindNav.action").contains(m[2]));
		// The user menu holds the type-1 module M but not the type-0 parent.
		assertTrue(admin.post("/main_getUserMenu.action").contains("\"text\":\"" + p + "M\",\"iconCls\":\"null\",\"attributes\":{\"url\":\"/pages/" + p + "M.jsp\"}"));
		assertFalse(admin.post("/main_getUserMenu.action").contains(m[0]));

		// 用户的两个角色都有权的模块，在他的菜单里只有一次
		WebClient u = new WebClient();
		assertEquals("{\"success\":true}", u.post("/login_login.action", "username", login, "password", "123456"));
		// A user saved without a department is reported with the placeholder department name.
		assertEquals("{\"username\":\"U" + sfx + "\",\"departName\":\"未指定部门\"}", u.post("/main_getLoginInfo.action"));
		assertEquals("[{\"id\":\"" + m[2] + "\",\"text\":\"" + p + "B\",\"href\":\"/pages/" + p + "B.jsp?x=1\",\"icon\":\"null\"}]",
				u.post("/main_deskMenu.action"));
		// The user's right tree shows only the parent at the top level. Asking with mCode m[0]
		// returns the granted child B with its URL.
		JsonNode rights = u.json("/main_bindRightTree.action");
		assertEquals(1, rights.size());
		assertEquals(m[0], rights.get(0).get("id").asText());
		rights = u.json("/main_bindRightTree.action", "mCode", m[0]);
		assertEquals(m[2], rights.get(0).get("id").asText());
		assertEquals("/pages/" + p + "B.jsp?x=1", rights.get(0).get("attributes").get("url").asText());

		// RightFilter：有权的模块地址放行（页面不存在：404），无权的转到登录页
		u.get("/pages/" + p + "B.jsp");
		// A 404 shows that the guard let the request through to the container, which has no such
		// page.
		assertEquals(404, u.status);
		u.get("/pages/" + p + "A.jsp");
		assertEquals(302, u.status);
		assertTrue(u.location.endsWith("/login.jsp"));
	}
}
