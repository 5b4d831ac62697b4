/*
 * Integration tests that drive the running web application over HTTP and check the
 * workflow-definition actions: flows, designer pages and flow XML, variables, activities,
 * participants, transitions and conditions, jump limits, standard activities, forms and
 * commissions. Each test builds its own data through the private helpers, so no test depends on
 * rows left by another. The suffix n is added to every code and name, which keeps searches by name
 * limited to rows made by the current test. Responses are either compared as exact strings from
 * c.post or read as JSON trees from c.json.
 */
package cn.garlelix.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import nortavik.acl.WebClient;

import java.io.File;
import java.nio.file.Files;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;

/** 工作流定义：流程、设计器与流程XML、流程变量、活动、参与者、流转与条件、跳转限制、路由条件、标准活动、表单、工作交办 */
public class WorkflowDefinitionIT {

	/**
	 * Client from WebClient.admin(); every request goes through it except the second user's
	 * requests in the commission test.
	 */
	private final WebClient c;
	/**
	 * Nanosecond timestamp as text. JUnit 4 builds a new instance for each test method, so each
	 * test gets its own suffix and its codes and names do not collide with other tests or earlier
	 * runs.
	 */
	private final String n = String.valueOf(System.nanoTime());

	/**
	 * The client is made per instance, so each test method gets its own client as well.
	 */
	public WorkflowDefinitionIT() throws Exception {
		c = WebClient.admin();
	}

	/** 新建流程，返回其ID */
	private String newFlow(String code, String... more) throws Exception {
		// The first four slots are the code and name pairs, and any extra key/value pairs follow
		// them; for example, newFlow("A", "workflow.typeId", n) builds a six-element array.
		String[] p = new String[4 + more.length];
		System.arraycopy(new String[] { "workflow.workflowCode", code + n, "workflow.workflowName", "流程" + code + n }, 0, p, 0, 4);
		System.arraycopy(more, 0, p, 4, more.length);
		// The save response carries no ID, so the new flow is found again by its name. The name is
		// unique because of n, which makes row 0 the flow just saved.
		assertTrue(c.json("/wfWorkflow_saveWorkflow.action", p).get("success").asBoolean());
		return c.json("/wfWorkflow_findWorkflowBycondition.action", "flowName", "流程" + code + n, "page", "1", "rows", "10")
				.get("rows").get(0).get("workflowId").asText();
	}

	/** 新建带工作页签的活动，返回其ID */
	private String newActivity(String flowId, String name) throws Exception {
		// An empty activityId makes the action create a new activity, and currentActId in the
		// reply holds its ID. The worktab fields create the activity's work page named "页" plus
		// the activity name.
		return c.json("/wfActivity_saveActivity.action", "activity.activityId", "", "activity.workFlow.workflowId", flowId,
				"activity.activityName", name, "activity.activityType", "1", "activity.autoExec", "0",
				"activityWorktab.worktabName", "页" + name, "activityWorktab.worktabType", "1").get("currentActId").asText();
	}

	/** 新建两活动间带条件的流转 */
	private void tranWithCondition(String flowId, String from, String to) throws Exception {
		// From and current activity are both set to from. The returned currentActTranSysCode is
		// the transition's key, and the next call uses it to attach the condition amount > 1; that
		// call's response is not checked.
		String t = c.json("/wfActivity_saveActivityTran.action", "activityTran.tranSysCode", "", "activityTran.workFlowid", flowId,
				"activityTran.tranName", "送", "activityTran.tranCurrAct.activityId", from, "activityTran.tranActFrom.activityId", from,
				"activityTran.tranActTo.activityId", to).get("currentActTranSysCode").asText();
		c.post("/wfActivity_saveActTranCondition.action", "jumpcondition.conditionId", "", "jumpcondition.condtionCNName", "金额",
				"jumpcondition.condtionVarId", "amount", "jumpcondition.condtionOper", ">", "jumpcondition.condtionOperValue", "1",
				"jumpcondition.actTran.tranSysCode", t);
	}

	/** 给活动的跳转限制加条件 */
	private String limitCondition(String limit) throws Exception {
		// Returns the raw response body so callers can assert on it; the added condition is days =
		// 3 on the given limit ID.
		return c.post("/wfActivity_saveJumpLimitcondition.action", "limitid", limit, "jumpcondition.conditionId", "",
				"jumpcondition.condtionCNName", "天数", "jumpcondition.condtionVarId", "days", "jumpcondition.condtionOper", "=",
				"jumpcondition.condtionOperValue", "3");
	}

	/**
	 * The rows come back in activity order, and assertOrder and several index-based reads rely on
	 * that.
	 */
	private JsonNode activities(String flowId) throws Exception {
		return c.json("/wfActivity_doGetActitityinfo.action", "workflowid", flowId);
	}

