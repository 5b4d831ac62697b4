/*
 * Terminated task item state, a final state. Every transition does nothing and returns 0, so no
 * call on this object reopens or completes the task.
 */
package cn.garlelix.workflow.engine.state;

/**
 * 任务终止状态
 * 
 */
public class WfTaskItemTerminatedState extends WfTaskItemState{

	@Override
	public int toCreate(String sysActCode) {
		return 0;
	}

	@Override
	public int toRun(String sysActCode) {
		return 0;
	}

	@Override
	public int toSuspend(String sysActCode) {
		return 0;
	}

	@Override
	public int toResume(String sysActCode) {
		return 0;
	}

	@Override
	public int toTerminate(String sysActCode) {
		return 0;
	}

	@Override
	public int toComplete(String sysActCode) {
		return 0;
	}

}
