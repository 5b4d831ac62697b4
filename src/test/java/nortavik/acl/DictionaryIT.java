/*
 * Integration tests for dictionary code types and code values, driven over HTTP by an admin
 * WebClient. Ids and names carry a per-instance nanoTime suffix. The filter helper keeps only ids
 * with that suffix and sorts them, so results can be compared exactly although other rows share
 * the tables. Types are saved through saveType and values through saveCode, and values are then
 * queried by a quoted list of type ids. Creating a type must stamp today's date, while editing
 * posts a creation date with the form.
 */
package nortavik.acl;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;

/** 字典类型、字典值与字典的 REST 服务 */
public class DictionaryIT {
	private final String suffix = String.valueOf(System.nanoTime());
	private final WebClient admin;

	public DictionaryIT() throws Exception {
		admin = WebClient.admin();
	}

	/** 保存字典类型；state 为 "add" 时新建（表单不带创建日期），修改时带回列表中的创建日期 */
	private String saveType(String state, String id, String name, String parentId, String parentName)
			throws Exception {
		// Flattened name/value pairs for the varargs post, passed as an array by toArray.
		List<String> params = new ArrayList<String>(asList("objEditState", state, "editSysCodeType.codeTypeID", id,
				"editSysCodeType.typeName", name, "editParentSysCodeType.codeTypeID", parentId,
				"editParentSysCodeType.typeName", parentName, "editSysCodeType.orderId", "1", "editSysCodeType.isDel", "0"));
		// Only edits post a creation date. New types omit it, and the first test checks that a new
		// type gets today's date.
		if (!"add".equals(state)) {
			params.addAll(asList("editSysCodeType.createDate", "2024-05-06"));
		}
		return admin.post("/sysCodeType_saveCodeType.action", params.toArray(new String[0]));
	}

	/** 保存字典值；codeID 为空时新建 */
	private String saveCode(String codeID, String type, String num, String fullName) throws Exception {
		// An empty codeID creates a value. codeName and orderId come from num, so num "1" gives
		// codeName "n1" and orderId 1, which the exact answer of getCodeValueByType expects.
		return admin.post("/code_saveCode.action", "editsyscode.codeID", codeID, "editsyscode.codeType.codeTypeID",
				type, "editsyscode.codeNum", num, "editsyscode.codeName", "n" + num, "editsyscode.fullName", fullName,
				"editsyscode.orderId", num, "editsyscode.isDel", "0", "editsyscode.createDate", "2024-05-06");
	}

	private static List<String> values(JsonNode array, String field) {
		List<String> list = new ArrayList<String>();
		for (JsonNode node : array) {
			list.add(node.get(field).getTextValue());
		}
		return list;
	}

	/**
	 * Builds the action path from the method name, so "findCodeTypes" posts to
	 * /sysCodeType_findCodeTypes.action, and it returns the codeTypeID of each row.
	 */
	private List<String> typeIds(String method, String... params) throws Exception {
		return values(admin.json("/sysCodeType_" + method + ".action", params).get("rows"), "codeTypeID");
	}