	@Test
	public void workflowsAreSavedUniqueListedByTypeInTheTreeAndDeletedWithActivities() throws Exception {
		// The responses of this call and the next are not checked. The code numbered n is what
		// flow A gets as its typeId below, so filtering by type n can only find flow A.
		c.post("/sysCodeType_saveCodeType.action", "objEditState", "add", "editSysCodeType.codeTypeID", "WT_1001",
				"editSysCodeType.typeName", "流程类型", "editSysCodeType.isDel", "0", "editParentSysCodeType.codeTypeID", "");
		c.post("/code_saveCode.action", "editsyscode.codeID", "", "editsyscode.codeType.codeTypeID", "WT_1001",
				"editsyscode.codeNum", n, "editsyscode.fullName", "类" + n, "editsyscode.isDel", "0");
		String id = newFlow("A", "workflow.typeId", n);
		String model = newFlow("M", "workflow.isModel", "1");
		// Same code as flow A with a different name is rejected with the duplicate-code message.
		assertEquals("存在相同的流程编码", c.json("/wfWorkflow_saveWorkflow.action", "workflow.workflowCode", "A" + n,
				"workflow.workflowName", "其他" + n).get("message").asText());
		// Code B is new, but newFlow named flow A "流程A" plus n, so this name clashes and the
		// duplicate-name message comes back.
		assertEquals("存在相同的流程名称", c.json("/wfWorkflow_saveWorkflow.action", "workflow.workflowCode", "B" + n,
				"workflow.workflowName", "流程A" + n).get("message").asText());
		// Resaving with the flow's own ID and code is an update and is not rejected as a duplicate
		// of itself.
		assertTrue(c.json("/wfWorkflow_saveWorkflow.action", "workflow.workflowId", id, "workflow.workflowCode", "A" + n,
				"workflow.workflowName", "改A" + n, "workflow.typeId", n).get("success").asBoolean());
		assertEquals("改A" + n, c.json("/wfWorkflow_doGetWorkflowByid.action", "flowid", id).get("rows").get(0).get("workflowName").asText());
		JsonNode byType = c.json("/wfWorkflow_doGetAllWorkflow.action", "flowTypeid", n, "page", "1", "rows", "10");
		// Exactly one match, because only flow A carries type n; the model flow M was saved
		// without a type.
		assertEquals(1, byType.get("total").asInt());
		assertEquals("类" + n, byType.get("rows").get(0).get("typeName").asText());
		assertTrue(c.post("/wfWorkflow_bindWorkflowTree.action").contains("\"id\":\"" + id + "\",\"text\":\"改A" + n));
		assertTrue(c.post("/wfWorkflow_bindWorkflowTree.action", "flowTypename", "类" + n).contains(id));
		// An unknown type name yields only the root node with ID -1.
		assertEquals("[{\"id\":\"-1\",\"text\":\"工作流树\"}]", c.post("/wfWorkflow_bindWorkflowTree.action", "flowTypename", "无此类" + n));
		// The model flow was saved with isModel 1, and the standard-flow list finds it by the name
		// fragment M plus n.
		assertTrue(c.post("/wfWorkflow_doGetAllStandardFlow.action", "flowName", "M" + n, "page", "1", "rows", "10").contains(model));

		// Two activities joined by a conditioned transition give the delete below dependent rows
		// it must remove as well.
		tranWithCondition(id, newActivity(id, "一"), newActivity(id, "二"));
		assertTrue(c.json("/wfWorkflow_deleteWorkflow.action", "workflowid", id).get("success").asBoolean());
		assertEquals(0, c.json("/wfWorkflow_doGetWorkflowByid.action", "flowid", id).get("total").asInt());
		assertEquals(0, activities(id).get("total").asInt());
	}

