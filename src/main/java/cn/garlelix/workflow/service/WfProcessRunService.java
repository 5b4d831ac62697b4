/*
 * Declares the lifecycle of WfProcessRun instances: loading a run from a workflow definition,
 * optionally with a CustomWorkFlowVO that names an activity and its handlers; updating,
 * completing, terminating, suspending and resuming a run by id; adding signers to an activity run;
 * and paged list queries that return a map. Both load methods declare ProcessException, and every
 * state-changing call reports its outcome as a Boolean.
 */
package cn.garlelix.workflow.service;

import cn.garlelix.workflow.entity.WfProcessRun;
import cn.garlelix.workflow.exception.ProcessException;
import cn.garlelix.workflow.vo.CustomWorkFlowVO;

import java.util.List;
import java.util.Map;

/**
 * 流程实例服务接口
 */
public interface WfProcessRunService {

	/**
	 * 按主键取流程实例
	 */
	WfProcessRun findById(String id);

	/**
	 * 执行 HQL 查询（参数以 ? 占位）
	 */
	List<WfProcessRun> find(String hql, Object... values);

	/**
	 * 由流程定义装载流程实例、活动实例和参与者实例
	 */
	WfProcessRun loadProcessAndActivity(String workflowId, String applyCode, String applyName,
			String userId, String userName) throws ProcessException;

	/**
	 * 按定制的活动和办理人装载流程实例
	 */
	WfProcessRun loadProcessAndActivity(String workflowId, String applyCode, String applyName,
			String userId, String userName, CustomWorkFlowVO custom) throws ProcessException;

	Boolean updateWfProcessRun(WfProcessRun run);

	Boolean completeWfProcessRun(String id);

	Boolean terminalWorkFlow(String processRunId);

	Boolean suspendProcess(String processRunId);

	Boolean resumeProcess(String processRunId);

	/**
	 * 加签
	 */
	Boolean addSign(String activityRunId, CustomWorkFlowVO vo);

	/**
	 * 流程实例列表，返回 {total, rows}
	 */
	Map getProcessRunInfo(String userId, String workflowDefId, int page, int rows);

	/**
	 * 我的申请，返回 {total, rows}
	 */
	Map getMyApplyWoFlowList(String userId, String workflowName, int page, int rows);
}
