/*
 * Turns a workflow definition into a running process instance: a new process row, one activity run
 * per defined activity, and one participator run per participator, where custom participators can
 * replace those of one chosen activity. After the DAO saves these runs, runtime copies are made of
 * the workflow's process variables, its enabled transitions and their jump conditions, all linked
 * by runtime codes. The other methods move a process between states by loading the entity and
 * updating it, or return paged process lists as a Map with "total" and "rows".
 */
package cn.garlelix.workflow.service.impl;

import cn.garlelix.core.service.impl.AbstractBaseServiceImpl;
import cn.garlelix.workflow.dao.WfProcessRunDao;
import cn.garlelix.workflow.engine.participator.ConstParticipatorType;
import cn.garlelix.workflow.engine.state.WfActivityState;
import cn.garlelix.workflow.engine.state.WfProcessState;
import cn.garlelix.workflow.entity.WfActivity;
import cn.garlelix.workflow.entity.WfActivityRun;
import cn.garlelix.workflow.entity.WfActivityTran;
import cn.garlelix.workflow.entity.WfActivityTranRun;
import cn.garlelix.workflow.entity.WfActivityworkTab;
import cn.garlelix.workflow.entity.WfJumpCondition;
import cn.garlelix.workflow.entity.WfJumpConditionRun;
import cn.garlelix.workflow.entity.WfParticipator;
import cn.garlelix.workflow.entity.WfParticipatorRun;
import cn.garlelix.workflow.entity.WfProcessRun;
import cn.garlelix.workflow.entity.WfRelationData;
import cn.garlelix.workflow.entity.WfRelationRunData;
import cn.garlelix.workflow.entity.WfWorkFlow;
import cn.garlelix.workflow.exception.ProcessException;
import cn.garlelix.workflow.service.WfActivityService;
import cn.garlelix.workflow.service.WfParticipatorService;
import cn.garlelix.workflow.service.WfProcessRunService;
import cn.garlelix.workflow.service.WfWorkflowService;
import cn.garlelix.workflow.vo.CustomWorkFlowVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Service for process instances; the three collaborating services come in through setters and must
 * be set before a process is loaded.
 */
public class WfProcessRunServiceImpl extends AbstractBaseServiceImpl implements WfProcessRunService {
    /**
     * Finds the workflow definition whose activities are copied into runs.
     */
    private WfWorkflowService wfWorkflowService;
    /**
     * Gives each activity's work tab, whose content becomes the run's business URL, and finds the
     * activity used by custom participators.
     */
    private WfActivityService activityService;
    /**
     * Queries the participators defined for an activity when no custom list replaces them.
     */
    private WfParticipatorService participatorService;