	@Test
	public void designerPagesFlowXmlPositionsAndGraphData() throws Exception {
		String id = newFlow("X");
		String a1 = newActivity(id, "起草"), a2 = newActivity(id, "审批");
		String designer = c.post("/wfWorkflow_designerflow.action", "workflowid", id);
		// The designer page embeds the flow ID in a span, and its script calls the graph-data and
		// position-saving actions checked next.
		assertTrue(designer.contains("<span id=\"workflowid\">" + id + "</span>"));
		assertTrue(designer.contains("\"wfActivity_getActORTranDataByWfId.action\", { wfId: wfId }")
				&& designer.contains("\"wfActivity_saveActImgPositionData.action\", { actLocationJson: "));
		String graphDesigner = c.post("/wfWorkflow_designerGraphflow.action", "workflowid", id, "flowCode", "X" + n);
		assertTrue(graphDesigner.contains("<span id=\"flowCode\">X" + n + "</span>"));
		assertTrue(graphDesigner.contains("\"wfWorkflow_loadFlowXmlFile.action\"") && graphDesigner.contains("\"wfWorkflow_generateFlowXmlFile.action\"")
				&& graphDesigner.contains("\"wfWorkflow_createFlowXmlFile.action\", { xmlContent: "));
		// Before any XML is generated, the path comes back as the text null.
		assertEquals("{\"xmlfilePath\":\"null\"}", c.post("/wfWorkflow_loadFlowXmlFile.action", "flowCode", "X" + n));
		assertEquals("{\"success\":true}", c.post("/wfWorkflow_generateFlowXmlFile.action", "flowCode", "X" + n, "workflowid", id));
		assertEquals("{\"xmlfilePath\":\"/page/WorkFlowView/WorkflowFile/X" + n + ".xml\"}",
				c.post("/wfWorkflow_loadFlowXmlFile.action", "flowCode", "X" + n));
		// Creating XML only needs a flow code and content; Y plus n has no saved flow behind it.
		assertEquals("{\"success\":true}", c.post("/wfWorkflow_createFlowXmlFile.action", "flowCode", "Y" + n, "xmlContent", "<mxGraphModel/>"));
		assertTrue(c.post("/wfWorkflow_loadFlowXmlFile.action", "flowCode", "Y" + n).contains("Y" + n + ".xml"));
		// 页面读回流程图XML：静态文件到得了登录的用户
		assertEquals("<mxGraphModel/>", c.get("/page/WorkFlowView/WorkflowFile/Y" + n + ".xml"));

		// This transition has no from-activity set, only the current and target activities.
		c.post("/wfActivity_saveActivityTran.action", "activityTran.tranSysCode", "", "activityTran.workFlowid", id,
				"activityTran.tranName", "送审", "activityTran.tranCurrAct.activityId", a1, "activityTran.tranActTo.activityId", a2);
		// Positions are JSON with decimal coordinates; the reply to malformed JSON on the next
		// line is success false, not an error page.
		assertTrue(c.json("/wfActivity_saveActImgPositionData.action", "actLocationJson", "[{\"activityId\":\"" + a2
				+ "\",\"imgX\":120.5,\"imgY\":40,\"imgWeight\":80,\"imgHight\":32}]").get("success").asBoolean());
		assertFalse(c.json("/wfActivity_saveActImgPositionData.action", "actLocationJson", "not json").get("success").asBoolean());
		JsonNode graph = c.json("/wfActivity_getActORTranDataByWfId.action", "wfId", id);
		// Index 1 is the second activity in order, a2, whose position was just saved.
		JsonNode act = graph.get("activity").get(1);
		assertEquals(a2, act.get("activityId").asText());
		// Delta 0 demands the exact value 120.5, so the decimal must survive the save.
		assertEquals(120.5, act.get("imgX").asDouble(), 0);
		assertEquals(40, act.get("imgY").asDouble(), 0);
		// tranActTo is returned as the plain target ID, not a nested object.
		assertEquals(a2, graph.get("activityTran").get(0).get("tranActTo").asText());
	}

	@Test
	public void workflowVariablesAreSavedListedEditedAndDeleted() throws Exception {
		String id = newFlow("V");
		for (String key : new String[] { "amount", "days" }) {
			// Two variables are saved for the flow, amount and days; an empty relationSysCode
			// means insert.
			assertEquals("{\"success\":true}", c.post("/wfWorkflow_saveWfRelationData.action", "relationData.relationSysCode", "",
					"relationData.workflowid", id, "relationData.dataKey", key, "relationData.dataName", "变量" + key));
		}
		JsonNode list = c.json("/wfWorkflow_initWfRelationData.action", "wfId", id, "page", "1", "rows", "10");
		assertEquals(2, list.get("total").asInt());
		String rid = list.get("rows").get(0).get("relationSysCode").asText();
		// Passing an existing relationSysCode updates that row in place; the response is not
		// checked, and the following list call is what proves it.
		c.post("/wfWorkflow_saveWfRelationData.action", "relationData.relationSysCode", rid, "relationData.workflowid", id,
				"relationData.dataKey", "k2", "relationData.dataName", "改");
		assertTrue(c.post("/wfWorkflow_initWfRelationData.action", "wfId", id, "page", "1", "rows", "10").contains("\"dataKey\":\"k2\""));
		assertEquals("{\"success\":true}", c.post("/wfWorkflow_deleteWfRelationData.action", "relationSysId", rid));
		list = c.json("/wfWorkflow_initWfRelationData.action", "wfId", id, "page", "1", "rows", "10");
		assertEquals(1, list.get("total").asInt());
		// The whole list JSON is searched so that the deleted ID cannot appear in any field.
		assertFalse(list.toString().contains(rid));
	}

