/*
 * Declares creation of WfTrace records from an activity run or its id, and an initial trace tied
 * to a process and performer. Completion comes in two forms: one returns an int, the other returns
 * a WfTrace.
 */
package cn.garlelix.workflow.service;

import cn.garlelix.workflow.entity.WfActivityRun;
import cn.garlelix.workflow.entity.WfTrace;

/**
 * 流程环节跟踪服务接口
 */
public interface WfTraceService {

	WfTrace createTrace(WfActivityRun activityRun);

	WfTrace createTrace(String activityRunId);

	WfTrace createInitTrace(WfActivityRun activityRun, String processId, String performerId);

	int completeTrace(WfActivityRun run, String results, String traceId);

	WfTrace completeTrace(String id, String results, String workComplete);

	WfTrace getCurrActivityTrace(String activityRunId);
}
