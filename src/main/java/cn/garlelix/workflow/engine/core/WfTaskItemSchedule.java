/*
 * Drives the task items of an activity. Activity events received through update() create, run,
 * suspend, resume or terminate task items. The completion code given to schedule() completes one
 * task item and hands it to a new WfActivitySchedule. Most handlers fetch the task items of the
 * activity named by the engine context's current run id, so that id must be set before those
 * events arrive. The single abstractTaskItem field is overwritten in each loop, so afterwards it
 * holds the last item processed, and later terminate and completion handling start from that item.
 */
package cn.garlelix.workflow.engine.core;

import cn.garlelix.workflow.engine.WorkflowEngine;
import cn.garlelix.workflow.engine.event.EventArgs;
import cn.garlelix.workflow.engine.event.WfActivityEvent;
import cn.garlelix.workflow.engine.event.WfTaskItemEvent;
import cn.garlelix.workflow.engine.factory.ActivityFactory;
import cn.garlelix.workflow.engine.factory.TaskItemFactory;
import cn.garlelix.workflow.engine.state.WfTaskItemCreateState;
import cn.garlelix.workflow.engine.state.WfTaskItemState;
import cn.garlelix.workflow.exception.TaskItemException;

import java.util.List;

import org.apache.log4j.Logger;

public class WfTaskItemSchedule implements WfSchedule {
	
	Logger logger = Logger.getLogger(WfTaskItemSchedule.class);
	
	/**
	 * Starts as the item passed to the constructor, which the not-started handler works on. Each
	 * list handler replaces it item by item.
	 */
	private AbstractTaskItem abstractTaskItem;

	public WfTaskItemSchedule(AbstractTaskItem abstractTaskItem) {
		this.abstractTaskItem = abstractTaskItem;
	}

	@Override
	public int update(EventArgs e) throws TaskItemException {
		int stateMacCode = e.getStateMacCode();
		// Events from any other state machine are ignored, and 0 is returned.
		switch (stateMacCode) {
		// 环节状态机
		case AbstractActivity.STATE_MACHINE_ACTIVITY:
			handleInternalActivityStateEvent(e);
			break;
		/**
		 * 来自内部任务项的事件调度
		 */
		case AbstractTaskItem.STATE_MACHINE_TASK:
			handleInternalTaskStateEvent(e);
			break;
		default:
			break;
		}
		return 0;
	}

	/**
	 * 处理来自内部活动的事件调度
	 * 
	 * @param e
	 * @throws TaskItemException
	 */
	private void handleInternalActivityStateEvent(EventArgs e)
			throws TaskItemException {
		int actEventCode = e.getEventCode();
		switch (actEventCode) {
		// 未启动
		case WfActivityEvent.activity_to_notstart_event:
			handleActivityNotStartEvent(e);
			break;
		// 运行
		case WfActivityEvent.activity_to_run_event:
			handleActivityRunEvent(e);
			break;
		// 挂起
		case WfActivityEvent.activity_to_suspend_event:
			handleActivitySuspendEvent(e);
			break;
		// 恢复
		case WfActivityEvent.activity_to_resume_event:
			handleActivityResumeEvent(e);
			break;
		// 终止
		case WfActivityEvent.activity_to_terminal_event:
			handleActivityTerminalEvent(e);
			break;
		default:
			break;
		}
	}

	/**
	 * 初始状态
	 * 
	 * @param e
	 * @throws TaskItemException
	 */
	private void handleActivityNotStartEvent(EventArgs e)
			throws TaskItemException {
		// A fresh create state is attached before create(), with this schedule registered to
		// receive the item's events.
		WfTaskItemState itemState = new WfTaskItemCreateState();
		abstractTaskItem.setTaskItemState(itemState);
		abstractTaskItem.registerObserver(this);
		abstractTaskItem.create();
	}

