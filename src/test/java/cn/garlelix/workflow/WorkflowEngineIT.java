/*
 * Integration tests that start the application's Spring context inside the test JVM, define one
 * workflow through the definition services, and then drive WorkflowEngine directly. defineWorkflow
 * runs once for the class and fills the static state shared by all tests: the users, the role,
 * wfId and the activity-name-to-ID map. Each test starts its own process instance with start(), so
 * the tests do not share instances. Results are read back as process runs, activity runs and to-do
 * tasks through the run services, with tasks looked up by process and activity name.
 */
package cn.garlelix.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.garlelix.workflow.engine.WorkflowEngine;
import cn.garlelix.workflow.engine.condition.AbstractConditon;
import cn.garlelix.workflow.engine.condition.ConditionEqual;
import cn.garlelix.workflow.engine.condition.ConditionMoreThan;
import cn.garlelix.workflow.entity.WfActivity;
import cn.garlelix.workflow.entity.WfActivityRun;
import cn.garlelix.workflow.entity.WfActivityTran;
import cn.garlelix.workflow.entity.WfJumpCondition;
import cn.garlelix.workflow.entity.WfJumpConditionRun;
import cn.garlelix.workflow.entity.WfParticipator;
import cn.garlelix.workflow.entity.WfRelationData;
import cn.garlelix.workflow.entity.WfToDoTask;
import cn.garlelix.workflow.entity.WfWorkFlow;
import cn.garlelix.workflow.exception.ProcessFactoryException;
import cn.garlelix.workflow.service.WfActivityRunService;
import cn.garlelix.workflow.service.WfActivityService;
import cn.garlelix.workflow.service.WfActivityTranService;
import cn.garlelix.workflow.service.WfJumpConditionService;
import cn.garlelix.workflow.service.WfParticipatorService;
import cn.garlelix.workflow.service.WfProcessRunService;
import cn.garlelix.workflow.service.WfRelationDataService;
import cn.garlelix.workflow.service.WfToDoTaskService;
import cn.garlelix.workflow.service.WfWorkflowService;
import cn.garlelix.workflow.vo.CustomWorkFlowVO;
import cn.garlelix.workflow.wraper.BasicWorkflowContext;

import nortavik.acl.impl.rprm.model.SysRole;
import nortavik.acl.impl.rprm.service.SysRoleService;
import nortavik.acl.impl.users.model.SysUser;
import nortavik.acl.impl.users.service.SysUserService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 流程引擎：发起、推进（与分支/汇聚、按流程变量的或分支）、挂起/恢复/终止、定制流程。
 * 在测试JVM中由 applicationContext.xml 建立应用的 Spring 容器，经定义服务定义流程后驱动 WorkflowEngine。
 * <p>
 * 流程：申请(发起人) → 与分支 → A(用户) / B(角色) → 与汇聚 → C(发起人) → 或分支 → D(amount=100) / E(amount&gt;300) → 结束
 */
public class WorkflowEngineIT {
	/**
	 * Built once in defineWorkflow and closed in close; every bean() lookup depends on it.
	 */
	private static ClassPathXmlApplicationContext spring;
	/**
	 * Added to user, role and workflow names so that repeated runs do not clash.
	 */
	private static final String SUFFIX = String.valueOf(System.nanoTime());
	/**
	 * The codes of these users are filled in when user() saves them, and they are read later to
	 * set participants and check task owners.
	 */
	private static SysUser applicant, userA, roleUser1, roleUser2;
	private static String wfId;
	/**
	 * Maps activity name to activity ID, filled in definition order; participator and tran look
	 * activities up by name through it.
	 */
	private static final Map<String, String> acts = new HashMap<String, String>();

