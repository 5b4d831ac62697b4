/*
 * Base for workflow processes, acting as the subject that notifies registered schedule observers
 * of process events. Observers are kept one per concrete class. notifyObservers sends the code
 * from setEventCode with type 1 and this process as source, in registration order. The process
 * state is bound to this process only when it is set.
 */
package cn.garlelix.workflow.engine.core;

import cn.garlelix.workflow.engine.event.EventArgs;
import cn.garlelix.workflow.engine.state.WfProcessState;
import cn.garlelix.workflow.exception.ProcessException;
import cn.garlelix.workflow.exception.WorkflowException;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: AbstractProcess
 * @Description: 工作流程抽象类
 */
public abstract class AbstractProcess extends  AbstractWfObject implements IProcess,Subject {
	/**
	 * 状态机类型：流程
	 */
	public static final int STATE_MACHINE_PROCESS = 1;

	protected void setEventCode(int eventCode) {
		this.eventCode = eventCode;
	}

	private int eventCode;
	/**
	 * 工作流调度集合
	 */
	private List<Observer> wfSchedules = new ArrayList<Observer>();

	/**
	 * 工作流程状态
	 */
	private WfProcessState processState;

	/**
	 * 获取流程状态
	 * 
	 * @Title: getProcessState
	 * @return WfProcessState
	 */
	public WfProcessState getProcessState() {
		// Unlike the activity and task-item getters, this returns the state without re-binding it,
		// and may be null before setProcessState.
		return processState;
	}

	/**
	 * 设置流程的状态
	 * 
	 * @Title: setProcessState
	 * @param processState
	 */
	public void setProcessState(WfProcessState processState) {
		this.processState = processState;
		// Binds the state back to this process so its transitions act on the right owner. A null
		// argument fails here.
		this.processState.setProcessContext(this);
	}

	@Override
	public int registerObserver(Observer observer) {
		String tempScheduleName = null;
		// Registration keys on the class name: the same class twice returns 0, a new class appends
		// and returns 1.
		String currScheduleName = observer.getClass().getName();
		for (int i = 0; i < wfSchedules.size(); i++) {
			tempScheduleName = wfSchedules.get(i).getClass().getName();
			// 重复添加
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
		int index = -1;
		for (int i = 0; i < wfSchedules.size(); i++) {
			tempScheduleName = wfSchedules.get(i).getClass().getName();
			if (tempScheduleName.equals(currScheduleName)) {
				// Keeps the last matching index. Any instance of the registered class removes it,
				// returning 1, else 0.
				index = i;
			}
		}
		if (index > -1) {
			wfSchedules.remove(index);
			return 1;
		}
		return 0;
	}

	@Override
	public int notifyObservers() throws ProcessException {
		// The event carries the last code given to setEventCode, defaulting to 0.
		EventArgs e = new EventArgs(eventCode, this, AbstractProcess.STATE_MACHINE_PROCESS);
		for (int i = 0; i < wfSchedules.size(); i++) {
			try {
				wfSchedules.get(i).update(e);
			} catch (WorkflowException exception) {
				// Notification stops at the first WorkflowException, so later observers miss the
				// event. The failing observer's class goes into the message.
				throw new ProcessException("[工作流]进程状态机通知对象:"+ wfSchedules.get(i).getClass().getName() + "出现异常,引起由："+ exception.getMessage());
			}
		}
		return 0;
	}
}
