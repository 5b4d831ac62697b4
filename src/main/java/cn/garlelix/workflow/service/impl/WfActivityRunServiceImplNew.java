/*
 * Implements activity-run lookups and state changes for running workflow instances through the
 * inherited dao, using HQL with positional ? parameters. Next and previous runs are found by
 * joining WfActivityRun to WfActivityTranRun, matching actRSysCode against a transition's from or
 * to code. Single-result lookups return the first row or null. Every state switch goes through
 * updateActtivityRunState, which loads the run by id, sets actState and updates it. Several
 * methods return lists of maps with string keys such as actRSysCode, actName and parts.
 * activityService and doTaskService must be injected before getJumpActs or isCounterPass run,
 * because both call them.
 */
package cn.garlelix.workflow.service.impl;

import cn.garlelix.core.service.impl.AbstractBaseServiceImpl;
import cn.garlelix.workflow.dao.WfActivityRunDao;
import cn.garlelix.workflow.engine.state.WfActivityState;
import cn.garlelix.workflow.engine.state.WfTaskItemState;
import cn.garlelix.workflow.entity.WfActivity;
import cn.garlelix.workflow.entity.WfActivityRun;
import cn.garlelix.workflow.entity.WfActivityTran;
import cn.garlelix.workflow.entity.WfActivityTranRun;
import cn.garlelix.workflow.entity.WfParticipator;
import cn.garlelix.workflow.entity.WfParticipatorRun;
import cn.garlelix.workflow.entity.WfToDoTask;
import cn.garlelix.workflow.service.WfActivityRunService;
import cn.garlelix.workflow.service.WfActivityService;
import cn.garlelix.workflow.service.WfParticipatorRunService;
import cn.garlelix.workflow.service.WfToDoTaskService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 流程实例接口实现类
 */
public class WfActivityRunServiceImplNew extends AbstractBaseServiceImpl implements WfActivityRunService {
	/**
	 * Injected through setActivityService; getJumpActs reads the current activity's jump limits
	 * through it.
	 */
	private WfActivityService activityService;
	/**
	 * Injected through setDoTaskService; isCounterPass loads an activity run's to-do tasks through
	 * it.
	 */
	private WfToDoTaskService doTaskService;
	private WfParticipatorRunService wfParticipatorRunService;
	// 活动实例经流出流转到达的活动实例
	private static final String NEXT_ACT_HQL = "select a from WfActivityRun a, WfActivityTranRun t where t.tranActFrom = ? and a.actRSysCode = t.tranActTo";

	public WfActivityRunServiceImplNew() {
	}

	public void setActivityService(WfActivityService activityService) {
		this.activityService = activityService;
	}

	public void setDoTaskService(WfToDoTaskService doTaskService) {
		this.doTaskService = doTaskService;
	}

	public void setWfParticipatorRunService(
			WfParticipatorRunService wfParticipatorRunService) {
		this.wfParticipatorRunService = wfParticipatorRunService;
	}

	@Override
	public Boolean updateActivityRun(WfActivityRun activityRun) {
		// The result is true whenever update returns, so a failure shows up only as an exception
		// from the dao, not as false.
		this.dao.update(activityRun);
		return true;
	}

	@Override
	public WfActivityRun getNextActivityRun(final String activityRunId) {
		// 调用者传入的是当前活动实例编号：取其流出流转指向的（第一个）活动实例
		List<WfActivityRun> activityRuns = dao.find(NEXT_ACT_HQL + " order by a.actOrder", activityRunId);
		// With several outgoing transitions, the target with the lowest actOrder is returned; with
		// none, the result is null.
		return activityRuns.isEmpty() ? null : activityRuns.get(0);
	}

	@Override
	public WfActivityRun getInitActivityRun(String runId) {
		// The lowest-actOrder run of the process instance is taken as its initial activity; an
		// instance with no runs yields null.
		List<WfActivityRun> activityRuns = dao.find("from WfActivityRun where procSysCode = ? order by actOrder", runId);
		return activityRuns.isEmpty() ? null : activityRuns.get(0);
	}

	@Override
	public WfActivityRun getActivityRun(String activityRunId, String processRunId) {
		// Both ids must match, so a run id that belongs to another process instance gives null.
		List<WfActivityRun> activityRuns = dao.find("from WfActivityRun where actRSysCode = ? and procSysCode = ?", activityRunId, processRunId);
		return activityRuns.isEmpty() ? null : activityRuns.get(0);
	}

