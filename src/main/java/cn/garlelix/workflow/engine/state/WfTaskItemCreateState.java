/*
 * Handles a newly created work item: toCreate copies IDs and caller details from the per-thread
 * workflow context into a map and asks the to-do task service to create the item. toRun marks the
 * item started through the same service, then swaps the inherited taskItemContext to a running
 * state. The other transitions do nothing and return 0.
 */
package cn.garlelix.workflow.engine.state;

import cn.garlelix.workflow.engine.WorkflowEngine;
import cn.garlelix.workflow.service.WfToDoTaskService;
import cn.garlelix.workflow.wraper.WorkflowContext;
import cn.garlelix.workflow.wraper.beanfactory.ServiceBeanFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 工作项生成状态
 * 
 *
 */
public class WfTaskItemCreateState extends WfTaskItemState {

	@Override
	public int toCreate(String sysActCode) {
		WfToDoTaskService wfToDoTaskService =(WfToDoTaskService)ServiceBeanFactory.getBean("wfToDoTaskServiceFacade");
		// The context is bound to the current thread and must be set before this call; if it is
		// null, the getters below throw.
		WorkflowContext context=WorkflowEngine.localContext.get();
		Map<String,Object> contextMap=new HashMap<String,Object>();
		contextMap.put("processId", context.getCurrRunProcessId());
		contextMap.put("activityId", context.getCurrRunActivityId());
		contextMap.put("taskId", context.getCurrTaskId());
		contextMap.put("wfId", context.getWorkFlowId());
		contextMap.put("callId", context.getCallerId());
		contextMap.put("callName", context.getCallerName());
		// The extend params go into the map under inputVars and are also passed as the second
		// argument.
		contextMap.put("inputVars", context.getExtendParams());
		wfToDoTaskService.createTaskItem(contextMap,context.getExtendParams());
		
		return 0;
	}

	@Override
	public int toRun(String sysCode) {
		WfToDoTaskService wfToDoTaskService = (WfToDoTaskService)ServiceBeanFactory.getBean("wfToDoTaskServiceFacade");
		//ToDoTask更改为处理中状态
		wfToDoTaskService.startTaskItem(sysCode);
		//更改状态 
		taskItemContext.setTaskItemState(new WfTaskItemRunningState());
		return 0;
	}

	/**
	 * Suspend, resume, terminate and complete return 0 here and leave the state unchanged.
	 */
	@Override
	public int toSuspend(String sysActCode) {
		return 0;
	}

	@Override
	public int toResume(String sysActCode) {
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