	public WfProcessRunServiceImpl() {
	}
	public void setWfWorkflowService(WfWorkflowService wfWorkflowService) {
		this.wfWorkflowService = wfWorkflowService;
	}
	public void setActivityService(WfActivityService activityService) {
		this.activityService = activityService;
	}
	public void setParticipatorService(WfParticipatorService participatorService) {
		this.participatorService = participatorService;
	}
	/** 
	 * 装载流程运行期对象
	 * @param workflowId
	 * @param applyCode
	 * @param applyName
	 * @param userId 
	 */
	@Override
	public WfProcessRun loadProcessAndActivity(String workflowId,
			String applyCode, String applyName, String userId, String userName) throws ProcessException {
		// 调用者依次传入：流程定义编号、申请编号、申请标题、申请人编号、申请人姓名
		return loadProcessRun(workflowId, applyCode, applyName, userId, userName, null);
	}
	/*
	 * 把流程定义装载为流程实例、活动实例、参与者实例，以及流转、流转条件和流程变量的实例
	 * customParts：活动定义编号 -> 取代其定义参与者的参与者
	 */
	private WfProcessRun loadProcessRun(String workflowId, String applyCode, String applyName,
			String userId, String userName, Map customParts) throws ProcessException {
		// The process code is a random UUID with its dashes removed, and every activity and
		// participator run below is stamped with it.
		WfProcessRun processRun = new WfProcessRun();
		processRun.setProcSysCode(UUID.randomUUID().toString().replace("-", ""));
		processRun.setWfId(workflowId);
		processRun.setApplyCode(applyCode);
		processRun.setApplyName(applyName);
		processRun.setApplyUserSysCode(userId);
		processRun.setApplyUserName(userName);
		processRun.setProcState(WfProcessState.process_notstart_state);
		// An unknown workflow id throws before any row is written.
		WfWorkFlow workflow = wfWorkflowService.findWorkflowByid(workflowId);
		if (workflow == null) {
			throw new ProcessException("找不到流程定义：" + workflowId);
		}
		// Copying the activity set into a list fixes one order for both the conversion and the
		// participator loop.
		List<WfActivity> activitys = new ArrayList<WfActivity>(workflow.getActivitySet());
		List<WfActivityRun> activityRuns = conver2ActRun(activitys);
		List<WfParticipatorRun> participatorRuns = new ArrayList<WfParticipatorRun>();
		for (WfActivity activity : activitys) {
			// Custom participators are used only for activity ids that are keys of customParts;
			// e.g. {A1 -> [u1, u2]} gives A1 two user runs while A2 keeps its defined
			// participators.
			List<WfParticipator> participators = customParts != null && customParts.containsKey(activity.getActivityId())
					? (List<WfParticipator>) customParts.get(activity.getActivityId()) : getWfParticipatorDefined(activity.getActivityId());
			participatorRuns.addAll(conver2PartRun(participators));
		}
		for (WfActivityRun activityRun : activityRuns) {
			activityRun.setProcSysCode(processRun.getProcSysCode());
		}
		for (WfParticipatorRun participatorRun : participatorRuns) {
			participatorRun.setProcSysCode(processRun.getProcSysCode());
		}
		// Layout coordinates are filled in before the DAO persists the runs, so saved rows already
		// carry positions.
		ctorActCoord(activityRuns);
		((WfProcessRunDao) this.dao).loadProcessAndActivityByHql(processRun, activityRuns, participatorRuns);
		// Must run after the DAO has saved the activity runs, because transitions are linked
		// through each run's actRSysCode.
		ctorTranRuns(processRun, activityRuns);
		return processRun;
	}
	/*
	 * 流程变量、流转及其条件的运行期对象：流转两端指向活动实例，条件指向本流程实例的流程变量
	 */
	private void ctorTranRuns(WfProcessRun processRun, List<WfActivityRun> activityRuns) {
		// Maps activity definition id to runtime activity code; any transition end not found here
		// gets null.
		Map<String, String> actRunIds = new HashMap<String, String>();
		for (WfActivityRun activityRun : activityRuns) {
			actRunIds.put(activityRun.getActSysCodeRef(), activityRun.getActRSysCode());
		}
		Map<String, String> dataRunIds = new HashMap<String, String>();
		// Each process gets its own copy of the definition's variables; the runtime code is read
		// after save and keyed by the definition variable code.
		List<WfRelationData> datas = dao.find("from WfRelationData where workflowid = ?", processRun.getWfId());
		for (WfRelationData data : datas) {
			WfRelationRunData runData = new WfRelationRunData();
			runData.setProcSysCode(processRun.getProcSysCode());
			runData.setDataKey(data.getDataKey());
			dao.save(runData);
			dataRunIds.put(data.getRelationSysCode(), runData.getRelationRSysCode());
		}
		// Only transitions with tranState 1 whose source activity belongs to this workflow are
		// copied.
		List<WfActivityTran> trans = dao.find("from WfActivityTran where tranActFrom.workFlow.workflowId = ? and tranState = 1", processRun.getWfId());
		for (WfActivityTran tran : trans) {
			WfActivityTranRun tranRun = new WfActivityTranRun();
			tranRun.setTranSysCodeRef(tran.getTranSysCode());
			tranRun.setProcSysCode(processRun.getProcSysCode());
			tranRun.setTranName(tran.getTranName());
			tranRun.setTranState(tran.getTranState());
			tranRun.setTranActFrom(actRunIds.get(tran.getTranActFrom().getActivityId()));
			// The current and target activities may be absent on the definition and then stay
			// null; the source is always looked up.
			tranRun.setTranActCurr(tran.getTranCurrAct() == null ? null : actRunIds.get(tran.getTranCurrAct().getActivityId()));
			tranRun.setTranActTo(tran.getTranActTo() == null ? null : actRunIds.get(tran.getTranActTo().getActivityId()));
			dao.save(tranRun);
			// Conditions are copied one to one and attached to the saved transition run.
			List<WfJumpCondition> conditions = dao.find("from WfJumpCondition where actTran.tranSysCode = ?", tran.getTranSysCode());
			for (WfJumpCondition condition : conditions) {
				WfJumpConditionRun conditionRun = new WfJumpConditionRun();
				conditionRun.setCondtionCNName(condition.getCondtionCNName());
				conditionRun.setCondtionType(condition.getCondtionType());
				conditionRun.setCondtionVarId(condition.getCondtionVarId());
				conditionRun.setCondtionOper(condition.getCondtionOper());
				conditionRun.setCondtionOperValue(condition.getCondtionOperValue());
				conditionRun.setCondtionMutiType(condition.getCondtionMutiType());
				// condtionVarId is looked up as a definition variable code; when no variable of
				// this workflow matches, the link stays null.
				conditionRun.setRelationSysCode(dataRunIds.get(condition.getCondtionVarId()));
				conditionRun.setTranRunSysCode(tranRun.getTranRunSysCode());
				dao.save(conditionRun);
			}
		}
	}
	/*
	 * 活动定义到活动运行期对象转换器 
	 */
	private List<WfActivityRun> conver2ActRun(List<WfActivity> activitys) {
		// Each activity becomes a not-started run carrying its order, time limit, countersign
		// settings and drawing box; the process code is set later by the caller.
		List<WfActivityRun> activityRuns = new ArrayList<WfActivityRun>();
		for (WfActivity activity : activitys) {
			WfActivityRun activityRun = new WfActivityRun();
			activityRun.setActSysCodeRef(activity.getActivityId());
			activityRun.setActName(activity.getActivityName());
			activityRun.setActState(WfActivityState.activity_notstart_state);
			activityRun.setActType(activity.getActivityType());
			activityRun.setActOrder(activity.getActivityOrder());
			// One work tab query per activity.
			activityRun.setBizUrl(getActivityWorkTab(activity.getActivityId()));
			activityRun.setProctimeLimit(activity.getProctimeLimit());
			activityRun.setIsCountersign(activity.getIsCountersign());
			activityRun.setCountersignPercent(activity.getCountersignPercent());
			activityRun.setImgX(activity.getImgX());
			activityRun.setImgY(activity.getImgY());
			activityRun.setImgWeight(activity.getImgWeight());
			activityRun.setImgHight(activity.getImgHight());
			activityRuns.add(activityRun);
		}
		return activityRuns;
	}
	private List<WfParticipatorRun> conver2PartRun(
			List<WfParticipator> participators) {
		List<WfParticipatorRun> participatorRuns = new ArrayList<WfParticipatorRun>();
		for (WfParticipator participator : participators) {
			WfParticipatorRun participatorRun = new WfParticipatorRun();
			// getActivityId() returns the activity entity, so the run stores that activity's id;
			// custom participators take it from the activity set in ctorActivityByUsers.
			participatorRun.setActSysCodeRef(participator.getActivityId().getActivityId());
			participatorRun.setPartType(participator.getParticipatorType());
			participatorRun.setPartId(participator.getParticipatorId());
			participatorRun.setPartName(participator.getParticipatorName());
			participatorRuns.add(participatorRun);
		}
		return participatorRuns;
	}
	private String getActivityWorkTab(String defId) {
		List<WfActivityworkTab> workTabs = activityService.findWorkTabByactivityid(defId);
		// Content of the first work tab, or null when the activity has none, in which case its
		// tasks get no URL.
		return workTabs == null || workTabs.isEmpty() ? null : workTabs.get(0).getWorktabContent();
	}
	private List<WfParticipator> getWfParticipatorDefined(String activityId){
		return participatorService.find("from WfParticipator where activityId.activityId = ?", activityId);
	}
	/***
	 * 取活动默认参与者
	 * @return List<WfParticipator>
	 */
	private List<WfParticipator> getDefaultWfParticipatorByActivity(String activityId) {
		// Narrows the activity's participators to user-type ones.
		return participatorService.find("from WfParticipator where activityId.activityId = ? and participatorType = ?",
				activityId, ConstParticipatorType.part_user_type);
	}
	@Override
	public Boolean updateWfProcessRun(WfProcessRun run) {
		// Writes the caller's entity as given and always reports true.
		dao.update(run);
		return true;
	}
	@Override
	public Boolean completeWfProcessRun(String id) {
		return updateProcState(id, WfProcessState.process_completed_state);
	}
	/*
	 * 修改流程实例状态（取实体修改，会话中已载入的实例随之更新）
	 */
	private Boolean updateProcState(String id, int state) {
		// Returns false without writing when no process has that id; otherwise sets the state and
		// updates the loaded entity.
		WfProcessRun processRun = findById(id);
		if (processRun == null) {
			return false;
		}
		processRun.setProcState(state);
		dao.update(processRun);
		return true;
	}
	@Override
	public Map getProcessRunInfo(String userId, String workflowDefId, int page, int rows) {
		Map<String, Object> condition = new HashMap<String, Object>();
		// A null or empty workflow id lists every process; only the workflow id filters.
		if (workflowDefId != null && !"".equals(workflowDefId)) {
			condition.put("wfId", workflowDefId);
		}
		Map<String, Object> result = new HashMap<String, Object>();
		// Count and page use the same condition, so total matches the rows being paged; rows are
		// ordered by apply code descending.
		result.put("total", dao.getResObject("count(*)", condition, null));
		result.put("rows", dao.findListpages(condition, page, rows, null, "applyCode desc"));
		return result;
	}
	@Override
	public Map getMyApplyWoFlowList(String userId, String workflowName, int page, int rows) {
		Map<String, Object> condition = new HashMap<String, Object>();
		// Only processes applied for by this user.
		condition.put("applyUserSysCode", userId);
		String where = workflowName == null || "".equals(workflowName) ? null
				: "obj.wfId in (select w.workflowId from WfWorkFlow w where w.workflowName like '%" + workflowName.replace("'", "''") + "%')";
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("total", dao.getResObject("count(*)", condition, where));
		result.put("rows", dao.findListpages(condition, page, rows, where, "applyCode desc"));
		return result;
	}
	@Override
	public Boolean terminalWorkFlow(String processRunId) {
		return updateProcState(processRunId, WfProcessState.process_terminal_state);
	}
	@Override
	public WfProcessRun loadProcessAndActivity(String workflowId,
			String applyCode, String applyName, String userId,
			String userName, CustomWorkFlowVO custom) throws ProcessException {
		// A custom load needs at least one user id, else it fails before any row is created.
		if (custom == null || custom.getUserIds() == null || custom.getUserIds().length == 0) {
			throw new ProcessException("定制流程没有指定办理人");
		}
		return loadProcessRun(workflowId, applyCode, applyName, userId, userName, ctorActivityByUsers(custom));
	}
	/*
	 * 流程定制为用户：选定活动的参与者换成选定的用户
	 */
	private Map ctorActivityByUsers(CustomWorkFlowVO vo){
		// The first activity with this id becomes the activity of every custom participator; an
		// unknown id makes get(0) throw IndexOutOfBoundsException.
		List<WfActivity> activitys = activityService.find("from WfActivity where activityId = ?", vo.getActivityId());
		List<WfParticipator> participators = new ArrayList<WfParticipator>();
		// One user-type participator per id in the given order; names are left unset.
		for (String userId : vo.getUserIds()) {
			WfParticipator participator = new WfParticipator();
			participator.setActivityId(activitys.get(0));
			participator.setParticipatorType(ConstParticipatorType.part_user_type);
			participator.setParticipatorId(userId);
			participators.add(participator);
		}
		// A single-entry map keyed by the activity id, the form loadProcessRun expects.
		Map<String, List<WfParticipator>> customParts = new HashMap<String, List<WfParticipator>>();
		customParts.put(vo.getActivityId(), participators);
		return customParts;
	}
	@Override
	public Boolean addSign(String activityRunId, CustomWorkFlowVO vo) {
		return addSeqSign(activityRunId, vo);
	}
	/*
	 * 串行加签
	 */
	private Boolean addSeqSign(String activityRunId, CustomWorkFlowVO vo) {
		// 不访问持久层：串行插入活动实例未实现
		return false;
	}
	@Override
	public Boolean suspendProcess(String processRunId) {
		return updateProcState(processRunId, WfProcessState.process_suspend_state);
	}
	@Override
	public Boolean resumeProcess(String processRunId) {
		return updateProcState(processRunId, WfProcessState.process_running_state);
	}
	private void ctorActCoord(List<WfActivityRun> activityRuns){
		// 定义中没有坐标的活动按顺序横向排列
		for (WfActivityRun activityRun : activityRuns) {
			// Only when both coordinates are null or zero is the activity placed at x = 120 *
			// order, y = 100; e.g. order 3 gives (360, 100) and a null order gives (0, 100).
			if ((activityRun.getImgX() == null || activityRun.getImgX() == 0) && (activityRun.getImgY() == null || activityRun.getImgY() == 0)) {
				activityRun.setImgX(120D * (activityRun.getActOrder() == null ? 0 : activityRun.getActOrder()));
				activityRun.setImgY(100D);
			}
		}
	}

	@Override
	public WfProcessRun findById(String id) {
		// Looks up a process run by its procSysCode; the DAO result is cast to WfProcessRun.
		return (WfProcessRun) dao.findById(id);
	}
	@Override
	public List<WfProcessRun> find(String hql, Object... values) {
		return dao.find(hql, values);
	}
}
