/*
 * Drives the workflow web actions end to end over HTTP as an admin and three users: ap starts
 * processes, u1 handles the check step and u2 the approval step. users() creates the accounts and
 * logs them in once. defineFlow builds a four-step flow through the definition actions, start
 * launches it as ap, and task, lists, approve and procState read or move the process through the
 * action responses. The tests share the users but each defines its own flow.
 */
package cn.garlelix.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import nortavik.acl.WebClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.codehaus.jackson.JsonNode;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 流程运行：发起、待办/已办/超时/分类/代理任务、我的申请、流程实例、办理、退回、加签、终止、处理历史与流程图、任务统计。
 * 流程经定义 Action 定义：申请(发起人) → 审核(u1) → 审批(u2) → 结束；用户经 sysUser_saveUser 建立，以 123456 登录。
 */
public class TaskListIT {
	/**
	 * A suffix from nanoTime is appended to login names, flow codes and names so each run creates
	 * fresh data; "无" plus N serves as a key that no record has.
	 */
	private static final String N = String.valueOf(System.nanoTime());
	/**
	 * One client per account; admin comes from WebClient.admin and the others from login, so each
	 * request runs as that client's user.
	 */
	private static WebClient admin, ap, u1, u2;
	private static String apCode, u1Code, u2Code;

	@BeforeClass
	public static void users() throws IOException {
		admin = WebClient.admin();
		// Accounts must exist before any login, and defineFlow needs their codes as participators.
		apCode = user("ap");
		u1Code = user("u1");
		u2Code = user("u2");
		ap = login("ap");
		u1 = login("u1");
		u2 = login("u2");
	}

	private static String user(String name) throws IOException {
		// An empty userCode asks for a new user, and deptCode -1 is passed as is; the new user's
		// code is then read back from ExsistCode of the login-name check.
		admin.post("/sysUser_saveUser.action", "user.userCode", "", "user.userLoginName", name + N, "user.userName", name + N,
				"user.department.deptCode", "-1");
		return admin.json("/sysUser_isExsistLoginName.action", "userloginname", name + N).get("ExsistCode").asText();
	}

	private static WebClient login(String name) throws IOException {
		WebClient client = new WebClient();
		// Login must answer exactly {"success":true}; any other answer fails setup before any test
		// runs.
		assertEquals("{\"success\":true}", client.post("/login_login.action", "username", name + N, "password", "123456"));
		return client;
	}

	/** 经定义 Action 定义流程，返回流程ID；checkLimit 为审核环节的办理时限（天） */
	private static String defineFlow(String code, String typeId, String checkLimit) throws IOException {
		// The save answer is not read; the new flow's id is found by searching for its unique name
		// and taking the first row.
		admin.post("/wfWorkflow_saveWorkflow.action", "workflow.workflowCode", code + N, "workflow.workflowName", "流程" + code + N,
				"workflow.typeId", typeId);
		String wf = admin.json("/wfWorkflow_findWorkflowBycondition.action", "flowName", "流程" + code + N, "page", "1", "rows", "10")
				.get("rows").get(0).get("workflowId").asText();
		// Each row is name, activityType, then participator type and id; the end row has only two
		// entries, so it gets no participator.
		String[][] defs = { { "申请", "1", "4", "1" }, { "审核", "1", "2", u1Code }, { "审批", "1", "2", u2Code }, { "结束", "6" } };
		String from = null;
		for (String[] d : defs) {
			String act = admin.json("/wfActivity_saveActivity.action", "activity.activityId", "", "activity.workFlow.workflowId", wf,
					"activity.activityName", d[0], "activity.activityType", d[1], "activity.autoExec", "0",
					"activity.proctimeLimit", "审核".equals(d[0]) ? checkLimit : "0", "activityWorktab.worktabName", "页" + d[0],
					"activityWorktab.worktabType", "1", "activityWorktab.worktabContent", "/biz/form.jsp?act=" + d[0]).get("currentActId").asText();
			if (d.length > 2) {
				admin.post("/wfActivity_saveparticipator.action", "activityId", act, "participatorList[0].activityId.activityId", act,
						"participatorList[0].participatorType", d[2], "participatorList[0].participatorId", d[3]);
			}
			// Each activity after the first is linked from the previous one, giving apply, check,
			// approve and end joined by three transitions.
			if (from != null) {
				admin.post("/wfActivity_saveActivityTran.action", "activityTran.tranSysCode", "", "activityTran.workFlowid", wf,
						"activityTran.tranName", "送", "activityTran.tranActFrom.activityId", from, "activityTran.tranCurrAct.activityId", from,
						"activityTran.tranActTo.activityId", act);
			}
			from = act;
		}
		return wf;
	}

