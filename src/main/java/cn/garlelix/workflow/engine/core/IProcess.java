package cn.garlelix.workflow.engine.core;

import cn.garlelix.workflow.exception.ProcessException;

public interface IProcess {
	/**
	 * 作废工作流程
	 * @Title: cancel
	 * @return int
	 * @throws ProcessException 
	 */
	public int cancel() throws ProcessException;
	
	/**
	 * 流程启动
	 * @Title: start
	 * @return int
	 * @throws ProcessException 
	 */
	public int start() throws ProcessException;
	
	/**
	 * 运行流程
	 * @Title: run
	 * @return int
	 * @throws ProcessException 
	 */
	public int run() throws ProcessException;
	
	/**
	 * 中断
	 * @Title: suspend
	 * @return int
	 * @throws ProcessException
	 */
	public int suspend() throws ProcessException;
	
	/**
	 * 恢复
	 * @Title: resume
	 * @return int
	 * @throws ProcessException 
	 */
	public int resume() throws ProcessException;
	
	/**
	 * 废止
	 * @Title: abort
	 * @return int
	 * @throws ProcessException 
	 */
	public int abort() throws ProcessException;
	
	/**
	 * 中止
	 * @Title: terminate
	 * @return int
	 * @throws ProcessException
	 */
	public int terminate() throws ProcessException;
	
	/**
	 * 完成
	 * @Title: complete
	 * @return int
	 * @throws ProcessException 
	 */
	public int complete() throws ProcessException;
	
	/**
	 * 
	 * @Title: updateSubState
	 * @Description: 更新子状态描述
	 * @return int
	 * @throws ProcessException 
	 */
	public int updateSubState() throws ProcessException;
}
