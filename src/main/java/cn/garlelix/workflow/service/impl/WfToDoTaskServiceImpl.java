/*
 * Creates and manages to-do tasks for activity runs: each user assigned to an activity run gets
 * one task, all tasks of one call share a batch number, and a task gets a business URL carrying
 * the process, activity, task and apply codes. Assignees come from the participator runs saved
 * with the process, from users chosen in the previous step, from the last completed batch when an
 * activity is re-entered, or from added signers. State changes are single-task entity updates or
 * bulk HQL updates per activity run; task lists come from a native SQL join of task, activity run,
 * process run and workflow, paged into a Map with "total" and "rows".
 */
package cn.garlelix.workflow.service.impl;

import cn.garlelix.core.service.impl.AbstractBaseServiceImpl;
import cn.garlelix.workflow.dao.WfToDoTaskDao;
import cn.garlelix.workflow.engine.participator.CommParticipatorImpl;
import cn.garlelix.workflow.engine.participator.ConstParticipatorType;
import cn.garlelix.workflow.engine.state.WfTaskItemState;
import cn.garlelix.workflow.entity.WfActivityRun;
import cn.garlelix.workflow.entity.WfParticipator;
import cn.garlelix.workflow.entity.WfParticipatorRun;
import cn.garlelix.workflow.entity.WfProcessRun;
import cn.garlelix.workflow.entity.WfToDoTask;
import cn.garlelix.workflow.exception.ParticipatorException;
import cn.garlelix.workflow.service.WfActivityRunService;
import cn.garlelix.workflow.service.WfActivityService;
import cn.garlelix.workflow.service.WfParticipatorRunService;
import cn.garlelix.workflow.service.WfParticipatorService;
import cn.garlelix.workflow.service.WfProcessRunService;
import cn.garlelix.workflow.service.WfToDoTaskService;
import cn.garlelix.workflow.vo.TaskItemAgentVO;
import cn.garlelix.workflow.vo.TaskItemVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
*  任务接口实现
*/
public class WfToDoTaskServiceImpl extends AbstractBaseServiceImpl implements WfToDoTaskService {
	private WfParticipatorService participatorService;
	private WfActivityService activityService;
	private WfActivityRunService activityRunService;
	/**
	 * Read for the process run whose apply name and codes go into task names and URLs.
	 */
	private WfProcessRunService wfProcessRunService;
	private WfParticipatorRunService participatorRunService;
	// 活动实例的参与者实例
	private static final String PART_HQL = "from WfParticipatorRun where procSysCode = ? and actSysCodeRef = ?";
	// 任务、活动、流程实例及流程定义的任务显示数据（列别名与 TaskItemVO 的属性一致）
	private static final String TASK_VO_SQL = "select p.APPLY_CODE as \"applyCode\", p.APPLY_NAME as \"applyName\", p.WF_ID as \"wfId\","
			+ " w.WF_NAME as \"workflowName\", p.APPLY_USER_SYS_CODE as \"applyUserSysCode\", p.APPLY_USER_NAME as \"userName\","
			+ " t.TASK_SYS_CODE as \"taskSysCode\", t.TASK_NAME as \"taskName\", t.ACT_R_SYS_CODE as \"actRunSysCode\","
			+ " t.USER_SYS_CODE as \"userSysCode\", t.GRANTOR_SYS_CODE as \"grantorSysCode\", t.TASK_STATE as \"taskState\","
			+ " t.CREATE_DATE as \"createDate\", t.RECEIVE_DATE as \"receiveDate\", t.TIME_LIMIT as \"timeLimit\", t.Is_LIMIT as \"isLimit\","
			+ " t.TASK_URL as \"taskUrl\", t.IS_AGENT as \"isAgent\", t.COMPLETE_DATE as \"completeDate\", t.IS_EXPIRE as \"isExpire\","
			+ " t.TASK_BAT as \"taskBat\" from T_WF_TO_DO_TASK t join T_WF_ACTIVITY_RUN a on a.ACT_R_SYS_CODE = t.ACT_R_SYS_CODE"
			+ " join T_WF_PROCESS_RUN p on p.PROC_SYS_CODE = a.PROC_SYS_CODE left join T_WF_WORKFLOW w on w.WF_ID = p.WF_ID";

