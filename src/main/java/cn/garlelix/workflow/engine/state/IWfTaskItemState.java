package cn.garlelix.workflow.engine.state;

import cn.garlelix.workflow.exception.TaskItemException;

public interface IWfTaskItemState {
	/**
	 * 任务已经被创建
	 * @param sysCode
	 * @throws TaskItemException
	 */
	public int toCreate(String sysCode) throws TaskItemException;
	
	/**
	 * 任务已经开始运行
	 * @param sysCode
	 * @throws TaskItemException
	 */
	public int toRun(String sysCode) throws TaskItemException;
	
	/**
	 * 任务被暂停运行
	 * @param sysCode
	 * @throws TaskItemException
	 */
	public int toSuspend(String sysCode) throws TaskItemException;
	/**
	 * 任务重新被唤醒
	 * @param sysCode
	 * @throws TaskItemException
	 */
	public int toResume(String sysCode) throws TaskItemException;
	
	/**
	 * 任务被中止
	 * @param sysCode
	 * @throws TaskItemException
	 */
	public int toTerminate(String sysCode) throws TaskItemException;
	
	/**
	 * 任务顺利完成
	 * @param sysCode
	 * @throws TaskItemException
	 */
	public int toComplete(String sysCode) throws TaskItemException;
	
}
