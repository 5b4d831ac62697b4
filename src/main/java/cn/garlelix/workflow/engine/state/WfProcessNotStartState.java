/*
 * Not-started state of a process. toStart loads the process run by id, sets its state to running
 * and saves it. It then moves the context to the running state object and returns 1. Every other
 * transition, including toCancel, does nothing and returns 0.
 */
package cn.garlelix.workflow.engine.state;

import cn.garlelix.workflow.entity.WfProcessRun;
import cn.garlelix.workflow.service.WfProcessRunService;
import cn.garlelix.workflow.wraper.beanfactory.ServiceBeanFactory;

/**
 * @Description 流程未启动状态
 * 
 */
public class WfProcessNotStartState extends WfProcessState {

	@Override
	public int toStart(String processRunId) {
		WfProcessRunService processRunService = (WfProcessRunService) ServiceBeanFactory
				.getBean("wfProcessRunServiceFacade");
		//流程运行实例启动
		WfProcessRun processRun = processRunService.findById(processRunId);
		// If findById returns null, this line throws NullPointerException, and nothing is saved or
		// switched.
		processRun.setProcState(WfProcessState.process_running_state);
		processRunService.updateWfProcessRun(processRun);
		//修改状态机
		processContext.setProcessState(new WfProcessRunningState());
		return 1;
	}

	@Override
	public int toRun(String processRunId) {
		return 0;
	}

	@Override
	public int toSuspend(String processRunId) {
		return 0;
	}

	@Override
	public int toResume(String processRunId) {
		return 0;
	}

	@Override
	public int toAbort(String processRunId) {
		return 0;
	}

	@Override
	public int toTerminate(String processRunId) {
		return 0;
	}

	@Override
	public int toComplete(String processRunId) {
		return 0;
	}

	@Override
	public int toCancel(String processRunId) {
		return 0;
	}

}
