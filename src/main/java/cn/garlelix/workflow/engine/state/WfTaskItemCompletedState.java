/*
 * Completed task item state. Running or completing the item again throws TaskItemException, which
 * callers must handle. Create, suspend, resume and terminate are silent no-ops returning 0.
 */
package cn.garlelix.workflow.engine.state;

import cn.garlelix.workflow.exception.TaskItemException;

/**
 * 工作任务完成态
 *
 */
public class WfTaskItemCompletedState extends WfTaskItemState{

	@Override
	public int toCreate(String sysActCode) {
		return 0;
	}

	@Override
	public int toRun(String sysActCode) throws TaskItemException {
		throw new TaskItemException("任务已经完成，不能再运行");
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
	public int toComplete(String sysActCode) throws TaskItemException {
		throw new TaskItemException("任务已经完成，不能再进行处理");
	}

}
