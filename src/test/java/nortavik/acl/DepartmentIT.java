/*
 * Integration tests that drive the department, department-user, login-user and REST endpoints over
 * HTTP. Setup is done through an admin WebClient, and one test adds a second client that logs in
 * as a newly created user. Each test names its departments and users with a per-instance nanoTime
 * suffix, so searches on that suffix only reach rows the test itself made, even in a shared
 * database. Saving a department returns no code, so tests call saveDept and then deptCode to look
 * the code up by name. That code is then passed as the parent for child departments or as the
 * department for saveUser.
 */
package nortavik.acl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static java.util.Arrays.asList;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;

/** 部门、部门成员、部门与用户查询，以及部门与登录用户的 REST 服务 */
public class DepartmentIT {
	/**
	 * JUnit 4 builds a fresh instance for every test method, so each test gets its own suffix and
	 * its names do not collide with those of other tests.
	 */
	private final String suffix = String.valueOf(System.nanoTime());
	private final WebClient admin;

	public DepartmentIT() throws Exception {
		// Built per instance, so every test method starts with its own admin client.
		admin = WebClient.admin();
	}

	/** 新建部门（parent 为 "-1" 时无上级），返回回答 */
	private String saveDept(String code, String name, String parent) throws Exception {
		// An empty code creates a department, and an existing code updates it, which the rename
		// steps in the first test rely on. The type is always "A", which the departTypeid=A filter
		// in the REST test counts on.
		return admin.post("/department_saveDepartment.action", "editSysDepartment.deptCode", code,
				"editSysDepartment.deptName", name, "editSysDepartment.parentCode.deptCode", parent,
				"editSysDepartment.orderId", "1", "editSysDepartment.deptType", "A");
	}

	/** 按名称查出部门编号 */
	private String deptCode(String name) throws Exception {
		// Reads only the first row of page 1, so the name must match one department, which the
		// unique suffix secures. If no row matches, get(0) yields null and the chain throws.
		return admin.json("/department_findDepartmentByCondition.action", "departName", name, "page", "1",
				"rows", "10").get("rows").get(0).get("deptCode").getTextValue();
	}

	/** 新建用户（默认密码 123456）并经成员树查出其编号 */
	private String saveUser(String login, String name, String dept) throws Exception {
		// The save answer is ignored and an empty userCode makes a new user. The member tree,
		// filtered by department and name, then supplies the new code, so the name must be unique
		// within that department.
		admin.post("/sysUser_saveUser.action", "user.userCode", "", "user.userLoginName", login, "user.userName", name,
				"user.sex", "1", "user.userType", "1", "user.department.deptCode", dept);
		return admin.json("/department_getDeparAllUser.action", "deptCode", dept, "username", name).get(0).get("id")
				.getTextValue();
	}

	/**
	 * Keeps the array's order, which lets tests compare against asList with assertEquals. An
	 * element without the field makes get return null and the call throws.
	 */
	private static List<String> values(JsonNode array, String field) {
		List<String> list = new ArrayList<String>();
		for (JsonNode node : array) {
			list.add(node.get(field).getTextValue());
		}
		return list;
	}

