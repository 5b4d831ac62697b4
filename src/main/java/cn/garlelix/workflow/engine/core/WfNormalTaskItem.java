/*
 * Task item whose methods each move its state object and set the matching event code. Only
 * complete notifies observers, which is how a finished task reaches WfActivitySchedule and
 * completes its activity.
 */
package cn.garlelix.workflow.engine.core;

import cn.garlelix.workflow.engine.event.WfTaskItemEvent;
import cn.garlelix.workflow.exception.TaskItemException;

import org.apache.log4j.Logger;

public class WfNormalTaskItem extends AbstractTaskItem {
	Logger logger = Logger.getLogger(WfNormalTaskItem.class);

	@Override
	public int create() throws TaskItemException {
		// Unlike the other methods, this passes the parent code and sets no event code.
		this.getTaskItemState().toCreate(this.getParentSysCode());
		return 0;
	}

	@Override
	public int run() throws TaskItemException {
		this.getTaskItemState().toRun(this.getSysCode());
		this.setEventCode(WfTaskItemEvent.taskitem_to_run_event);
		return 0;
	}

	@Override
	public int suspend() throws TaskItemException {
		this.getTaskItemState().toSuspend(this.getSysCode());
		this.setEventCode(WfTaskItemEvent.taskitem_to_suspend_event);
		return 0;
	}

	@Override
	public int resume() throws TaskItemException {

		this.getTaskItemState().toResume(this.getSysCode());
		this.setEventCode(WfTaskItemEvent.taskitem_to_resume_event);
		return 0;
	}

	@Override
	public int terminate() throws TaskItemException {
		this.getTaskItemState().toTerminate(this.getSysCode());
		this.setEventCode(WfTaskItemEvent.taskitem_to_terminal_event);
		return 0;
	}

	@Override
	public int complete() throws TaskItemException {
		this.getTaskItemState().toComplete(this.getSysCode());
		this.setEventCode(WfTaskItemEvent.taskitem_to_completed_event);
		// This notice reaches the activity schedule's task item handler, which then completes the
		// activity.
		notifyObservers();// 通知已注册的观察者（Activity）

		return 0;
	}

}
