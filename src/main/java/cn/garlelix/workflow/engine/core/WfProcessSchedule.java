/*
 * Routes process-level work. External event codes given to schedule() build the process's initial
 * activity and register a WfActivitySchedule for it on the process. The process is then moved to
 * started, resumed, suspended or terminated. Events fed back through update() are dispatched first
 * by state-machine code and then by event code. Only an activity completion leads anywhere, and it
 * completes the process.
 */
package cn.garlelix.workflow.engine.core;

import cn.garlelix.workflow.engine.WorkflowEngine;
import cn.garlelix.workflow.engine.event.EventArgs;
import cn.garlelix.workflow.engine.event.WfActivityEvent;
import cn.garlelix.workflow.engine.event.WfProcessEvent;
import cn.garlelix.workflow.engine.factory.ActivityFactory;
import cn.garlelix.workflow.exception.ProcessException;

public class WfProcessSchedule implements WfSchedule {
	/**
	 * The process every external event acts on, and the one completed when an activity completion
	 * arrives.
	 */
	private AbstractProcess abstractProcess;

	public WfProcessSchedule(AbstractProcess abstractProcess) {
		this.abstractProcess = abstractProcess;
	}
	public int update(EventArgs e) throws ProcessException {
		int stateMacCode = e.getStateMacCode();
		// Codes from other state machines fall through, and update() still returns 0.
		switch (stateMacCode) {
		// 流程状态机
		case AbstractProcess.STATE_MACHINE_PROCESS:
			handleInternalProcessEvent(e);
			break;
		// 环节状态机
		case AbstractActivity.STATE_MACHINE_ACTIVITY:
			handleInternalActivityEvent(e);
		}
		return 0;
	}
	private void handleInternalProcessEvent(EventArgs e) {
		int eventCode = e.getEventCode();
		switch (eventCode) {
		// 完成
		case WfProcessEvent.process_to_completed_event:
			handleInternalProcessCompleteEvent(e);
		}
	}
	private void handleInternalProcessCompleteEvent(EventArgs e) {
	}
	private void handleInternalActivityEvent(EventArgs e)
			throws ProcessException {
		int eventCode = e.getEventCode();
		switch (eventCode) {
		// 完成
		case WfActivityEvent.activity_to_completed_event:
			handleActivityCompleteEvent(e);
		}
	}
	private void handleActivityCompleteEvent(EventArgs e) throws ProcessException {
		// Registers this schedule on the process before calling complete(), so it is among the
		// process's observers at that moment.
		abstractProcess.registerObserver(this);
		abstractProcess.complete();
	}
	public void schedule(int eventCode) throws ProcessException {
		handleExternalEvent(eventCode);
	}
	private void handleExternalEvent(int eventCode) throws ProcessException {
		switch (eventCode) {
		// 启动
		case WfProcessEvent.process_to_notstart_event:
			AbstractActivity abstractActivity = ActivityFactory
					.getInitActivity(abstractProcess.getSysCode());
			// The initial activity's code becomes the current run id before the process starts, so
			// handlers that read it later find this activity.
			WorkflowEngine.localContext.get().setCurrRunActivityId(abstractActivity.getSysCode());
			abstractProcess.registerObserver(new WfActivitySchedule(
					abstractActivity));
			abstractProcess.start();
			break;
		// 恢复
		case WfProcessEvent.process_to_resume_event:
			// Resume, suspend and terminate each build the initial activity anew and leave the
			// current run id untouched. An event code matching no case is ignored without error.
			AbstractActivity resumeAct = ActivityFactory
					.getInitActivity(abstractProcess.getSysCode());
			abstractProcess.registerObserver(new WfActivitySchedule(resumeAct));
			abstractProcess.resume();
			break;
		// 挂起
		case WfProcessEvent.process_to_suspend_event:
			AbstractActivity suspendAct = ActivityFactory
					.getInitActivity(abstractProcess.getSysCode());
			abstractProcess.registerObserver(new WfActivitySchedule(suspendAct));
			abstractProcess.suspend();
			break;
		// 终止
		case WfProcessEvent.process_to_terminal_event:
			AbstractActivity terminalAct = ActivityFactory
					.getInitActivity(abstractProcess.getSysCode());
			abstractProcess.registerObserver(new WfActivitySchedule(terminalAct));
			abstractProcess.terminate();
			break;
		}
	}
}