	public WfToDoTaskServiceImpl() {
	}

	public void setParticipatorService(WfParticipatorService participatorService) {
		this.participatorService = participatorService;
	}
	public void setActivityService(WfActivityService activityService) {
		this.activityService = activityService;
	}
	public void setActivityRunService(WfActivityRunService activityRunService) {
		this.activityRunService = activityRunService;
	}
	public void setWfProcessRunService(WfProcessRunService wfProcessRunService) {
		this.wfProcessRunService = wfProcessRunService;
	}
	public void setParticipatorRunService(
			WfParticipatorRunService participatorRunService) {
		this.participatorRunService = participatorRunService;
	}

	/**
	 * 根据活动的参与者产生任务列表
	 */
	@Override
	public Boolean createTaskItem(String activityRunId){
		// Loads the activity run and creates tasks from its saved participator runs.
		return createTaskItem(activityRunService.findById(activityRunId));
	}
	@Override
	public Boolean createTaskItem(WfActivityRun activityRun) {
		// Participator runs are matched by process code and activity definition id; the result is
		// true even when none match, since an empty task list is not null.
		List<WfParticipatorRun> participatorRuns = participatorRunService.find(PART_HQL, activityRun.getProcSysCode(), activityRun.getActSysCodeRef());
		return createTaskItemAssignPartors(activityRun, participatorRuns, null) != null;
	}
	/**
	 * 复制上一节点的待办任务
	 */
	private Boolean copyHistoryTask(WfActivityRun activityRun){
		// 重新进入的活动：把上次完成任务的办理人作为本批任务的办理人
		List<WfToDoTask> lastTasks = dao.find("from WfToDoTask where actRunSysCode = ? and taskState = 4", activityRun.getActRSysCode());
		// No completed task for this run means the activity is entered for the first time, so the
		// caller falls back to normal participator resolution.
		if (lastTasks.isEmpty()) {
			return false;
		}
		List<WfParticipatorRun> partors = new ArrayList<WfParticipatorRun>();
		// Each distinct user of the completed tasks gets a new task; names are not carried over.
		for (WfParticipator participator : getHistoryStepParticipator(activityRun)) {
			partors.add(ctorPartor(participator.getParticipatorId(), participator.getParticipatorName()));
		}
		return createTaskItemAssignPartors(activityRun, partors, null) != null;
	}
	/*
	 * 获取最后的参与者
	 */
	private List<WfParticipator> getHistoryStepParticipator(WfActivityRun run){
		// 本活动上次完成任务的办理人
		List<WfParticipator> participators = new ArrayList<WfParticipator>();
		// distinct keeps one participator per user even when several of that user's tasks
		// completed.
		for (Object userSysCode : dao.find("select distinct userSysCode from WfToDoTask where actRunSysCode = ? and taskState = 4", run.getActRSysCode())) {
			WfParticipator participator = new WfParticipator();
			participator.setParticipatorType(ConstParticipatorType.part_user_type);
			participator.setParticipatorId((String) userSysCode);
			participators.add(participator);
		}
		return participators;
	}
	@Override
	public Boolean startTaskItem(String taskId) {
		// Marks the task running and stamps the receive time; a missing id fails on the null task.
		WfToDoTask task = findById(taskId);
		task.setTaskState(WfTaskItemState.taskitem_running_state);
		task.setReceiveDate(new Date());
		dao.update(task);
		return true;
	}
	@Override
	public Map getUserTaskList(String userId, int pageNo, int pageSize) {
		// Open to-do tasks of the user: state below 2 and not expired, with the user id quoted
		// into the SQL.
		return pageTaskVO("t.TASK_STATE < 2 and t.IS_EXPIRE = 0 and t.USER_SYS_CODE = " + quote(userId), pageNo, pageSize, TaskItemVO.class);
	}
	/**
	 * Overdue tasks are limited ones whose create date plus TIME_LIMIT days is before now; e.g.
	 * created on day 1 with limit 3, the task counts as overdue from day 4.
	 */
	@Override
	public Map getUserTimeOutTaskList(String userId, int pageNo, int pageSize) {
		// 办理时限以天计
		return pageTaskVO("t.TASK_STATE < 2 and t.IS_EXPIRE = 0 and t.Is_LIMIT = 1 and t.CREATE_DATE + t.TIME_LIMIT * interval '1 day' < now()"
				+ " and t.USER_SYS_CODE = " + quote(userId), pageNo, pageSize, TaskItemVO.class);
	}

