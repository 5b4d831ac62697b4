/*
 * Suspended process state. Only toResume acts: it resumes the stored run instance through the
 * "wfProcessRunServiceFacade" bean and puts a new WfProcessRunningState on processContext. Every
 * other transition, including a repeated suspend, returns 0 without effect.
 */
package cn.garlelix.workflow.engine.state;

import cn.garlelix.workflow.service.WfProcessRunService;
import cn.garlelix.workflow.wraper.beanfactory.ServiceBeanFactory;

/**
 * 流程挂起状态
 *
 */
public class WfProcessSuspendState extends WfProcessState {

	@Override
	public int toCancel(String sysCode) {
		return 0;
	}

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
		//什么也不做
		return 0;
	}

	@Override
	public int toResume(String sysCode) {
		// Returns 1 to mark a resume. The state swap follows the service call, so a failing resume
		// leaves the process suspended.
		WfProcessRunService processRunService=(WfProcessRunService)ServiceBeanFactory.getBean("wfProcessRunServiceFacade");
		//流程运行实例恢复
		processRunService.resumeProcess(sysCode);
		//修改状态机
		processContext.setProcessState(new WfProcessRunningState());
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
