/*
 * Not-started state of an activity. toStart only records a trace for the activity and stays in
 * this state. toRun marks the activity run as started and moves the context to the running state.
 * Every other transition does nothing and returns 0.
 */
package cn.garlelix.workflow.engine.state;

import cn.garlelix.workflow.service.WfActivityRunService;
import cn.garlelix.workflow.service.WfTraceService;
import cn.garlelix.workflow.wraper.beanfactory.ServiceBeanFactory;

/**
 * @Description 环节未运行状态
 * 
 */
public class WfActivityNotStartState extends WfActivityState {

	@Override
	public int toStart(String sysCode) {
		WfTraceService wfTraceService = (WfTraceService) ServiceBeanFactory
				.getBean("wfTraceServiceFacade");
		wfTraceService.createTrace(sysCode);
		return 0;
	}

	@Override
	public int toRun(String sysCode) {
		WfActivityRunService wfActivityRunService = (WfActivityRunService) ServiceBeanFactory
				.getBean("wfActivityRunServiceFacade");
		// The run is saved as started before the in-memory state object is swapped.
		wfActivityRunService.startActivityRunByHql(sysCode);
		activityContext.setActivityState(new WfActivityRunningState());
		return 0;
	}

	@Override
	public int toSuspend(String sysCode) {
		return 0;
	}

	@Override
	public int toResume(String sysCode) {
		return 0;
	}

	@Override
	public int toAbort(String sysCode) {
		return 0;
	}

	@Override
	public int toTerminate(String sysCode) {
		return 0;
	}

	@Override
	public int toComplete(String sysCode) {
		return 0;
	}

	

}
