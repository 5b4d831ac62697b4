package cn.garlelix.workflow.engine.core;

import cn.garlelix.workflow.exception.ActivityException;

public interface IActivity {
	/**
	 * 开始活动
	 * @Title: start
	 * @Description: 启动活动
	 * @return int
	 * @throws ActivityException 
	 */
	public int start() throws ActivityException;
	
	/**
	 * 执行活动
	 * @Title: run
	 * @Description: 活动运行
	 * @return int
	 * @throws ActivityException 
	 */
	public int run() throws ActivityException;
	
	/**
	 * 中断活动
	 * @Title: suspend
	 * @Description: 中断活动
	 * @return int
	 * @throws ActivityException 
	 */
	public int suspend() throws ActivityException;
	
	/**
	 * 恢复活动
	 * @Title: resume
	 * @Description: 恢复活动
	 * @return int
	 * @throws ActivityException 
	 */
	public int resume() throws ActivityException;
	
	/**
	 * 中止活动
	 * @Title: abort
	 * @Description: 中止活动
	 * @return int
	 * @throws ActivityException 
	 */
	public int abort() throws ActivityException;
	
	/**
	 * 终止活动
	 * @Title: terminate
	 * @Description: 终止活动
	 * @return int
	 * @throws ActivityException 
	 */
	public int terminate() throws ActivityException;
	
	/**
	 * 完成活动
	 * @Title: complete
	 * @Description: 完成活动
	 * @return int
	 * @throws ActivityException 
	 */
	public int complete() throws ActivityException;
	
}
