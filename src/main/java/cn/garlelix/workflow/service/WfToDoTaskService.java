/*
 * Declares the service contract for to-do tasks across their life: creating them for an activity
 * instance or its participators, adding signers, starting, completing and expiring them, switching
 * their state, and listing them per user, process or type. The paged list methods take a page
 * number and a page size and return a Map.
 */
package cn.garlelix.workflow.service;

import cn.garlelix.workflow.entity.WfActivityRun;
import cn.garlelix.workflow.entity.WfParticipatorRun;
import cn.garlelix.workflow.entity.WfToDoTask;
import cn.garlelix.workflow.vo.TaskItemVO;

import java.util.List;
import java.util.Map;

/**
 * 待办任务服务接口
 */
public interface WfToDoTaskService {

	/**
	 * 按主键取任务
	 */
	WfToDoTask findById(String id);

	/**
	 * 执行 HQL 查询（参数以 ? 占位）
	 */
	List<WfToDoTask> find(String hql, Object... values);

	/**
	 * 根据活动的参与者产生任务
	 */
	Boolean createTaskItem(String activityRunId);

	/**
	 * The createTaskItem overloads accept the activity instance key, the instance itself, or the
	 * Maps devMap and lines, with or without the instance.
	 */
	Boolean createTaskItem(WfActivityRun activityRun);

	Boolean createTaskItem(Map devMap, Map lines);

	Boolean createTaskItem(WfActivityRun activityRun, Map devMap, Map lines);

	List<WfToDoTask> createTaskItemAssignPartors(WfActivityRun activityRun,
			List<WfParticipatorRun> participatorRuns, Map assigns);

	/**
	 * 加签参与者，每加一个生成一个任务
	 */
	List<WfToDoTask> addTaskParticipator(String activityRunId, String[] ids, String[] names);

	Boolean startTaskItem(String taskId);

	/**
	 * Completion is keyed either by task key with executor key, or by task object with process
	 * key.
	 */
	Boolean completeTaskItem(String taskId, String executorId);

	Boolean completeTaskItem(WfToDoTask task, String processId);

	Boolean completeInitTaskItem(String executorId);

	Boolean expireActTast(String activityRunId);

	WfToDoTask getInitTask(String activityRunId);

	List<WfToDoTask> getActivityRunAllTask(String activityRunId);

	TaskItemVO getUserFirstTask(String processId);

	List<TaskItemVO> getAllTaskItemByProcessId(String processId);

	/**
	 * 待办任务，返回 {total, rows}
	 */
	Map getUserTaskList(String userId, int pageNo, int pageSize);

	Map getUserTimeOutTaskList(String userId, int pageNo, int pageSize);

	Map getHaveDoneTaskList(String userId, int pageNo, int pageSize);

	Map getTaskVOList(String userId, String type, int pageNo, int pageSize);

	Map getTaskVOListByType(String userId, String type, int page, int rows);

	Map getUserAgentTask(String agentId, String userId, String type, int pageNo, int pageSize);

	List<Map> getNextActivityInfo(String processId, String activityId);

	/**
	 * The plain switch methods act on one task key; the ByAct variants take an activity instance
	 * key instead.
	 */
	Boolean switchTaskState2Terminal(String taskId);

	Boolean switchTaskState2Supend(String taskId);

	Boolean switchTaskState2Resume(String taskId);

	Boolean switchTaskState2TerminalByAct(String activityRunId);

	Boolean switchTaskState2SupendByAct(String activityRunId);

	Boolean switchTaskState2ResumeByAct(String activityRunId);

	/**
	 * 任务统计
	 */
	List<Map> getTasKReport();
}