	@Test
	public void activitiesAreSavedWithWorktabListedReorderedAndDeleted() throws Exception {
		String id = newFlow("C");
		String a1 = newActivity(id, "一"), a2 = newActivity(id, "二"), a3 = newActivity(id, "三");
		// Saving with an existing ID updates the name, order and worktab, and the two asserts
		// below show the worktab name replaced.
		c.post("/wfActivity_saveActivity.action", "activity.activityId", a1, "activity.workFlow.workflowId", id,
				"activity.activityName", "一改", "activity.activityType", "1", "activity.autoExec", "0", "activity.activityOrder", "1",
				"activityWorktab.worktabName", "新页", "activityWorktab.worktabType", "2");
		JsonNode one = c.json("/wfActivity_doGetActivityByid.action", "activityId", a1).get("rows").get(0);
		assertEquals("一改", one.get("activityName").asText());
		assertEquals("新页", one.get("worktabName").asText());
		// The combo filter q matches by name, so only a2 qualifies; a1 is now named 一改 and a3 is
		// named 三.
		assertEquals("[{\"id\":\"" + a2 + "\",\"text\":\"二\"}]", c.post("/wfActivity_bindActivityCombox.action", "workflowId", id, "q", "二"));
		// Trace from a1,a2,a3: Top moves a3 first (a3,a1,a2), and Lower moves a1 one step down
		// (a3,a2,a1).
		c.post("/wfActivity_moveActivityOrder.action", "selectActid", a3, "move", "Top");
		c.post("/wfActivity_moveActivityOrder.action", "selectActid", a1, "move", "Lower");
		assertOrder(id, a3, a2, a1);
		// Down moves a3 to the end (a2,a1,a3), then Up moves it one step up (a2,a3,a1), as the
		// next assert requires.
		c.post("/wfActivity_moveActivityOrder.action", "selectActid", a3, "move", "Down");
		c.post("/wfActivity_moveActivityOrder.action", "selectActid", a3, "move", "Up");
		assertOrder(id, a2, a3, a1);
		// a3 gets an incoming conditioned transition, and a1 gets a jump limit to a3 with a
		// condition, so deleting a3 must clear both.
		tranWithCondition(id, a2, a3);
		c.post("/wfActivity_saveActivityJumpLimit.action", "limitactivityId", a1, "jumpactivityId", a3);
		limitCondition(c.json("/wfActivity_findActivityJumpConditionByid.action", "activityId", a1).get("rows").get(0).get("limitId").asText());
		assertEquals("{\"success\":\"true\"}", c.post("/wfActivity_deleteActivity.action", "activityId", a3));
		// The remaining activities must be renumbered 1 and 2, not left with a gap.
		assertOrder(id, a2, a1);
		// Deleting the target activity also removed a1's jump limit to it.
		assertEquals(0, c.json("/wfActivity_findActivityJumpConditionByid.action", "activityId", a1).get("total").asInt());
	}

	@Test
	public void formPagesInTheConfiguredFolderAreListedForWorktabs() throws Exception {
		// The worktab folder must hold no pages at the start; the finally block below restores
		// that state after this test.
		assertEquals("[]", c.post("/wfActivity_getWorkTabUrl.action"));
		// The path is relative to the test's working directory, so the listing below only matches
		// if the server reads this same webapp folder.
		File form = new File("src/main/webapp/page/WorkFlowView/WorkTab/leave" + n + ".jsp");
		Files.write(form.toPath(), "<p>请假</p>".getBytes("UTF-8"));
		try {
			assertEquals("[{\"formfileName\":\"leave" + n + ".jsp\",\"fileType\":\"1\",\"formFilePath\":\"page/WorkFlowView/WorkTab/leave" + n
					+ ".jsp\"}]", c.post("/wfActivity_getWorkTabUrl.action"));
		} finally {
			// Deleting in finally keeps the page from leaking into later runs, even when the
			// assert fails.
			form.delete();
		}
	}

	/**
	 * Checks both the ID sequence and that activityOrder runs 1..n with no gaps; for example,
	 * after a3 is deleted from a2,a3,a1, a2 must have order 1 and a1 order 2.
	 */
	private void assertOrder(String flowId, String... ids) throws Exception {
		JsonNode rows = activities(flowId).get("rows");
		assertEquals(ids.length, rows.size());
		for (int i = 0; i < ids.length; i++) {
			assertEquals(ids[i], rows.get(i).get("activityId").asText());
			assertEquals(i + 1, rows.get(i).get("activityOrder").asInt());
		}
	}

