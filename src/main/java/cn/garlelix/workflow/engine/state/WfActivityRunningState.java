/*
 * Running state of an activity, from which the activity can be suspended, terminated or completed.
 * Each of these three transitions returns 1; the others do nothing and return 0. Each transition
 * first saves the new activity state through the activity run service, then swaps the context's
 * state object. Terminate and complete then call the listener held in WorkflowEngine.localContext.
 * Listener failures are logged rather than rethrown, so the saved transition stands.
 */
package cn.garlelix.workflow.engine.state;

import cn.garlelix.workflow.action.AbstractWorkFlowAction;
import cn.garlelix.workflow.engine.WorkflowEngine;
import cn.garlelix.workflow.service.WfActivityRunService;
import cn.garlelix.workflow.service.WfTraceService;
import cn.garlelix.workflow.wraper.beanfactory.ServiceBeanFactory;

import org.apache.log4j.Logger;

/**
 * @Description 环节运行状态
 * 
 */
public class WfActivityRunningState extends WfActivityState {
	
	/**
	 * Log lines from this class go under the AbstractWorkFlowAction logger name, not this class's
	 * own name.
	 */
	private Logger logger = Logger
			.getLogger(AbstractWorkFlowAction.class);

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
		WfActivityRunService wfActivityRunService = (WfActivityRunService) ServiceBeanFactory
				.getBean("wfActivityRunServiceFacade");
		wfActivityRunService.switchActtivitySate2Suspend(sysCode);
		activityContext.setActivityState(new WfActivitySuspendState());
		return 1;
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
		WfActivityRunService wfActivityRunService = (WfActivityRunService) ServiceBeanFactory
				.getBean("wfActivityRunServiceFacade");
		wfActivityRunService.switchActtivitySate2Terminal(sysCode);
		activityContext.setActivityState(new WfActivityTerminatedState());
		try {
			if (WorkflowEngine.localContext.get()
					.getWfActivity2terminalEventListener() != null) {
				WorkflowEngine.localContext.get()
						.getWfActivity2terminalEventListener()
						.onActivity2terminateEvent(this.activityContext,
								null);
			} else {
				logger.error("[工作流]没有找到环节终止的回掉方法");
			}
		} catch (Exception e) {
			logger.error("[工作流]在执行环节终止事件时，调用回掉方法出错:"
					+ e.getMessage());
		}
		return 1;
	}

	@Override
	public int toComplete(String sysCode) {
		WfActivityRunService wfActivityRunService = (WfActivityRunService) ServiceBeanFactory
				.getBean("wfActivityRunServiceFacade");
		wfActivityRunService.switchActtivitySate2Complete(sysCode);
		WfTraceService wfTraceService = (WfTraceService) ServiceBeanFactory
				.getBean("wfTraceServiceFacade");
		// The trace is closed with the caller id and name taken from the engine context, so that
		// context must be set before completing.
		wfTraceService.completeTrace(sysCode,
				WorkflowEngine.localContext.get().getCallerId(),
				WorkflowEngine.localContext.get().getCallerName());
		activityContext.setActivityState(new WfActivityCompletedState());
		// 调用环节完成的回调方法
		if (WorkflowEngine.localContext.get()
				.getWfActivity2completeEventListener() != null) {
			// Here only the listener call sits inside the try. An exception thrown while looking
			// up the engine context therefore propagates, unlike in toTerminate.
			try {
				WorkflowEngine.localContext.get()
						.getWfActivity2completeEventListener()
						.onActivity2completeEvent(activityContext, null);
			} catch (Exception e1) {
				logger.error(
						"[工作流]在执行环节完成事件时，调用回掉方法出错:"
								+ e1.getMessage());
			}
		} else {
			logger.error("[工作流]没有找到环节完成的的回掉方法");
		}
		return 1;
	}

}