	/**
	 * Started by ap, so ap is the applicant.
	 */
	private static String start(String wf) throws IOException {
		JsonNode started = ap.json("/workFlowProcess_createWorkFlow.action", "wfId", wf);
		assertTrue(started.get("success").asBoolean());
		return started.get("processId").asText();
	}

	/** 流程中某环节某用户最新的任务 */
	private static JsonNode task(String proc, String actName, String userCode) throws IOException {
		// Keeps the last match rather than the first, so after a return to an earlier step the new
		// task wins over the finished one; null when nothing matches.
		JsonNode found = null;
		for (JsonNode t : admin.json("/taskItem_getAllTaskByProcessId.action", "processId", proc).get("rows")) {
			if (t.get("taskName").asText().equals(actName) && t.get("userSysCode").asText().equals(userCode)) {
				found = t;
			}
		}
		return found;
	}

	/** 列表中是否有该流程的任务（任务地址带流程实例编号） */
	private static boolean lists(WebClient c, String action, String proc, String... params) throws IOException {
		// Puts page 1 and 100 rows first, then any extra pairs: with the pair type, T the array is
		// page,1,rows,100,type,T.
		String[] p = new String[params.length + 4];
		System.arraycopy(new String[] { "page", "1", "rows", "100" }, 0, p, 0, 4);
		System.arraycopy(params, 0, p, 4, params.length);
		// Task addresses carry processId=<id>&, and the trailing & stops one id from matching a
		// longer id that starts with it.
		return c.post("/taskItem_" + action + ".action", p).contains("processId=" + proc + "&");
	}

	private static String approve(WebClient c, String proc, JsonNode task, String... more) throws IOException {
		String[] p = new String[6 + more.length];
		System.arraycopy(new String[] { "processId", proc, "activityId", task.get("actRunSysCode").asText(), "taskId",
				task.get("taskSysCode").asText() }, 0, p, 0, 6);
		System.arraycopy(more, 0, p, 6, more.length);
		// Extra pairs mean a return through doBack; no extra pairs mean moving forward through
		// doNextAction.
		return c.post(more.length > 0 ? "/workFlowProcess_doBack.action" : "/workFlowProcess_doNextAction.action", p);
	}

	private static int procState(String proc) throws IOException {
		return admin.json("/workFlowProcess_getProcessInfo.action", "processId", proc).get("rows").get(0).get("procState").asInt();
	}

