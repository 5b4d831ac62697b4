/*
 * AND-join activity: its run waits until every predecessor run record is complete, then takes the
 * join through start, run and complete, and launches the next activity. start is a no-op, so the
 * join's state changes only inside run. Each call to run re-checks the predecessors, so a join
 * reached from several branches advances only on the call that sees them all complete. Apart from
 * complete, which also notifies observers, the other transitions only change state and set the
 * event code.
 */
package cn.garlelix.workflow.engine.core;

import cn.garlelix.workflow.engine.WorkflowEngine;
import cn.garlelix.workflow.engine.event.WfActivityEvent;
import cn.garlelix.workflow.engine.factory.ActivityFactory;
import cn.garlelix.workflow.engine.factory.TaskItemFactory;
import cn.garlelix.workflow.engine.state.WfActivityState;
import cn.garlelix.workflow.entity.WfActivityRun;
import cn.garlelix.workflow.exception.ActivityException;
import cn.garlelix.workflow.exception.ProcessException;
import cn.garlelix.workflow.exception.TaskItemException;
import cn.garlelix.workflow.service.WfActivityRunService;
import cn.garlelix.workflow.wraper.beanfactory.ServiceBeanFactory;

import java.util.List;

public class WfAndJoinActivity extends AbstractActivity {

	public WfAndJoinActivity() {
	}

	public WfAndJoinActivity(String sysCode) {
		this.setSysCode(sysCode);
	}

	@Override
	public int start() throws ActivityException {
			return 0;
	}

	@Override
	public int run() throws ActivityException {
		// The run service is looked up by bean name on every call.
		WfActivityRunService wfActivityRunService = (WfActivityRunService) ServiceBeanFactory
				.getBean("wfActivityRunServiceFacade");
		
		List<WfActivityRun> preActivityRuns = wfActivityRunService.getPreActivityRuns(this.getSysCode());
		// Only a null list is treated as an error. An empty list skips the loop with isAllComplete
		// still true, so the join advances at once.
		if (preActivityRuns == null) {
			throw new ActivityException("没有找到前驱环节");
		} else {
			Boolean isAllComplete = true;// 假设都运行完毕

			for (WfActivityRun preActivityRun : preActivityRuns) {
				// Example: three predecessors in the states completed, completed and running leave
				// the flag false, and run returns 0 with the join's state unchanged.
				if (preActivityRun.getActState().intValue() != WfActivityState.activity_completed_state) {
					isAllComplete = false;// 有一条未完毕
				}
			}

			if (isAllComplete) {// 前驱分支都完毕了，继续下一节点逻辑
				try {
					// The not-started transition is made here rather than in start, so the join
					// leaves its initial state only once all branches are done.
					this.getActivityState().toStart(this.getSysCode());
				} catch (ProcessException e) {
					throw new ActivityException(e);
				}
				this.setEventCode(WfActivityEvent.activity_to_notstart_event);
				try {
					this.getActivityState().toRun(this.getSysCode());
				} catch (ProcessException e) {
					throw new ActivityException(e);
				}
				this.setEventCode(WfActivityEvent.activity_to_run_event);
				// 汇聚节点自动完成
				this.complete();
				// The successor is looked up only after the join has completed and notified its
				// observers.
				WfActivityRun nextActivityRun = wfActivityRunService.getNextActivityRun(this.getSysCode());
				if (nextActivityRun != null) {
					AbstractActivity newAbstractActivity = ActivityFactory.ctorActivity(nextActivityRun);

					WorkflowEngine.localContext.get().setCurrRunActivityId(nextActivityRun.getActRSysCode());
					// When a current activity schedule exists, it is reused as the successor's
					// observer; a new schedule bound to the successor is built only when none
					// exists.
					WfActivitySchedule nextActivitySchedule = this.getCurrActivitySchedule();
					if (nextActivitySchedule == null) {
						nextActivitySchedule = new WfActivitySchedule(newAbstractActivity);
					}
					newAbstractActivity.registerObserver(nextActivitySchedule); // 关联活动调度对象
					WfTaskItemSchedule nextItemSchedule = this.getCurrTaskItemSchedule();
					AbstractTaskItem abstractTaskItem = null;
					try {
						// A lookup failure is swallowed and leaves the task item null. A schedule
						// built afterwards is then created around null.
						abstractTaskItem = TaskItemFactory.getAbstractTaskItemByActId(nextActivityRun.getActRSysCode());
					} catch (TaskItemException e) {

					}
					if (nextItemSchedule == null) {
						nextItemSchedule = new WfTaskItemSchedule(abstractTaskItem);
					}
					newAbstractActivity.registerObserver(nextItemSchedule);
					// The successor is started and run inside this call, so its work happens
					// before this run returns.
					newAbstractActivity.start();
					newAbstractActivity.run();
				}
			}
		}
		// Returns 0 whether or not the join advanced.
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
		return 0;
	}

	@Override
	public int abort() throws ActivityException {
		try {
			this.getActivityState().toAbort(this.getSysCode());
		} catch (ProcessException e) {
			throw new ActivityException(e);
		}
		this.setEventCode(WfActivityEvent.activity_to_abort_event);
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
		return 0;
	}

	@Override
	public int complete() throws ActivityException {
		try {
			this.getActivityState().toComplete(this.getSysCode());
		} catch (ProcessException e) {
			throw new ActivityException(e);
		}
		// In this class, complete is the only transition that notifies observers.
		this.setEventCode(WfActivityEvent.activity_to_completed_event);// 状态变迁完后进行事件处理，
		notifyObservers();// 通知已注册的观察者
		return 0;
	}

}