	/**
	 * 运行状态--创建任务
	 * @param e
	 * @throws TaskItemException
	 */
	private void handleActivityRunEvent(EventArgs e) throws TaskItemException {
		List<AbstractTaskItem> abstractTaskItems = null;
		// Looked up by the context's current run id rather than by the field's parent code. A null
		// or empty list creates no tasks.
		abstractTaskItems = TaskItemFactory
				.getAbstractTaskItemListByActSysCode(WorkflowEngine.localContext.get()
						.getCurrRunActivityId());
		if (abstractTaskItems != null && abstractTaskItems.size() > 0) {
			/**
			 * 开始创建工作流任务
			 * ①运行当前环节下的各个任务项；
			 * ②通知扩展点，将Task写到用户中心。
			 */
			for (int i = 0; i < abstractTaskItems.size(); i++) {
				abstractTaskItem = abstractTaskItems.get(i);
				abstractTaskItem.registerObserver(this);
				// Each item runs before the listener is called, so the listener receives an item
				// whose run() has already returned.
				abstractTaskItem.run();
				//通知扩展点，将Task写到用户中心
				try {
					// A missing listener only logs an error, and the item still runs. Any
					// exception from fetching or calling the listener is caught and dropped, so
					// one failing callback does not stop the remaining items.
					if(WorkflowEngine.localContext.get().getWfTaskItem2runEventListenerListener()!=null){
						WorkflowEngine.localContext.get().getWfTaskItem2runEventListenerListener()
						.onTaskItem2runEvent(abstractTaskItem, e);
					}else{
						logger.error("[工作流]没有找到任务运行的回掉方法");
					}
				} catch (Exception ex) {
					//不处理
				}
			}
		}
	}
	/**
	 * 挂起状态
	 * 
	 * @param e
	 * @throws TaskItemException
	 */
	private void handleActivitySuspendEvent(EventArgs e)
			throws TaskItemException {
		List<AbstractTaskItem> abstractTaskItems = null;
		// Uses the same lookup as the run handler. Every item of the current activity is suspended
		// and reports back to this schedule.
		abstractTaskItems = TaskItemFactory
				.getAbstractTaskItemListByActSysCode(WorkflowEngine.localContext.get()
						.getCurrRunActivityId());
		if (abstractTaskItems != null && abstractTaskItems.size() > 0) {
			for (int i = 0; i < abstractTaskItems.size(); i++) {
				abstractTaskItem = abstractTaskItems.get(i);
				abstractTaskItem.registerObserver(this);
				abstractTaskItem.suspend();
			}
		}
	}

	/**
	 * 恢复状态
	 * 
	 * @param e
	 * @throws TaskItemException
	 */
	private void handleActivityResumeEvent(EventArgs e)
			throws TaskItemException {

		List<AbstractTaskItem> abstractTaskItems = null;
		// Mirrors suspension: every item of the current activity is resumed and reports back to
		// this schedule.
		abstractTaskItems = TaskItemFactory
				.getAbstractTaskItemListByActSysCode(WorkflowEngine.localContext.get()
						.getCurrRunActivityId());
		if (abstractTaskItems != null && abstractTaskItems.size() > 0) {
			for (int i = 0; i < abstractTaskItems.size(); i++) {
				abstractTaskItem = abstractTaskItems.get(i);
				abstractTaskItem.registerObserver(this);
				abstractTaskItem.resume();
			}
		}
	}

	/**
	 * 完成状态
	 * 
	 * @param e
	 * @throws TaskItemException
	 */
	private void handleActivityCompletedEvent(EventArgs e)
			throws TaskItemException {
	}

