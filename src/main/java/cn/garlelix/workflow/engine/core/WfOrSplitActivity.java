/*
 * Branches to one of several outgoing paths. run() moves the activity to running and then
 * completed, and evaluates the condition of each outgoing transition run. It then starts the
 * activity reached by the chosen transition, wired to this activity's schedules when present or to
 * new ones. Because completion comes first, a missing successor raises an error after completion
 * has already been recorded and announced. The remaining methods apply one state transition each
 * and record its event code.
 */
package cn.garlelix.workflow.engine.core;

import cn.garlelix.workflow.engine.WorkflowEngine;
import cn.garlelix.workflow.engine.condition.ConditionFactory;
import cn.garlelix.workflow.engine.condition.ICondition;
import cn.garlelix.workflow.engine.event.WfActivityEvent;
import cn.garlelix.workflow.engine.factory.ActivityFactory;
import cn.garlelix.workflow.engine.factory.TaskItemFactory;
import cn.garlelix.workflow.entity.WfActivityRun;
import cn.garlelix.workflow.entity.WfActivityTranRun;
import cn.garlelix.workflow.exception.ActivityException;
import cn.garlelix.workflow.exception.ProcessException;
import cn.garlelix.workflow.exception.TaskItemException;
import cn.garlelix.workflow.service.WfActivityRunService;
import cn.garlelix.workflow.service.WfActivityTranRunService;
import cn.garlelix.workflow.wraper.beanfactory.ServiceBeanFactory;

import java.util.List;

public class WfOrSplitActivity extends AbstractActivity {

	public WfOrSplitActivity() {

	}
	public WfOrSplitActivity(String sysCode){
		this.setSysCode(sysCode);
	}
	@Override
	public int start() throws ActivityException {
		try {
			getActivityState().toStart(this.getSysCode());
		} catch (ProcessException e) {
			throw new ActivityException(e);
		}
		setEventCode(WfActivityEvent.activity_to_notstart_event);

		return 0;
	}

	@Override
	public int run() throws ActivityException {
		try {
			getActivityState().toRun(this.getSysCode());
		} catch (ProcessException e) {
			throw new ActivityException(e);
		}
		setEventCode(WfActivityEvent.activity_to_run_event);

		// Observers are notified of completion before any transition is evaluated, so they see the
		// split finished even when no successor is found below.
		this.complete();
		WfActivityRunService wfActivityRunService =(WfActivityRunService) ServiceBeanFactory.getBean("wfActivityRunServiceFacade");
		WfActivityTranRunService wfActivityTranRunService = (WfActivityTranRunService) ServiceBeanFactory.getBean("wfActivityTranRunServiceFacade");
		// Transition runs are looked up by this activity's code. A null or empty list leaves
		// nextActivityRun null and leads to the exception below.
		List<WfActivityTranRun> tranRuns = wfActivityTranRunService.getWfActivityTranRunsByActivityId(this.getSysCode());
		WfActivityRun nextActivityRun = null;
		if(tranRuns !=null && tranRuns.size() > 0){
			ICondition condition = null;
			for(WfActivityTranRun activityTranRun : tranRuns){
				// A new condition is built for each transition run and executed with a null
				// argument.
				condition = ConditionFactory.createCondtion(activityTranRun.getTranRunSysCode());
				if(condition.execute(null)){
					 // The loop does not stop at a match. When several conditions hold, the last
					 // matching transition's successor overwrites earlier ones. Example: results
					 // false, true, true pick the third transition's successor.
					 nextActivityRun = wfActivityRunService.getNextActsByTranSysCode(activityTranRun.getTranRunSysCode());
				}
			}
		}
		if(nextActivityRun !=null){
			AbstractActivity newAbstractActivity = ActivityFactory.ctorActivity(nextActivityRun);
			// Set before the successor's start() and run(), because WfTaskItemSchedule finds task
			// items by this current activity id.
			WorkflowEngine.localContext.get().setCurrRunActivityId(nextActivityRun.getActRSysCode());
			WfActivitySchedule nextActivitySchedule = this
					.getCurrActivitySchedule();
			// Existing schedules of this activity are reused so the successor reports to the same
			// observers. New ones are built around the successor only when none exist.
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
		}else{
			// Reached when no transition condition held or there were no transition runs. By then
			// this split has already completed and notified its observers.
			throw new ActivityException("没有找到分支的后续环节");
		}

		return 0;
	}

	@Override
	public int suspend() throws ActivityException {
		try {
			getActivityState().toSuspend(this.getSysCode());
		} catch (ProcessException e) {
			throw new ActivityException(e);
		}
		setEventCode(WfActivityEvent.activity_to_suspend_event);
		return 0;
	}

	@Override
	public int resume() throws ActivityException {
		try {
			getActivityState().toResume(this.getSysCode());
		} catch (ProcessException e) {
			throw new ActivityException(e);
		}
		setEventCode(WfActivityEvent.activity_to_resume_event);
		return 0;
	}

	@Override
	public int abort() throws ActivityException {
		try {
			getActivityState().toAbort(this.getSysCode());
		} catch (ProcessException e) {
			throw new ActivityException(e);
		}
		setEventCode(WfActivityEvent.activity_to_abort_event);
		return 0;
	}

	@Override
	public int terminate() throws ActivityException {
		try {
			getActivityState().toTerminate(this.getSysCode());
		} catch (ProcessException e) {
			throw new ActivityException(e);
		}
		setEventCode(WfActivityEvent.activity_to_terminal_event);
		return 0;
	}

	@Override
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
