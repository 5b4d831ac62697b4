/*
 * Base Struts action that runs a workflow engine from HTTP requests. Each entry point that acts on
 * a process first builds a new WorkflowContext from the current user, wfId and the request
 * environment. It then asks a fresh WorkflowEngine to start, advance, jump back, suspend, resume
 * or terminate a process. The request entry points report their outcome as JSON written to the
 * response. Listeners bound on every context forward process completion to onWorkFlowCompleted and
 * activity completion to onActivityCompleted. The context is kept in a field, so setRelationData
 * depends on an earlier entry call on the same action instance.
 */
package cn.garlelix.workflow.action;

import cn.garlelix.workflow.engine.WorkflowEngine;
import cn.garlelix.workflow.engine.core.AbstractActivity;
import cn.garlelix.workflow.engine.core.AbstractProcess;
import cn.garlelix.workflow.engine.core.AbstractTaskItem;
import cn.garlelix.workflow.engine.event.EventArgs;
import cn.garlelix.workflow.engine.event.WfActivity2completeEvent;
import cn.garlelix.workflow.engine.event.WfActivity2terminateEvent;
import cn.garlelix.workflow.engine.event.WfProcess2completeEvent;
import cn.garlelix.workflow.engine.event.WfTaskItem2completeEvent;
import cn.garlelix.workflow.engine.event.WfTaskItem2resumeEvent;
import cn.garlelix.workflow.engine.event.WfTaskItem2runEvent;
import cn.garlelix.workflow.engine.event.WfTaskItem2suspendEvent;
import cn.garlelix.workflow.entity.WfToDoTask;
import cn.garlelix.workflow.exception.WorkflowException;
import cn.garlelix.workflow.vo.CustomWorkFlowVO;
import cn.garlelix.workflow.wraper.BasicWorkflowContext;
import cn.garlelix.workflow.wraper.Environment;
import cn.garlelix.workflow.wraper.WorkflowContext;

import nortavik.acl.impl.common.util.JsonUtil;
import nortavik.acl.impl.common.web.BaseAction;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.struts2.json.annotations.JSON;

/**
 * @description
 *    工作流基础类
 */
public abstract class AbstractWorkFlowAction extends BaseAction {
	private static final long serialVersionUID = 1L;

	/**
	 * 工作流编号（wfId）
	 * 使用工作流的时候必须设定一个工作流编号（wfId）
	 */
	protected String wfId = null;
	
	/**
	 * 流程实例
	 * 在创建工作流的时候必须要设定一个流程的实例
	 */
	protected String instanceId = null;
	
	/**
	 * 下一执行节点
	 * 考虑到，前台直接选中下一执行节点步骤和代办人，前台指定参与者时使用
	 */
	private String nextActivity;
	