	@Test
	public void participantsAreSavedListedShownInTheTreeAndDeleted() throws Exception {
		String a = newActivity(newFlow("P"), "办理");
		// The participants are bound as an indexed list: type 1 for admin and type 2 for user u
		// plus n, both on the same activity.
		assertEquals("{\"success\":true}", c.post("/wfActivity_saveparticipator.action", "activityId", a,
				"participatorList[0].activityId.activityId", a, "participatorList[0].participatorType", "1",
				"participatorList[0].participatorId", "admin", "participatorList[0].participatorName", "系统管理员",
				"participatorList[1].activityId.activityId", a, "participatorList[1].participatorType", "2",
				"participatorList[1].participatorId", "u" + n, "participatorList[1].participatorName", "用户"));
		JsonNode list = c.json("/wfActivity_loadActParticipatorData.action", "activityId", a, "page", "1", "rows", "10");
		assertEquals(2, list.get("total").asInt());
		// The role tree marks the admin participant as checked.
		assertTrue(c.post("/wfActivity_getActivityRoleTreeByid.action", "activityid", a).contains("{\"id\":\"admin\",\"text\":\"系统管理员\",\"attributes\":{},\"checked\":true}"));
		// A name filter with no match yields an empty array, not the unfiltered tree.
		assertEquals("[]", c.post("/wfActivity_getActivityRoleTreeByid.action", "activityid", a, "rolename", "无此人" + n));
		String pid = list.get("rows").get(1).get("id").asText();
		// The delete response is not checked; the reload below proves that the second row was
		// removed.
		c.post("/wfActivity_deleteparticipator.action", "id", pid);
		list = c.json("/wfActivity_loadActParticipatorData.action", "activityId", a, "page", "1", "rows", "10");
		assertEquals(1, list.get("total").asInt());
		assertFalse(list.toString().contains(pid));
	}

	@Test
	public void transitionsAndTheirConditionsAreSavedForbiddenAndDeleted() throws Exception {
		String id = newFlow("T");
		String a1 = newActivity(id, "一"), a2 = newActivity(id, "二");
		// An empty from-activity is accepted; the returned system code identifies the transition
		// for the later calls.
		String t = c.json("/wfActivity_saveActivityTran.action", "activityTran.tranSysCode", "", "activityTran.workFlowid", id,
				"activityTran.tranName", "送", "activityTran.tranCurrAct.activityId", a1, "activityTran.tranActFrom.activityId", "",
				"activityTran.tranActTo.activityId", a2).get("currentActTranSysCode").asText();
		JsonNode tran = c.json("/wfActivity_loadActivityTranData.action", "activityId", a1, "page", "1", "rows", "10").get("rows").get(0);
		assertEquals("二", tran.get("tranActToName").asText());
		// A new transition starts in state 1, and operatorState 0 then switches it to 0.
		assertEquals(1, tran.get("tranState").asInt());
		c.post("/wfActivity_forbiddenOrStartTranData.action", "operatorState", "0", "tranSysCode", t);
		assertEquals(0, c.json("/wfActivity_loadActivityTranData.action", "activityId", a1, "page", "1", "rows", "10")
				.get("rows").get(0).get("tranState").asInt());
		for (String v : new String[] { "100", "200" }) {
			assertEquals("{\"success\":true}", c.post("/wfActivity_saveActTranCondition.action", "jumpcondition.conditionId", "",
					"jumpcondition.condtionCNName", "金额" + v, "jumpcondition.condtionVarId", "amount", "jumpcondition.condtionOper", ">",
					"jumpcondition.condtionOperValue", v, "jumpcondition.actTran.tranSysCode", t));
		}
		JsonNode conds = c.json("/wfActivity_loadActTranConditionData.action", "actTranId", t, "page", "1", "rows", "10");
		assertEquals(2, conds.get("total").asInt());
		// Deletion is refused with success false while conditions are still attached to the
		// transition.
		assertEquals("{\"success\":false}", c.post("/wfActivity_deleteActivityTranData.action", "tranSysCode", t));
		for (JsonNode cond : conds.get("rows")) {
			c.post("/wfActivity_deleteActTranCondition.action", "conditionId", cond.get("conditionId").asText());
		}
		assertEquals(0, c.json("/wfActivity_loadActTranConditionData.action", "actTranId", t, "page", "1", "rows", "10").get("total").asInt());
		// With both conditions removed, the same delete now succeeds and the activity has no
		// transitions left.
		assertEquals("{\"success\":true}", c.post("/wfActivity_deleteActivityTranData.action", "tranSysCode", t));
		assertEquals(0, c.json("/wfActivity_loadActivityTranData.action", "activityId", a1, "page", "1", "rows", "10").get("total").asInt());
	}

