/*
 * Suspended state of an activity. Only toResume acts: it saves the resume through the activity run
 * service, puts the context back in the running state and returns 1. Every other transition
 * returns 0.
 */
package cn.garlelix.workflow.engine.state;

import cn.garlelix.workflow.service.WfActivityRunService;
import cn.garlelix.workflow.wraper.beanfactory.ServiceBeanFactory;

/**
 * @Description 环节暂停状态
 * 
 * 
 */
public class WfActivitySuspendState extends WfActivityState {

	@Override
	public int toStart(String sysCode) {
		return 0;
	}

	@Override
	public int toRun(String sysCode) {
		return 0;
	}

	@Override
	public int toSuspend(String sysCode) {
		return 0;
	}

	@Override
	public int toResume(String sysCode) {
		// 将当前环节的状态从暂停状态转变为运行状态
		WfActivityRunService wfActivityRunService = (WfActivityRunService) ServiceBeanFactory
				.getBean("wfActivityRunServiceFacade");
		wfActivityRunService.switchActtivitySate2Resume(sysCode);
		// The swap follows the saved update, so a failing service call leaves the in-memory state
		// suspended.
		activityContext.setActivityState(new WfActivityRunningState());
		return 1;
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