	@Test
	public void departmentsAreSavedListedTreedAndDeletedWithChildren() throws Exception {
		String top = "总部" + suffix, a = "研发" + suffix, b = "销售" + suffix, a1 = "一组" + suffix;
		// A second top-level department with the same name fails with the same-level message. A
		// duplicate under a shared parent gets a different message, as checked a few lines below.
		assertEquals("{\"success\":true,\"message\":\"保存成功\"}", saveDept("", top, "-1"));
		assertTrue(saveDept("", top, "-1").contains("在同一级已经存在该部门名称"));
		String topCode = deptCode(top);
		saveDept("", a, topCode);
		saveDept("", b, topCode);
		assertTrue(saveDept("", b, topCode).contains("在同一组织下存在相同的部门名称"));
		String aCode = deptCode(a);
		saveDept("", a1, aCode);

		JsonNode all = admin.json("/department_findAllDepartment.action", "page", "1", "rows", "1000");
		// Uses containsAll because the 1000-row page also holds departments from other tests.
		assertTrue(values(all.get("rows"), "deptName").containsAll(asList(top, a, b, a1)));
		JsonNode found = admin.json("/department_findDepartmentByCondition.action", "departName", suffix, "page",
				"1", "rows", "10");
		// The name search matches on a part of the name, so the suffix alone finds all four
		// departments: top, a, b and a1.
		assertEquals(4, found.get("total").getIntValue());
		JsonNode subtree = admin.json("/department_findDepartments.action", "deptCode", aCode);
		// findDepartments lists the department itself first and then its descendants, giving a
		// followed by a1, and the first row carries top's code as its parent.
		assertEquals(asList(a, a1), values(subtree.get("rows"), "deptName"));
		assertEquals(topCode, subtree.get("rows").get(0).get("parentCode").getTextValue());

		String tree = admin.post("/department_bindDeptTree.action", "q", "1");
		// With q set, the tree starts with a pseudo-root whose id is the number -1, the same value
		// saveDept passes for "no parent".
		assertTrue(tree.startsWith("[{\"id\":-1,\"text\":\"无上级部门\"}"));
		assertTrue(tree.contains("{\"id\":\"" + aCode + "\",\"text\":\"" + a + "\",\"children\":[{\"id\":"));
		// With d set to a's code, the answer leaves a out.
		assertTrue(!admin.post("/department_bindDeptTree.action", "d", aCode).contains(a));

		// Saving with a's code and a new name renames the department in place, so deptCode on the
		// new name still returns aCode.
		assertEquals("{\"success\":true,\"message\":\"保存成功\"}", saveDept(aCode, a + "改", topCode));
		assertTrue(saveDept(aCode, b, topCode).contains("在同一组织下存在相同的部门名称"));
		assertEquals(aCode, deptCode(a + "改"));

		// The delete answer carries success as the string "true", while the save answer carries
		// the boolean true.
		assertEquals("{\"success\":\"true\"}",
				admin.post("/department_deleteDepartment.action", "editSysDepartment.deptCode", aCode));
		// Deleting a also removed its child a1, so top's subtree is now only top and b, and a
		// search for a1 counts 0.
		subtree = admin.json("/department_findDepartments.action", "deptCode", topCode);
		assertEquals(asList(top, b), values(subtree.get("rows"), "deptName"));
		assertEquals(0, admin.json("/department_findDepartmentByCondition.action", "departName", a1, "page", "1",
				"rows", "10").get("total").getIntValue());
	}

	@Test
	public void membersOfADepartmentAreAssignedAndListed() throws Exception {
		String dept = "成员部" + suffix;
		saveDept("", dept, "-1");
		String code = deptCode(dept);
		String u1 = saveUser("m1" + suffix, "甲" + suffix, code);
		String u2 = saveUser("m2" + suffix, "乙" + suffix, code);
		assertEquals("{\"success\":true,\"message\":\"保存成功\"}",
				admin.post("/department_saveUserToDep.action", "depCode", code, "userCodes", u1 + "," + u2));
		String list = admin.post("/department_getUserListByDeparment.action", "deptCode", code, "page", "1", "rows",
				"10");
		// Checks the raw text before parsing, and passes the text as the message so a failure
		// shows what came back.
		assertTrue(list, list.endsWith("]}"));
		JsonNode members = new ObjectMapper().readTree(list);
		assertEquals(2, members.get("total").getIntValue());
		assertTrue(values(members.get("rows"), "userCode").containsAll(asList(u1, u2)));

		// Saving again with only u2 replaces the membership instead of adding to it, so the later
		// count drops from 2 to 1.
		admin.post("/department_saveUserToDep.action", "depCode", code, "userCodes", u2);
		JsonNode tree = admin.json("/department_getDeparAllUser.action", "deptCode", code, "username", suffix);
		// Both users still appear in the tree because each was created with this department as its
		// own department. Only the membership saved through saveUserToDep changes the checked
		// flag.
		assertEquals(2, tree.size());
		for (JsonNode node : tree) {
			// For each node, checked must be true exactly when the id is u2.
			assertEquals(node.get("id").getTextValue().equals(u2), node.get("checked").getBooleanValue());
		}
		assertEquals(1, admin.json("/department_getUserListByDeparment.action", "deptCode", code, "page", "1",
				"rows", "10").get("total").getIntValue());
	}