	@BeforeClass
	public static void defineWorkflow() {
		spring = new ClassPathXmlApplicationContext("classpath:applicationContext.xml");
		applicant = user("applicant");
		userA = user("a");
		roleUser1 = user("r1");
		roleUser2 = user("r2");
		SysRole role = new SysRole();
		role.setRoleName("wfRole" + SUFFIX);
		role.setIsDel(0);
		role.setIsenable(1);
		SysRoleService roleService = bean("rprm.sysRoleServiceFacade");
		roleService.dosaveRole(role);
		// Both role users are assigned, so activity B, whose participant is the role, yields two
		// tasks.
		roleService.doassignUserByRole(role, Arrays.asList(roleUser1, roleUser2), "admin");

		WfWorkFlow workFlow = new WfWorkFlow();
		workFlow.setWorkflowName("wf" + SUFFIX);
		WfWorkflowService workflowService = bean("wfWorkflowServiceFacade");
		// Saving fills workflowId on the object, and that value is read on the next line.
		workflowService.doSaveWfWorkflow(workFlow);
		wfId = workFlow.getWorkflowId();
		// The amount variable's relationSysCode, not its key, becomes the variable ID of the
		// or-split conditions.
		WfRelationData amount = new WfRelationData();
		amount.setWorkflowid(wfId);
		amount.setDataKey("amount");
		amount.setDataName("金额");
		((WfRelationDataService) bean("wfRelationDataServiceFacade")).saveWfRelationData(amount);

		// Each pair is an activity name and type code. activityOrder follows array position 1..10,
		// and the ten activities are why a new instance has 10 activity runs.
		String[][] defs = { { "apply", "1" }, { "andSplit", "2" }, { "A", "1" }, { "B", "1" }, { "andJoin", "3" },
				{ "C", "1" }, { "orSplit", "4" }, { "D", "1" }, { "E", "1" }, { "end", "6" } };
		for (int i = 0; i < defs.length; i++) {
			WfActivity activity = new WfActivity();
			activity.setActivityName(defs[i][0]);
			activity.setActivityType(Integer.valueOf(defs[i][1]));
			activity.setActivityOrder(i + 1);
			activity.setWorkFlow(workFlow);
			((WfActivityService) bean("wfActivityServiceFacade")).doSaveWfActivity(activity);
			acts.put(defs[i][0], activity.getActivityId());
		}
		// A gets userA, B gets the role, and apply and C use type 4 with ID 1; the tests show that
		// apply and C tasks go to the applicant.
		participator("apply", 4, "1");
		participator("A", 2, userA.getUserCode());
		participator("B", 1, role.getRoleCode());
		participator("C", 4, "1");
		participator("D", 2, userA.getUserCode());
		participator("E", 2, roleUser1.getUserCode());
		tran("apply", "andSplit");
		tran("andSplit", "A");
		tran("andSplit", "B");
		tran("A", "andJoin");
		tran("B", "andJoin");
		tran("andJoin", "C");
		tran("C", "orSplit");
		// The or-split sends amount = 100 to D and amount > 300 to E.
		condition(tran("orSplit", "D"), "=", "100", amount);
		condition(tran("orSplit", "E"), ">", "300", amount);
		tran("D", "end");
		tran("E", "end");
	}

	@AfterClass
	public static void close() {
		spring.close();
	}

	@Test
	public void startCreatesRunsAndFirstTasksAndCompletesTheApplicantsTask() {
		String procId = start();
		assertNotNull(procId);
		// A new instance is in state 1, with the applicant recorded as its starter.
		assertEquals(Integer.valueOf(1), processRuns().findById(procId).getProcState());
		assertEquals(applicant.getUserCode(), processRuns().findById(procId).getApplyUserSysCode());
		Map<String, Integer> states = actStates(procId);
		assertEquals(10, states.size());
		// apply and andSplit are already done (5), both branches A and B are active (1), and the
		// join has not been reached (0).
		assertEquals(Integer.valueOf(5), states.get("apply"));
		assertEquals(Integer.valueOf(5), states.get("andSplit"));
		assertEquals(Integer.valueOf(1), states.get("A"));
		assertEquals(Integer.valueOf(1), states.get("B"));
		assertEquals(Integer.valueOf(0), states.get("andJoin"));
		// 发起人的申请任务已完成；A 的任务给用户，B 的任务给角色下（发起人部门的）两个用户
		List<WfToDoTask> applyTasks = tasks(procId, "apply");
		assertEquals(1, applyTasks.size());
		assertEquals(applicant.getUserCode(), applyTasks.get(0).getUserSysCode());
		// The applicant's own apply task is completed at start, with task state 4.
		assertEquals(Integer.valueOf(4), applyTasks.get(0).getTaskState());
		assertEquals(Arrays.asList(userA.getUserCode()), users(tasks(procId, "A")));
		assertEquals(2, tasks(procId, "B").size());
		assertTrue(users(tasks(procId, "B")).containsAll(Arrays.asList(roleUser1.getUserCode(), roleUser2.getUserCode())));
		assertEquals(Integer.valueOf(1), tasks(procId, "B").get(0).getTaskState());
	}