	@Test
	public void startListsApproveBackAddSignersToTheEndWithHistoryGraphAndReport() throws Exception {
		String wf = defineFlow("R", "", "0");
		String proc = start(wf);
		// An empty or unknown flow id must fail with the same message.
		assertEquals("{\"success\":false,\"message\":\"流程发起失败\"}", ap.post("/workFlowProcess_createWorkFlow.action", "wfId", ""));
		assertEquals("{\"success\":false,\"message\":\"流程发起失败\"}", ap.post("/workFlowProcess_createWorkFlow.action", "wfId", "无" + N));
		// 发起人的申请任务已办，审核人待办
		assertTrue(lists(u1, "getTaskList", proc));
		assertFalse(lists(u2, "getTaskList", proc));
		assertTrue(lists(ap, "getHaveDoneTaskList", proc));
		assertTrue(ap.post("/workFlowProcess_getMyAppWorkFlowList.action", "page", "1", "rows", "100").contains(proc));
		assertFalse(u1.post("/workFlowProcess_getMyAppWorkFlowList.action", "page", "1", "rows", "100").contains(proc));
		JsonNode all = admin.json("/workFlowProcess_getAllProcessRunInfo.action", "wfId", wf, "page", "1", "rows", "10");
		assertEquals(1, all.get("total").asInt());
		assertEquals(proc, all.get("rows").get(0).get("procSysCode").asText());
		assertEquals(apCode, all.get("rows").get(0).get("applyUserSysCode").asText());
		// State 1 right after starting; the same process reads 5 once the last step is done.
		assertEquals(1, procState(proc));
		assertEquals("{\"total\":0,\"rows\":[]}", admin.post("/workFlowProcess_getProcessInfo.action", "processId", "无" + N));
		assertTrue(admin.post("/workFlowProcess_getProcess.action", "processId", proc).contains("<td>" + proc + "</td>"));

		// 打开任务、申请单（只读）、下一环节
		JsonNode check = task(proc, "审核", u1Code);
		String checkAct = check.get("actRunSysCode").asText();
		assertEquals("{\"actName\":\"审核\"}", u1.post("/workFlowProcess_getActivityNameById.action", "activityId", checkAct));
		String url = check.get("taskUrl").asText();
		// The opened page carries act, processId and activityId appended to the task address, with
		// & escaped as &amp; in the HTML.
		assertTrue(u1.post("/workFlowProcess_doProcessTask.action", "url", url).contains(
				"<span id=\"params\">?act=审核&amp;processId=" + proc + "&amp;activityId=" + checkAct));
		// (?s) lets .* cross line breaks; the applicant's form is offered read-only.
		assertTrue(u1.post("/workFlowProcess_getInitTaskUrl.action", "processId", proc).matches("(?s).*href=\"/biz/form.jsp\\?act=申请&amp;processId="
				+ proc + ".*&amp;readOnly=true\".*"));
		assertTrue(u1.post("/workFlowProcess_getInitTaskUrl.action", "processId", "无" + N).contains("<a id=\"url\" href=\"\">"));
		JsonNode next = u1.json("/taskItem_getNextActivityInfo.action", "processId", proc, "activityId", checkAct);
		assertEquals(1, next.size());
		assertEquals("审批", next.get(0).get("actName").asText());

		// 审核：离开待办、进入已办，审批人待办；同一任务不能再办
		assertEquals("{\"success\":true}", approve(u1, proc, check));
		assertFalse(lists(u1, "getTaskList", proc));
		assertTrue(lists(u1, "getHaveDoneTaskList", proc));
		assertTrue(lists(u2, "getTaskList", proc));
		assertEquals("{\"success\":false}", approve(u1, proc, check));

		// 退回：可退回的环节，未选环节，退回审核
		JsonNode review = task(proc, "审批", u2Code);
		JsonNode jumps = u2.json("/workFlowProcess_getJumpActivityRuns.action", "processId", proc, "activityId",
				review.get("actRunSysCode").asText());
		// Two steps can be returned to; the second is the check step, whose participator is u1.
		assertEquals(2, jumps.size());
		assertEquals(checkAct, jumps.get(1).get("actRSysCode").asText());
		assertEquals(u1Code, jumps.get(1).get("parts").get(0).get("partId").asText());
		assertEquals("{\"success\":false,\"message\":\"没有选定退回的环节\"}", approve(u2, proc, review, "nextActivity", ""));
		assertEquals("{\"success\":true}", approve(u2, proc, review, "nextActivity", checkAct));
		assertFalse(lists(u2, "getTaskList", proc));
		// The return creates a fresh check task for u1, and task() picks it because it keeps the
		// last match.
		JsonNode again = task(proc, "审核", u1Code);
		assertEquals(1, again.get("taskState").asInt());
		assertTrue(lists(u1, "getTaskList", proc));
		assertEquals("{\"success\":true}", approve(u1, proc, again));

		// 加签：加签的人待办中有该任务
		review = task(proc, "审批", u2Code);
		String reviewAct = review.get("actRunSysCode").asText();
		// Without activityId the add-signer action refuses with its message.
		assertEquals("{\"success\":false,\"message\":\"当前环节编号不存在\"}", u2.post("/taskItem_addUsers2CurrTask.action",
				"needAddUserCodes", apCode, "needAddUserNames", "ap"));
		assertEquals("{\"success\":true,\"message\":\"加签成功\"}", u2.post("/taskItem_addUsers2CurrTask.action", "activityId", reviewAct,
				"needAddUserCodes", apCode, "needAddUserNames", "ap"));
		assertTrue(lists(ap, "getTaskList", proc));

		// 最后一步：流程完成，加签的任务失效
		assertEquals("{\"success\":true}", approve(u2, proc, review));
		assertEquals(5, procState(proc));
		assertFalse(lists(ap, "getTaskList", proc));
		assertFalse(lists(u2, "getTaskList", proc));

		// 处理历史、审批进度、任务与环节、流程图
		JsonNode steps = ap.json("/workFlowProcess_getHistoryStepJson.action", "processId", proc);
		// The return repeats check and approve, so there are five steps in order; ap's added task
		// is not among them.
		String[] names = { "申请", "审核", "审批", "审核", "审批" };
		String[] users = { apCode, u1Code, u2Code, u1Code, u2Code };
		assertEquals(names.length, steps.size());
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], steps.get(i).get("actName").asText());
			assertEquals(users[i], steps.get(i).get("userSysCode").asText());
		}
		String history = ap.post("/workFlowProcess_getHistoryStep.action", "processId", proc);
		assertTrue(history.contains("<td id=\"procState\">5</td>"));
		// Splitting on the row start gives one piece before the first row plus one per row, so 6
		// means five rows.
		assertEquals(6, history.split("<tr><td>").length);
		String view = ap.post("/taskItem_viewMyProcessInfo.action", "processId", proc);
		assertTrue(view.contains("<span id=\"processId\">" + proc + "</span>") && view.contains("<span id=\"wfId\">" + wf + "</span>"));
		assertTrue(view.contains("<tr><td>审核</td><td>" + u1Code + "</td>"));
		assertEquals("{\"success\":false,\"message\":\"找不到该流程的处理信息\"}", ap.post("/taskItem_viewMyProcessInfo.action", "processId", "无" + N));
		// Six tasks: the five steps plus the one added for ap.
		assertEquals(6, admin.json("/taskItem_getAllTaskByProcessId.action", "processId", proc).get("rows").size());
		JsonNode acts = admin.json("/workFlowProcess_getAllActivityByProcessId.action", "processId", proc).get("rows");
		assertEquals(4, acts.size());
		// Only the first three activities are checked; the end activity's state is not asserted.
		for (int i = 0; i < 3; i++) {
			assertEquals(5, acts.get(i).get("actState").asInt());
		}
		JsonNode graph = admin.json("/workFlowProcess_getActivityMapByProcessId.action", "processId", proc);
		assertEquals(4, graph.get("activity").size());
		assertEquals(3, graph.get("activityTran").size());

		// 任务统计：发起人失效的加签任务不算待办
		boolean found = false;
		for (JsonNode row : admin.json("/taskReport_getTaskReportData.action")) {
			if (row.get("userSysCode").asText().equals(apCode)) {
				found = true;
				assertEquals(0, row.get("todo").asInt());
				assertTrue(row.get("done").asInt() >= 1);
				assertTrue(row.get("total").asInt() >= 2);
			}
		}
		assertTrue(found);
	}

	@Test
	public void terminatedProcessLeavesTheToDoList() throws Exception {
		String proc = start(defineFlow("K", "", "0"));
		assertTrue(lists(u1, "getTaskList", proc));
		// This action answers success as a quoted string, unlike the boolean in the other actions.
		assertEquals("{\"success\":\"true\"}", ap.post("/workFlowProcess_terminalWF.action", "processId", proc));
		// Termination leaves state 3 and removes u1's pending task.
		assertEquals(3, procState(proc));
		assertFalse(lists(u1, "getTaskList", proc));
		assertEquals("{\"success\":\"false\"}", ap.post("/workFlowProcess_terminalWF.action", "processId", "无" + N));
	}

	@Test
	public void approvalsOfTenProcessesAtOnceEachMoveTheirOwnProcess() throws Exception {
		String wf = defineFlow("P", "", "0");
		List<Callable<String>> approvals = new ArrayList<Callable<String>>();
		final List<String> procs = new ArrayList<String>();
		for (int i = 0; i < 10; i++) {
			final String proc = start(wf);
			// The check task is looked up before the threads start; final locals let the anonymous
			// Callable capture it.
			final JsonNode check = task(proc, "审核", u1Code);
			procs.add(proc);
			approvals.add(new Callable<String>() {
				public String call() throws IOException {
					return approve(login("u1"), proc, check);
				}
			});
		}
		ExecutorService pool = Executors.newFixedThreadPool(10);
		// invokeAll waits for every approval, so all answers are in before any state is read.
		for (Future<String> answer : pool.invokeAll(approvals)) {
			assertEquals("{\"success\":true}", answer.get());
		}
		pool.shutdown();
		for (String proc : procs) {
			JsonNode acts = admin.json("/workFlowProcess_getAllActivityByProcessId.action", "processId", proc).get("rows");
			// For each process, the check activity is at state 5, and the approval activity and
			// u2's task are at 1; this relies on rows coming in step order.
			assertEquals(5, acts.get(1).get("actState").asInt());
			assertEquals(1, acts.get(2).get("actState").asInt());
			assertEquals(1, task(proc, "审批", u2Code).get("taskState").asInt());
		}
	}

	@Test
	public void tasksByTypeOverdueAndForTheAgent() throws Exception {
		// The flow gets type T+N and a check time limit of 0.00001 day, about 0.86 seconds.
		String proc = start(defineFlow("L", "T" + N, "0.00001"));
		assertTrue(lists(u1, "getTaskListByType", proc, "type", "T" + N));
		assertFalse(lists(u1, "getTaskListByType", proc, "type", "X" + N));
		// 1.5 seconds passes that limit, so the task shows as overdue.
		Thread.sleep(1500);// 时限 0.00001 天
		assertTrue(lists(u1, "getTimeOutTaskList", proc));
		// Before any commission, u2 sees no agent task for this process.
		assertFalse(lists(u2, "getAgentTaskList", proc));
		// u1 makes u2 its agent over a span covering the present; the answer is not read.
		u1.post("/wfCommission_saveCommissionInfo.action", "commission.agentSysCode", u2Code, "commission.startDate", "2020-01-01",
				"commission.endDate", "2099-01-01");
		assertTrue(lists(u2, "getAgentTaskList", proc));
		// Filtering by the principal's key keeps the task for u1 and drops it for ap.
		assertTrue(lists(u2, "getAgentTaskList", proc, "userId", u1Code));
		assertFalse(lists(u2, "getAgentTaskList", proc, "userId", apCode));
	}
}
