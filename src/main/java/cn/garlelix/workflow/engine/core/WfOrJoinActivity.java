/*
 * Joins converging branches. Each call to run() loads the runs of the preceding activities and
 * proceeds only when every one is in the completed state. It then walks this activity through
 * started, running and completed, builds the next activity run and starts it. If any predecessor
 * is unfinished, run() changes nothing, so the join is decided again on a later call. The other
 * methods each apply one state transition and record the matching event code.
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

public class WfOrJoinActivity extends AbstractActivity {

	public WfOrJoinActivity() {

	}

	public WfOrJoinActivity(String sysCode){
		this.setSysCode(sysCode);
	}

	/**
	 * Does nothing and returns 0. The join moves itself into the started state inside run(), once
	 * its predecessors allow it.
	 */
	public int start() throws ActivityException {
		return 0;
	}

	public int run() throws ActivityException {
		WfActivityRunService wfActivityRunService = (WfActivityRunService) ServiceBeanFactory.getBean("wfActivityRunServiceFacade");
		List<WfActivityRun> preActivityRuns = wfActivityRunService.getPreActivityRuns(this.getSysCode());
		if (null != preActivityRuns) {
			// Starts true, so an empty predecessor list counts as all complete and the join
			// proceeds. Example: one predecessor completed and one still running gives false, and
			// run() returns 0 with no state change.
			Boolean isAllComplete = true;
			// 5：完成状态
			for (WfActivityRun preActivityRun : preActivityRuns)
				if (preActivityRun.getActState().intValue() != WfActivityState.activity_completed_state)
					isAllComplete = false;
			// 全部都执行完成
			if (isAllComplete) {
				// The transitions run in the order start, run, complete. A failure in the state
				// object is rethrown as ActivityException, which stops the chain before the
				// successor is touched.
				try {
					getActivityState().toStart(this.getSysCode());
				} catch (ProcessException e) {
					throw new ActivityException(e);
				}
				setEventCode(WfActivityEvent.activity_to_notstart_event);

				try {
					getActivityState().toRun(this.getSysCode());
				} catch (ProcessException e) {
					throw new ActivityException(e);
				}
				setEventCode(WfActivityEvent.activity_to_run_event);

				// Completion is announced before the successor is built. Of this class's methods
				// only complete() calls notifyObservers, so the started and running event codes
				// set above are recorded but not broadcast here.
				this.complete();
				WfActivityRun nextActivityRun = wfActivityRunService.getNextActivityRun(this.getSysCode());
				if (null != nextActivityRun) {
					AbstractActivity newAbstractActivity = ActivityFactory
							.ctorActivity(nextActivityRun);
					// Set before the successor's start() and run(), because WfTaskItemSchedule
					// finds task items by this current activity id when it handles the run event.
					WorkflowEngine.localContext.get().setCurrRunActivityId(nextActivityRun.getActRSysCode());
					WfActivitySchedule nextActivitySchedule = this
							.getCurrActivitySchedule();
					// The successor reuses this activity's schedules when they exist, so it
					// reports to the same observers. New schedules are built around the successor
					// only when none exist.
					if (nextActivitySchedule == null) {
						nextActivitySchedule = new WfActivitySchedule(
								newAbstractActivity);
					}
					newAbstractActivity.registerObserver(nextActivitySchedule);
					WfTaskItemSchedule nextItemSchedule = this
							.getCurrTaskItemSchedule();
					AbstractTaskItem abstractTaskItem = null;
					try {
						abstractTaskItem = TaskItemFactory
								.getAbstractTaskItemByActId(nextActivityRun
										.getActRSysCode());
					} catch (TaskItemException etie) {
					}
					if (nextItemSchedule == null) {
						nextItemSchedule = new WfTaskItemSchedule(
								abstractTaskItem);
					}
					newAbstractActivity.registerObserver(nextItemSchedule);
					newAbstractActivity.start();
					newAbstractActivity.run();
				}

			}
			// Returned after forwarding to the successor, when some predecessor is unfinished, and
			// when no next activity run is found.
			return 0;
		} else {
			// A null predecessor list is an error, unlike an empty one, which lets the join
			// proceed.
			throw new ActivityException("没有找到前驱环节");
		}
	}

	public int suspend() throws ActivityException {
		try {
			getActivityState().toSuspend(this.getSysCode());
		} catch (ProcessException e) {
			throw new ActivityException(e);
		}
		setEventCode(WfActivityEvent.activity_to_suspend_event);
		return 0;
	}

	public int resume() throws ActivityException {
		try {
			getActivityState().toResume(this.getSysCode());
		} catch (ProcessException e) {
			throw new ActivityException(e);
		}
		setEventCode(WfActivityEvent.activity_to_resume_event);
		return 0;
	}

	public int abort() throws ActivityException {
		try {
			getActivityState().toAbort(this.getSysCode());
		} catch (ProcessException e) {
			throw new ActivityException(e);
		}
		setEventCode(WfActivityEvent.activity_to_abort_event);
		return 0;
	}

	public int terminate() throws ActivityException {
		try {
			getActivityState().toTerminate(this.getSysCode());
		} catch (ProcessException e) {
			throw new ActivityException(e);
		}
		setEventCode(WfActivityEvent.activity_to_terminal_event);
		return 0;
	}

	public int complete() throws ActivityException {
		try {
			getActivityState().toComplete(this.getSysCode());
		} catch (ProcessException e) {
			throw new ActivityException(e);
		}
		setEventCode(WfActivityEvent.activity_to_completed_event);

		notifyObservers();
		return 0;
	}
}
