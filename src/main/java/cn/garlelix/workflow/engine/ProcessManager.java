/*
 * Holds the workflow context passed in at construction, for use by the process manager.
 */
package cn.garlelix.workflow.engine;

import cn.garlelix.workflow.wraper.WorkflowContext;

/**
 * 
 * @ClassName: ProcessManager
 * @Description: 流程管理器
 */
public class ProcessManager {
	WorkflowContext context;
	
	public ProcessManager(WorkflowContext context){
		this.context=context;
	}
}
