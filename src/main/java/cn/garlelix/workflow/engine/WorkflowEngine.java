/*
 * Drives one workflow context through the process and task schedulers. The constructor binds the
 * context to the current thread. Each public instance method builds a process or task item through
 * the factories, fires one state event on a new scheduler, and then clears the thread binding.
 * Starting a process also completes its initial to-do task and writes that task's id into the
 * context. Later calls read the current process id or task id back from the same context.
 */
package cn.garlelix.workflow.engine;

import cn.garlelix.workflow.engine.core.AbstractProcess;
import cn.garlelix.workflow.engine.core.AbstractTaskItem;
import cn.garlelix.workflow.engine.core.WfProcessSchedule;
import cn.garlelix.workflow.engine.core.WfTaskItemSchedule;
import cn.garlelix.workflow.engine.event.WfProcessEvent;
import cn.garlelix.workflow.engine.event.WfTaskItemEvent;
import cn.garlelix.workflow.engine.factory.ProcessFactory;
import cn.garlelix.workflow.engine.factory.TaskItemFactory;
import cn.garlelix.workflow.engine.state.WfActivityState;
import cn.garlelix.workflow.entity.WfActivityRun;
import cn.garlelix.workflow.entity.WfToDoTask;
import cn.garlelix.workflow.exception.ProcessException;
import cn.garlelix.workflow.exception.ProcessFactoryException;
import cn.garlelix.workflow.exception.TaskItemException;
import cn.garlelix.workflow.service.WfActivityRunService;
import cn.garlelix.workflow.service.WfToDoTaskService;
import cn.garlelix.workflow.vo.CustomWorkFlowVO;
import cn.garlelix.workflow.wraper.WorkflowContext;
import cn.garlelix.workflow.wraper.beanfactory.ServiceBeanFactory;

import org.apache.log4j.Logger;

/**
 * 
 * @ClassName: WorkflowEngine
 * @Description: 工作流引擎
 */
public class WorkflowEngine {
	Logger logger = Logger.getLogger(WfTaskItemSchedule.class);
	
	/**
	 * 工作流上下文
	 */
	public static final ThreadLocal<WorkflowContext> localContext = new ThreadLocal<WorkflowContext>();
	
	/**
	 * 工作流上下文
	 */
	private WorkflowContext context;
	
	/**
	 * Binds the context to this instance and to the current thread. Every public instance method
	 * removes the thread binding in its finally block, so a second call on the same engine runs
	 * with the field set but the thread-local empty.
	 */
	public WorkflowEngine(WorkflowContext context){
		this.context=context;
		localContext.set(context);
	}

	/**
	 * 
	 * @Title: initWorkFlowInstance
	 * @Description: 初始化工作流程实例
	 * @param applyCode
	 * @param applyName
	 * @return String
	 */
	public String initWorkFlowInstance(String applyCode,String applyName){
		// Declared outside the try so its sysCode can still be returned when scheduling or the
		// initial task fails after the process was built. A null return means the factory itself
		// failed.
		AbstractProcess abstractProcess=null;
		try {
			//构造流程实例
			abstractProcess=ProcessFactory.createLocalMainProcess(context.getWorkFlowId(),applyCode,applyName,context.getCallerId(),context.getCallerName());
			//调度流程状态
			WfProcessSchedule processSchedule=new WfProcessSchedule(abstractProcess);
			// The process is moved to not-started before any task is looked up or completed.
			processSchedule.schedule(WfProcessEvent.process_to_notstart_event);
				
			
			//处理起始任务
			WfToDoTaskService doTaskService=(WfToDoTaskService)ServiceBeanFactory.getBean("wfToDoTaskService");
			
			
			//设置当前运行的流程实例标识
			context.setCurrRunProcessId(abstractProcess.getSysCode());
			
			// The process id must be in the context before the initial task is fetched and
			// completed. The activity id used here is read from the context; this method does not
			// set it.
			WfToDoTask initTask=doTaskService.getInitTask(context.getCurrRunActivityId());
			AbstractTaskItem abstractTaskItem = TaskItemFactory.ctorAbstractTaskItem(initTask);
			WfTaskItemSchedule itemSchedule=new WfTaskItemSchedule(abstractTaskItem);
			
			// Stored before the completed event fires, so the context names this task while it is
			// being scheduled.
			context.setCurrTaskId(initTask.getTaskSysCode());
			itemSchedule.schedule(WfTaskItemEvent.taskitem_to_completed_event);
		} catch (ProcessFactoryException e) {
			// All three checked failures are only logged, so the caller sees a process id or null
			// but never the cause.
			logger.error(e.getMessage());
		}catch (ProcessException e) {
			logger.error(e.getMessage());
		} catch (TaskItemException e) {
			logger.error(e.getMessage());
		}finally{
			localContext.remove();
		}
		return abstractProcess!=null?abstractProcess.getSysCode():null;
	}
	
