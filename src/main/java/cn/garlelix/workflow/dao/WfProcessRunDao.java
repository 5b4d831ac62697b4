package cn.garlelix.workflow.dao;

import cn.garlelix.core.dao.BaseDao;
import cn.garlelix.workflow.entity.ProcRetVal;
import cn.garlelix.workflow.entity.WfActivityRun;
import cn.garlelix.workflow.entity.WfParticipatorRun;
import cn.garlelix.workflow.entity.WfProcessRun;

import java.util.List;

/**
 * @description:(===流程实例DAO层接口)
 */
public interface WfProcessRunDao extends BaseDao<WfProcessRun, String> {

	/**
	 * 依次保存流程实例和活动实例
	 */
	Boolean loadProcessAndActivityByHql(WfProcessRun processRun, List<WfActivityRun> activityList);

	/**
	 * 依次保存流程实例、活动实例和参与者实例
	 */
	Boolean loadProcessAndActivityByHql(WfProcessRun processRun, List<WfActivityRun> activityRunList,
			List<WfParticipatorRun> participatorList);

	/**
	 * 调用存储过程 SP_LOADMODELTORUN 把流程定义装载为运行期对象
	 */
	ProcRetVal loadWfModel2RunByProc(String processUnique, String processDefinedId, String creator,
			String processDesc, String pDefaultActivity);
}