	@Test
	public void jumpLimitsTheirConditionsAndRouteConditions() throws Exception {
		String id = newFlow("J");
		String a1 = newActivity(id, "一"), a2 = newActivity(id, "二"), a3 = newActivity(id, "三");
		// A comma-separated target list creates one jump limit per target, so the list below shows
		// two limits.
		assertEquals("{\"success\":\"true\"}", c.post("/wfActivity_saveActivityJumpLimit.action", "limitactivityId", a1, "jumpactivityId", a2 + "," + a3));
		assertEquals("[{\"id\":\"" + a2 + "\",\"text\":\"二\",\"checked\":true},{\"id\":\"" + a3 + "\",\"text\":\"三\",\"checked\":true}]",
				c.post("/wfActivity_getcanJumpActivitybyactivityid.action", "workflowId", id, "activityId", a1));
		JsonNode limits = c.json("/wfActivity_findActivityJumpConditionByid.action", "activityId", a1);
		assertEquals(2, limits.get("total").asInt());
		String limit = limits.get("rows").get(0).get("limitId").asText();
		assertEquals("{\"success\":\"true\"}", limitCondition(limit));
		for (JsonNode row : c.json("/wfActivity_findActivityJumpConditionByid.action", "activityId", a1).get("rows")) {
			// Only the limit that received the condition reports 天数; the other row's condition
			// name reads as the text null.
			assertEquals(row.get("limitId").asText().equals(limit) ? "天数" : "null", row.get("condtionCNName").asText());
		}
		// Deleting one limit leaves the other in place.
		assertEquals("{\"success\":\"true\"}", c.post("/wfActivity_deleteActivityJumpLimit.action", "limitid", limit));
		assertEquals(1, c.json("/wfActivity_findActivityJumpConditionByid.action", "activityId", a1).get("total").asInt());
		// 已有条件的目标在内，重选跳转目标
		limitCondition(c.json("/wfActivity_findActivityJumpConditionByid.action", "activityId", a1).get("rows").get(0).get("limitId").asText());
		// Saving the same two targets again, when one already has a condition, still yields two
		// limits rather than three.
		assertEquals("{\"success\":\"true\"}", c.post("/wfActivity_saveActivityJumpLimit.action", "limitactivityId", a1, "jumpactivityId", a2 + "," + a3));
		assertEquals(2, c.json("/wfActivity_findActivityJumpConditionByid.action", "activityId", a1).get("total").asInt());

		// The activity has no route conditions, so the reply is an empty page in the exact JSON
		// shape shown.
		assertEquals("{\"total\":0,\"rows\":[]}", c.post("/wfActivity_findActivitRouteCondition.action", "activityId", a1));
		assertTrue(c.post("/wfActivity_getRouteConditionClass.action").contains("\"formfileName\":\"ConditionEqual.class\""));
	}

	@Test
	public void standardActivitiesAndFlowsAreCopiedIntoAFlowWithTheirWorktabs() throws Exception {
		String id = newFlow("S"), src = newFlow("SS");
		// An empty activityId creates a new standard activity together with its worktab.
		assertEquals("{\"success\":\"true\"}", c.post("/wfStandardActivity_saveStandardAct.action", "activity.activityId", "",
				"activity.activityName", "标准" + n, "activity.activityType", "1", "activity.autoExec", "0",
				"activityWorktab.worktabName", "标准页", "activityWorktab.worktabType", "1"));
		JsonNode std = c.json("/wfStandardActivity_getAllStandardActivity.action", "activityname", "标准" + n, "page", "1", "rows", "10").get("rows").get(0);
		String s = std.get("activityId").asText();
		assertEquals("标准页", std.get("worktabName").asText());
		assertEquals("标准页", c.json("/wfActivity_doGetStandardActitityinfo.action", "activityname", "标准" + n, "page", "1", "rows", "10")
				.get("rows").get(0).get("worktabName").asText());
		// The same standard activity can be added twice, and each add makes a separate copy in the
		// flow.
		for (int i = 0; i < 2; i++) {
			assertEquals("{\"success\":\"true\"}", c.post("/wfActivity_addStandardActivityToFlow.action", "designerFlowid", id, "activityid", s));
		}
		// An unknown standard activity ID is answered with error true instead of success.
		assertEquals("{\"error\":\"true\"}", c.post("/wfActivity_addStandardActivityToFlow.action", "designerFlowid", id, "activityid", "无" + n));
		JsonNode acts = activities(id).get("rows");
		assertEquals(2, acts.size());
		for (JsonNode act : acts) {
			assertEquals("标准页", act.get("worktabName").asText());
		}
		// Copying leaves the source standard activity's worktab in place.
		assertEquals("标准页", c.json("/wfStandardActivity_getAllStandardActivity.action", "activityname", "标准" + n, "page", "1", "rows", "10")
				.get("rows").get(0).get("worktabName").asText());

		// The source flow gets two activities: 源 with worktab 页源, and a second activity saved with
		// issaveModle 1, which also registers it as a standard activity.
		newActivity(src, "源");
		c.post("/wfActivity_saveActivity.action", "activity.activityId", "", "activity.workFlow.workflowId", src, "activity.activityName", "模板" + n,
				"activity.activityType", "1", "activity.autoExec", "0", "activityWorktab.worktabName", "页", "issaveModle", "1");
		assertEquals(1, c.json("/wfStandardActivity_getAllStandardActivity.action", "activityname", "模板" + n, "page", "1", "rows", "10").get("total").asInt());
		assertEquals("{\"success\":\"true\"}", c.post("/wfActivity_addStandardFlowToDesignerflow.action", "designerFlowid", id, "selectflowid", src));
		// 2 copied standard activities plus 2 activities from the source flow make 4.
		assertEquals(4, activities(id).get("total").asInt());
		assertTrue(activities(id).toString().contains("\"worktabName\":\"页源\""));
		// The copy does not take the worktab away from the source flow's activity.
		assertEquals("页源", activities(src).get("rows").get(0).get("worktabName").asText());

		assertEquals("{\"success\":\"true\"}", c.post("/wfStandardActivity_deleteStandardAct.action", "activityId", s));
		assertEquals(0, c.json("/wfStandardActivity_getAllStandardActivity.action", "activityname", "标准" + n, "page", "1", "rows", "10").get("total").asInt());
	}

