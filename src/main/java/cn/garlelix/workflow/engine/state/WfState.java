package cn.garlelix.workflow.engine.state;

/**
 * 工作流状态接口，明确各状态转换规范
 *
 */
public interface WfState {

	/**
	 * 启动
	 * @param code
	 */
	int toStart(String code);
	
	/**
	 * 就绪
	 * @param code
	 */
	int toRun(String code);
	
	/**
	 * 挂起
	 * @param code
	 */
	int toSuspend(String code);
	
	/**
	 * 恢复
	 * @param code
	 */
	int toResume(String code);
	
	/**
	 * 异常终止
	 * @param code
	 */
	int toAbort(String code);
	
	/**
	 * 终止
	 * @param code
	 */
	int toTerminate(String code);
	
	/**
	 * 完成
	 * @param code
	 */
	int toComplete(String code);
}
