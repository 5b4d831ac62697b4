package cn.garlelix.workflow.engine.state;

import cn.garlelix.workflow.exception.ProcessException;

/**
 * @Description 环节或流程转态的接口
 * 
 * 
 */
public interface IWfState {

	/**
	 * 流程/活动开始
	 * 
	 * @throws ProcessException
	 */
	public int toStart(String sysCode) throws ProcessException;

	/**
	 * 流程/活动开始进入运行
	 * 
	 * @throws ProcessException
	 */
	public int toRun(String sysCode) throws ProcessException;

	/**
	 * 流程/活动被暂停运行
	 * 
	 * @throws ProcessException
	 */
	public int toSuspend(String sysCode) throws ProcessException;

	/**
	 * 流程/活动重新被唤醒运行
	 * 
	 * @throws ProcessException
	 */
	public int toResume(String sysCode) throws ProcessException;

	/**
	 * 流程/活动中止
	 * 
	 * @throws ProcessException
	 */
	public int toAbort(String sysCode) throws ProcessException;

	/**
	 * 流程/活动异常终止
	 * 
	 * @throws ProcessException
	 */
	public int toTerminate(String sysCode) throws ProcessException;

	/**
	 * 流程/活动运行完成
	 * 
	 * @throws ProcessException
	 */
	public int toComplete(String sysCode) throws ProcessException;

}
