/*
 * Base for workflow activities that act as a subject for schedule observers and hold a shared
 * activity state object. registerObserver admits at most one observer per concrete class.
 * notifyObservers packs the code stored by setEventCode, this activity and type 2 into one
 * EventArgs and sends it to each observer in list order. Helper methods let subclasses find a
 * registered activity, task-item or process schedule by type.
 */
package cn.garlelix.workflow.engine.core;

import cn.garlelix.workflow.engine.event.EventArgs;
import cn.garlelix.workflow.engine.state.WfActivityState;
import cn.garlelix.workflow.exception.ActivityException;
import cn.garlelix.workflow.exception.WorkflowException;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: AbstractActivity
 * @Description: 活动抽象类
 */
public abstract class AbstractActivity extends AbstractWfObject  implements
		IActivity ,Subject{

	//状态机类型：活动
	public static final int STATE_MACHINE_ACTIVITY=2;

	/**
	 * @param eventCode the eventCode to set
	 */
	public void setEventCode(int eventCode) {
		this.eventCode = eventCode;
	}


	//事件码
	private int eventCode;
	/**
	 * 工作流调度集合
	 */
	protected List<Observer> wfSchedules = new ArrayList<Observer>();
	
	
	
	/**
	 * 活动的状态
	 */
	private WfActivityState activityState;
	
	
	/**
	 * @return the activityState
	 */
	public WfActivityState getActivityState() {
		// setActivityState must have run first, otherwise activityState is null here.
		return activityState.setAbstractActivity(this);// 状态对象为共享实例，使用前指回本活动
	}

	/**
	 * @param activityState the activityState to set
	 */
	public void setActivityState(WfActivityState activityState) {
		this.activityState = activityState;
		// The state is assigned before being bound back, so later calls on it see this activity as
		// their owner.
		this.activityState.setAbstractActivity(this);
	}



	@Override
	public int registerObserver(Observer observer) {
		String tempScheduleName = null; 
		// Duplicates are judged by exact class name, not by instance: registering a second
		// instance of a class already present returns 0 and leaves the list unchanged, while a new
		// class is appended and returns 1.
		String currScheduleName = observer.getClass().getName();
		for(int i = 0; i < wfSchedules.size(); i++) { 
			tempScheduleName = wfSchedules.get(i).getClass().getName(); 
			//重复添加
			if(tempScheduleName.equals(currScheduleName)) { 
				return 0; 
			} 
		} 
		wfSchedules.add(observer); 
		return 1;
	}

	@Override
	public synchronized int removeObserver(Observer observer) {
		String tempScheduleName = null;
		String currScheduleName = observer.getClass().getName();
		// Any instance of the same class matches. The last match wins, which is the only one when
		// observers came through registerObserver.
		int index=-1;
		for(int i = 0; i < wfSchedules.size(); i++) {
			tempScheduleName = wfSchedules.get(i).getClass().getName(); if(tempScheduleName.equals(currScheduleName)) {
				index = i;
			}
		}
		if(index>-1) {
			wfSchedules.remove(index);
			return 1; 
		} 
		return 0;
	}

	@Override
	public synchronized int notifyObservers()  throws ActivityException{
		// One event object is shared by all observers. It carries the last code set, or 0 if
		// setEventCode was never called.
		EventArgs e = new EventArgs(eventCode, this, AbstractActivity.STATE_MACHINE_ACTIVITY);
		for(int i = 0; i < wfSchedules.size(); i++) {
			try {
				wfSchedules.get(i).update(e);
			} catch (WorkflowException exception) {
				// The first failing observer stops the loop, so observers after it in the list are
				// not notified for this event.
				throw new ActivityException("活动状态机通知对象:"+wfSchedules.get(i).getClass().getName()+"出现异常，引起由："+exception.getMessage());
			}
		}
		// The result is always 0, whatever the number of observers notified.
		return 0;
	}
	
	/**
	 * 
	 * @Title: getCurrActivitySchedule
	 * @Description: 获取活动状态调度
	 * @return WfActivitySchedule
	 */
	protected WfActivitySchedule getCurrActivitySchedule(){
		// instanceof also matches subclasses. The first match in registration order is returned,
		// and null if none is registered, so callers must check for null.
		for(int i=0;i<wfSchedules.size();i++){
			if(wfSchedules.get(i) instanceof WfActivitySchedule){
				return (WfActivitySchedule)wfSchedules.get(i);
			}
		}
		return null;
	}
	
	/**
	 * 获取任务实例的状态调度
	 * @Title: getCurrTaskItemSchedule
	 * @return WfTaskItemSchedule
	 */
	protected WfTaskItemSchedule getCurrTaskItemSchedule(){
		for(int i=0;i<wfSchedules.size();i++){
			if(wfSchedules.get(i) instanceof WfTaskItemSchedule){
				return (WfTaskItemSchedule)wfSchedules.get(i);
			}
		}
		return null;
	}
	/**
	 * 获取流程实例的状态调度
	 * @Title: getCurrProcessSchedule
	 * @return WfProcessSchedule
	 */
	protected WfProcessSchedule getCurrProcessSchedule(){
		for(int i=0;i<wfSchedules.size();i++){
			if(wfSchedules.get(i) instanceof WfProcessSchedule){
				return (WfProcessSchedule)wfSchedules.get(i);
			}
		}
		return null;
	}
}
