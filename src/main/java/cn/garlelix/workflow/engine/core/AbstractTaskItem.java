/*
 * Base for work items that notify schedule observers and hold a task-item state object. Each item
 * also carries its own task entity besides the inherited entity object. Observers are registered
 * at most once per concrete class. notifyObservers sends the code from setEventCode, tagged with
 * type 3 and this item as source, to each observer in order. setTaskItemState must come before
 * getTaskItemState, and every read re-binds the shared state to this item.
 */
package cn.garlelix.workflow.engine.core;

import cn.garlelix.workflow.engine.event.EventArgs;
import cn.garlelix.workflow.engine.state.WfTaskItemState;
import cn.garlelix.workflow.exception.TaskItemException;
import cn.garlelix.workflow.exception.WorkflowException;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: AbstractTaskItem
 * @Description: 工作项抽象类
 */
public abstract class AbstractTaskItem extends AbstractWfObject implements Subject,ITaskItem {
	/**
	 * @param eventCode the eventCode to set
	 */
	protected void setEventCode(int eventCode) {
		// Set this before notifyObservers, since the event reads the field at creation. Otherwise
		// the code is 0.
		this.eventCode = eventCode;
	}
	//事件码
	private int eventCode;
	//状态机类型：任务
	public static final int STATE_MACHINE_TASK = 3;

	/**
	 * 工作项实体对象
	 * 当前工作项所对应的实体
	 */
	private Object taskEntityObj;
	
	/**
	 * @return the taskEntityObj
	 */
	public Object getTaskEntityObj() {
		// This field is separate from the inherited entityObj, and setting one does not change the
		// other.
		return taskEntityObj;
	}

	/**
	 * @param taskEntityObj the taskEntityObj to set
	 */
	public void setTaskEntityObj(Object taskEntityObj) {
		this.taskEntityObj = taskEntityObj;
	}
	/**
	 * 工作流调度集合
	 */
	private List<Observer> wfSchedules = new ArrayList<Observer>();
	/**
	 * 实际的状态机
	 */
	private WfTaskItemState taskItemState;
	
	public WfTaskItemState getTaskItemState() {
		// Throws if setTaskItemState was never called, because taskItemState is still null.
		return taskItemState.setTaskItemContext(this);// 状态对象为共享实例，使用前指回本任务
	}
	public void setTaskItemState(WfTaskItemState taskItemState) {
		this.taskItemState = taskItemState;
		// Binding right after assignment keeps the state's context pointing at this item.
		this.taskItemState.setTaskItemContext(this);
	}
	@Override
	public int registerObserver(Observer observer) {
		String tempScheduleName = null;
		// For example, registering two instances of one observer class returns 1 and then 0,
		// leaving a single entry.
		String currScheduleName = observer.getClass().getName();
		for (int i = 0; i < wfSchedules.size(); i++) {
			tempScheduleName = wfSchedules.get(i).getClass().getName();
			//重复添加
			if (tempScheduleName.equals(currScheduleName)) {
				return 0;
			}
		}
		wfSchedules.add(observer);
		return 1;
	}
	@Override
	public int removeObserver(Observer observer) {
		String tempScheduleName = null;
		String currScheduleName = observer.getClass().getName();
		int index=-1;
		for (int i = 0; i < wfSchedules.size(); i++) {
			tempScheduleName = wfSchedules.get(i).getClass().getName();
			if (tempScheduleName.equals(currScheduleName)) {
				// Matching is by class name, so a different instance of the registered class still
				// removes it.
				index=i;
			}
		}
		if (index >-1) {
			wfSchedules.remove(index);
			return 1;
		}
		return 0;
	}
	@Override
	public int notifyObservers() throws TaskItemException {
		// One EventArgs object is built and passed to every observer, so they all see the same
		// code and source.
		EventArgs e = new EventArgs(eventCode, this,AbstractTaskItem.STATE_MACHINE_TASK);
		for (int i = 0; i < wfSchedules.size(); i++) {
			try {
				wfSchedules.get(i).update(e);
			} catch (WorkflowException exception) {
				// Wraps the first observer failure and aborts the loop. Observers after it receive
				// nothing.
				throw new TaskItemException("[工作流]任务状态机通知对象:"+wfSchedules.get(i).getClass().getName()+"出现异常,引起由："+exception.getMessage());
			}
		}
		return 0;
	}
}
