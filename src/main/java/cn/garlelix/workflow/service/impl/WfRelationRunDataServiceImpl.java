/*
 * Reads and updates process-instance data values through the inherited dao, matching rows by
 * process code (procSysCode) and data key, and also loads a single row by id.
 */
package cn.garlelix.workflow.service.impl;

import cn.garlelix.core.service.impl.AbstractBaseServiceImpl;
import cn.garlelix.workflow.entity.WfRelationRunData;
import cn.garlelix.workflow.service.WfRelationRunDataService;

import java.util.List;

/**
 * 活动运行期数据关系 服务接口实现
 *
 */
public class WfRelationRunDataServiceImpl extends AbstractBaseServiceImpl implements WfRelationRunDataService {

	public WfRelationRunDataServiceImpl() {
	}

	@Override
	public Boolean setRelationRunData(String activityRunId, String key, String newValue) {
		// 流程变量在装载流程实例时按流程定义的关联数据建立，这里按流程实例和键改值；没有该键时返回false
		return dao.update("update WfRelationRunData set dataValue = ? where procSysCode = ? and dataKey = ?", newValue, activityRunId, key) > 0;
	}

	@Override
	public WfRelationRunData getRelationRunDataByKey(String activityRunId,
			String key) {
		// The activityRunId argument is compared with procSysCode, not an activity code; no match
		// gives null, and of several matches only the first is used.
		List<WfRelationRunData> datas = dao.find("from WfRelationRunData where procSysCode = ? and dataKey = ?", activityRunId, key);
		return datas.isEmpty() ? null : datas.get(0);
	}

	@Override
	public WfRelationRunData findById(String id) {
		// Casts the inherited dao's findById result to the relation data entity.
		return (WfRelationRunData) dao.findById(id);
	}
}