	@Test
	public void namesWithQuotesAreSearchedAndListedAsJson() throws Exception {
		// The name holds an apostrophe and double quotes, so every search and JSON reply below
		// must keep them intact.
		String q = "O'Neil \"" + n + "\"";
		String id = newFlow("Q");
		String a = newActivity(id, "一"), b = newActivity(id, q);
		// The search by the fragment O'Neil must find the quoted activity; the replies must still
		// parse as JSON, and the text must come back unchanged.
		assertEquals(b, c.json("/wfActivity_doGetActitityinfo.action", "workflowid", id, "activityname", "O'Neil").get("rows").get(0).get("activityId").asText());
		assertEquals(q, c.json("/wfActivity_bindActivityCombox.action", "workflowId", id, "q", "O'Neil").get(0).get("text").asText());
		assertEquals(q, c.json("/wfActivity_getcanJumpActivitybyactivityid.action", "workflowId", id, "activityId", a, "activityName", "O'Neil")
				.get(0).get("text").asText());
		// A role-tree filter containing an apostrophe gives an empty array instead of an error.
		assertEquals("[]", c.post("/wfActivity_getActivityRoleTreeByid.action", "activityid", b, "rolename", "O'Neil"));
		assertEquals("{\"success\":\"true\"}", c.post("/wfStandardActivity_saveStandardAct.action", "activity.activityId", "",
				"activity.activityName", q, "activity.description", q, "activity.activityType", "1", "activity.autoExec", "0",
				"activityWorktab.worktabName", q, "activityWorktab.worktabType", "1"));
		// The search by n alone matches the standard activity's name, and its description comes
		// back with quotes intact.
		assertEquals(q, c.json("/wfStandardActivity_getAllStandardActivity.action", "activityname", n, "page", "1", "rows", "10")
				.get("rows").get(0).get("description").asText());
		// This search fragment itself ends in a double quote.
		assertEquals(q, c.json("/wfActivity_doGetStandardActitityinfo.action", "activityname", "O'Neil \"" + n, "page", "1", "rows", "10")
				.get("rows").get(0).get("worktabName").asText());
		c.post("/wfForm_saveWfForm.action", "wfForm.formName", q, "wfForm.formCode", "FQ" + n, "wfForm.formTypeId", "1", "wfForm.formState", "1");
		assertEquals(q, c.json("/wfForm_findFormByCondition.action", "formName", "O'Neil \"" + n, "page", "1", "rows", "10")
				.get("rows").get(0).get("formName").asText());
		// No match gives an empty rows array.
		assertEquals(0, c.json("/wfForm_findFormByCondition.action", "formName", "无" + n, "page", "1", "rows", "10").get("rows").size());
	}

	@Test
	public void formsAreSavedListedSwitchedAndDeleted() throws Exception {
		for (String t : new String[] { "1", "2" }) {
			assertEquals("{\"success\":\"true\"}", c.post("/wfForm_saveWfForm.action", "wfForm.formName", "表单" + t + n,
					"wfForm.formCode", "F" + t + n, "wfForm.formTypeId", t, "wfForm.formState", "1"));
		}
		// At least 2, not exactly 2, because forms from other tests and runs stay in the table.
		assertTrue(c.json("/wfForm_findAllForm.action", "page", "1", "rows", "100").get("total").asInt() >= 2);
		JsonNode found = c.json("/wfForm_findFormByCondition.action", "formName", "表单1" + n, "page", "1", "rows", "10");
		assertEquals(1, found.get("total").asInt());
		JsonNode form = found.get("rows").get(0);
		String fid = form.get("formId").asText();
		// The form was saved with state 1, and after posting state 1 here the stored state reads
		// 2.
		assertEquals("{\"success\":\"true\"}", c.post("/wfForm_updateState.action", "wfForm.formId", fid, "wfForm.formState", "1"));
		assertEquals(2, c.json("/wfForm_findFormByCondition.action", "formName", "表单1" + n, "page", "1", "rows", "10")
				.get("rows").get(0).get("formState").asInt());
		// The name fragment n matches both forms, and the type filter 2 narrows the result to the
		// second one.
		JsonNode byType = c.json("/wfForm_findFormByCondition.action", "formName", n, "formTypeId", "2", "page", "1", "rows", "10");
		assertEquals(1, byType.get("total").asInt());
		assertEquals("表单2" + n, byType.get("rows").get(0).get("formName").asText());
		// Saving with the existing formId renames the form instead of adding a new one.
		c.post("/wfForm_saveWfForm.action", "wfForm.formId", fid, "wfForm.formName", "表单改" + n, "wfForm.formCode", "F1" + n, "wfForm.formTypeId", "1");
		assertEquals(1, c.json("/wfForm_findFormByCondition.action", "formName", "表单改" + n, "page", "1", "rows", "10").get("total").asInt());
		assertEquals("{\"success\":\"true\"}", c.post("/wfForm_deleteWfForm.action", "wfForm.formId", fid));
		// A second delete of the same ID reports success false.
		assertEquals("{\"success\":\"false\"}", c.post("/wfForm_deleteWfForm.action", "wfForm.formId", fid));
		assertEquals(0, c.json("/wfForm_findFormByCondition.action", "formName", "表单改" + n, "page", "1", "rows", "10").get("total").asInt());
	}