	@Test
	public void doActionAdvancesThroughSplitsAndJoinToTheEnd() {
		String procId = start();
		assertTrue(doAction(userA, tasks(procId, "A").get(0)));
		// The join stays at 0 while B is open, and C gets no task yet.
		assertEquals(Integer.valueOf(0), actStates(procId).get("andJoin"));// 汇聚等待 B
		assertTrue(tasks(procId, "C").isEmpty());
		assertTrue(doAction(roleUser1, taskOf(tasks(procId, "B"), roleUser1)));
		// Once roleUser1 finishes B, roleUser2's task for B is marked expired.
		assertEquals(1, taskOf(tasks(procId, "B"), roleUser2).getIsExpire());// 角色中其他人的任务失效
		assertEquals(Integer.valueOf(5), actStates(procId).get("andJoin"));
		assertEquals(Arrays.asList(applicant.getUserCode()), users(tasks(procId, "C")));
		// 一个任务不能办理两次
		assertFalse(doAction(userA, tasks(procId, "A").get(0)));

		BasicWorkflowContext context = context(applicant, procId, tasks(procId, "C").get(0));
		// Only declared variables can be set, so the unknown key returns false.
		assertFalse(context.setRelationData("noSuchKey", "1"));
		assertTrue(context.setRelationData("amount", "500"));
		// With amount 500, = 100 fails and > 300 holds, so E is reached and D stays at 0.
		assertTrue(new WorkflowEngine(context).doAction());
		Map<String, Integer> states = actStates(procId);
		assertEquals(Integer.valueOf(5), states.get("orSplit"));
		assertEquals(Integer.valueOf(0), states.get("D"));
		assertEquals(Integer.valueOf(1), processRuns().findById(procId).getProcState());
		assertTrue(doAction(roleUser1, tasks(procId, "E").get(0)));
		// Finishing E drives the process to state 5.
		assertEquals(Integer.valueOf(5), processRuns().findById(procId).getProcState());
		for (WfActivityRun run : activityRuns().getRunActivityByProcessId(procId)) {
			boolean finished = !Arrays.asList("D", "end").contains(run.getActName());
			// Every run except D, which was never taken, and end counts as completed.
			assertEquals(run.getActName(), finished, WorkflowEngine.isActivityCompleted(run.getActRSysCode()));
		}
		// 环节完成后剩下的任务（角色中另一人的）办理了，流程也不再推进
		doAction(roleUser2, taskOf(tasks(procId, "B"), roleUser2));
		assertEquals(1, tasks(procId, "C").size());
		assertEquals(Integer.valueOf(5), processRuns().findById(procId).getProcState());

		// 等于条件成立时走 D
		String procId2 = start();
		doAction(userA, tasks(procId2, "A").get(0));
		doAction(roleUser2, taskOf(tasks(procId2, "B"), roleUser2));
		context = context(applicant, procId2, tasks(procId2, "C").get(0));
		// With amount 100 only the equal condition holds, so D goes to userA and E gets no task.
		context.setRelationData("amount", "100");
		assertTrue(new WorkflowEngine(context).doAction());
		assertEquals(Arrays.asList(userA.getUserCode()), users(tasks(procId2, "D")));
		assertTrue(tasks(procId2, "E").isEmpty());
	}

