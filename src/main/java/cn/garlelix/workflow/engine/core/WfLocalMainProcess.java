/*
 * Process type driven through its state object. start, suspend, resume, terminate and complete
 * each set the matching process event and notify observers, which is how WfActivitySchedule learns
 * to act on activities. run and abort only change state and raise no event, and updateSubState and
 * cancel do nothing.
 */
package cn.garlelix.workflow.engine.core;

import cn.garlelix.workflow.engine.event.WfProcessEvent;
import cn.garlelix.workflow.exception.ProcessException;

public class WfLocalMainProcess extends AbstractProcess {

	public WfLocalMainProcess() {
	}

	public WfLocalMainProcess(String sysCode) {
		this.setSysCode(sysCode);
	}

	@Override
	public int updateSubState() {
		
		return 0;
	}

	@Override
	public int cancel() {
		
		return 0;
	}

	/**
	 * 启动
	 * 
	 */
	@Override
	public int start() throws ProcessException {
		this.getProcessState().toStart(this.getSysCode());
		// WfActivitySchedule treats this event as the signal to reset, start and run its activity.
		this.setEventCode(WfProcessEvent.process_to_notstart_event);
		notifyObservers();// 通知已注册的观察者
		return 0;
	}

	/**
	 * 运行，不发出事件通知
	 * 
	 */
	@Override
	public int run() throws ProcessException {
		// Unlike start, this passes no process code and sets no event, so activity schedules
		// receive nothing from a run.
		this.getProcessState().toRun("");
		return 0;
	}

	/**
	 * 挂起
	 * 
	 */
	@Override
	public int suspend() throws ProcessException {
		this.getProcessState().toSuspend(this.getSysCode());
		this.setEventCode(WfProcessEvent.process_to_suspend_event);
		notifyObservers();// 通知已注册的观察者
		return 0;
	}

	/**
	 * 恢复
	 * 
	 */
	@Override
	public int resume() throws ProcessException {
		this.getProcessState().toResume(this.getSysCode());
		this.setEventCode(WfProcessEvent.process_to_resume_event);
		notifyObservers();// 通知已注册的观察者
		return 0;
	}

	/**
	 * 流程中止
	 * 
	 */
	@Override
	public int abort() throws ProcessException {
		// Like run, this passes no process code and notifies no observers.
		this.getProcessState().toAbort("");
		return 0;
	}

	/**
	 * 流程终止
	 */
	@Override
	public int terminate() throws ProcessException {
		this.getProcessState().toTerminate(this.getSysCode());
		this.setEventCode(WfProcessEvent.process_to_terminal_event);
		// The catch rethrows the same exception unchanged, so observer failures propagate as they
		// are.
		try {
			notifyObservers();// 通知已注册的观察者
			return 0;
		} catch (ProcessException e) {
			throw e;
		}
	}

	@Override
	public int complete() throws ProcessException {
		this.getProcessState().toComplete(this.getSysCode());
		this.setEventCode(WfProcessEvent.process_to_completed_event);
		notifyObservers();// 通知已注册的观察者
		return 0;
	}

}