	@Override
	public Boolean startActivityRunByHql(String activityRunId) {
		// Despite the method name, the argument is an activity-run id, not HQL. The result is
		// false when no run has that id.
		return updateActtivityRunState(activityRunId, WfActivityState.activity_running_state);
	}

	@Override
	public Map getCounterSign(WfActivityRun activityRun) {
		Map<String, Object> counterInfo = new HashMap<String, Object>();
		// isCounterPass reads back the percent key and casts its value to Double, so the value
		// stored here must be a Double or null for that call to work.
		counterInfo.put("isCountersign", activityRun.getIsCountersign());
		counterInfo.put("percent", activityRun.getCountersignPercent());
		return counterInfo;
	}

	@Override
	public Boolean isCounterPass(Map counterInfo,String id) {
		// 已完成任务占本活动任务的百分比达到会签比例（未设比例时须全部完成）
		List<WfToDoTask> tasks = doTaskService.find("from WfToDoTask where actRunSysCode = ?", id);
		int completed = 0;
		for (WfToDoTask task : tasks) {
			if (task.getTaskState() != null && task.getTaskState() == WfTaskItemState.taskitem_completed_state) {
				completed++;
			}
		}
		// Any value under percent that is not a Double makes this cast throw ClassCastException.
		Double percent = (Double) counterInfo.get("percent");
		// Tasks with a null state are not counted as completed. Example: with 4 tasks and 3
		// completed, the ratio is 75. That passes a percent of 60, but fails a null or
		// non-positive percent, which requires 100. An activity with no tasks never passes.
		return !tasks.isEmpty() && completed * 100D / tasks.size() >= (percent == null || percent <= 0 ? 100D : percent);
	}

	@Override
	public Boolean switchActtivitySate2Complete(String id) {
		return updateActtivityRunState(id, WfActivityState.activity_completed_state);
	}

	private Boolean updateActtivityRunState(String id, int state) {
		// 取实体修改状态，会话中已载入的活动实例随之更新
		WfActivityRun activityRun = (WfActivityRun) dao.findById(id);
		// An unknown id returns false instead of throwing; every state-switch method and
		// startActivityRunByHql pass this result on to their callers.
		if (activityRun == null) {
			return false;
		}
		activityRun.setActState(state);
		dao.update(activityRun);
		return true;
	}

	@Override
	public WfActivityRun getNextActivityRun(WfActivityRun activityRun) {
		// Delegates with the run's actRSysCode, which NEXT_ACT_HQL matches against tranActFrom;
		// activityRun must be non-null.
		return getNextActivityRun(activityRun.getActRSysCode());
	}

	@Override
	public WfActivityRun getNextActivityRun(WfActivityRun activityRun,
			Map map) {
		// 办理人选定了下一活动时走选定的活动
		if (map != null && map.get("nextActivity") != null && !"".equals(map.get("nextActivity"))) {
			// The chosen id is looked up only inside this run's process instance. If no run
			// matches there, the result is null; the code does not fall back to the default next
			// run.
			return getActivityRun((String) map.get("nextActivity"), activityRun.getProcSysCode());
		}
		// Reached when map is null or nextActivity is null or an empty string.
		return getNextActivityRun(activityRun);
	}

	@Override
	public List<WfActivityRun> getRunActivityByProcessId(String processrunId) {
		// Uses the same ordering as getInitActivityRun, so that method's result is the first
		// element of this list.
		return dao.find("from WfActivityRun where procSysCode = ? order by actOrder", processrunId);
	}

	@Override
	public Boolean switchActtivitySate2Terminal(String activityrunId) {
		return updateActtivityRunState(activityrunId, WfActivityState.activity_terminal_state);
	}

	@Override
	public Boolean switchActtivitySate2Suspend(String activityrunId) {
		return updateActtivityRunState(activityrunId, WfActivityState.activity_suspend_state);
	}

	@Override
	public Boolean switchActtivitySate2Resume(String activityrunId) {
		// Sets the same running state as startActivityRunByHql; nothing checks that the run was
		// suspended first.
		return updateActtivityRunState(activityrunId, WfActivityState.activity_running_state);
	}

	@Override
	public List<WfActivityRun> getNexActivityRuns(String activityrunId) {
		// Returns every target of the run's outgoing transitions; getNextActivityRun(String)
		// returns the first element of this same ordered list.
		return dao.find(NEXT_ACT_HQL + " order by a.actOrder", activityrunId);
	}

