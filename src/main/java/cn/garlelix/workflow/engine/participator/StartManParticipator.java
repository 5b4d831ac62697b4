/*
 * Finds the user who applied for the process instance and returns that user as a one-entry map
 * from applicant id to applicant name. If the run carries a process instance id, the instance is
 * loaded by that id. Otherwise it is found by a join from the activityId in the context map.
 */
package cn.garlelix.workflow.engine.participator;

import cn.garlelix.workflow.entity.WfParticipatorRun;
import cn.garlelix.workflow.entity.WfProcessRun;
import cn.garlelix.workflow.service.WfProcessRunService;
import cn.garlelix.workflow.wraper.beanfactory.ServiceBeanFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 流程改变者就是启动工作流的那个人
 */
public class StartManParticipator extends AbstractParticipator {

	public StartManParticipator(WfParticipatorRun participatorRun) {
		super(participatorRun);
	}

	@Override
	public Map execute(Map wfContextMap) {
		// 参与者实例所属流程实例的申请人；参与者实例不带流程实例时经当前活动实例找
		WfProcessRun processRun = participatorRun.getProcSysCode() != null
				? getWfProcessRunService().findById(participatorRun.getProcSysCode())
				: getWfProcessRunByActId(wfContextMap == null ? null : (String) wfContextMap.get("activityId"));
		// When no instance is found the result is null, which the merging caller skips.
		if (processRun == null) {
			return null;
		}
		Map<String, String> resMap = new HashMap<String, String>();
		resMap.put(processRun.getApplyUserSysCode(), processRun.getApplyUserName());
		return resMap;
	}

	
	private WfProcessRun getWfProcessRunByActId(String actId){
		List<WfProcessRun> processRuns = getWfProcessRunService().find(
				"select p from WfProcessRun p, WfActivityRun a where a.procSysCode = p.procSysCode and a.actRSysCode = ?", actId);
		// Only the first matching row is used; an empty result means there is no instance.
		return processRuns.isEmpty() ? null : processRuns.get(0);
	}

	private WfProcessRunService getWfProcessRunService() {
		return (WfProcessRunService) ServiceBeanFactory.getBean("wfProcessRunService");
	}
	
	
}