	@Test
	public void codeTypesAreSavedSearchedTreedAndDeletedWithChildren() throws Exception {
		// Hierarchy: p is the parent of c1 and c2, and c1 is the parent of g.
		String p = "P" + suffix, c1 = "C1" + suffix, c2 = "C2" + suffix, g = "G" + suffix;
		String ok = "{\"success\":true,\"message\":\"保存成功\"}";
		assertEquals(ok, saveType("add", p, "父" + suffix, "", ""));
		assertEquals(ok, saveType("add", c1, "子一" + suffix, p, "父" + suffix));
		assertEquals(ok, saveType("add", c2, "子二" + suffix, p, "父" + suffix));
		assertEquals(ok, saveType("add", g, "孙" + suffix, c1, "子一" + suffix));
		// A repeated id is refused, and so is a repeated name under the same parent, even with a
		// new id.
		assertTrue(saveType("add", p, "又" + suffix, "", "").contains("存在相同的编号"));
		assertTrue(saveType("add", "X" + suffix, "子一" + suffix, p, "").contains("存在相同的字典类型名"));

		JsonNode all = admin.json("/sysCodeType_getAllCodeType.action", "page", "1", "rows", "1000");
		assertTrue(values(all.get("rows"), "codeTypeID").containsAll(asList(p, c1, c2, g)));
		for (JsonNode row : all.get("rows")) {
			if (row.get("codeTypeID").getTextValue().equals(p)) {
				assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), row.get("createDate").getTextValue());
			}
		}
		String unfiltered = admin.post("/sysCodeType_findCodeTypeByRequire.action", "page", "1", "rows", "1000");
		assertTrue(unfiltered, unfiltered.endsWith("]}"));
		// With no filters, the search reports the same total as the full list.
		assertEquals(all.get("total"), new ObjectMapper().readTree(unfiltered).get("total"));
		// typeName "子" matches on a part of the name: c1 and c2 match, while g (孙) and p (父) do
		// not.
		assertEquals(asList(c1, c2), filter(typeIds("findCodeTypeByRequire", "typeName", "子", "page", "1", "rows",
				"1000")));

		String tree = admin.post("/sysCodeType_bindCodeTypeTree.action");
		assertTrue(tree.contains("{\"id\":\"" + p + "\",\"text\":\"父" + suffix + "\",\"children\":[{\"id\":\""));
		assertTrue(tree.contains("{\"id\":\"" + c1 + "\",\"text\":\"子一" + suffix + "\",\"children\":[{\"id\":\"" + g
				+ "\",\"text\":\"孙" + suffix + "\"}]}"));
		// findChildsByCodeType returns the whole subtree plus the type itself. The two calls below
		// return only direct children plus the type, so g is missing there.
		assertEquals(asList(c1, c2, g, p), sorted(typeIds("findChildsByCodeType", "codeTypeID", p)));
		assertEquals(asList(c1, c2, p), sorted(typeIds("findCodeTypes", "codeTypeID", p)));
		assertEquals(asList(c1, c2, p), sorted(typeIds("findCodeTypeByTree", "codeTypeID", p)));

		assertEquals(ok, saveType("edit", c2, "子三" + suffix, p, "父" + suffix));
		// Renaming c2 to c1's name under the same parent is refused.
		assertTrue(saveType("edit", c2, "子一" + suffix, p, "父" + suffix).contains("已存在相同的字典类型名"));
		assertEquals(asList(c2), typeIds("findCodeTypeByRequire", "typeName", "子三" + suffix, "page", "1", "rows",
				"10"));

		// Deleting c1 also removes g, which leaves p with c2 and itself, a total of 2.
		JsonNode deleted = admin.json("/sysCodeType_deleteCodeType.action", "editSysCodeType.codeTypeID", c1);
		assertTrue(deleted.get("isOk").getBooleanValue());
		assertEquals(asList(c2, p), sorted(typeIds("findChildsByCodeType", "codeTypeID", p)));
		assertEquals(2, admin.json("/sysCodeType_findChildsByCodeType.action", "codeTypeID", p).get("total").getIntValue());
		assertEquals(asList(c2, p), sorted(typeIds("findCodeTypes", "codeTypeID", p)));
		assertEquals(asList(c2, p), sorted(typeIds("findCodeTypeByTree", "codeTypeID", p)));
		assertEquals(asList(c2), filter(typeIds("findCodeTypeByRequire", "typeName", "子", "page", "1", "rows",
				"1000")));
		assertTrue(!admin.post("/sysCodeType_bindCodeTypeTree.action").contains(g));
	}

	/** 只留本测试建的编号 */
	private List<String> filter(List<String> ids) {
		List<String> list = new ArrayList<String>();
		for (String id : ids) {
			if (id.endsWith(suffix)) {
				list.add(id);
			}
		}
		return sorted(list);
	}

	/**
	 * Sorts in place and returns the same list.
	 */
	private static List<String> sorted(List<String> list) {
		Collections.sort(list);
		return list;
	}

	@Test
	public void codeValuesAreSavedSearchedByTypeAndDeleted() throws Exception {
		String t1 = "T1" + suffix, t2 = "T2" + suffix, ok = "{\"success\":true,\"message\":\"保存成功\"}";
		saveType("add", t1, "类一" + suffix, "", "");
		saveType("add", t2, "类二" + suffix, "", "");
		assertEquals(ok, saveCode("", t1, "1", "男性" + suffix));
		assertEquals(ok, saveCode("", t1, "2", "女性" + suffix));
		assertEquals(ok, saveCode("", t2, "1", "甲类" + suffix));
		assertTrue(saveCode("", t1, "1", "又" + suffix).contains("存在相同的编号"));
		assertTrue(saveCode("", t1, "3", "女性" + suffix).contains("存在相同的字典值全称"));

		// codeTypeID is sent as a list of quoted ids, for example "'T1…'", and two ids as
		// "'T1…','T2…'" give all 3 values.
		JsonNode byType = admin.json("/code_findCodeTypeByTree.action", "codeTypeID", "'" + t1 + "'", "page", "1",
				"rows", "10");
		assertEquals(2, byType.get("total").getIntValue());
		// The expected order follows orderId, which saveCode sets from num: 1 for 男性 and 2 for 女性.
		assertEquals(asList("男性" + suffix, "女性" + suffix), values(byType.get("rows"), "fullName"));
		String male = byType.get("rows").get(0).get("codeID").getTextValue();
		String female = byType.get("rows").get(1).get("codeID").getTextValue();
		assertEquals(3, admin.json("/code_findCodeTypeByTree.action", "codeTypeID", "'" + t1 + "','" + t2 + "'",
				"page", "1", "rows", "10").get("total").getIntValue());
		JsonNode all = admin.json("/code_getAllCode.action", "page", "1", "rows", "1000");
		assertTrue(values(all.get("rows"), "codeID").containsAll(asList(male, female)));

		assertEquals(ok, saveCode(male, t1, "1", "男子" + suffix));
		// At this point the female value still holds num 2 in t1, so moving the male value to 2 is
		// refused.
		assertTrue(saveCode(male, t1, "2", "男子" + suffix).contains("在同一个字典类型下存在相同的字典值编码"));
		assertEquals("{\"success\":\"true\"}", admin.post("/code_deleteCode.action", "editsyscode.codeID", female));

		JsonNode search = admin.json("/code_findCodeByCondition.action", "fullName", suffix, "page", "1", "rows", "10");
		// The female value is deleted, leaving 甲类 and 男子. Order is not asserted, so both sides are
		// sorted.
		assertEquals(asList("甲类" + suffix, "男子" + suffix), sorted(values(search.get("rows"), "fullName")));
		assertEquals(2, search.get("total").getIntValue());
		JsonNode ofType = admin.json("/code_getCodeValue.action", "codetype", t1, "page", "1", "rows", "10");
		assertEquals(asList(male), values(ofType.get("rows"), "codeID"));
		assertEquals("[{\"codeNum\":\"1\",\"codeName\":\"n1\"}]",
				admin.post("/code_getCodeValueByType.action", "codeTypeId", t1));
		// An unknown type id yields an empty array.
		assertEquals("[]", admin.post("/code_getCodeValueByType.action", "codeTypeId", "none" + suffix));

		JsonNode rest = new ObjectMapper().readTree(admin.get("/rest/SysCodeResource/getSysCodebyTypeid?codeTypeid="
				+ t2));
		assertEquals(asList("甲类" + suffix), values(rest, "fullName"));
	}

	@Test
	public void typeIdsAndNamesWithQuotesAreListedTreedAndFound() throws Exception {
		// The id holds a single quote, which then sits inside the quoted list passed to
		// code_findCodeTypeByTree, and the name holds a double quote and markup.
		String q = "Q'" + suffix, k = "K" + suffix, name = "名\"<b>" + suffix;
		saveType("add", q, name, "", "");
		saveType("add", k, "子" + suffix, q, name);
		JsonNode all = admin.json("/sysCodeType_getAllCodeType.action", "page", "1", "rows", "1000");
		assertTrue(values(all.get("rows"), "typeName").contains(name));
		JsonNode node = null;
		// Keeps the last node whose id equals q. If none matches, node stays null and the next
		// assertion throws.
		for (JsonNode n : admin.json("/sysCodeType_bindCodeTypeTree.action")) {
			node = q.equals(n.get("id").getTextValue()) ? n : node;
		}
		assertEquals(name, node.get("text").getTextValue());
		assertEquals(k, node.get("children").get(0).get("id").getTextValue());
		assertEquals(asList(k, q), sorted(typeIds("findChildsByCodeType", "codeTypeID", q)));
		assertEquals(asList(k, q), sorted(typeIds("findCodeTypeByTree", "codeTypeID", q)));

		saveCode("", q, "1", "引\"号" + suffix);
		JsonNode codes = admin.json("/code_findCodeTypeByTree.action", "codeTypeID", "'" + q + "'", "page", "1",
				"rows", "10");
		assertEquals(1, codes.get("total").getIntValue());
		assertEquals("引\"号" + suffix, codes.get("rows").get(0).get("fullName").getTextValue());
		assertEquals(name, codes.get("rows").get(0).get("codeTypeName").getTextValue());
	}

	@Test
	public void codesWithoutATypeAreSaved() throws Exception {
		String ok = "{\"success\":true,\"message\":\"保存成功\"}";
		// The first save omits the codeType field and the second passes the string "null", and
		// both must succeed.
		assertEquals(ok, admin.post("/code_saveCode.action", "editsyscode.codeID", "", "editsyscode.codeNum", "1",
				"editsyscode.codeName", "n1", "editsyscode.fullName", "无类" + suffix, "editsyscode.orderId", "1"));
		assertEquals(ok, saveCode("", "null", "2", "空类" + suffix));
		assertEquals(asList("无类" + suffix, "空类" + suffix), sorted(values(admin.json("/code_findCodeByCondition.action",
				"fullName", suffix, "page", "1", "rows", "10").get("rows"), "fullName")));
	}
}
