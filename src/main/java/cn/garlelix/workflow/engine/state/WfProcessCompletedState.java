/*
 * Completed state of a process. Terminating is refused with a ProcessException, while every other
 * transition does nothing and returns 0.
 */
package cn.garlelix.workflow.engine.state;

import cn.garlelix.workflow.exception.ProcessException;

/**
 * @Description 流程完成状态
 * 
 * 
 */
public class WfProcessCompletedState extends WfProcessState {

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

	/**
	 * The exception reaches the caller, unlike the plain 0 the other methods return, so callers of
	 * toTerminate must handle ProcessException.
	 */
	@Override
	public int toTerminate(String processRunId) throws ProcessException {
		throw new ProcessException("不能终止已完成的流程");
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