	@Override
	public Boolean completeTaskItem(String taskId, String executorId) {
		WfToDoTask task = findById(taskId);
		task.setTaskState(WfTaskItemState.taskitem_completed_state);
		task.setCompleteDate(new Date());
		// When someone other than the assignee completes the task, that executor is stored in
		// grantorSysCode; a null executor records nobody.
		if (executorId != null && !executorId.equals(task.getUserSysCode())) {
			// 他人（代理人）办理时记下办理人
			task.setGrantorSysCode(executorId);
		}
		dao.update(task);
		return true;
	}
	@Override
	public Boolean expireActTast(String activityRunId) {
		// Marks every task of the run with state below 4 as expired, which drops it from the to-do
		// lists.
		dao.update("update WfToDoTask set isExpire = 1 where actRunSysCode = ? and taskState < 4", activityRunId);
		return true;
	}
	@Override
	public List<WfToDoTask> createTaskItemAssignPartors(WfActivityRun activityRun,
			List<WfParticipatorRun> participatorRuns, Map assigns) {
		// 每个办理人一个任务
		WfProcessRun processRun = wfProcessRunService.findById(activityRun.getProcSysCode());
		// Every task created in this call gets the same batch number.
		int taskBat = getTaskBat(activityRun);
		List<WfToDoTask> tasks = new ArrayList<WfToDoTask>();
		for (WfParticipatorRun participatorRun : participatorRuns) {
			WfToDoTask task = new WfToDoTask();
			// The apply name prefixes the activity name when present, e.g. "Leave-Approve",
			// otherwise the name is just the activity name.
			task.setTaskName(processRun.getApplyName() == null ? activityRun.getActName() : processRun.getApplyName() + "-" + activityRun.getActName());
			task.setActRunSysCode(activityRun.getActRSysCode());
			task.setUserSysCode(participatorRun.getPartId());
			task.setTaskState(WfTaskItemState.taskitem_create_state);
			task.setCreateDate(new Date());
			task.setTimeLimit(activityRun.getProctimeLimit());
			// A limit counts only when it is positive; null or 0 gives isLimit 0.
			task.setIsLimit(activityRun.getProctimeLimit() != null && activityRun.getProctimeLimit() > 0 ? 1 : 0);
			task.setTaskBat(taskBat);
			// Saved first so the generated task code exists when the URL is built.
			dao.save(task);
			if (activityRun.getBizUrl() != null) {
				// Appends with & when the URL already has a query and with ? otherwise; e.g.
				// form.jsp?x=1 becomes
				// form.jsp?x=1&processId=...&activityId=...&taskId=...&instanceId= followed by the
				// apply code.
				task.setTaskUrl(activityRun.getBizUrl() + (activityRun.getBizUrl().indexOf("?") > -1 ? "&" : "?")
						+ "processId=" + processRun.getProcSysCode() + "&activityId=" + activityRun.getActRSysCode()
						+ "&taskId=" + task.getTaskSysCode() + "&instanceId=" + processRun.getApplyCode());
				dao.update(task);
			}
			tasks.add(task);
		}
		return tasks;
	}
	/*
	 * 取活动的任务批次
	 */
	private int getTaskBat(WfActivityRun activityRun){
		// The next batch is the largest existing batch plus one; a run with no tasks yields a null
		// max and so batch 1.
		Object taskBat = dao.find("select max(taskBat) from WfToDoTask where actRunSysCode = ?", activityRun.getActRSysCode()).get(0);
		return (taskBat == null ? 0 : ((Number) taskBat).intValue()) + 1;
	}
	@Override
	public Boolean completeTaskItem(WfToDoTask task, String processId) {
		// Completes the given entity without reloading it.
		task.setTaskState(WfTaskItemState.taskitem_completed_state);
		task.setCompleteDate(new Date());
		dao.update(task);
		return true;
	}
	@Override
	public Boolean completeInitTaskItem(String executorId) {
		// 办理人在各流程首个活动中未完成的任务
		dao.update("update WfToDoTask set taskState = 4, completeDate = ? where userSysCode = ? and taskState < 4 and actRunSysCode in"
				+ " (select a.actRSysCode from WfActivityRun a where a.actOrder = (select min(b.actOrder) from WfActivityRun b where b.procSysCode = a.procSysCode))",
				new Date(), executorId);
		return true;
	}
	@Override
	public WfToDoTask getInitTask(String activityRunId) {
		// 调用者（WorkflowEngine）传入的是流程的初始活动实例编号
		List<WfToDoTask> tasks = dao.find("from WfToDoTask where actRunSysCode = ? order by createDate", activityRunId);
		return tasks.isEmpty() ? null : tasks.get(0);
	}
	@Override
	public List<WfToDoTask> getActivityRunAllTask(String activityRunId) {
		// 已完成的任务不再参与环节的运行、挂起、恢复、终止（退回重入的环节留有上次完成的任务）
		return dao.find("from WfToDoTask where actRunSysCode = ? and taskState <> 4 order by createDate", activityRunId);
	}
	/*
	 * 带分页的已办理文件
	 */
	@Override
	public Map getHaveDoneTaskList(String userId, int pageNo, int pageSize) {
		// Completed tasks of the user, newest first like every pageTaskVO list.
		return pageTaskVO("t.TASK_STATE = 4 and t.USER_SYS_CODE = " + quote(userId), pageNo, pageSize, TaskItemVO.class);
	}
	@Override
	public Map getTaskVOList(String userId, String type, int pageNo,
			int pageSize) {
		// type 为 1 时是已办任务，否则为待办任务
		return "1".equals(type) ? getHaveDoneTaskList(userId, pageNo, pageSize) : getUserTaskList(userId, pageNo, pageSize);
	}
	@Override
	public TaskItemVO getUserFirstTask(String processId) {
		// 调用者传入的是流程实例编号：取流程的第一个任务
		List<TaskItemVO> tasks = ((WfToDoTaskDao) dao).execSql2Class(0, 1, TASK_VO_SQL + " where p.PROC_SYS_CODE = " + quote(processId)
				+ " order by a.ACT_ORDER, t.CREATE_DATE", TaskItemVO.class);
		return tasks.isEmpty() ? null : tasks.get(0);
	}
	@Override
	public Map getUserAgentTask(String agentId, String userId, String type,
			int pageNo, int pageSize) {
		// 委托人（userId 为空时为全部委托人）在有效委托期内交给代理人的待办任务
		String where = "t.TASK_STATE < 2 and t.IS_EXPIRE = 0 and t.USER_SYS_CODE in (select c.GRANTOR_SYS_CODE from T_WF_COMMISSION c"
				+ " where c.COMMISSION_STATE = 1 and now() between c.START_DATE and c.END_DATE and c.AGENT_SYS_CODE = " + quote(agentId) + ")";
		// With an empty userId the list covers every grantor of the agent's active commissions.
		if (userId != null && !"".equals(userId)) {
			where += " and t.USER_SYS_CODE = " + quote(userId);
		}
		// Rows map to TaskItemAgentVO instead of TaskItemVO.
		return pageTaskVO(where, pageNo, pageSize, TaskItemAgentVO.class);
	}
	@Override
	public List<TaskItemVO> getAllTaskItemByProcessId(String processId) {
		// Every task of the process, unpaged, in activity order and then creation order.
		return ((WfToDoTaskDao) dao).execSql2Class(TASK_VO_SQL + " where p.PROC_SYS_CODE = " + quote(processId)
				+ " order by a.ACT_ORDER, t.CREATE_DATE", TaskItemVO.class);
	}
	@Override
	public Boolean createTaskItem(Map devMap, Map lines) {
		// devMap must hold the activity run code under "activityId".
		return createTaskItem(activityRunService.findById((String) devMap.get("activityId")), devMap, lines);
	}
	@Override
	public Boolean createTaskItem(WfActivityRun activityRun, Map devMap, Map lines) {
		// A re-entered activity reuses its previous assignees and skips both branches below.
		if (copyHistoryTask(activityRun)) {
			return true;
		}
		// 办理人选定了本活动的办理人（nextParticipator：用户编号，逗号分隔）时用选定的，否则按参与者规则求得
		List<WfParticipatorRun> partors = new ArrayList<WfParticipatorRun>();
		// The chosen users apply only when lines names this run's code as nextActivity; e.g.
		// "u1,u2" gives two tasks.
		if (lines != null && lines.get("nextParticipator") != null && activityRun.getActRSysCode().equals(lines.get("nextActivity"))) {
			for (String userId : ((String) lines.get("nextParticipator")).split(",")) {
				partors.add(ctorPartor(userId, null));
			}
		} else {
			Map users;
			try {
				// The activity's participator rules are evaluated with devMap into a map of user
				// id to name; a ParticipatorException gives false and creates no task.
				users = new CommParticipatorImpl(participatorRunService.find(PART_HQL, activityRun.getProcSysCode(), activityRun.getActSysCodeRef())).execute(devMap);
			} catch (ParticipatorException e) {
				return false;
			}
			for (Object user : users.entrySet()) {
				partors.add(ctorPartor((String) ((Map.Entry) user).getKey(), (String) ((Map.Entry) user).getValue()));
			}
		}
		return createTaskItemAssignPartors(activityRun, partors, devMap) != null;
	}
	/*
	 * 加签参与者，每加一个生成一个任务
	 */
	@Override
	public List<WfToDoTask> addTaskParticipator(String activityRunId,String[] ids, String[] names) {
		WfActivityRun activityRun = activityRunService.findById(activityRunId);
		List<WfParticipatorRun> partors = new ArrayList<WfParticipatorRun>();
		for (int i = 0; i < ids.length; i++) {
			// names may be shorter than ids, in which case the missing names stay null.
			partors.add(ctorPartor(ids[i], i < names.length ? names[i] : null));
		}
		List<WfToDoTask> tasks = createTaskItemAssignPartors(activityRun, partors, null);
		// Tasks of added signers start running at once, so each gets a receive date.
		for (WfToDoTask task : tasks) {
			startTaskItem(task.getTaskSysCode());
		}
		return tasks;
	}
	@Override
	public List<Map> getNextActivityInfo(String processId, String activityId) {
		// Target activities of the transitions leaving activityId within this process, as maps of
		// code, name and type ordered by actOrder.
		return dao.find("select new map(a.actRSysCode as actRSysCode, a.actName as actName, a.actType as actType)"
				+ " from WfActivityRun a, WfActivityTranRun t where t.tranActFrom = ? and a.actRSysCode = t.tranActTo and a.procSysCode = ? order by a.actOrder",
				activityId, processId);
	}
	@Override
	public Boolean switchTaskState2Terminal(String taskId) {
		return updateTaskState(taskId, WfTaskItemState.taskitem_terminal_state);
	}
	@Override
	public Boolean switchTaskState2TerminalByAct(String activityRunId) {
		// Sets state 3 on every task of the run whose state is below 3.
		dao.update("update WfToDoTask set taskState = 3 where actRunSysCode = ? and taskState < 3", activityRunId);
		return true;
	}
	@Override
	public Boolean switchTaskState2SupendByAct(String activityRunId) {
		// Only tasks in state 1 move to 2, so tasks in other states are untouched.
		dao.update("update WfToDoTask set taskState = 2 where actRunSysCode = ? and taskState = 1", activityRunId);
		return true;
	}
	@Override
	public Boolean switchTaskState2ResumeByAct(String activityRunId) {
		// Only tasks in state 2 move back to 1.
		dao.update("update WfToDoTask set taskState = 1 where actRunSysCode = ? and taskState = 2", activityRunId);
		return true;
	}
	@Override
	public Boolean switchTaskState2Resume(String taskId) {
		return updateTaskState(taskId, WfTaskItemState.taskitem_running_state);
	}
	@Override
	public Boolean switchTaskState2Supend(String taskId) {
		return updateTaskState(taskId, WfTaskItemState.taskitem_suspend_state);
	}
	/*
	 * 任务统计
	 */
	@Override
	public List<Map> getTasKReport() {
		// 各办理人的任务数、待办数、已办数
		return dao.find("select new map(userSysCode as userSysCode, count(*) as total,"
				+ " sum(case when taskState < 2 and isExpire = 0 then 1 else 0 end) as todo, sum(case when taskState = 4 then 1 else 0 end) as done)"
				+ " from WfToDoTask group by userSysCode");
	}
	@Override
	public Map getTaskVOListByType(String userId, String type, int page,
			int rows) {
		// type 为流程分类（WfWorkFlow.typeId）
		return pageTaskVO("t.TASK_STATE < 2 and t.IS_EXPIRE = 0 and t.USER_SYS_CODE = " + quote(userId) + " and w.WF_TYPE_ID = " + quote(type),
				page, rows, TaskItemVO.class);
	}

