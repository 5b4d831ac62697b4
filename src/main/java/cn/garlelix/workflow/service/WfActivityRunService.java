/*
 * Declares the service contract for activity instances of a running process: lookup by key, moving
 * to the first, next, preceding or jump-target instances, state switches, countersign checks and
 * native SQL mapped to a class. Several methods are overloaded to take either an instance key or
 * the instance itself.
 */
package cn.garlelix.workflow.service;

import cn.garlelix.workflow.entity.WfActivityRun;

import java.util.List;
import java.util.Map;

/**
 * 活动实例服务接口
 */
public interface WfActivityRunService {

	/**
	 * 按主键取活动实例
	 */
	WfActivityRun findById(String id);

	Boolean updateActivityRun(WfActivityRun activityRun);

	/**
	 * 取活动实例的下一个活动实例
	 */
	WfActivityRun getNextActivityRun(String activityRunId);

	/**
	 * Same lookup as the key overload, but from an instance already loaded; the Map overload below
	 * adds process parameters as conditions.
	 */
	WfActivityRun getNextActivityRun(WfActivityRun activityRun);

	/**
	 * 按流程参数（条件）取下一个活动实例
	 */
	WfActivityRun getNextActivityRun(WfActivityRun activityRun, Map map);

	/**
	 * 取流程实例的第一个活动实例
	 */
	WfActivityRun getInitActivityRun(String runId);

	WfActivityRun getActivityRun(String activityRunId, String processRunId);

	/**
	 * 把活动实例置为运行状态
	 */
	Boolean startActivityRunByHql(String activityRunId);

	/**
	 * 取会签设置
	 */
	Map getCounterSign(WfActivityRun activityRun);

	/**
	 * 会签是否通过
	 */
	Boolean isCounterPass(Map counterInfo, String id);

	/**
	 * The four switch methods each take one activity instance key and report the outcome as a
	 * Boolean.
	 */
	Boolean switchActtivitySate2Complete(String id);

	Boolean switchActtivitySate2Terminal(String activityrunId);

	Boolean switchActtivitySate2Suspend(String activityrunId);

	Boolean switchActtivitySate2Resume(String activityrunId);

	List<WfActivityRun> getRunActivityByProcessId(String processrunId);

	/**
	 * 后续的全部活动实例
	 */
	List<WfActivityRun> getNexActivityRuns(String activityrunId);

	/**
	 * 前驱的全部活动实例
	 */
	List<WfActivityRun> getPreActivityRuns(String activityrunId);

	/**
	 * 可跳转（退回）的活动实例
	 */
	List getJumpActivityRuns(Map paramMap);

	/**
	 * Marked deprecated; the Map overload that follows is left unmarked, as in the second-activity
	 * pair below.
	 */
	@Deprecated
	List<Map> getNextActivityRunAndPartInfo(String activityId);

	List<Map> getNextActivityRunAndPartInfo(Map paramMap);

	@Deprecated
	List<Map> getSecondActivityDefAndPartInfo(String activityId);

	List<Map> getSecondActivityDefAndPartInfo(Map paramMap);

	/**
	 * 按转移实例取目标活动实例
	 */
	WfActivityRun getNextActsByTranSysCode(String tranSysCode);

	/**
	 * 执行原生SQL，按列别名把结果映射为 entityClass 的对象
	 */
	List commFindListBySql(String sql, Class entityClass);
}
