package cn.garlelix.workflow.service.impl;

import cn.garlelix.core.service.impl.AbstractBaseServiceImpl;
import cn.garlelix.workflow.entity.WfActivityRun;
import cn.garlelix.workflow.entity.WfActivityTran;
import cn.garlelix.workflow.entity.WfActivityTranRun;
import cn.garlelix.workflow.entity.WfParticipator;
import cn.garlelix.workflow.entity.WfParticipatorRun;
import cn.garlelix.workflow.service.WfActivityRunService;
import cn.garlelix.workflow.service.WfActivityService;
import cn.garlelix.workflow.service.WfParticipatorRunService;
import cn.garlelix.workflow.service.WfToDoTaskService;

import java.util.List;
import java.util.Map;

/**
 * 流程实例接口实现类
 */
public class WfActivityRunServiceImplNew extends AbstractBaseServiceImpl implements WfActivityRunService {
	private WfActivityService activityService;
	private WfToDoTaskService doTaskService;
	private WfParticipatorRunService wfParticipatorRunService;

	public WfActivityRunServiceImplNew() {
		throw new Error("Unresolved compilation problems: \n\tThe import cn.garlelix.core cannot be resolved\n\tAbstractBaseServiceImpl cannot be resolved to a type\n\tdao cannot be resolved or is not a field\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tThe method find(String) is undefined for the type WfToDoTaskService\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n");
	}

	public void setActivityService(WfActivityService activityService) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void setDoTaskService(WfToDoTaskService doTaskService) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void setWfParticipatorRunService(
			WfParticipatorRunService wfParticipatorRunService) {
		throw new Error("Unresolved compilation problem: \n");
	}

	@Override
	public Boolean updateActivityRun(WfActivityRun activityRun) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved or is not a field\n");
	}

	@Override
	public WfActivityRun getNextActivityRun(final String hql) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}

	@Override
	public WfActivityRun getInitActivityRun(String runId) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}

	@Override
	public WfActivityRun getActivityRun(String activityRun, String processRunId) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}

	@Override
	public Boolean startActivityRunByHql(String hql) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}

	@Override
	public Map getCounterSign(WfActivityRun runRun) {
		throw new Error("Unresolved compilation problem: \n");
	}

	@Override
	public Boolean isCounterPass(Map counterInfo,String id) {
		throw new Error("Unresolved compilation problem: \n\tThe method find(String) is undefined for the type WfToDoTaskService\n");
	}

	@Override
	public Boolean switchActtivitySate2Complete(String id) {
		throw new Error("Unresolved compilation problem: \n");
	}

	private Boolean updateActtivityRunState(String id, int sate) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}

	@Override
	public WfActivityRun getNextActivityRun(WfActivityRun activityRun) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}

	@Override
	public WfActivityRun getNextActivityRun(WfActivityRun activityRun,
			Map map) {
		throw new Error("Unresolved compilation problem: \n");
	}

	@Override
	public List<WfActivityRun> getRunActivityByProcessId(String processrunId) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}

	@Override
	public Boolean switchActtivitySate2Terminal(String activityrunId) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}

	@Override
	public Boolean switchActtivitySate2Suspend(String activityrunId) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}

	@Override
	public Boolean switchActtivitySate2Resume(String activityrunId) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}

	@Override
	public List<WfActivityRun> getNexActivityRuns(String activityrunId) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}

	@Override
	public List<WfActivityRun> getPreActivityRuns(String activityrunId) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}

	private List<Map> getPartsMap(List<WfParticipatorRun> parts) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public List<Map> getPartsByActivityId(Map paramMap) {
		throw new Error("Unresolved compilation problems: \n\tdao cannot be resolved\n\tdao cannot be resolved\n");
	}

	public List<Map> getJumpActs(Map paramMap) {
		throw new Error("Unresolved compilation problems: \n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n");
	}

	private List seekAfterAct(List<WfActivityTran> trans) {
		throw new Error("Unresolved compilation problem: \n");
	}

	private List seekAfterActRun(List<WfActivityTranRun> trans, String processId,
			Map<String, WfActivityRun> functions) {
		throw new Error("Unresolved compilation problem: \n");
	}

	@Override
	public List getJumpActivityRuns(Map paramMap) {
		throw new Error("Unresolved compilation problem: \n");
	}

	@Override
	@Deprecated
	public List<Map> getNextActivityRunAndPartInfo(String activityId) {
		throw new Error("Unresolved compilation problems: \n\tdao cannot be resolved\n\tdao cannot be resolved\n");
	}

	@Override
	@Deprecated
	public List<Map> getSecondActivityDefAndPartInfo(String activityId) {
		throw new Error("Unresolved compilation problems: \n\tdao cannot be resolved\n\tdao cannot be resolved\n");
	}

	private List<WfParticipatorRun> convertPart(List<WfParticipator> participators){
		throw new Error("Unresolved compilation problem: \n");
	}

	@Override
	public WfActivityRun getNextActsByTranSysCode(String tranSysCode) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}

	@Override
	public List commFindListBySql(String sql, Class entityClass) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}

	@Override
	public List<Map> getNextActivityRunAndPartInfo(Map paramMap) {
		throw new Error("Unresolved compilation problems: \n\tdao cannot be resolved\n\tdao cannot be resolved\n");
	}

	@Override
	public List<Map> getSecondActivityDefAndPartInfo(Map paramMap) {
		throw new Error("Unresolved compilation problems: \n\tdao cannot be resolved\n\tdao cannot be resolved\n");
	}

	@Override
	public WfActivityRun findById(String id) {
		return (WfActivityRun) dao.findById(id);
	}
}
