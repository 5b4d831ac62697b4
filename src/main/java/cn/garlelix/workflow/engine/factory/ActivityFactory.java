/*
 * Builds engine activity objects from stored WfActivityRun records. Each public lookup fetches
 * runs through WfActivityRunService, which is fetched by name from ServiceBeanFactory on every
 * call. It then hands each run to ctorActivity. That method picks the concrete activity class from
 * the run's act type and copies the run code, process code, record and state into the new
 * activity. A run with a missing, non-positive or unmatched type yields null, and the factory
 * keeps no state of its own.
 */
package cn.garlelix.workflow.engine.factory;

import cn.garlelix.workflow.engine.core.AbstractActivity;
import cn.garlelix.workflow.engine.core.WfAndJoinActivity;
import cn.garlelix.workflow.engine.core.WfAndSplitActivity;
import cn.garlelix.workflow.engine.core.WfEndActivity;
import cn.garlelix.workflow.engine.core.WfHumanActivity;
import cn.garlelix.workflow.engine.core.WfOrJoinActivity;
import cn.garlelix.workflow.engine.core.WfOrSplitActivity;
import cn.garlelix.workflow.engine.state.WfActivityStateHelper;
import cn.garlelix.workflow.entity.WfActivityRun;
import cn.garlelix.workflow.exception.ActivityException;
import cn.garlelix.workflow.service.WfActivityRunService;
import cn.garlelix.workflow.wraper.beanfactory.ServiceBeanFactory;

import java.util.ArrayList;
import java.util.List;

public class ActivityFactory {
	
	
	public static AbstractActivity getInitActivity(String procSysCode){
		WfActivityRun activityRun=getWfActivityRunService().getInitActivityRun(procSysCode);
		return ctorActivity(activityRun);
	}
	
	public static AbstractActivity getNextAbstractActivity(
			String currActivityRunSysCode){
		WfActivityRun activityRun=getWfActivityRunService().getNextActivityRun(currActivityRunSysCode);		
		return ctorActivity(activityRun);
	}
	
	
	public static AbstractActivity getActivityByProcAndAct(String procSysCode,String actSysCode){
		WfActivityRun activityRun=getWfActivityRunService().getActivityRun(procSysCode, actSysCode);		
		return ctorActivity(activityRun);
	}
	
	public static AbstractActivity getActivityByActSysCode(String actSysCode){
		WfActivityRun activityRun=getWfActivityRunService().findById(actSysCode);
		return ctorActivity(activityRun);
	}
	
	
	public static AbstractActivity ctorActivity(WfActivityRun activityRun){
		AbstractActivity activity=null;
		
		// A null act type is treated as 0 rather than unboxed, so it reaches the else branch and
		// returns null.
		int acttp=activityRun.getActType()==null?0:activityRun.getActType();
		if(acttp>0){
			switch (acttp) {
				case ConstActivityType.activity_hunman_type:
					activity=new WfHumanActivity();
					break;
				case ConstActivityType.activity_and_split_type:
					activity=new WfAndSplitActivity();
					break;
				case ConstActivityType.activity_and_join_type:
					activity=new WfAndJoinActivity();
					break;
				case ConstActivityType.activity_or_split_type:
					activity=new WfOrSplitActivity();
					break;
				case ConstActivityType.activity_or_join_type:
					activity=new WfOrJoinActivity();
					break;
				case ConstActivityType.activity_end_type:			
					activity=new WfEndActivity();
					break;
				
			}
			
			// A positive type that matches no case, say 99, also leaves activity null and ends
			// here.
			if(activity==null)
				return null;
			// The activity's own code is the run's ActRSysCode, its parent is the process code,
			// and the run record itself is kept as the entity object.
			activity.setSysCode(activityRun.getActRSysCode());
			activity.setParentSysCode(activityRun.getProcSysCode());
			activity.setEntityObj(activityRun);
			try {
				// If the state code cannot be mapped, the exception is only printed and the
				// activity is still returned, without a state set by this call.
				activity.setActivityState(WfActivityStateHelper.getWfActivityState(activityRun.getActState()));
			} catch (ActivityException e) {
				e.printStackTrace();
			}
			
			return activity;
		}else {
			return null;
		}
		
	}
	
	public static List<AbstractActivity> getAbstractActivityList(String procSysCode){		
		List<AbstractActivity> activities=new ArrayList<AbstractActivity>();		
		List<WfActivityRun> activityRuns=getWfActivityRunService().getRunActivityByProcessId(procSysCode);
		// A null or empty result from the service gives an empty list, never null.
		if(activityRuns==null || activityRuns.size()<=0)
			return activities;
		AbstractActivity activity=null;
		// The list gets one entry per run, in the service's order, including a null entry wherever
		// ctorActivity returns null.
		for(WfActivityRun e:activityRuns){
			activity=ctorActivity(e);			
			activities.add(activity);
		}
		return activities;
	}
	
	
	private static WfActivityRunService getWfActivityRunService(){		
		WfActivityRunService activityRunService=(WfActivityRunService)ServiceBeanFactory.getBean("wfActivityRunService");
		return activityRunService;
	}
	
}
