/*
 * Aborted state of a process. Every transition does nothing and returns 0, including toCancel,
 * which the process states have and the activity states lack.
 */
package cn.garlelix.workflow.engine.state;

/**
 * @Description 工作流中止状态
 * 
 */
public class WfProcessAbortState extends WfProcessState {

	@Override
	public int toStart(String processRunId) {
		return 0;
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
