package cn.garlelix.workflow.action;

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
import cn.garlelix.workflow.wraper.Environment;
import cn.garlelix.workflow.wraper.WorkflowContext;

import nortavik.acl.impl.common.web.BaseAction;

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
	
	public String createWorkFlow(){
		throw new Error("Unresolved compilation problems: \n\tThe method getCurrentSysUserCode() is undefined for the type AbstractWorkFlowAction\n\tcurrentSysUserCode cannot be resolved or is not a field\n");
	}
	
	
 	public String createCustomWorkFlow(CustomWorkFlowVO wfVo){
		throw new Error("Unresolved compilation problems: \n\tThe method getCurrentSysUserCode() is undefined for the type AbstractWorkFlowAction\n\tcurrentSysUserCode cannot be resolved or is not a field\n");
	}
 	
 	public String doNextAction(){ 
		throw new Error("Unresolved compilation problem: \n\tThe method getCurrentSysUserCode() is undefined for the type AbstractWorkFlowAction\n");
	} 
	
	@JSON(serialize=false)
	public String doBack(){   
		throw new Error("Unresolved compilation problem: \n\tThe method getCurrentSysUserCode() is undefined for the type AbstractWorkFlowAction\n");
	}  
	
	public Boolean suspendWorkflow(String processId) throws WorkflowException{
		throw new Error("Unresolved compilation problem: \n\tThe method getCurrentSysUserCode() is undefined for the type AbstractWorkFlowAction\n");
	}
	 
	public Boolean resumeWorkflow(String processId) throws WorkflowException{
		throw new Error("Unresolved compilation problem: \n\tThe method getCurrentSysUserCode() is undefined for the type AbstractWorkFlowAction\n");
	}
	
	
	/**
	 * @描述
	 *    设置工作流上下文数据
	 * @param k
	 * @param v
	 * @return
	 */
	public Boolean setRelationData(String k,String v){
		return context.setRelationData(k, v);
	} 
	
	@JSON(serialize=false)
	public Boolean terminalWorkFlow() throws WorkflowException{   
		throw new Error("Unresolved compilation problem: \n\tThe method getCurrentSysUserCode() is undefined for the type AbstractWorkFlowAction\n");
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
 				onWorkFlowCompleted(context.getEnv(),context.getCurrRunProcessId());
 			} 
 		}); 
   		context.setWfTaskItem2runEventListener(new WfTaskItem2runEvent(){
 			public void onTaskItem2runEvent(AbstractTaskItem source, EventArgs args){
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
		throw new Error("Unresolved compilation problem: \n\tcurrentSysUserCode cannot be resolved or is not a field\n");
 	}
 	
}