	/**
	 * 
	 * @Title: initCustomWorkFlowInstance
	 * @Description: 初始化工作流程实例
	 * @param applyCode
	 * @param applyName
	 * @param customWorkFlowVO
	 * @return String
	 */
	public String initCustomWorkFlowInstance(String applyCode,String applyName,CustomWorkFlowVO customWorkFlowVO){
		// Follows the same sequence as initWorkFlowInstance. The only difference is that the
		// custom definition is passed to the factory when the process is created.
		AbstractProcess abstractProcess=null;
		try {
			//构造流程实例
			abstractProcess=ProcessFactory.createLocalMainProcess(context.getWorkFlowId(),applyCode,applyName,context.getCallerId(),context.getCallerName(),customWorkFlowVO);
			//调度流程状态
			WfProcessSchedule processSchedule=new WfProcessSchedule(abstractProcess);
			processSchedule.schedule(WfProcessEvent.process_to_notstart_event);
				
			
			//处理起始任务
			WfToDoTaskService doTaskService=(WfToDoTaskService)ServiceBeanFactory.getBean("wfToDoTaskService");
			
			
			//设置当前运行的流程实例标识
			context.setCurrRunProcessId(abstractProcess.getSysCode());
			
			WfToDoTask initTask=doTaskService.getInitTask(context.getCurrRunActivityId());
			AbstractTaskItem abstractTaskItem = TaskItemFactory.ctorAbstractTaskItem(initTask);
			WfTaskItemSchedule itemSchedule=new WfTaskItemSchedule(abstractTaskItem);
			
			context.setCurrTaskId(initTask.getTaskSysCode());
			itemSchedule.schedule(WfTaskItemEvent.taskitem_to_completed_event);
		} catch (ProcessFactoryException e) {
			logger.error(e.getMessage());
		}catch (ProcessException e) {
			logger.error(e.getMessage());
		} catch (TaskItemException e) {
			logger.error(e.getMessage());
		}finally{
			localContext.remove();
		}
		return abstractProcess!=null?abstractProcess.getSysCode():null;
	}

	/**
	 * 
	 * @Title: doAction
	 * @Description: 执行动作
	 * @return Boolean
	 */
	public Boolean doAction(){
		AbstractTaskItem abstractTaskItem=null;
		// Becomes true only when loading the current task and firing its completed event both
		// finish without a TaskItemException. That exception is logged and reported as false.
		Boolean isSuccess=false;
		try {
			
			abstractTaskItem=TaskItemFactory.getAbstractTaskItemById(context.getCurrTaskId());
			WfTaskItemSchedule itemSchedule=new WfTaskItemSchedule(abstractTaskItem);
			itemSchedule.schedule(WfTaskItemEvent.taskitem_to_completed_event);
			isSuccess=true;
		} catch (TaskItemException e) {
			// The task's sysCode is appended only if the lookup succeeded. When
			// getAbstractTaskItemById itself throws, the message ends with an empty suffix.
			logger.error("[工作流]"+e.getMessage()+(abstractTaskItem!=null?abstractTaskItem.getSysCode():""));
		}finally{
			localContext.remove();
		}
		return isSuccess;
	}
	
	/**
	 * 
	 * @Title: terminalWorkFlow
	 * @Description: 终止工作流
	 * @return Boolean
	 */
	public Boolean terminalWorkFlow() throws ProcessFactoryException,ProcessException{
		// Unlike the start methods, failures are rethrown unchanged rather than logged, and the
		// finally block still clears the thread binding. True is returned only when no exception
		// occurred.
		try {
			AbstractProcess abstractProcess=ProcessFactory.getCurrProcess(context.getCurrRunProcessId());
			WfProcessSchedule processSchedule=new WfProcessSchedule(abstractProcess);
			processSchedule.schedule(WfProcessEvent.process_to_terminal_event);
		} catch (ProcessFactoryException e) {
			throw e;
		} catch (ProcessException e) {
			throw e;
		}finally{
			localContext.remove();
		}
		return true;
	}
	
	/**
	 * 
	 * @Title: suspendWorkFlow
	 * @Description: 中断工作流
	 * @return Boolean
	 */
	public Boolean suspendWorkFlow() throws ProcessException,ProcessFactoryException{
		// Same pattern as terminalWorkFlow, but it fires the suspend event on the process named by
		// the context's current run process id.
		try {
			AbstractProcess abstractProcess=ProcessFactory.getCurrProcess(context.getCurrRunProcessId());
			WfProcessSchedule processSchedule=new WfProcessSchedule(abstractProcess);
			processSchedule.schedule(WfProcessEvent.process_to_suspend_event);
		} catch (ProcessFactoryException e) {
			throw e;
		} catch (ProcessException e) {
			throw e;
		}finally{
			localContext.remove();
		}
		return true;
	}
	
	/**
	 * 
	 * @Title: resumeWorkflow
	 * @Description: 恢复中断的工作流
	 * @return Boolean
	 */
	public Boolean resumeWorkflow() throws ProcessException,ProcessFactoryException{
		// Fires the resume event. The process is found through the current run process id, which
		// must already be in the context.
		try {
			AbstractProcess abstractProcess=ProcessFactory.getCurrProcess(context.getCurrRunProcessId());
			WfProcessSchedule processSchedule=new WfProcessSchedule(abstractProcess);
			processSchedule.schedule(WfProcessEvent.process_to_resume_event);
		} catch (ProcessFactoryException e) {
			throw e;
		} catch (ProcessException e) {
			throw e;
		}finally{
			localContext.remove();
		}
		return true;
	}
	
	
	/**
	 * 
	 * @Title: isActivityCompleted
	 * @Description: 判断活动是否已经完成
	 * @param sysCode
	 * @return Boolean
	 */
	public static Boolean isActivityCompleted(String sysCode){
		// Static and independent of any engine instance or thread binding; it looks up the
		// activity run by its sysCode through the service bean.
		WfActivityRun activityRun = ((WfActivityRunService) ServiceBeanFactory.getBean("wfActivityRunService")).findById(sysCode);
		// False when no record exists or its state is null; true only when the state matches the
		// completed state.
		return activityRun != null && activityRun.getActState() != null && activityRun.getActState() == WfActivityState.activity_completed_state;
	}
}
