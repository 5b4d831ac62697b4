/*
 * Observer bound to one activity that reacts to events from the process, activity and task item
 * state machines. update routes each event first by its state-machine code and then by its event
 * code to one handler. The process start and run handlers reset the bound activity to not-started,
 * register a task item schedule and this object on it, and then drive the activity forward. The
 * suspend, terminate and resume handlers walk every activity that shares the bound activity's
 * parent and apply the same change to each one. A task item completion completes the bound
 * activity after a schedule for its parent process is registered.
 */
package cn.garlelix.workflow.engine.core;

import cn.garlelix.workflow.engine.WorkflowEngine;
import cn.garlelix.workflow.engine.event.EventArgs;
import cn.garlelix.workflow.engine.event.WfActivityEvent;
import cn.garlelix.workflow.engine.event.WfProcessEvent;
import cn.garlelix.workflow.engine.event.WfTaskItemEvent;
import cn.garlelix.workflow.engine.factory.ActivityFactory;
import cn.garlelix.workflow.engine.factory.ProcessFactory;
import cn.garlelix.workflow.engine.factory.TaskItemFactory;
import cn.garlelix.workflow.engine.state.WfActivityNotStartState;
import cn.garlelix.workflow.exception.ActivityException;
import cn.garlelix.workflow.exception.ProcessException;
import cn.garlelix.workflow.exception.ProcessFactoryException;
import cn.garlelix.workflow.exception.TaskItemException;

import java.util.List;

public class WfActivitySchedule implements WfSchedule {

	/**
	 * The activity whose events this schedule handles. The setter can replace it, so one schedule
	 * object can later serve another activity.
	 */
	private AbstractActivity abstractActivity;

	public WfActivitySchedule(AbstractActivity abstractActivity) {
		this.abstractActivity = abstractActivity;
	}

	public void setAbstractActivity(AbstractActivity abstractActivity) {
		this.abstractActivity = abstractActivity;
	}

	/**
	 * Always returns 0. Handler failures surface only as ActivityException, and events whose codes
	 * match no case below are ignored without error.
	 */
	public int update(EventArgs event) throws ActivityException {
		handleInternalEvent(event);
		return 0;
	}

	/**
	 * 处理内部事件
	 * 
	 * @param event
	 * @throws ActivityException
	 */
	private void handleInternalEvent(EventArgs event) throws ActivityException {
		// Any other state-machine code falls through with no action.
		switch (event.getStateMacCode()) {
		case AbstractProcess.STATE_MACHINE_PROCESS:// 进程状态机事件
			handleInternalProcessStateEvent(event);
			break;
		case AbstractActivity.STATE_MACHINE_ACTIVITY:// 活动状态机事件
			haldleInternalActivityStateEvent(event);
			break;
		case AbstractTaskItem.STATE_MACHINE_TASK:// 任务项事件
			handleInternalTaskItemStateEvent(event);
			break;
		}
	}

	
	/**
	 * 处理内部进程状态事件
	 * 
	 * @param event
	 * @throws ActivityException
	 */
	private void handleInternalProcessStateEvent(EventArgs event) throws ActivityException {
		// Only these five process events are acted on; any other process event code, such as
		// completion, is dropped here.
		switch (event.getEventCode()) {
		case WfProcessEvent.process_to_notstart_event:// start
			handleProcess2notstartEvent(event);
			break;
		case WfProcessEvent.process_to_run_event:// run
			handleProcess2runEvent(event);
			break;
		case WfProcessEvent.process_to_suspend_event:// suspend
			handleProcess2SuspendEvent(event);
			break;
		case WfProcessEvent.process_to_terminal_event:// terminate
			handleProcess2TerminalEvent(event);
			break;
		case WfProcessEvent.process_to_resume_event:// resume
			handleProcess2ResumeEvent(event);
			break;
		}
	}

	/**
	 * 处理进程开始事件：重置本活动状态，注册任务项与活动事件后启动并运行本活动。
	 * 
	 * @param event
	 * @throws ActivityException
	 */
	private void handleProcess2notstartEvent(EventArgs event) throws ActivityException {
		// Resetting to the initial state lets the start and run transitions below begin from
		// not-started, even if this activity object was driven before.
		abstractActivity.setActivityState(new WfActivityNotStartState());// 重新设置本活动初始状态
		AbstractTaskItem abstractTaskItem = null;
		try {
			// The failure is reported with a message only, while the run handler below wraps the
			// original TaskItemException as the cause.
			abstractTaskItem = TaskItemFactory.getAbstractTaskItemByActId(abstractActivity.getSysCode());
		} catch (TaskItemException e) {
			throw new ActivityException("构造初始化活动任务出现错误");
		}
		WfTaskItemSchedule taskItemSchedule = new WfTaskItemSchedule(abstractTaskItem);
		// Both observers must be registered before start and run are called, because activity
		// types such as WfHumanActivity notify observers from those methods.
		abstractActivity.registerObserver(taskItemSchedule);// 注册任务项事件
		abstractActivity.registerObserver(this);// 注册活动事件

		abstractActivity.start();
		abstractActivity.run();
	}

