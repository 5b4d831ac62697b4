/*
 * Running task item state, where the to-do record and the task's state object change together.
 * Suspend, terminate and complete first update to-do data through the "wfToDoTaskServiceFacade"
 * bean, then install the next state on taskItemContext. Suspend and complete then fire the
 * matching listener from WorkflowEngine.localContext inside a try that only logs failures.
 * Completion also reads the caller, current task, run activity and extended parameters from that
 * context to record approval info. So the context must be filled and taskItemContext bound before
 * these calls.
 */
package cn.garlelix.workflow.engine.state;

import cn.garlelix.workflow.action.AbstractWorkFlowAction;
import cn.garlelix.workflow.engine.WorkflowEngine;
import cn.garlelix.workflow.entity.WfTrace;
import cn.garlelix.workflow.service.WfCommApproveService;
import cn.garlelix.workflow.service.WfToDoTaskService;
import cn.garlelix.workflow.service.WfTraceService;
import cn.garlelix.workflow.wraper.beanfactory.ServiceBeanFactory;

import org.apache.log4j.Logger;

/**
 * 工作项运行状态
 *
 */
public class WfTaskItemRunningState extends WfTaskItemState {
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
	public int toSuspend(String sysCode) {
		//待办数据变更状态
		WfToDoTaskService doTaskService = (WfToDoTaskService)ServiceBeanFactory.getBean("wfToDoTaskServiceFacade");
		// A service error here propagates and leaves the state unchanged, because the switch to
		// WfTaskItemSuspendState comes after this call.
		doTaskService.switchTaskState2Supend(sysCode);
		// 任务状态机挂起
		taskItemContext.setTaskItemState(new WfTaskItemSuspendState());
		//运行时工作项挂起事件
		try {
			if(WorkflowEngine.localContext
                    .get()
                    .getWfTaskItem2suspendEventListener() != null) {
				WorkflowEngine.localContext
                    .get()
                    .getWfTaskItem2suspendEventListener()
                    .onTaskItem2suspendEvent(taskItemContext, null);
			}else{
				logger.error("[工作流]没有找到任务挂起的回掉方法");
			}
		} catch (Exception e) {
			logger.error("[工作流]在执行任务挂起的回掉方法时出错，原因:"+e.getMessage());
		}
		return 0;
	}

	@Override
	public int toResume(String sysActCode) {
		return 0;
	}

	@Override
	public int toTerminate(String sysCode) {
		// 待办数据变更状态
		WfToDoTaskService doTaskService = (WfToDoTaskService)ServiceBeanFactory.getBean("wfToDoTaskServiceFacade");
		// Unlike suspend and complete, termination fires no listener.
		doTaskService.switchTaskState2Terminal(sysCode);
		// 任务状态机终止
		taskItemContext.setTaskItemState(new WfTaskItemTerminatedState());
		return 0;
	}

	@Override
	public int toComplete(String sysCode) {
		// 待办数据变更状态
		WfToDoTaskService doTaskService = (WfToDoTaskService)ServiceBeanFactory.getBean("wfToDoTaskServiceFacade");
		String processUser = WorkflowEngine.localContext.get().getCallerId();
		// The to-do item completed is the context's current task id, not sysCode.
		doTaskService.completeTaskItem(WorkflowEngine.localContext.get().getCurrTaskId(), processUser);
		// 本节点任务审批信息记录
		WfTraceService wfTraceService = (WfTraceService)ServiceBeanFactory.getBean("wfTraceServiceFacade");
		WfTrace currTrace = wfTraceService.getCurrActivityTrace(WorkflowEngine.localContext.get().getCurrRunActivityId());
		WfCommApproveService wfCommApproveService = (WfCommApproveService)ServiceBeanFactory.getBean("wfCommApproveServiceFacade");
		// When sysCode is null, the approval info is keyed by the context's current task id
		// instead.
		wfCommApproveService.saveApproveInfo(
							currTrace,
							(sysCode==null?WorkflowEngine.localContext.get().getCurrTaskId():sysCode),
							WorkflowEngine.localContext.get().getCallerId(),
							WorkflowEngine.localContext.get().getCallerName(),
							WorkflowEngine.localContext.get().getExtendParams());
		// 任务状态机完成
		taskItemContext.setTaskItemState(new WfTaskItemCompletedState());
		//运行时工作项完成事件
		try {
			if(WorkflowEngine.localContext
                    .get()
                    .getWfTaskItem2completeEventListener() != null){
				WorkflowEngine.localContext
                    .get()
                    .getWfTaskItem2completeEventListener()
                    .onTaskItem2completeEvent(taskItemContext, null);
			}else{
				logger.error("[工作流]没有找到任务完成回掉方法");
			}
		} catch (Exception e) {
			// On a listener failure the log gets the message plus the full stack text, so a broken
			// callback can be traced without rethrowing.
			logger.error("[工作流]在执行任务完成事件，调用回掉方法出错，错误："+e.getMessage()+"\n"+getStackMsg(e));
		}
		return 0;
	}
    /**
     * Joins each stack frame's text, each followed by a newline. An exception with no frames gives
     * an empty string.
     */
    private String  getStackMsg(Exception e) {
    	StringBuffer sb=new StringBuffer();
     	  StackTraceElement[] stackArray = e.getStackTrace();
     	int length =stackArray.length;
     	for (int i = 0; i < length; i++) { 
     		StackTraceElement element = stackArray[i]; 
     		sb.append(element.toString()+"\n"); 
     		}
     	return sb.toString(); 
    }
}