	@Test
	public void suspendResumeAndTerminateMoveProcessActivitiesAndTasks() throws Exception {
		String procId = start();
		// Suspending moves the process, A, B and their tasks to state 2, while apply stays
		// finished.
		assertTrue(new WorkflowEngine(context(applicant, procId, null)).suspendWorkFlow());
		assertStates(procId, 2);
		// 挂起、终止的流程中办理任务，流程不推进，任务不失效
		doAction(userA, tasks(procId, "A").get(0));
		assertStates(procId, 2);
		assertEquals(Integer.valueOf(0), actStates(procId).get("andJoin"));
		assertTrue(new WorkflowEngine(context(applicant, procId, null)).resumeWorkflow());
		assertStates(procId, 1);
		assertEquals(0, tasks(procId, "A").get(0).getIsExpire());
		// Terminating sets state 3, and later work on B neither advances the join nor expires
		// roleUser2's task.
		assertTrue(new WorkflowEngine(context(applicant, procId, null)).terminalWorkFlow());
		assertStates(procId, 3);
		doAction(roleUser1, taskOf(tasks(procId, "B"), roleUser1));
		assertStates(procId, 3);
		assertEquals(Integer.valueOf(0), actStates(procId).get("andJoin"));
		assertEquals(0, taskOf(tasks(procId, "B"), roleUser2).getIsExpire());
		try {
			// An unknown process ID makes the engine throw ProcessFactoryException.
			new WorkflowEngine(context(applicant, "noSuchProcess", null)).suspendWorkFlow();
			fail();
		} catch (ProcessFactoryException e) {
		}
	}

	@Test
	public void customWorkflowStartsWithTheChosenUsers() {
		CustomWorkFlowVO vo = new CustomWorkFlowVO();
		vo.setActivityId(acts.get("A"));
		// The chosen users replace A's defined participant, while B still goes to both role users.
		vo.setUserIds(new String[] { roleUser2.getUserCode(), applicant.getUserCode() });
		String procId = new WorkflowEngine(context(applicant, null, null)).initCustomWorkFlowInstance("c" + SUFFIX, "定制", vo);
		assertNotNull(procId);
		assertEquals(Integer.valueOf(1), processRuns().findById(procId).getProcState());
		List<String> users = users(tasks(procId, "A"));
		assertEquals(2, users.size());
		assertTrue(users.containsAll(Arrays.asList(roleUser2.getUserCode(), applicant.getUserCode())));
		assertEquals(2, tasks(procId, "B").size());
	}

	@Test
	public void conditionsWhoseVariableHasNoValueDoNotHold() {
		// Both condition types return false when the variable's run data is null, even with a
		// compare value of 1.
		for (AbstractConditon condition : new AbstractConditon[] { new ConditionEqual(), new ConditionMoreThan() }) {
			WfJumpConditionRun run = new WfJumpConditionRun();
			run.setCondtionOperValue("1");
			condition.setConditionRun(run);
			condition.setRelationRunData(null);
			assertFalse(condition.execute(new HashMap()));
		}
	}

	/**
	 * Checks that the process and both branch activities and their tasks share one state, while
	 * apply stays at 5 and its task at 4.
	 */
	private static void assertStates(String procId, int state) {
		assertEquals(Integer.valueOf(state), processRuns().findById(procId).getProcState());
		Map<String, Integer> states = actStates(procId);
		assertEquals(Integer.valueOf(5), states.get("apply"));
		assertEquals(Integer.valueOf(state), states.get("A"));
		assertEquals(Integer.valueOf(state), states.get("B"));
		assertEquals(Integer.valueOf(4), tasks(procId, "apply").get(0).getTaskState());
		for (WfToDoTask task : tasks(procId, "A")) {
			assertEquals(Integer.valueOf(state), task.getTaskState());
		}
		for (WfToDoTask task : tasks(procId, "B")) {
			assertEquals(Integer.valueOf(state), task.getTaskState());
		}
	}

	private static String start() {
		BasicWorkflowContext context = new BasicWorkflowContext(applicant.getUserCode(), applicant.getUserName(), wfId, null);
		// The nanosecond code keeps the code and title of each instance unique.
		String code = "a" + System.nanoTime();
		return new WorkflowEngine(context).initWorkFlowInstance(code, "申请" + code);
	}

	/**
	 * A null task gives a process-level context, as used for suspend, resume and terminate.
	 */
	private static BasicWorkflowContext context(SysUser user, String procId, WfToDoTask task) {
		BasicWorkflowContext context = new BasicWorkflowContext(user.getUserCode(), user.getUserName(), wfId, null);
		context.setCurrRunProcessId(procId);
		if (task != null) {
			context.setCurrRunActivityId(task.getActRunSysCode());
			context.setCurrTaskId(task.getTaskSysCode());
		}
		return context;
	}

