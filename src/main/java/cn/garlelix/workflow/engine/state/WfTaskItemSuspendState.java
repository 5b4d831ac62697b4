/*
 * Suspended task item state. Only toResume acts: it marks the to-do record resumed through the
 * "wfToDoTaskServiceFacade" bean, puts a new WfTaskItemRunningState on taskItemContext, and then
 * fires the resume listener from WorkflowEngine.localContext. Every other transition returns 0
 * without effect.
 */
package cn.garlelix.workflow.engine.state;

import cn.garlelix.workflow.action.AbstractWorkFlowAction;
import cn.garlelix.workflow.engine.WorkflowEngine;
import cn.garlelix.workflow.service.WfToDoTaskService;
import cn.garlelix.workflow.wraper.beanfactory.ServiceBeanFactory;

import org.apache.log4j.Logger;

/**
 * 任务挂起态
 *
 */
public class WfTaskItemSuspendState extends WfTaskItemState{
	private Logger logger=Logger.getLogger(AbstractWorkFlowAction.class);

	@Override
	public int toCreate(String sysActCode) {
		return 0;
	}

	@Override
	public int toRun(String sysActCode) {
		return 0;
	}

	@Override
	public int toSuspend(String sysActCode) {
		return 0;
	}

	@Override
	public int toResume(String sysCode) {
		WfToDoTaskService doTaskService = (WfToDoTaskService)ServiceBeanFactory.getBean("wfToDoTaskServiceFacade");
		// If this call throws, the exception propagates and the task stays suspended. Only the
		// listener step below is guarded.
		doTaskService.switchTaskState2Resume(sysCode);
		//修改任务状态机为运行状态
		taskItemContext.setTaskItemState(new WfTaskItemRunningState());
		//运行时工作项唤醒事件
		try {
			// A null context, a missing listener or a failing listener is logged as an error and
			// the method still returns 0, since the resume is already stored.
			if(WorkflowEngine.localContext
                    .get()
                    .getWfTaskItem2resumeEventListener()!=null){
				WorkflowEngine.localContext
                    .get()
                    .getWfTaskItem2resumeEventListener()
                    .onTaskItem2resumeEvent(taskItemContext, null);
			}else{
				logger.error("[工作流]没有找到任务唤醒的回掉方法");
			}
		} catch (Exception e) {
			logger.error("[工作流]在执行任务唤醒的回掉方法时出错，原因:"+e.getMessage());
		}
		return 0;
	}

	@Override
	public int toTerminate(String sysActCode) {
		return 0;
	}

	@Override
	public int toComplete(String sysActCode) {
		return 0;
	}

}
