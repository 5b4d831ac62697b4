package cn.garlelix.workflow.service.impl;

import cn.garlelix.core.service.impl.AbstractBaseServiceImpl;
import cn.garlelix.workflow.entity.WfActivityRun;
import cn.garlelix.workflow.entity.WfParticipator;
import cn.garlelix.workflow.entity.WfParticipatorRun;
import cn.garlelix.workflow.entity.WfToDoTask;
import cn.garlelix.workflow.service.WfActivityRunService;
import cn.garlelix.workflow.service.WfActivityService;
import cn.garlelix.workflow.service.WfParticipatorRunService;
import cn.garlelix.workflow.service.WfParticipatorService;
import cn.garlelix.workflow.service.WfProcessRunService;
import cn.garlelix.workflow.service.WfToDoTaskService;
import cn.garlelix.workflow.vo.TaskItemVO;

import java.util.List;
import java.util.Map;

/**
*  任务接口实现
*/
public class WfToDoTaskServiceImpl extends AbstractBaseServiceImpl implements WfToDoTaskService {
	private WfParticipatorService participatorService;
	private WfActivityService activityService;
	private WfActivityRunService activityRunService;
	private WfProcessRunService wfProcessRunService;
	private WfParticipatorRunService participatorRunService;

	public WfToDoTaskServiceImpl() {
		throw new Error("Unresolved compilation problems: \n\tThe import cn.garlelix.core cannot be resolved\n\tAbstractBaseServiceImpl cannot be resolved to a type\n\tThe method findById(String) is undefined for the type WfActivityRunService\n\tThe method find(String, String) is undefined for the type WfParticipatorRunService\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tThe method findById(String) is undefined for the type WfProcessRunService\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tThe method findById(String) is undefined for the type WfActivityRunService\n\tThe method find(String, String) is undefined for the type WfParticipatorRunService\n\tThe method findById(String) is undefined for the type WfActivityRunService\n\tThe method find(String, String) is undefined for the type WfParticipatorRunService\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n");
	}