	/*
	 * 分页的任务显示数据：Map{total, rows}
	 */
	private Map pageTaskVO(String where, int pageNo, int pageSize, Class voClass) {
		// The total is the size of the full unpaged result, so all matching rows are fetched once
		// just to count them.
		String from = TASK_VO_SQL + " where " + where;
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("total", ((WfToDoTaskDao) dao).execSql2Class(from, voClass).size());
		// Pages start at 1 and 0 or less is treated as 1; e.g. page 3 of size 10 skips 20 rows.
		result.put("rows", ((WfToDoTaskDao) dao).execSql2Class((Math.max(pageNo, 1) - 1) * pageSize, pageSize, from + " order by t.CREATE_DATE desc", voClass));
		return result;
	}
	private static String quote(String value) {
		// Wraps the value in single quotes and doubles any inner quote; null becomes the SQL
		// literal null, e.g. O'Neil gives 'O''Neil'.
		return value == null ? "null" : "'" + value.replace("'", "''") + "'";
	}
	private static WfParticipatorRun ctorPartor(String userId, String userName) {
		// An unsaved user-type participator run that only drives task creation; no process or
		// activity code is set.
		WfParticipatorRun partor = new WfParticipatorRun();
		partor.setPartType(ConstParticipatorType.part_user_type);
		partor.setPartId(userId);
		partor.setPartName(userName);
		return partor;
	}
	private Boolean updateTaskState(String taskId, int state) {
		// Loads the task, sets the state and updates; a missing id fails on the null task.
		WfToDoTask task = findById(taskId);
		task.setTaskState(state);
		dao.update(task);
		return true;
	}

	@Override
	public WfToDoTask findById(String id) {
		return (WfToDoTask) dao.findById(id);
	}
	@Override
	public List<WfToDoTask> find(String hql, Object... values) {
		return dao.find(hql, values);
	}
}
