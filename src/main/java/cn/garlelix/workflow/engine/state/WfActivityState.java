/*
 * Base of the activity states. It holds the numeric state codes and the activity that the state
 * object belongs to. Codes 0 to 5 are also the array positions used by WfActivityStateHelper.
 */
package cn.garlelix.workflow.engine.state;

import cn.garlelix.workflow.engine.core.AbstractActivity;

/**
 * @Description 环节状态基类
 * 
 * 
 */
public abstract class WfActivityState implements IWfState {

	// activity_notstart_state:环节未开始状态
	public static final int activity_notstart_state = 0;

	// activity_running_state:环节运行状态
	public static final int activity_running_state = 1;

	// activity_suspend_state:环节暂停状态
	public static final int activity_suspend_state = 2;

	// activity_terminal_state:环节异常中止状态
	public static final int activity_terminal_state = 3;

	// activity_abort_state:环节中止状态
	public static final int activity_abort_state = 4;

	// activity_completed_state:环节完成状态
	public static final int activity_completed_state = 5;

	/**
	 * Subclasses call setActivityState on this activity, so it must be set before any transition
	 * runs.
	 */
	protected AbstractActivity activityContext;

	/**
	 * Returns this so the call can be chained onto the object returned by WfActivityStateHelper.
	 */
	public WfActivityState setAbstractActivity(AbstractActivity activityContext) {
		this.activityContext = activityContext;
		return this;
	}
}