	@Test
	public void commissionsAreSavedForTheUserListedDisabledAndEnabled() throws Exception {
		// The first commission has no end date, and this response is not checked.
		c.post("/wfCommission_saveCommissionInfo.action", "commission.agentSysCode", "u" + n, "commission.startDate", "2026-01-01");
		assertEquals("{\"success\":true,\"message\":\"保存成功\"}", c.post("/wfCommission_saveCommissionInfo.action",
				"commission.agentSysCode", "admin", "commission.startDate", "2026-02-01", "commission.endDate", "2026-03-01"));
		JsonNode mine = c.json("/wfCommission_getCommissionInfo.action", "page", "1", "rows", "100");
		// This list holds commissions granted by the logged-in user: admin as grantor and u plus n
		// as agent.
		assertTrue(mine.toString().contains("\"grantorSysCode\":\"admin\",\"agentSysCode\":\"u" + n + "\""));
		String cid = null;
		// Takes the system code of the commission whose agent is u plus n.
		for (JsonNode row : mine.get("rows")) {
			if (("u" + n).equals(row.get("agentSysCode").asText())) {
				cid = row.get("commissionSysCode").asText();
			}
		}
		// This list holds commissions where the logged-in user is the agent, so every row's agent
		// is admin.
		JsonNode toMe = c.json("/wfCommission_findCommissionInfo.action", "page", "1", "rows", "100");
		assertTrue(toMe.get("total").asInt() >= 1);
		for (JsonNode row : toMe.get("rows")) {
			assertEquals("admin", row.get("agentSysCode").asText());
		}
		// Resaving with the existing commissionSysCode updates that commission and sets an end
		// date.
		assertEquals("{\"success\":true,\"message\":\"保存成功\"}", c.post("/wfCommission_saveCommissionInfo.action",
				"commission.commissionSysCode", cid, "commission.agentSysCode", "u" + n, "commission.startDate", "2026-01-01",
				"commission.endDate", "2026-06-30"));
		// Exactly one row for this agent, with endDate now filled, shows the save was an update
		// and not an insert.
		int rows = 0;
		for (JsonNode row : c.json("/wfCommission_getCommissionInfo.action", "page", "1", "rows", "100").get("rows")) {
			if (("u" + n).equals(row.get("agentSysCode").asText())) {
				rows++;
				assertFalse(row.get("endDate").isNull());
			}
		}
		assertEquals(1, rows);
		// Disable and enable switch commissionState between 0 and 1.
		assertTrue(c.json("/wfCommission_disableCommission.action", "ids", cid).get("success").asBoolean());
		assertEquals(0, state(cid));
		assertTrue(c.json("/wfCommission_enableCommission.action", "ids", cid).get("success").asBoolean());
		assertEquals(1, state(cid));
		// With no ids, enabling reports success false.
		assertFalse(c.json("/wfCommission_enableCommission.action").get("success").asBoolean());
		// 别的用户停用不了本人的交办
		c.post("/sysUser_saveUser.action", "user.userCode", "", "user.userLoginName", "w" + n, "user.userName", "w" + n, "user.department.deptCode", "-1");
		WebClient other = new WebClient();
		other.post("/login_login.action", "username", "w" + n, "password", "123456");
		other.post("/wfCommission_disableCommission.action", "ids", cid);
		// The second user's disable call leaves admin's commission enabled.
		assertEquals(1, state(cid));
	}

	/**
	 * Scans admin's granted commissions and returns the state of the matching one, or -1 if none
	 * matches.
	 */
	private int state(String commissionId) throws Exception {
		for (JsonNode row : c.json("/wfCommission_getCommissionInfo.action", "page", "1", "rows", "100").get("rows")) {
			if (commissionId.equals(row.get("commissionSysCode").asText())) {
				return row.get("commissionState").asInt();
			}
		}
		return -1;
	}
}