	private static boolean doAction(SysUser user, WfToDoTask task) {
		// The process ID is taken from the task's activity run, so callers only pass the task.
		String procId = activityRuns().findById(task.getActRunSysCode()).getProcSysCode();
		return new WorkflowEngine(context(user, procId, task)).doAction();
	}

	private static Map<String, Integer> actStates(String procId) {
		Map<String, Integer> states = new HashMap<String, Integer>();
		for (WfActivityRun run : activityRuns().getRunActivityByProcessId(procId)) {
			// Keyed by activity name; each name appears once per instance, so no run overwrites
			// another.
			states.put(run.getActName(), run.getActState());
		}
		return states;
	}

	private static List<WfToDoTask> tasks(String procId, String actName) {
		// Joins tasks to their activity runs and filters by process and activity name; ordering by
		// createDate keeps the list order stable for get(0).
		return toDo().find("select t from WfToDoTask t, WfActivityRun a where a.actRSysCode = t.actRunSysCode"
				+ " and a.procSysCode = ? and a.actName = ? order by t.createDate", procId, actName);
	}

	/**
	 * Returns null when the user has no task in the list.
	 */
	private static WfToDoTask taskOf(List<WfToDoTask> tasks, SysUser user) {
		for (WfToDoTask task : tasks) {
			if (task.getUserSysCode().equals(user.getUserCode())) {
				return task;
			}
		}
		return null;
	}

	/**
	 * Keeps the task order, so lists compare equal to Arrays.asList of the expected codes.
	 */
	private static List<String> users(List<WfToDoTask> tasks) {
		String[] users = new String[tasks.size()];
		for (int i = 0; i < users.length; i++) {
			users[i] = tasks.get(i).getUserSysCode();
		}
		return Arrays.asList(users);
	}

	private static SysUser user(String name) {
		SysUser user = new SysUser();
		user.setUserName(name + SUFFIX);
		user.setUserLoginName(name + SUFFIX);
		user.setIsDel(0);
		user.setUserStatus(1);
		((SysUserService) bean("users.sysUserServiceFacade")).dosaveSysUser(user);
		return user;
	}

	private static void participator(String act, int type, String id) {
		WfParticipator participator = new WfParticipator();
		participator.setActivityId(((WfActivityService) bean("wfActivityServiceFacade")).findWfActivityByid(acts.get(act)));
		participator.setParticipatorType(type);
		participator.setParticipatorId(id);
		((WfParticipatorService) bean("wfParticipatorServiceFacade")).saveWfParticipator(participator);
	}

	private static WfActivityTran tran(String from, String to) {
		WfActivityService activityService = bean("wfActivityServiceFacade");
		WfActivityTran tran = new WfActivityTran();
		tran.setWorkFlowid(wfId);
		tran.setTranName(from + "-" + to);
		tran.setTranActFrom(activityService.findWfActivityByid(acts.get(from)));
		// The current activity is the same as the from-activity, as in the definition test's
		// helper.
		tran.setTranCurrAct(tran.getTranActFrom());
		tran.setTranActTo(activityService.findWfActivityByid(acts.get(to)));
		((WfActivityTranService) bean("wfActivityTranServiceFacade")).saveWfActivityTran(tran);
		return tran;
	}

	private static void condition(WfActivityTran tran, String oper, String value, WfRelationData data) {
		WfJumpCondition condition = new WfJumpCondition();
		condition.setActTran(tran);
		// The variable is referenced by its relationSysCode rather than by its key amount.
		condition.setCondtionVarId(data.getRelationSysCode());
		condition.setCondtionOper(oper);
		condition.setCondtionOperValue(value);
		((WfJumpConditionService) bean("wfJumpConditionServiceFacade")).saveWfJumpCondition(condition);
	}

	private static WfProcessRunService processRuns() {
		return bean("wfProcessRunService");
	}

	private static WfActivityRunService activityRuns() {
		return bean("wfActivityRunService");
	}

	private static WfToDoTaskService toDo() {
		return bean("wfToDoTaskService");
	}

	@SuppressWarnings("unchecked")
	private static <T> T bean(String name) {
		return (T) spring.getBean(name);
	}
}
