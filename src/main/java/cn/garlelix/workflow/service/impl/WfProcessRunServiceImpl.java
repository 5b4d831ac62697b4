package cn.garlelix.workflow.service.impl;

import cn.garlelix.core.service.impl.AbstractBaseServiceImpl;
import cn.garlelix.workflow.entity.WfActivity;
import cn.garlelix.workflow.entity.WfActivityRun;
import cn.garlelix.workflow.entity.WfParticipator;
import cn.garlelix.workflow.entity.WfParticipatorRun;
import cn.garlelix.workflow.entity.WfProcessRun;
import cn.garlelix.workflow.exception.ProcessException;
import cn.garlelix.workflow.service.WfActivityService;
import cn.garlelix.workflow.service.WfParticipatorService;
import cn.garlelix.workflow.service.WfProcessRunService;
import cn.garlelix.workflow.service.WfWorkflowService;
import cn.garlelix.workflow.vo.CustomWorkFlowVO;

import java.util.List;
import java.util.Map;

public class WfProcessRunServiceImpl extends AbstractBaseServiceImpl implements WfProcessRunService {
    private WfWorkflowService wfWorkflowService;
    private WfActivityService activityService;
    private WfParticipatorService participatorService;

	public WfProcessRunServiceImpl() {
		throw new Error("Unresolved compilation problems: \n\tThe import cn.garlelix.core cannot be resolved\n\tAbstractBaseServiceImpl cannot be resolved to a type\n\tdao cannot be resolved or is not a field\n\tThe method find(String) is undefined for the type WfParticipatorService\n\tThe method find(String) is undefined for the type WfParticipatorService\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tThe method find(String, String) is undefined for the type WfActivityService\n\tdao cannot be resolved\n\tdao cannot be resolved\n");
	}
	public void setWfWorkflowService(WfWorkflowService wfWorkflowService) {
		throw new Error("Unresolved compilation problem: \n");
	}
	public void setActivityService(WfActivityService activityService) {
		throw new Error("Unresolved compilation problem: \n");
	}
	public void setParticipatorService(WfParticipatorService participatorService) {
		throw new Error("Unresolved compilation problem: \n");
	}
	/** 
	 * 装载流程运行期对象
	 * @param workflowId
	 * @param processId
	 * @param activityId
	 * @param userId 
	 */
	@Override
	public WfProcessRun loadProcessAndActivity(String workflowId,
			String processId, String activityId, String userId, String businessId) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved or is not a field\n");
	}
	/*
	 * 活动定义到活动运行期对象转换器 
	 */
	private List<WfActivityRun> conver2ActRun(List<WfActivity> activitys) {
		throw new Error("Unresolved compilation problem: \n");
	}
	private List<WfParticipatorRun> conver2PartRun(
			List<WfParticipator> participators) {
		throw new Error("Unresolved compilation problem: \n");
	}
	private String getActivityWorkTab(String defId) {
		throw new Error("Unresolved compilation problem: \n");
	}
	private List<WfParticipator> getWfParticipatorDefined(String activityId){
		throw new Error("Unresolved compilation problem: \n\tThe method find(String) is undefined for the type WfParticipatorService\n");
	}
	/***
	 * 取活动默认参与者
	 * @return List<WfParticipator>
	 */
	private List<WfParticipator> getDefaultWfParticipatorByActivity(String activityId) {
		throw new Error("Unresolved compilation problem: \n\tThe method find(String) is undefined for the type WfParticipatorService\n");
	}
	@Override
	public Boolean updateWfProcessRun(WfProcessRun run) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	@Override
	public Boolean completeWfProcessRun(String id) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	@Override
	public Map getProcessRunInfo(String userId, String workflowDefId, int page, int rows) {
		throw new Error("Unresolved compilation problems: \n\tdao cannot be resolved\n\tdao cannot be resolved\n");
	}
	@Override
	public Map getMyApplyWoFlowList(String userId, String workflowName, int page, int rows) {
		throw new Error("Unresolved compilation problems: \n\tdao cannot be resolved\n\tdao cannot be resolved\n");
	}
	@Override
	public Boolean terminalWorkFlow(String processRunId) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	@Override
	public WfProcessRun loadProcessAndActivity(String workflowId,
			String processId, String activityId, String userId,
			String businessId, CustomWorkFlowVO custom) throws ProcessException {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	/*
	 * 流程定制为用户
	 */
	private Map ctorActivityByUsers(CustomWorkFlowVO vo){
		throw new Error("Unresolved compilation problem: \n\tThe method find(String, String) is undefined for the type WfActivityService\n");
	}
	@Override
	public Boolean addSign(String activityRunId, CustomWorkFlowVO vo) {
		throw new Error("Unresolved compilation problem: \n");
	}
	/*
	 * 串行加签
	 */
	private Boolean addSeqSign(String activityRunId, CustomWorkFlowVO vo) {
		throw new Error("Unresolved compilation problem: \n");
	}
	@Override
	public Boolean suspendProcess(String processRunId) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	@Override
	public Boolean resumeProcess(String processRunId) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	private void ctorActCoord(List<WfActivityRun> activityRuns){
		throw new Error("Unresolved compilation problem: \n");
	}

	@Override
	public WfProcessRun findById(String id) {
		return (WfProcessRun) dao.findById(id);
	}
	@Override
	public List<WfProcessRun> find(String hql, Object... values) {
		return dao.find(hql, values);
	}
}