	@Test
	public void usersAndTreesBelowADepartmentAreLookedUp() throws Exception {
		String top = "查总" + suffix, sub = "查子" + suffix;
		saveDept("", top, "-1");
		String topCode = deptCode(top);
		saveDept("", sub, topCode);
		String subCode = deptCode(sub);
		// u1 belongs to top and u2 to its child sub, so the lookups below show whether sub's users
		// are counted under top.
		String u1 = saveUser("q1" + suffix, "丙" + suffix, topCode);
		String u2 = saveUser("q2" + suffix, "丁" + suffix, subCode);

		JsonNode depts = admin.json("/departmentUser_findDepartmentByCondition.action", "departName", suffix, "page",
				"1", "rows", "10");
		assertEquals(2, depts.get("total").getIntValue());
		JsonNode page = admin.json("/departmentUser_findUserByDepartment.action", "deptCode", topCode, "page", "1",
				"rows", "1");
		// The total counts users of top and of sub together, while rows=1 limits the page to one
		// row.
		assertEquals(2, page.get("total").getIntValue());
		assertEquals(1, page.get("rows").size());
		JsonNode byName = admin.json("/departmentUser_findUserByDepartment.action", "deptCode", topCode, "q",
				"丁" + suffix, "page", "1", "rows", "10");
		assertEquals(asList(u2), values(byName.get("rows"), "userCode"));
		// The no-page variant answers with a bare JSON array, so values reads it directly instead
		// of reading from "rows".
		JsonNode noPage = admin.json("/departmentUser_findUserByDepartmentNoPage.action", "deptCode", topCode);
		assertTrue(values(noPage, "userCode").containsAll(asList(u1, u2)));
		assertEquals(asList(u2), values(admin.json(
				"/departmentUser_findUserByDepartmentNoPage.action", "deptCode", subCode), "userCode"));

		JsonNode userTree = admin.json("/departmentUser_getDeptUserTree.action", "deptCode", topCode).get(0);
		assertEquals(top, userTree.get("text").getTextValue());
		// The root of the user tree is at level 0. Its children mix users (u1) and sub-departments
		// (sub), and sub's own children hold u2.
		assertEquals(0, userTree.get("attributes").get("level").getIntValue());
		String children = userTree.get("children").toString();
		assertTrue(children.contains("\"id\":\"" + u1 + "\",\"text\":\"丙" + suffix));
		assertTrue(children.contains("\"id\":\"" + subCode + "\",\"text\":\"" + sub + "\""));
		assertTrue(userTree.get("children").toString().contains("\"children\":[{\"id\":\"" + u2 + "\""));

		JsonNode deptTree = admin.json("/departmentUser_getDeptTree.action", "deptCode", topCode).get(0);
		assertEquals(top, deptTree.get("text").getTextValue());
		assertEquals(sub, deptTree.get("children").get(0).get("text").getTextValue());
		// The department-only tree gives sub level 1, one below the root.
		assertEquals(1, deptTree.get("children").get(0).get("attributes").get("level").getIntValue());
	}

	@Test
	public void restServicesAnswerForDepartmentsAndTheLoggedInUser() throws Exception {
		String top = "服总" + suffix, sub = "服子" + suffix, login = "r" + suffix;
		saveDept("", top, "-1");
		String topCode = deptCode(top);
		saveDept("", sub, topCode);
		saveDept("", "服孙" + suffix, deptCode(sub));
		saveDept("", "服删" + suffix, topCode);
		// This department is deleted before the query, so the expected list must not contain it.
		admin.post("/department_deleteDepartment.action", "editSysDepartment.deptCode", deptCode("服删" + suffix));
		JsonNode departs = new ObjectMapper().readTree(admin.get("/rest/SysDepartResource/getDepartByConditon?departCode=" + topCode));
		// Order expected: the department, its child, then the grandchild.
		assertEquals(asList(top, sub, "服孙" + suffix), values(departs, "deptName"));
		// 部门代码和类型：下级机构也只取该类型
		admin.post("/department_saveDepartment.action", "editSysDepartment.deptCode", "", "editSysDepartment.deptName",
				"服乙" + suffix, "editSysDepartment.parentCode.deptCode", deptCode(sub), "editSysDepartment.orderId", "1",
				"editSysDepartment.deptType", "B");
		// A type-B department was just added under sub, and filtering on type A must leave the
		// list unchanged.
		departs = new ObjectMapper().readTree(admin.get("/rest/SysDepartResource/getDepartByConditon?departCode=" + topCode
				+ "&departTypeid=A"));
		assertEquals(asList(top, sub, "服孙" + suffix), values(departs, "deptName"));

		String user = saveUser(login, "戊" + suffix, topCode);
		// The user's own department stays top, while the membership in sub is what
		// getUserDataRightinfo reports.
		admin.post("/department_saveUserToDep.action", "depCode", deptCode(sub), "userCodes", user);
		WebClient client = new WebClient();
		// A client that has not logged in gets an empty object from getUserinfo.
		assertEquals("{}", client.get("/rest/loginUserResource/getUserinfo"));
		client.post("/login_login.action", "username", login, "password", "123456");
		JsonNode info = new ObjectMapper().readTree(client.get("/rest/loginUserResource/getUserinfo"));
		assertEquals(user, info.get("usercode").getTextValue());
		assertEquals(top, info.get("departName").getTextValue());
		JsonNode rights = new ObjectMapper().readTree(client.get("/rest/loginUserResource/getUserDataRightinfo"));
		assertEquals(asList(sub), values(rights, "deptName"));

		String check = "/rest/loginUserResource/getCurLoginUserInfo";
		// With the right password, the check answers with the user's record. A wrong one gives
		// IsSuccess 0.
		assertEquals(user, client.json(check, "username", login, "password", "123456").get("userCode").getTextValue());
		assertEquals("{\"IsSuccess\":0}", client.post(check, "username", login, "password", "654321"));
		assertEquals("{\"IsSuccess\":1}", client.post("/rest/loginUserResource/changeCurUserPassword", "userCode", user,
				"newpassWord", "654321"));
		// After the change to "654321", the new password passes and the old one is refused.
		assertEquals(1, client.json(check, "username", login, "password", "654321").get("IsSuccess").getIntValue());
		assertEquals("{\"IsSuccess\":0}", client.post(check, "username", login, "password", "123456"));

		// 菜单权限：模块授予角色、角色分给用户后，按 JSONP 回调名包裹
		admin.post("/module_saveModule.action", "editModule.moduleCode", "", "editModule.moduleName", "菜" + suffix,
				"editParentModule.moduleCode", "null", "editModule.moduleLocation", "/m.jsp", "editModule.orderId", "1",
				"editModule.isEnable", "1", "editModule.menuType", "1");
		// The module, role, grant and assignment steps give the user one menu entry to read back.
		admin.post("/sysRole_saveRole.action", "role.roleCode", "", "role.roleName", "角" + suffix);
		String module = admin.json("/module_getModuleList.action", "moduleNamefind", "菜" + suffix, "page", "1",
				"rows", "1").get("rows").get(0).get("moduleCode").getTextValue();
		String role = admin.json("/sysRole_findRoleByCondition.action", "rolename", "角" + suffix, "page", "1",
				"rows", "1").get("rows").get(0).get("roleCode").getTextValue();
		admin.post("/sysRole_saveRightToRole.action", "rolecode", role, "modulecode", module);
		admin.post("/sysUser_assignRoleToUser.action", "userCode", user, "roleCodes", role);
		String menu = "/rest/loginUserResource/getLoginUserMenuRight?userCode=" + user;
		// Adding callback=cb wraps the same JSON body in cb(...).
		assertEquals("cb(" + client.get(menu) + ")", client.get(menu + "&callback=cb"));
		assertEquals("菜" + suffix, new ObjectMapper().readTree(client.get(menu)).get(0).get("text").getTextValue());
	}