	public void setParticipatorService(WfParticipatorService participatorService) {
		throw new Error("Unresolved compilation problem: \n");
	}
	public void setActivityService(WfActivityService activityService) {
		throw new Error("Unresolved compilation problem: \n");
	}
	public void setActivityRunService(WfActivityRunService activityRunService) {
		throw new Error("Unresolved compilation problem: \n");
	}
	public void setWfProcessRunService(WfProcessRunService wfProcessRunService) {
		throw new Error("Unresolved compilation problem: \n");
	}
	public void setParticipatorRunService(
			WfParticipatorRunService participatorRunService) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * 根据活动的参与者产生任务列表
	 */
	@Override
	public Boolean createTaskItem(String activityRunId){
		throw new Error("Unresolved compilation problem: \n\tThe method findById(String) is undefined for the type WfActivityRunService\n");
	}
	@Override
	public Boolean createTaskItem(WfActivityRun activityRun) {
		throw new Error("Unresolved compilation problem: \n\tThe method find(String, String) is undefined for the type WfParticipatorRunService\n");
	}
	/**
	 * 复制上一节点的待办任务
	 */
	private Boolean copyHistoryTask(WfActivityRun activityRun){
		throw new Error("Unresolved compilation problems: \n\tdao cannot be resolved\n\tdao cannot be resolved\n");
	}
	/*
	 * 获取最后的参与者
	 */
	private List<WfParticipator> getHistoryStepParticipator(WfActivityRun run){
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	@Override
	public Boolean startTaskItem(String taskId) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	@Override
	public Map getUserTaskList(String userId, int pageNo, int pageSize) {
		throw new Error("Unresolved compilation problems: \n\tdao cannot be resolved\n\tdao cannot be resolved\n");
	}
	@Override
	public Map getUserTimeOutTaskList(String userId, int pageNo, int pageSize) {
		throw new Error("Unresolved compilation problems: \n\tdao cannot be resolved\n\tdao cannot be resolved\n");
	}

	@Override
	public Boolean completeTaskItem(String taskId, String executorId) {
		throw new Error("Unresolved compilation problems: \n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n");
	}
	@Override
	public Boolean expireActTast(String activityRunId) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	@Override
	public List<WfToDoTask> createTaskItemAssignPartors(WfActivityRun activityRun,
			List<WfParticipatorRun> participatorRuns, Map assigns) {
		throw new Error("Unresolved compilation problems: \n\tThe method findById(String) is undefined for the type WfProcessRunService\n\tdao cannot be resolved\n");
	}
	/*
	 * 取活动的任务批次
	 */
	private int getTaskBat(WfActivityRun activityRun){
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	@Override
	public Boolean completeTaskItem(WfToDoTask task, String processId) {
		throw new Error("Unresolved compilation problems: \n\tdao cannot be resolved\n\tdao cannot be resolved\n");
	}
	@Override
	public Boolean completeInitTaskItem(String executorId) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	@Override
	public WfToDoTask getInitTask(String processRunId) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	@Override
	public List<WfToDoTask> getActivityRunAllTask(String activityRunId) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	/*
	 * 带分页的已办理文件
	 */
	@Override
	public Map getHaveDoneTaskList(String userId, int pageNo, int pageSize) {
		throw new Error("Unresolved compilation problems: \n\tdao cannot be resolved\n\tdao cannot be resolved\n");
	}
	@Override
	public Map getTaskVOList(String userId, String type, int pageNo,
			int pageSize) {
		throw new Error("Unresolved compilation problems: \n\tdao cannot be resolved\n\tdao cannot be resolved\n");
	}
	@Override
	public TaskItemVO getUserFirstTask(String userId) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");

	}
	@Override
	public Map getUserAgentTask(String agentId, String userId, String type,
			int pageNo, int pageSize) {
		throw new Error("Unresolved compilation problems: \n\tdao cannot be resolved\n\tdao cannot be resolved\n");
	}
	@Override
	public List<TaskItemVO> getAllTaskItemByProcessId(String processId) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");

	}
	@Override
	public Boolean createTaskItem(Map devMap, Map lines) {
		throw new Error("Unresolved compilation problem: \n\tThe method findById(String) is undefined for the type WfActivityRunService\n");
	}
	@Override
	public Boolean createTaskItem(WfActivityRun activityRun, Map devMap, Map lines) {
		throw new Error("Unresolved compilation problem: \n\tThe method find(String, String) is undefined for the type WfParticipatorRunService\n");
	}
	/*
	 * 加签参与者，每加一个生成一个任务
	 */
	@Override
	public List<WfToDoTask> addTaskParticipator(String activityRunId,String[] ids, String[] names) {
		throw new Error("Unresolved compilation problems: \n\tThe method findById(String) is undefined for the type WfActivityRunService\n\tThe method find(String, String) is undefined for the type WfParticipatorRunService\n");
	}
	@Override
	public List<Map> getNextActivityInfo(String processId, String activityId) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	@Override
	public Boolean switchTaskState2Terminal(String taskId) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	@Override
	public Boolean switchTaskState2TerminalByAct(String activityRunId) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	@Override
	public Boolean switchTaskState2SupendByAct(String activityRunId) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	@Override
	public Boolean switchTaskState2ResumeByAct(String activityRunId) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	@Override
	public Boolean switchTaskState2Resume(String taskId) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	@Override
	public Boolean switchTaskState2Supend(String taskId) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	/*
	 * 任务统计
	 */
	@Override
	public List<Map> getTasKReport() {

		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	@Override
	public Map getTaskVOListByType(String userId, String type, int page,
			int rows) {
		throw new Error("Unresolved compilation problems: \n\tdao cannot be resolved\n\tdao cannot be resolved\n");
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
