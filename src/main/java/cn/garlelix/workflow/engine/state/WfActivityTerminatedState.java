/*
 * Terminated state of an activity. Every transition is a no-op that returns 0, so a terminated
 * activity cannot be restarted, resumed or completed through this state.
 */
package cn.garlelix.workflow.engine.state;

/**
 * @Description 环节异常中止状态
 * 
 * 
 */
public class WfActivityTerminatedState extends WfActivityState {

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

}
