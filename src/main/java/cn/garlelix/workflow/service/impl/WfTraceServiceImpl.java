/*
 * Records trace rows for workflow activity runs: a trace is saved open with traceState 0 and a
 * start date, and closed by setting traceState 1 and an end date. New traces are built by
 * ctorTrace, and one completeTrace variant first finds a run's open trace through
 * getCurrActivityTrace.
 */
package cn.garlelix.workflow.service.impl;

import cn.garlelix.core.service.impl.AbstractBaseServiceImpl;
import cn.garlelix.workflow.entity.WfActivityRun;
import cn.garlelix.workflow.entity.WfTrace;
import cn.garlelix.workflow.service.WfActivityRunService;
import cn.garlelix.workflow.service.WfTraceService;
import cn.garlelix.workflow.wraper.beanfactory.ServiceBeanFactory;

import java.util.Date;
import java.util.List;

public class WfTraceServiceImpl extends AbstractBaseServiceImpl implements WfTraceService {
	public WfTraceServiceImpl() {
	}
	/**
	 * 创建跟踪
	 */
	@Override
	public WfTrace createTrace(WfActivityRun activityRun) {
		WfTrace trace = ctorTrace(activityRun);
		dao.save(trace);
		return trace;
	}
	@Override
	public WfTrace createInitTrace(WfActivityRun activityRun,String processId, String performerId) {
		WfTrace trace = ctorTrace(activityRun);
		// Overwrites the process code copied from the activity run, so processId decides the
		// trace's process.
		trace.setProcSysCode(processId);
		trace.setUserSysCode(performerId);
		dao.save(trace);
		return trace;
	}
	private WfTrace ctorTrace(WfActivityRun activityRun){
		WfTrace trace = new WfTrace();
		trace.setProcSysCode(activityRun.getProcSysCode());
		trace.setActRSysCode(activityRun.getActRSysCode());
		trace.setActSysCode(activityRun.getActSysCodeRef());
		trace.setActName(activityRun.getActName());
		trace.setStartDate(new Date());
		// State 0 marks an open trace, the only state getCurrActivityTrace matches.
		trace.setTraceState(0);
		return trace;
	}
   /*
    * 操作完成时更新跟踪表
    */
	@Override
	public int completeTrace(WfActivityRun run,String results,String traceId) {
		// Closes by trace code without loading the row; returns the updated row count, 0 when no
		// trace has that code.
		return dao.update("update WfTrace set endDate = ?, traceState = 1, traceRemark = ? where traceSysCode = ?", new Date(), results, traceId);
	}
	@Override
	public WfTrace completeTrace(String id,String results,String workComplete){
		// 完成当前环节的跟踪，记下办理人
		WfTrace trace = getCurrActivityTrace(id);
		// When the run has no open trace, nothing is written and null is returned.
		if (trace != null) {
		    trace.setEndDate(new Date());
		    trace.setTraceState(1);
		    trace.setUserSysCode(results);
		    trace.setUserName(workComplete);
		    dao.update(trace);
		}
		return trace;
	}
	@Override
	public WfTrace createTrace(String activityRunId) {
		// The activity run service is looked up by bean name on every call.
		WfActivityRunService activityRunService = (WfActivityRunService) ServiceBeanFactory.getBean("wfActivityRunServiceFacade");
		return createTrace(activityRunService.findById(activityRunId));
	}
	@Override
	public WfTrace getCurrActivityTrace(String activityRunId) {
		// With several open traces, the first in result order is taken.
		List<WfTrace> traces = dao.find("from WfTrace where actRSysCode = ? and traceState = 0", activityRunId);
		return traces.isEmpty() ? null : traces.get(0);

	}

}