	/**
	 * 终止状态
	 * 
	 * 找到任务项所属环节下的所有任务项，执行终止。
	 * 
	 * @param e
	 * @throws TaskItemException
	 */
	private void handleActivityTerminalEvent(EventArgs e)
			throws TaskItemException {
		List<AbstractTaskItem> abstractTaskItems = null;
		// Unlike the other list handlers, this finds the activity from the parent code of the item
		// held in the field. After an earlier loop, that item is the last one processed there.
		abstractTaskItems = TaskItemFactory
				.getAbstractTaskItemListByActSysCode(abstractTaskItem
						.getParentSysCode());
		if (abstractTaskItems != null && abstractTaskItems.size() > 0) {
			for (int i = 0; i < abstractTaskItems.size(); i++) {
				abstractTaskItem = abstractTaskItems.get(i);
				abstractTaskItem.registerObserver(this);
				abstractTaskItem.terminate();
			}
		}
	}

	/**
	 * 内部状态调度
	 * 
	 * @param e
	 * @throws TaskItemException
	 */
	private void handleInternalTaskStateEvent(EventArgs e)
			throws TaskItemException {
		int taskEventCode = e.getEventCode();
		// Known task-item codes are accepted without action. Any other code raises
		// TaskItemException with the code in its message.
		switch (taskEventCode) {
		case WfTaskItemEvent.taskitem_to_create_event:
			break;
		case WfTaskItemEvent.taskitem_to_run_event:
			break;
		case WfTaskItemEvent.taskitem_to_suspend_event:
			break;
		case WfTaskItemEvent.taskitem_to_terminal_event:
			break;
		case WfTaskItemEvent.taskitem_to_abort_event:
			break;
		case WfTaskItemEvent.taskitem_to_completed_event:
			break;
		default:
			throw new TaskItemException("在响应内部任务状态机事件时，出现意外的事件编码："
					+ e.getEventCode() + "，系统无法处理");
		}
	}

	/**
	 * 外部事件调度，仅处理完成事件
	 * @param eventCode
	 * @throws TaskItemException
	 */
	private void handleExternalEvent(int eventCode) throws TaskItemException {
		// Only completion does work. The other known codes are no-ops, and an unknown code throws.
		switch (eventCode) {
		case WfTaskItemEvent.taskitem_to_create_event:
			break;
		case WfTaskItemEvent.taskitem_to_run_event:
			break;
		case WfTaskItemEvent.taskitem_to_suspend_event:
			break;
		case WfTaskItemEvent.taskitem_to_terminal_event:
			break;
		case WfTaskItemEvent.taskitem_to_abort_event:
			break;
		// 完成
		case WfTaskItemEvent.taskitem_to_completed_event:
			handleExternalCompleteEvent();
			break;
		default:
			throw new TaskItemException("在响应任务项的外部事件时，出现意外的事件编码：" + eventCode
					+ "，系统无法处理");
		}
	}
	/**
	 * 完成任务项，并通知所属环节的调度
	 * @throws TaskItemException
	 */
	private void handleExternalCompleteEvent() throws TaskItemException {
		// The context's current run id takes precedence. The field's parent code is used only when
		// that id is null or empty.
		String actSysCode = WorkflowEngine.localContext.get().getCurrRunActivityId();
		// 当前运行环节为空时，取任务项所属环节
		if ( actSysCode== null
				|| ("".equals(actSysCode))) {
			actSysCode = abstractTaskItem.getParentSysCode();
		}
		AbstractActivity abstractActivity = ActivityFactory
				.getActivityByActSysCode(actSysCode);
		// Registered on the item just before complete(), so the schedule for the owning activity
		// is among the item's observers when completion runs.
		WfActivitySchedule activitySchedule = new WfActivitySchedule(
				abstractActivity);
		// 完成状态
		abstractTaskItem.setEventCode(WfTaskItemEvent.taskitem_to_completed_event);
		abstractTaskItem.registerObserver(activitySchedule);
		abstractTaskItem.complete();
	}
	
	

	@Override
	public void schedule(int eventCode) throws TaskItemException {
		// Takes a bare event code rather than EventArgs and dispatches it through
		// handleExternalEvent, where only completion acts.
		handleExternalEvent(eventCode);
	}
}
