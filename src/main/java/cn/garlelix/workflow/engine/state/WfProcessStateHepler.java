package cn.garlelix.workflow.engine.state;

import cn.garlelix.workflow.exception.ProcessException;

/**
 * 工作流流程状态辅助类
 * 
 *
 */

public class WfProcessStateHepler {
   
	
	/**
	 * Builds a fresh set of state objects on each call, so no two processes share one. Code 2
	 * gives a WfProcessSuspendState, while -1 or 7 throws ProcessException. The result has no
	 * process context until setProcessContext is called.
	 */
	public static WfProcessState getWfProcessState(int stateCode) throws ProcessException
	{
		// 每个流程用自己的状态对象（状态对象指回所属的流程）
		WfProcessState[] processStates=new WfProcessState[]{new WfProcessNotStartState(),new WfProcessRunningState(),new WfProcessSuspendState(),new WfProcessTerminatedState(),new WfProcessAbortState(),new WfProcessCompletedState(),new WfProcessCancelState()};
		if(stateCode<0 || stateCode>=processStates.length)
		{
			throw new ProcessException("状态异常：构造进程状态出现异常，状态编码为："+stateCode);
		}
		
		return processStates[stateCode];
	}
}
