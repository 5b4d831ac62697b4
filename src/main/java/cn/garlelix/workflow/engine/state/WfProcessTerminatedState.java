/*
 * Terminated process state, a final state. Every transition, including start or terminate again,
 * does nothing and returns 0, so this object never moves the process anywhere.
 */
package cn.garlelix.workflow.engine.state;

/**
 * 流程终止状态
 * 
 */
public class WfProcessTerminatedState extends WfProcessState {

	@Override
	public int toStart(String sysProcDefCode) {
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

	@Override
	public int toCancel(String sysCode) {
		return 0;
	}

	
}
