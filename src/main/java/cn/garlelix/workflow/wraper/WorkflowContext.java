/*
 * Defines the contract for a workflow call context: workflow and caller identity, the current
 * process, activity and task ids, the environment, rollback, an extra parameter map, a get/set
 * pair for each of ten event listener types, and relation data writes. BasicWorkflowContext
 * implements it, storing the ids, the parameters and the listeners in fields.
 */
package cn.garlelix.workflow.wraper;

import cn.garlelix.workflow.engine.event.WfActivity2completeEvent;
import cn.garlelix.workflow.engine.event.WfActivity2terminateEvent;
import cn.garlelix.workflow.engine.event.WfProcess2completeEvent;
import cn.garlelix.workflow.engine.event.WfProcess2resumeEvent;
import cn.garlelix.workflow.engine.event.WfProcess2suspendEvent;
import cn.garlelix.workflow.engine.event.WfTaskItem2completeEvent;
import cn.garlelix.workflow.engine.event.WfTaskItem2resumeEvent;
import cn.garlelix.workflow.engine.event.WfTaskItem2runEvent;
import cn.garlelix.workflow.engine.event.WfTaskItem2suspendEvent;
import cn.garlelix.workflow.engine.event.WfTaskItem2terminateEvent;

import java.util.Map;

public interface WorkflowContext {
	
	/**
	 * Interface fields are implicitly public, static and final, so these six String constants are
	 * shared by every implementation.
	 */
	static final String wf_context_process_id = "processId";
	static final String wf_context_task_id = "taskId";
	static final String wf_context_activity_id = "activityId";
	static final String wf_context_workflow_id = "wfId";
	static final String wf_context_call_id = "callId";
	static final String wf_context_call_name = "callName";
	
	/**
	 * This id is given when the context is built; BasicWorkflowContext has no setter for it, nor
	 * for the caller id and name.
	 */
	public String getWorkFlowId() ;
	public String getCurrRunProcessId() ;			//获取实例ID
	public void setCurrRunProcessId(String sysCode);  //设置实例ID
	public String getCurrRunActivityId();	//获取活动ID
	public void setCurrRunActivityId(String actSysCode); //设置活动ID
	public String getCurrTaskId();  		//获取任务Id
	public void setCurrTaskId(String taskId); //设置任务Id
	public String getCallerId();
	public String getCallerName();
	public Environment getEnv();
	/**
	 * In BasicWorkflowContext this rolls back the environment's connection at once.
	 */
	public void setRollbackOnly();
	public void setExtendParams(Map params);
	public Map getExtendParams();
	/**
	 * Each listener setter stores one listener for its event type, and its paired getter returns
	 * that same object, or null if none was set.
	 */
	public void setWfProcess2completeEventListener(WfProcess2completeEvent listener);
	public WfProcess2completeEvent getWfProcess2completeEventListener();
	
	public void setWfTaskItem2runEventListener(WfTaskItem2runEvent listener);
	/**
	 * Getter paired with setWfTaskItem2runEventListener.
	 */
	public WfTaskItem2runEvent getWfTaskItem2runEventListenerListener();
	
	public void setWfTaskItem2completeEventListener(WfTaskItem2completeEvent listener);
	public WfTaskItem2completeEvent getWfTaskItem2completeEventListener();

	public void setWfActivity2completeEventListener(WfActivity2completeEvent listener);
	public WfActivity2completeEvent getWfActivity2completeEventListener();
	public void setWfActivity2terminalEventListener(WfActivity2terminateEvent listener);
	public WfActivity2terminateEvent getWfActivity2terminalEventListener();
	
	public void setWfProcess2SuspendEventListener(WfProcess2suspendEvent listener);
	public WfProcess2suspendEvent getWfProcess2SuspendEventListener();
	
	public void setWfProcess2ResumeEventListener(WfProcess2resumeEvent listener);
	public WfProcess2resumeEvent getWfProcess2ResumeEventListener();
	
	public void setWfTaskItem2suspendEventListener(WfTaskItem2suspendEvent listener);
	public WfTaskItem2suspendEvent getWfTaskItem2suspendEventListener();
	
	public void setWfTaskItem2resumeEventListener(WfTaskItem2resumeEvent listener);
	public WfTaskItem2resumeEvent getWfTaskItem2resumeEventListener();
	
	/**
	 * The terminal methods set and get the terminate-event listener.
	 */
	public void setWfTaskItem2terminalEventListener(WfTaskItem2terminateEvent listener);
	public WfTaskItem2terminateEvent getWfTaskItem2terminalEventListener();

	/**
	 * BasicWorkflowContext stores the key and value against the current process id, so that id
	 * must be set first; it returns the service's result.
	 */
	public Boolean setRelationData(String key,String value);
	
}
