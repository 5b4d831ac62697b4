package cn.garlelix.workflow.engine.state;

import cn.garlelix.workflow.exception.TaskItemException;

/**
 * 工作项状态辅助类
 * 
 *
 */
public class WfTaskItemStateHelper {
	
	
	/**
	 * Creates new state objects on each call, so each task keeps its own. Code 1 gives
	 * WfTaskItemRunningState, and anything below 0 or above 4 throws TaskItemException. Bind the
	 * result with setTaskItemContext before use.
	 */
	public static WfTaskItemState getWfTaskItemState(int stateCode) throws TaskItemException
	{
		// 每个任务用自己的状态对象（状态对象指回所属的任务）
		WfTaskItemState[] taskItemStates=new WfTaskItemState[]{new WfTaskItemCreateState(),new WfTaskItemRunningState(),new WfTaskItemSuspendState(),new WfTaskItemTerminatedState(),new WfTaskItemCompletedState()};
		if(stateCode<0 || stateCode>=taskItemStates.length)
		{
			throw new TaskItemException("状态异常：构造任务状态出现异常，状态编码为："+stateCode);
		}
		return taskItemStates[stateCode];
	}
}
