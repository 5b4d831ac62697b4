/*
 * Maps a stored activity state code to a fresh state object. The code is used as an index into an
 * array ordered like the WfActivityState constants.
 */
package cn.garlelix.workflow.engine.state;

import cn.garlelix.workflow.exception.ActivityException;

/**
 * @Description 根据环节的状态，构造相对应的状态
 * 
 */
public class WfActivityStateHelper {

	/**
	 * @Description 根据环节状态编码返回对应的环节状态对象
	 * @param stateCode 环节状态编码
	 */
	public static WfActivityState getWfActivityState(int stateCode)
			throws ActivityException {
		// 每个环节用自己的状态对象（状态对象指回所属的环节）
		WfActivityState[] activityStates = new WfActivityState[] {
			new WfActivityNotStartState(), new WfActivityRunningState(),
			new WfActivitySuspendState(), new WfActivityTerminatedState(),
			new WfActivityAbortState(), new WfActivityCompletedState() };
		// Codes outside 0 to 5 throw ActivityException. For example, 2 gives
		// WfActivitySuspendState and 6 throws.
		if (stateCode < 0 || stateCode >= activityStates.length) {
			throw new ActivityException("状态异常：构造活动状态出现异常，状态编码为："
					+ stateCode);
		}
		return activityStates[stateCode];
	}
}
