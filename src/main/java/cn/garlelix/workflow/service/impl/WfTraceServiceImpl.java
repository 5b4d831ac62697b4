package cn.garlelix.workflow.service.impl;

import cn.garlelix.core.service.impl.AbstractBaseServiceImpl;
import cn.garlelix.workflow.entity.WfActivityRun;
import cn.garlelix.workflow.entity.WfTrace;
import cn.garlelix.workflow.service.WfTraceService;

public class WfTraceServiceImpl extends AbstractBaseServiceImpl implements WfTraceService {
	public WfTraceServiceImpl() {
		throw new Error("Unresolved compilation problems: \n\tThe import cn.garlelix.core cannot be resolved\n\tAbstractBaseServiceImpl cannot be resolved to a type\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tThe method findById(String) is undefined for the type WfActivityRunService\n\tdao cannot be resolved\n");
	}
	/**
	 * 创建跟踪
	 */
	@Override
	public WfTrace createTrace(WfActivityRun activityRun) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	@Override
	public WfTrace createInitTrace(WfActivityRun activityRun,String processId, String performerId) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	private WfTrace ctorTrace(WfActivityRun activityRun){
		throw new Error("Unresolved compilation problem: \n");
	}
   /*
    * 操作完成时更新跟踪表
    */
	@Override
	public int completeTrace(WfActivityRun run,String results,String traceId) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	@Override
	public WfTrace completeTrace(String id,String results,String workComplete){
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	@Override
	public WfTrace createTrace(String activityRunId) {
		throw new Error("Unresolved compilation problem: \n\tThe method findById(String) is undefined for the type WfActivityRunService\n");
	}
	@Override
	public WfTrace getCurrActivityTrace(String activityRunId) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");

	}

}