	/**
	 * 审批人
	 * 考虑到，前台直接选中下一执行节点步骤和代办人，前台指定参与者时使用
	 */
	private String nextParticipator;
	/**
	 * 工作流待办信息跳转页面，声明一个URL
	 */
	private final String wf_process_url="/page/WorkFlowView/worktabprocess.jsp";
	public void setWfId(String wfId) {
		this.wfId = wfId;
	}
	
	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}
	
	/**
	 * The values of nextActivity and nextParticipator set here are copied into the context's
	 * extend params by ctorContext, and doBack refuses to run when nextActivity is null or empty.
	 */
	public void setNextActivity(String nextActivity) {
		this.nextActivity = nextActivity;
	}

	public void setNextParticipator(String nextParticipator) {
		this.nextParticipator = nextParticipator;
	}

	/**
	 * 抽象方法：
	 * 当流程完成时，执行的方法
	 * @param env
	 * @param processId
	 */
	public abstract void onWorkFlowCompleted(Environment env,String processId); 
	
	/**
	 * 抽象方法：
	 * 业务数据保存的方法定义
	 * @param env
	 * @param userCode
	 * @return
	 */
	public abstract Boolean saveBsData(Environment env,String userCode);
	
	/**
	 * 抽象方法：
	 * 获取业务编号
	 * @return
	 */
	public abstract String getApplyCode();
	
	/**
	 * 抽象方法：
	 * 获取业务名称
	 * @return
	 */
	public abstract String getApplyName();
	
	
	
	/**
	 * Replaced on every ctorContext call and null before the first one, so setRelationData must
	 * follow a method that builds the context.
	 */
	private WorkflowContext context = null;
	private Logger logger = Logger.getLogger(AbstractWorkFlowAction.class);
 	
	
	/**
	 * @description
	 *    活动完成时触发的事件，默认不做处理，子类可覆盖
	 * @param source 完成的活动
	 * @param e 事件参数
	 */
	public void onActivityCompleted(AbstractActivity source, EventArgs e){
		
	}
	
	/**
	 * 由请求构造工作流上下文（流程实例、环节、任务编号取自请求参数），绑定事件，
	 * 前台选定的下一环节与办理人放入扩展参数
	 */
	private WorkflowContext ctorContext(){
		// Listeners are bound before the extend params are set, and each listener reads this same
		// context object when the engine fires it.
		context = bindEvents(new BasicWorkflowContext(getCurrentSysUserCode(), currentUserName, wfId, new Environment(request)));
		// Both keys are always put, with null values when the request supplied neither.
		Map<String,Object> extendParams = new HashMap<String,Object>();
		extendParams.put("nextActivity", nextActivity);
		extendParams.put("nextParticipator", nextParticipator);
		context.setExtendParams(extendParams);
		return context;
	}
	
	/**
	 * Flow is save business data, then start the instance, then write JSON; SUCCESS is returned on
	 * every branch, so callers learn the outcome only from the JSON body.
	 */
	public String createWorkFlow(){
		ctorContext();
		// Only an explicit FALSE stops here; a null return from saveBsData is treated like TRUE
		// and the process is still started.
		if(Boolean.FALSE.equals(saveBsData(context.getEnv(), getCurrentSysUserCode()))){
			JsonUtil.writeJson2Page("{\"success\":false,\"message\":\"业务数据保存失败\"}", response);
			return SUCCESS;
		}
		// The engine returns null on failure, which becomes {"success":false,...}; otherwise the
		// id is embedded, e.g. processId P1 gives {"success":true,"processId":"P1"}.
		String processId = new WorkflowEngine(context).initWorkFlowInstance(getApplyCode(), getApplyName());
		JsonUtil.writeJson2Page(processId != null ? "{\"success\":true,\"processId\":\"" + processId + "\"}"
				: "{\"success\":false,\"message\":\"流程发起失败\"}", response);
		return SUCCESS;
	}
	
	
 	/**
 	 * Same save-then-start sequence as createWorkFlow, but the caller-built CustomWorkFlowVO is
 	 * handed to initCustomWorkFlowInstance instead of using the wfId definition alone.
 	 */
 	public String createCustomWorkFlow(CustomWorkFlowVO wfVo){
		ctorContext();
		if(Boolean.FALSE.equals(saveBsData(context.getEnv(), getCurrentSysUserCode()))){
			JsonUtil.writeJson2Page("{\"success\":false,\"message\":\"业务数据保存失败\"}", response);
			return SUCCESS;
		}
		String processId = new WorkflowEngine(context).initCustomWorkFlowInstance(getApplyCode(), getApplyName(), wfVo);
		JsonUtil.writeJson2Page(processId != null ? "{\"success\":true,\"processId\":\"" + processId + "\"}"
				: "{\"success\":false,\"message\":\"流程发起失败\"}", response);
		return SUCCESS;
	}
 	
 	public String doNextAction(){ 
		ctorContext();
		// Business data is saved before the task is advanced, so a failed save leaves the workflow
		// untouched.
		if(Boolean.FALSE.equals(saveBsData(context.getEnv(), getCurrentSysUserCode()))){
			JsonUtil.writeJson2Page("{\"success\":false,\"message\":\"业务数据保存失败\"}", response);
			return SUCCESS;
		}
		Boolean success = new WorkflowEngine(context).doAction();
		// String concatenation prints the Boolean as true, false or null, e.g. {"success":true}.
		JsonUtil.writeJson2Page("{\"success\":" + success + "}", response);
		return SUCCESS;
	} 
	
	/**
	 * 退回或跳转：办理当前任务，流程转到选定的环节（nextActivity，取自 getJumpActivityRuns）
	 */
	@JSON(serialize=false)
	public String doBack(){   
		// Unlike doNextAction, no business data is saved here; the target step must come from the
		// request, and an empty string is rejected like null.
		if(nextActivity == null || "".equals(nextActivity)){
			JsonUtil.writeJson2Page("{\"success\":false,\"message\":\"没有选定退回的环节\"}", response);
			return SUCCESS;
		}
		ctorContext();
		// The same doAction as a normal step is used; the jump target reaches the engine only
		// through the nextActivity extend param.
		Boolean success = new WorkflowEngine(context).doAction();
		JsonUtil.writeJson2Page("{\"success\":" + success + "}", response);
		return SUCCESS;
	}  
	
	public Boolean suspendWorkflow(String processId) throws WorkflowException{
		// The process id is set after ctorContext because that call replaces the context with a
		// fresh one that has no current process.
		ctorContext().setCurrRunProcessId(processId);
		return new WorkflowEngine(context).suspendWorkFlow();
	}
	 
	public Boolean resumeWorkflow(String processId) throws WorkflowException{
		ctorContext().setCurrRunProcessId(processId);
		return new WorkflowEngine(context).resumeWorkflow();
	}
	
	
	/**
	 * @描述
	 *    设置工作流上下文数据
	 * @param k
	 * @param v
	 * @return
	 */
	public Boolean setRelationData(String k,String v){
		// Uses whatever context the last entry call built on this instance.
		return context.setRelationData(k, v);
	} 
	
	@JSON(serialize=false)
	public Boolean terminalWorkFlow() throws WorkflowException{   
		// Unlike suspend and resume, no process id is set on the context before terminating.
		return new WorkflowEngine(ctorContext()).terminalWorkFlow();
	}

	/**
	 * @description
	 *    工作流引擎绑定各类工作流事件
	 * @param context
	 * @return
	 */
 	private WorkflowContext bindEvents(WorkflowContext context){ 
 		context.setWfProcess2completeEventListener(new WfProcess2completeEvent(){
 			public void onProcess2completeEvent(AbstractProcess source, EventArgs args){
 				// The process id is read from the context when the event fires, not when the
 				// listener is bound.
 				onWorkFlowCompleted(context.getEnv(),context.getCurrRunProcessId());
 			} 
 		}); 
   		context.setWfTaskItem2runEventListener(new WfTaskItem2runEvent(){
 			public void onTaskItem2runEvent(AbstractTaskItem source, EventArgs args){
 				// copyTask2WorkItem has an empty body, so starting a task item triggers no extra
 				// work here.
 				copyTask2WorkItem(source);
 			}

 		}); 
   		context.setWfTaskItem2completeEventListener(new WfTaskItem2completeEvent(){
 			public void onTaskItem2completeEvent(AbstractTaskItem source, EventArgs args){
 				completeTask2WorkItem(source);
 			}

 		}); 
   		context.setWfTaskItem2suspendEventListener(new WfTaskItem2suspendEvent(){
 			public void onTaskItem2suspendEvent(AbstractTaskItem source, EventArgs args){
 				// The task entity is cast to WfToDoTask; any other entity type would throw
 				// ClassCastException inside the engine's event call.
 				WfToDoTask d = (WfToDoTask) source.getTaskEntityObj(); 
 			}

 		}); 
  		context.setWfTaskItem2resumeEventListener(new WfTaskItem2resumeEvent(){
 			public void onTaskItem2resumeEvent(AbstractTaskItem source, EventArgs args){
 				WfToDoTask d = (WfToDoTask) source.getTaskEntityObj(); 
 			}

 		});
  		
  		context.setWfActivity2completeEventListener(new WfActivity2completeEvent(){
 			public void onActivity2completeEvent(AbstractActivity source, EventArgs args){
  				//source是正在走的执行节点，注意，可能是执行节点
 				if(source != null){
 					String actId = source.getSysCode();
 					onActivityCompleted(source,args);
 					
 				}else{
 					logger.error("[工作流]活动完成时，在终止未完成的任务时出错，方法onActivity2completeEvent,原因AbstractActivity:source为null,流程实例："+instanceId);
                     
 				}
 			}

 		});
  		
 		context.setWfActivity2terminalEventListener(new WfActivity2terminateEvent(){
 			public void onActivity2terminateEvent(AbstractActivity source, EventArgs args){
 				//source是正在走的执行节点，注意，可能是执行节点
 				if(source != null){
 					// Termination does not call any subclass hook; only the null case has an
 					// effect, an error log.
 					String actId = source.getSysCode();
 				}else{
 					logger.error("[工作流]活动终止时，在终止任务时出错，方法onActivity2terminateEvent,原因AbstractActivity:source为null,流程实例："+instanceId);

 				}
 			}

 		});
 		
 		return context;
 	}
 	
	private void copyTask2WorkItem(AbstractTaskItem taskItem){
	}

	@SuppressWarnings("unused")
	private void completeTask2WorkItem(AbstractTaskItem taskItem){
		// 没有外部工作项（copyTask2WorkItem 同样为空），只记下办理情况
		logger.info("[工作流]任务完成：" + taskItem.getSysCode() + "，办理人：" + getCurrentSysUserCode());
 	}
 	
}
