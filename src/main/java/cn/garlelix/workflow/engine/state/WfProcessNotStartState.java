package cn.garlelix.workflow.engine.state;

/**
 * @Description 流程未启动状态
 * 
 */
public class WfProcessNotStartState extends WfProcessState {

	@Override
	public int toStart(String processRunId) {
		throw new Error("Unresolved compilation problem: \n\tThe method findById(String) is undefined for the type WfProcessRunService\n");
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
