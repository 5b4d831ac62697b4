/*
 * Holds the per-call state of a workflow operation: caller identity, workflow id, the current
 * process, activity and task ids, an extra parameter map, and one listener slot for each of ten
 * engine event types. The constructor stores the caller data and the environment, then seeds the
 * three ids from the environment when one is given; the id setters may overwrite them afterwards.
 * Rollback is delegated to the environment's connection. Relation data is written through a
 * service bean keyed by the current process id, so that id must be set before setRelationData is
 * called.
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
import cn.garlelix.workflow.service.WfRelationRunDataService;
import cn.garlelix.workflow.wraper.beanfactory.ServiceBeanFactory;

import java.sql.SQLException;
import java.util.Map;

public class BasicWorkflowContext implements WorkflowContext {
	private String callerId;
	private String callerName;
	private Environment environment;
	private String wfId;
	/**
	 * The process, activity and task ids stay null when no environment is given, until their
	 * setters are called.
	 */
	private String procSysCode;
	private String actSysCode;
	private String taskSysCode;
	/**
	 * Raw map; setExtendParams stores the reference it receives, so later changes made through
	 * that same map are visible here.
	 */
	private Map extendParams;
	/**
	 * Each listener field holds at most one listener of its type; a setter replaces the previous
	 * one, and a slot that was never set returns null.
	 */
	private WfProcess2completeEvent process2completeEventListener;
	private WfTaskItem2runEvent taskItem2runEvent;
	private WfTaskItem2completeEvent taskItem2completeEvent;
	private WfActivity2completeEvent activity2completeEvent;
	private WfProcess2suspendEvent process2suspendEvent;
	private WfProcess2resumeEvent process2resumeEvent;
	private WfTaskItem2suspendEvent taskItem2suspendEvent;
	private WfTaskItem2resumeEvent taskItem2resumeEvent;
	private WfTaskItem2terminateEvent taskItem2terminateEvent;
	private WfActivity2terminateEvent activity2terminateEvent;
	
	public BasicWorkflowContext(String callerId,String callerName,String wfId,Environment environment){
		this.callerId =callerId;
		this.callerName = callerName;
		this.environment = environment;
		this.wfId = wfId;
		// Runs after all fields are assigned, because it reads the environment stored above.
		initParams();
	}
	
	private void initParams(){
		if (environment!=null){
			 this.setCurrRunActivityId(this.environment.getActivityId());
			 this.setCurrRunProcessId(this.environment.getProcessId());
			 this.setCurrTaskId(this.environment.getTaskId());
		}
	}
	
	public Environment getEnv() {
			
		return this.environment;
	}

	/**
	 * Needs a non-null environment, or this throws NullPointerException. A SQLException from the
	 * rollback is caught and not rethrown, so the method returns normally whether or not the
	 * rollback succeeded.
	 */
	public void setRollbackOnly() {
		try {
			this.environment.rollbackConnection();
		} catch (SQLException e) {
		}
		
	}

	public String getCallerId() {
		
		return this.callerId;
	}

	public String getCallerName() {
		
		return this.callerName;
	}

	public String getWorkFlowId() {
		
		return this.wfId;
	}

	public String getCurrRunProcessId() {
		return procSysCode;
	}
	
	public String getCurrRunActivityId() {
		return actSysCode;
	}
	
	public void setCurrRunActivityId(String actSysCode) {
		this.actSysCode = actSysCode;
	}
	
	public String getCurrTaskId(){
		return this.taskSysCode;
	}
	
	public void setCurrTaskId(String taskId){
		this.taskSysCode = taskId;
	}
	

	public void setCurrRunProcessId(String sysCode) {
		this.procSysCode = sysCode;
	}

	
	public void setExtendParams(Map params) {
		this.extendParams = params;
	}

	
	public Map getExtendParams() {
		
		return this.extendParams;
	}

	
	public void setWfProcess2completeEventListener(WfProcess2completeEvent listener) {
		 this.process2completeEventListener = listener;
		
	}

	
	public WfProcess2completeEvent getWfProcess2completeEventListener() {
		
		return this.process2completeEventListener;
	}

	
	public void setWfTaskItem2runEventListener(WfTaskItem2runEvent listener) {
		this.taskItem2runEvent = listener; 
	}

	/**
	 * Returns what setWfTaskItem2runEventListener stored.
	 */
	public WfTaskItem2runEvent getWfTaskItem2runEventListenerListener() {
		
		return this.taskItem2runEvent;
	}

	
	public void setWfTaskItem2completeEventListener(WfTaskItem2completeEvent listener) {
		this. taskItem2completeEvent =listener;
		
	}

	
	public WfTaskItem2completeEvent getWfTaskItem2completeEventListener() {
		return this.taskItem2completeEvent;
	}

	public void setWfActivity2completeEventListener(
			WfActivity2completeEvent listener) {
		this.activity2completeEvent = listener;
		
	}

	public WfActivity2completeEvent getWfActivity2completeEventListener() {
		
		return this.activity2completeEvent;
	}

	public void setWfProcess2SuspendEventListener(WfProcess2suspendEvent listener) {
		this.process2suspendEvent = listener;
	}

	public WfProcess2suspendEvent getWfProcess2SuspendEventListener() {
		
		return this.process2suspendEvent;
	}

	public void setWfProcess2ResumeEventListener(WfProcess2resumeEvent listener) {
		this. process2resumeEvent =listener;
	}

	public WfProcess2resumeEvent getWfProcess2ResumeEventListener() {
		
		return this.process2resumeEvent;
	}

	public void setWfTaskItem2suspendEventListener(WfTaskItem2suspendEvent listener) {
		 this.taskItem2suspendEvent = listener;
	}

	public WfTaskItem2suspendEvent getWfTaskItem2suspendEventListener() {
		
		return this.taskItem2suspendEvent;
	}

	public void setWfTaskItem2resumeEventListener(WfTaskItem2resumeEvent listener) {
		this.taskItem2resumeEvent = listener;
		
	}

	public WfTaskItem2resumeEvent getWfTaskItem2resumeEventListener() {
		
		return this.taskItem2resumeEvent;
	}

	/**
	 * Stores the terminate-event listener; the terminal getter below returns it.
	 */
	public void setWfTaskItem2terminalEventListener(
			WfTaskItem2terminateEvent listener) {
		this.taskItem2terminateEvent = listener;
		
	}

	public WfTaskItem2terminateEvent getWfTaskItem2terminalEventListener() {
		
		return this.taskItem2terminateEvent;
	}

	public void setWfActivity2terminalEventListener(
			WfActivity2terminateEvent listener) {
		this.activity2terminateEvent = listener;
		
	}

	public WfActivity2terminateEvent getWfActivity2terminalEventListener() {
		return this.activity2terminateEvent;
	}
	
	public Boolean setRelationData(String key,String value){
		// The service bean is looked up by name on every call; if that bean is not a
		// WfRelationRunDataService, the cast throws ClassCastException.
		WfRelationRunDataService relationRunDataService = (WfRelationRunDataService)ServiceBeanFactory.getBean("wfRelationRunDataServiceFacade");
		// Writes the pair under the current process id as it is at this moment, which may be null
		// if neither the environment nor setCurrRunProcessId supplied one; the result is the
		// service's own Boolean.
		return relationRunDataService.setRelationRunData(this.procSysCode, key, value);
	}
}