	/**
	 * 处理进程运行事件：重置本活动状态，注册任务项与活动事件后运行本活动。
	 * 
	 * @param event
	 * @throws ActivityException
	 */

	private void handleProcess2runEvent(EventArgs event) throws ActivityException {
		// Same setup as the start handler, except that the activity is only run and never passes
		// through start.
		abstractActivity.setActivityState(new WfActivityNotStartState());// 重新设置本活动初始状态

		AbstractTaskItem abstractTaskItem = null;
		try {
			abstractTaskItem = TaskItemFactory.getAbstractTaskItemByActId(abstractActivity.getSysCode());
		} catch (TaskItemException e) {
			throw new ActivityException(e);
		}
		WfTaskItemSchedule taskItemSchedule = new WfTaskItemSchedule(abstractTaskItem);
		abstractActivity.registerObserver(taskItemSchedule);// 注册任务项事件
		abstractActivity.registerObserver(this);// 注册活动事件
		abstractActivity.run();
	}

	/**
	 * 终止所属进程下的全部活动
	 * 
	 * @param event
	 * @throws ActivityException
	 */
	private void handleProcess2TerminalEvent(EventArgs event) throws ActivityException {
		// 由于本节点可能存在分支节点，所有需要把全部分支节点给终止了
		List<AbstractActivity> abstractActivities = ActivityFactory.getAbstractActivityList(abstractActivity.getParentSysCode());
		// Every sibling gets its own task item schedule registered before it is terminated, so the
		// termination notice can reach that sibling's task item. This schedule itself is not
		// registered on the siblings.
		WfTaskItemSchedule taskItemSchedule = null;
		AbstractTaskItem abstractTaskItem = null;
		for (AbstractActivity tempAbstractActivity : abstractActivities) {
			AbstractTaskItem tempAbstractTaskItem;
			try {
				// If the lookup fails for one sibling, the exception ends the loop, and any
				// siblings later in the list are not terminated.
				tempAbstractTaskItem = TaskItemFactory.getAbstractTaskItemByActId(tempAbstractActivity.getSysCode());
				abstractTaskItem = tempAbstractTaskItem;
				taskItemSchedule = new WfTaskItemSchedule(abstractTaskItem);
				// The current activity id is overwritten for each sibling in turn, so after the
				// loop it holds the code of the last sibling in the list.
				WorkflowEngine.localContext.get().setCurrRunActivityId(tempAbstractActivity.getSysCode());
				tempAbstractActivity.registerObserver(taskItemSchedule);// 注册任务项事件
			} catch (TaskItemException e) {
				throw new ActivityException(e);
			}
			tempAbstractActivity.terminate(); // 终止该活动

		}
	}

	/**
	 * 暂停所属进程下的全部活动
	 * 
	 * @param event
	 * @throws ActivityException
	 */
	private void handleProcess2SuspendEvent(EventArgs event) throws ActivityException {
		// 由于本节点可能存在分支节点，所有需要把全部分支节点给暂停了
		List<AbstractActivity> abstractActivities = ActivityFactory.getAbstractActivityList(abstractActivity.getParentSysCode());
		// Takes the same steps per sibling as termination: look up its task item, register a
		// schedule for it, record the sibling as current, and then suspend it.
		WfTaskItemSchedule taskItemSchedule = null;
		AbstractTaskItem abstractTaskItem = null;
		for (AbstractActivity tempAbstractActivity : abstractActivities) {
			AbstractTaskItem tempAbstractTaskItem;
			try {
				tempAbstractTaskItem = TaskItemFactory.getAbstractTaskItemByActId(tempAbstractActivity.getSysCode());
			} catch (TaskItemException e) {
				throw new ActivityException(e);
			}
			abstractTaskItem = tempAbstractTaskItem;
			taskItemSchedule = new WfTaskItemSchedule(abstractTaskItem);
			WorkflowEngine.localContext.get().setCurrRunActivityId(tempAbstractActivity.getSysCode());
			tempAbstractActivity.registerObserver(taskItemSchedule);// 注册任务项事件
			tempAbstractActivity.suspend(); // 启动该活动的暂停状态

		}
	}