	@Test
	public void namesWithQuotesAndMarkupStayValidJson() throws Exception {
		// The name holds a double quote and HTML tags, so any endpoint that writes its JSON by
		// hand would break parsing.
		String name = "引\"号<b>" + suffix;
		saveDept("", name, "-1");
		assertEquals(name, admin.json("/department_findDepartmentByCondition.action", "departName", suffix, "page",
				"1", "rows", "10").get("rows").get(0).get("deptName").getTextValue());
		// Called without parameters, bindDeptTree answers with an array whose nodes carry the name
		// as "text".
		assertTrue(values(admin.json("/department_bindDeptTree.action"), "text").contains(name));
		assertEquals(name, admin.json("/departmentUser_findDepartmentByCondition.action", "departName", suffix,
				"page", "1", "rows", "10").get("rows").get(0).get("deptName").getTextValue());
	}

	@Test
	public void listsIgnoreASortDirectionOtherThanAscOrDesc() throws Exception {
		String name = "序" + suffix;
		saveDept("", name, "-1");
		// "down" is neither asc nor desc, and both list endpoints must still answer with the
		// department.
		assertTrue(values(admin.json("/department_findAllDepartment.action", "sort", "deptName", "order", "down",
				"page", "1", "rows", "1000").get("rows"), "deptName").contains(name));
		assertEquals(1, admin.json("/department_findDepartmentByCondition.action", "departName", name, "sort",
				"deptName", "order", "down", "page", "1", "rows", "10").get("total").getIntValue());
	}

	@Test
	public void editingKeepsTheCreationDate() throws Exception {
		String name = "建" + suffix;
		saveDept("", name, "-1");
		JsonNode created = admin.json("/department_findDepartmentByCondition.action", "departName", name, "page",
				"1", "rows", "10").get("rows").get(0);
		// Waits just over a second, so a creation date that an edit wrote again would no longer
		// match the first one at one-second precision.
		Thread.sleep(1100);
		assertEquals("{\"success\":true,\"message\":\"保存成功\"}", saveDept(deptCode(name), name + "改", "-1"));
		// The search on the old name still finds the row, because the new name only appends 改 to
		// it.
		JsonNode edited = admin.json("/department_findDepartmentByCondition.action", "departName", name, "page",
				"1", "rows", "10").get("rows").get(0);
		assertEquals(name + "改", edited.get("deptName").getTextValue());
		assertEquals(created.get("createDate"), edited.get("createDate"));
		assertEquals(created.get("creator"), edited.get("creator"));
	}
}
