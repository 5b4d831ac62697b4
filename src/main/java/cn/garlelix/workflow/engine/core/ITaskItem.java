package cn.garlelix.workflow.engine.core;

import cn.garlelix.workflow.exception.TaskItemException;

public interface ITaskItem {
	/**
	 * 创建任务
	 * @Title: create
	 * @return int
	 * @throws TaskItemException 
	 */
	public int create() throws TaskItemException;
	
	/**
	 * 运行任务
	 * @Title: run
	 * @return int
	 * @throws TaskItemException 
	 */
	public int run() throws TaskItemException;
	/**
	 * 中断任务
	 * @Title: suspend
	 * @return int
	 * @throws TaskItemException
	 */
	public int suspend() throws TaskItemException;
	/**
	 * 恢复任务
	 * @Title: resume
	 * @return int
	 * @throws TaskItemException 
	 */
	public int resume() throws TaskItemException;
	/**
	 * 终止任务
	 * @Title: terminate
	 * @return int
	 * @throws TaskItemException
	 */
	public int terminate() throws TaskItemException;
	/**
	 * 完成任务
	 * @Title: complete
	 * @return int
	 * @throws TaskItemException 
	 */
	public int complete() throws TaskItemException;
	
}