	/**
	 * 恢复所属进程下的全部活动，避免分支节点被遗漏
	 * 
	 * @param event
	 * @throws ActivityException
	 */
	private void handleProcess2ResumeEvent(EventArgs event) throws ActivityException {
		// 由于本节点可能存在分支节点，所有需要把全部分支节点给恢复了
		List<AbstractActivity> abstractActivities = ActivityFactory.getAbstractActivityList(abstractActivity.getParentSysCode());
		// Mirrors the suspend handler but calls resume on each activity under the same parent.
		WfTaskItemSchedule taskItemSchedule = null;
		AbstractTaskItem abstractTaskItem = null;
		for (AbstractActivity tempAbstractActivity : abstractActivities) {
			AbstractTaskItem tempAbstractTaskItem;
			try {
				tempAbstractTaskItem = TaskItemFactory.getAbstractTaskItemByActId(tempAbstractActivity.getSysCode());
			} catch (TaskItemException e) {
				throw new ActivityException(e);
			}
			abstractTaskItem = tempAbstractTaskItem;
			taskItemSchedule = new WfTaskItemSchedule(abstractTaskItem);
			WorkflowEngine.localContext.get().setCurrRunActivityId(tempAbstractActivity.getSysCode());
			tempAbstractActivity.registerObserver(taskItemSchedule);// 注册任务项事件
			tempAbstractActivity.resume(); // 恢复该活动

		}
	}

	/**
	 * 处理内部活动状态收到的活动事件
	 * 
	 * @param event
	 */
	private void haldleInternalActivityStateEvent(EventArgs event) {
		// Only run and completed events are matched here, and the handlers for both have empty
		// bodies.
		switch (event.getEventCode()) {
		case WfActivityEvent.activity_to_run_event:// run
			handleActivity2RunEvent(event);
			break;
		case WfActivityEvent.activity_to_completed_event:// complete
			handleActivityCompletedEvent(event);
			break;
		}
	}

	/**
	 * 处理活动完成事件，目前不做处理
	 * 
	 * @param event
	 */
	private void handleActivityCompletedEvent(EventArgs event) {

	}

	/**
	 * 处理活动运行事件，目前不做处理
	 * 
	 * @param event
	 */
	private void handleActivity2RunEvent(EventArgs event) {
	}

	/**
	 * 处理内部任务项状态变迁事件
	 * 
	 * @param event
	 * @throws ActivityException
	 */
	private void handleInternalTaskItemStateEvent(EventArgs event) throws ActivityException {
		// Task item completion is the only event acted on; other task item events are ignored.
		switch (event.getEventCode()) {
		case WfTaskItemEvent.taskitem_to_completed_event:// Complete
			handleTaskCompleteEvent(event);
			break;
		}

	}

	/**
	 * 处理任务项完成事件
	 * 
	 * @param event
	 * @throws ActivityException
	 */
	private void handleTaskCompleteEvent(EventArgs event) throws ActivityException {
		AbstractProcess abstractProcess = null;
		try {
			// The parent code doubles as the process id.
			String processId = abstractActivity.getParentSysCode();
			// Example: if the parent code is the text "null", the process id is taken from the
			// current running process id stored in the engine's local context.
			if (processId == null || "".equals(processId) || "null".equals(processId)) {
				// 取不到父进程标识时，使用当前运行的进程标识
				processId = WorkflowEngine.localContext.get().getCurrRunProcessId();
			}
			abstractProcess = ProcessFactory.getCurrProcess(processId);
		} catch (ProcessFactoryException e) {
			throw new ActivityException(e);
		} catch (ProcessException e) {
			throw new ActivityException(e);
		}
		// The process schedule is registered before complete is called, so the completion notice
		// that WfHumanActivity sends at the end of the flow can reach the process side.
		WfProcessSchedule processSchedule = new WfProcessSchedule(abstractProcess);
		abstractActivity.registerObserver(processSchedule);// 注册进程事件
		abstractActivity.registerObserver(this);// 注册活动事件
		// complete may return without changing state, as WfHumanActivity does while a countersign
		// has not passed. In that case nothing further happens here.
		abstractActivity.complete();// 完成本节点

	}

	/**
	 * 处理外部事件
	 * 
	 * @param event
	 */
	private void handleExternalEvent(int event) {

	}

	/**
	 * Accepts an event code and does nothing with it.
	 */
	public void schedule(int event) {

	}
}
