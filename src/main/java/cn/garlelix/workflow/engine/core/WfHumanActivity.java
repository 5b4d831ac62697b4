/*
 * Activity worked by people: each lifecycle method drives the state object and then notifies
 * observers with the matching event code, except abort, which does nothing. complete is where the
 * flow moves forward. It holds back while a countersign has not passed and stops if the state
 * transition returns 0. Otherwise it expires this activity's other pending tasks, then either
 * notifies observers at the end of the flow or builds, starts and runs the next activity.
 */
package cn.garlelix.workflow.engine.core;

import cn.garlelix.workflow.engine.WorkflowEngine;
import cn.garlelix.workflow.engine.event.WfActivityEvent;
import cn.garlelix.workflow.engine.factory.ActivityFactory;
import cn.garlelix.workflow.engine.factory.ConstActivityType;
import cn.garlelix.workflow.engine.factory.TaskItemFactory;
import cn.garlelix.workflow.entity.WfActivityRun;
import cn.garlelix.workflow.exception.ActivityException;
import cn.garlelix.workflow.exception.ProcessException;
import cn.garlelix.workflow.exception.TaskItemException;
import cn.garlelix.workflow.service.WfActivityRunService;
import cn.garlelix.workflow.service.WfToDoTaskService;
import cn.garlelix.workflow.wraper.beanfactory.ServiceBeanFactory;

import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 人工活动
 * 
 * @see WfAutoExecActivity
 * 
 */
public class WfHumanActivity extends AbstractActivity {
	Logger logger = Logger.getLogger(WfHumanActivity.class);

	public WfHumanActivity() {
	}

	public WfHumanActivity(String sysCode) {
		this.setSysCode(sysCode);
	}

	@Override
	public int start() throws ActivityException {
		try {
			this.getActivityState().toStart(this.getSysCode());
		} catch (ProcessException e) {
			throw new ActivityException(e);
		}
		this.setEventCode(WfActivityEvent.activity_to_notstart_event);
		notifyObservers();// 通知已注册的观察者
		return 0;
	}

	@Override
	public int run() throws ActivityException {
		try {
			this.getActivityState().toRun(this.getSysCode());
		} catch (ProcessException e) {
			throw new ActivityException(e);
		}
		this.setEventCode(WfActivityEvent.activity_to_run_event);
		notifyObservers();// 通知已注册的观察者
		return 0;
	}

	@Override
	public int suspend() throws ActivityException {
		try {
			this.getActivityState().toSuspend(this.getSysCode());
		} catch (ProcessException e) {
			throw new ActivityException(e);
		}
		this.setEventCode(WfActivityEvent.activity_to_suspend_event);
		notifyObservers();// 通知已注册的观察者
		return 0;
	}

	@Override
	public int resume() throws ActivityException {
		try {
			this.getActivityState().toResume(this.getSysCode());
		} catch (ProcessException e) {
			throw new ActivityException(e);
		}
		this.setEventCode(WfActivityEvent.activity_to_resume_event);
		notifyObservers();// 通知已注册的观察者
		return 0;
	}

	/**
	 * 中止不做处理
	 */
	@Override
	public int abort() {
		return 0;
	}

	@Override
	public int terminate() throws ActivityException {
		try {
			this.getActivityState().toTerminate(this.getSysCode());
		} catch (ProcessException e) {
			throw new ActivityException(e);
		}
		this.setEventCode(WfActivityEvent.activity_to_terminal_event);
		notifyObservers();// 通知已注册的观察者
		return 0;
	}

	@Override
	public int complete() throws ActivityException {
		WfActivityRunService wfActivityRunService = (WfActivityRunService) ServiceBeanFactory
				.getBean("wfActivityRunServiceFacade");
		// The run record for this activity feeds both the countersign check and the choice of the
		// next activity.
		WfActivityRun activityRun = wfActivityRunService.findById(this.getSysCode());
		// 会签环节未达到通过比例时，等待其他任务完成
		Map counterInfo = wfActivityRunService.getCounterSign(activityRun);
		// The pass check runs only when isCountersign equals Integer 1; a missing key or any other
		// value goes straight on. Returning 0 here leaves the state unchanged, so a later task
		// completion can try again.
		if (Integer.valueOf(1).equals(counterInfo.get("isCountersign"))
				&& !wfActivityRunService.isCounterPass(counterInfo, this.getSysCode())) {
			return 0;
		}
		try {
			// 挂起、终止或已完成的环节不能完成，流程不向前推进
			if (this.getActivityState().toComplete(this.getSysCode()) == 0) {
				return 0;
			}
		} catch (ProcessException e) {
			throw new ActivityException(e);
		}
		// 本环节其他人未办理的任务失效
		((WfToDoTaskService) ServiceBeanFactory.getBean("wfToDoTaskServiceFacade")).expireActTast(this.getSysCode());
		this.setEventCode(WfActivityEvent.activity_to_completed_event);

		// The next record is chosen from the run record together with the extend params in the
		// engine's local context.
		WfActivityRun nextActivityRun = wfActivityRunService.getNextActivityRun(activityRun,
				WorkflowEngine.localContext.get().getExtendParams());
		// If no next record exists or it is an end-type activity, observers receive the completed
		// event. On the path that continues to a next activity, the event code is set but
		// observers are not notified.
		if (nextActivityRun == null
				|| Integer.valueOf(ConstActivityType.activity_end_type).equals(nextActivityRun.getActType())) {
			notifyObservers();// 到达流程终点，通知已注册的观察者（流程调度完成流程）
			return 0;
		}
		// 启动并运行后续环节
		AbstractActivity newAbstractActivity = ActivityFactory.ctorActivity(nextActivityRun);
		// The successor is recorded as the current activity before its schedules are registered.
		WorkflowEngine.localContext.get().setCurrRunActivityId(nextActivityRun.getActRSysCode());
		// An existing current activity schedule is reused; otherwise a new one bound to the
		// successor is built.
		WfActivitySchedule nextActivitySchedule = this.getCurrActivitySchedule();
		if (nextActivitySchedule == null) {
			nextActivitySchedule = new WfActivitySchedule(newAbstractActivity);
		}
		newAbstractActivity.registerObserver(nextActivitySchedule);
		AbstractTaskItem abstractTaskItem = null;
		try {
			// A lookup failure is swallowed. A new task item schedule is always built here, unlike
			// the split and join, which reuse the current one when it exists.
			abstractTaskItem = TaskItemFactory.getAbstractTaskItemByActId(nextActivityRun.getActRSysCode());
		} catch (TaskItemException e) {

		}
		newAbstractActivity.registerObserver(new WfTaskItemSchedule(abstractTaskItem));
		// The successor is started and run within this call.
		newAbstractActivity.start();
		newAbstractActivity.run();
		return 0;
	}
}