	@Override
	public List<WfActivityRun> getPreActivityRuns(String activityrunId) {
		// Same join as NEXT_ACT_HQL with from and to swapped. No order by is applied, so
		// predecessors come back in whatever order the query yields.
		return dao.find("select a from WfActivityRun a, WfActivityTranRun t where t.tranActTo = ? and a.actRSysCode = t.tranActFrom", activityrunId);
	}

	/**
	 * Turns participant runs into maps with partType, partId and partName keys, keeping input
	 * order; an empty input gives an empty list.
	 */
	private List<Map> getPartsMap(List<WfParticipatorRun> parts) {
		List<Map> partsMap = new ArrayList<Map>();
		for (WfParticipatorRun part : parts) {
			Map<String, Object> partMap = new HashMap<String, Object>();
			partMap.put("partType", part.getPartType());
			partMap.put("partId", part.getPartId());
			partMap.put("partName", part.getPartName());
			partsMap.add(partMap);
		}
		return partsMap;
	}

	public List<Map> getPartsByActivityId(Map paramMap) {
		// paramMap must hold an activityId naming an existing run, because the lookup result is
		// dereferenced without a null check.
		WfActivityRun activityRun = (WfActivityRun) dao.findById((String) paramMap.get("activityId"));
		// Participants are matched on the run's process instance and activity definition, not on
		// the run id itself.
		return getPartsMap(dao.find("from WfParticipatorRun where procSysCode = ? and actSysCodeRef = ?",
				activityRun.getProcSysCode(), activityRun.getActSysCodeRef()));
	}

	public List<Map> getJumpActs(Map paramMap) {
		// 当前活动可跳转（退回）到的活动：已完成的人工活动，定义了跳转限制时限于其中的活动
		WfActivityRun activityRun = (WfActivityRun) dao.findById((String) paramMap.get("activityId"));
		// Candidates are runs of the same process instance that have the literal actState and
		// actType values in the query, ordered by actOrder.
		List<WfActivityRun> activityRuns = dao.find("from WfActivityRun where procSysCode = ? and actState = 5 and actType = 1 order by actOrder", activityRun.getProcSysCode());
		List<String> jumpActIds = new ArrayList<String>();
		// Jump limits are looked up by the activity definition of the current run, not by its run
		// id.
		for (WfActivity jumpAct : activityService.findJumpActivityByactivityid(activityRun.getActSysCodeRef())) {
			jumpActIds.add(jumpAct.getActivityId());
		}
		List<Map> jumps = new ArrayList<Map>();
		for (WfActivityRun jumpRun : activityRuns) {
			// An empty limit list allows every candidate; otherwise a candidate passes only if its
			// actSysCodeRef is among the limited activity ids. Example: limits on definitions A
			// and C, with candidates for A, B and C, keep A and C.
			if (jumpActIds.isEmpty() || jumpActIds.contains(jumpRun.getActSysCodeRef())) {
				Map<String, Object> jump = new HashMap<String, Object>();
				jump.put("actRSysCode", jumpRun.getActRSysCode());
				jump.put("actName", jumpRun.getActName());
				// Runs one participant query for each candidate that is kept.
				jump.put("parts", getPartsMap(dao.find("from WfParticipatorRun where procSysCode = ? and actSysCodeRef = ?",
						jumpRun.getProcSysCode(), jumpRun.getActSysCodeRef())));
				jumps.add(jump);
			}
		}
		return jumps;
	}

	private List seekAfterAct(List<WfActivityTran> trans) {
		// 各流转指向的活动定义
		List<WfActivity> activitys = new ArrayList<WfActivity>();
		for (WfActivityTran tran : trans) {
			if (tran.getTranActTo() != null) {
				activitys.add(tran.getTranActTo());
			}
		}
		return activitys;
	}

	private List seekAfterActRun(List<WfActivityTranRun> trans, String processId,
			Map<String, WfActivityRun> activityRunMap) {
		// 本流程实例各流转指向的活动实例（activityRunMap：活动定义编号 -> 活动实例）
		Map<String, WfActivityRun> runs = new HashMap<String, WfActivityRun>();
		for (WfActivityRun run : activityRunMap.values()) {
			runs.put(run.getActRSysCode(), run);
		}
		List<WfActivityRun> activityRuns = new ArrayList<WfActivityRun>();
		for (WfActivityTranRun tran : trans) {
			WfActivityRun run = runs.get(tran.getTranActTo());
			if (processId.equals(tran.getProcSysCode()) && run != null && !activityRuns.contains(run)) {
				activityRuns.add(run);
			}
		}
		return activityRuns;
	}

	@Override
	public List getJumpActivityRuns(Map paramMap) {
		// Returns getJumpActs' maps rather than WfActivityRun entities, despite the method name.
		return getJumpActs(paramMap);
	}

	@Override
	@Deprecated
	public List<Map> getNextActivityRunAndPartInfo(String activityId) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		// Wraps the id under activityId, the key the map overload reads as the tranActFrom value.
		paramMap.put("activityId", activityId);
		return getNextActivityRunAndPartInfo(paramMap);
	}

	@Override
	@Deprecated
	public List<Map> getSecondActivityDefAndPartInfo(String activityId) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		// The argument is stored under wfId, so the map overload treats it as a workflow id and
		// loads that workflow's activity definitions.
		paramMap.put("wfId", activityId);
		return getSecondActivityDefAndPartInfo(paramMap);
	}

	/**
	 * Copies definition participants into new WfParticipatorRun objects so that getPartsMap can
	 * build the same three-key maps for definitions as for runs; nothing here saves them.
	 */
	private List<WfParticipatorRun> convertPart(List<WfParticipator> participators){
		List<WfParticipatorRun> parts = new ArrayList<WfParticipatorRun>();
		for (WfParticipator participator : participators) {
			WfParticipatorRun part = new WfParticipatorRun();
			part.setPartType(participator.getParticipatorType());
			part.setPartId(participator.getParticipatorId());
			part.setPartName(participator.getParticipatorName());
			parts.add(part);
		}
		return parts;
	}

	@Override
	public WfActivityRun getNextActsByTranSysCode(String tranSysCode) {
		// Follows one transition run to its target activity run. With no order by, several matches
		// give whichever row comes first, and no match gives null.
		List<WfActivityRun> activityRuns = dao.find("select a from WfActivityRun a, WfActivityTranRun t where t.tranRunSysCode = ? and a.actRSysCode = t.tranActTo", tranSysCode);
		return activityRuns.isEmpty() ? null : activityRuns.get(0);
	}

	@Override
	public List commFindListBySql(String sql, Class entityClass) {
		// Assumes the inherited dao is a WfActivityRunDao; any other dao type makes this cast
		// throw ClassCastException.
		return ((WfActivityRunDao) dao).execSql2Class(sql, entityClass);
	}

	@Override
	public List<Map> getNextActivityRunAndPartInfo(Map paramMap) {
		// 当前活动的各后续活动及其参与者
		List<WfActivityRun> activityRuns = dao.find(NEXT_ACT_HQL + " order by a.actOrder", paramMap.get("activityId"));
		// paramMap's activityId is bound to tranActFrom, so it must be an activity-run code such
		// as actRSysCode, not a definition id.
		List<Map> infos = new ArrayList<Map>();
		for (WfActivityRun activityRun : activityRuns) {
			Map<String, Object> info = new HashMap<String, Object>();
			info.put("actRSysCode", activityRun.getActRSysCode());
			info.put("actName", activityRun.getActName());
			info.put("actType", activityRun.getActType());
			info.put("parts", getPartsMap(dao.find("from WfParticipatorRun where procSysCode = ? and actSysCodeRef = ?",
					activityRun.getProcSysCode(), activityRun.getActSysCodeRef())));
			infos.add(info);
		}
		return infos;
	}

	@Override
	public List<Map> getSecondActivityDefAndPartInfo(Map paramMap) {
		// 流程尚未发起时：流程定义中第二个活动及其参与者
		List<WfActivity> activitys = dao.find("from WfActivity where workFlow.workflowId = ? order by activityOrder", paramMap.get("wfId"));
		List<Map> infos = new ArrayList<Map>();
		// Index 1 is the second activity by activityOrder; a workflow with fewer than two
		// activities gives an empty list. Example: with orders 1, 2 and 3, the activity with order
		// 2 is returned.
		if (activitys.size() > 1) {
			WfActivity activity = activitys.get(1);
			Map<String, Object> info = new HashMap<String, Object>();
			info.put("activityId", activity.getActivityId());
			info.put("activityName", activity.getActivityName());
			// Participants come from the activity definition and pass through convertPart, so the
			// parts list has the same map shape as for runs.
			info.put("parts", getPartsMap(convertPart(dao.find("from WfParticipator where activityId.activityId = ?", activity.getActivityId()))));
			infos.add(info);
		}
		return infos;
	}

	@Override
	public WfActivityRun findById(String id) {
		// Same lookup that updateActtivityRunState and getJumpActs use, with the result cast to
		// WfActivityRun.
		return (WfActivityRun) dao.findById(id);
	}
}
