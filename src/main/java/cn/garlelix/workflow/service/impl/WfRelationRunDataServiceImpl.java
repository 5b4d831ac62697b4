package cn.garlelix.workflow.service.impl;

import cn.garlelix.core.service.impl.AbstractBaseServiceImpl;
import cn.garlelix.workflow.entity.WfRelationRunData;
import cn.garlelix.workflow.service.WfRelationRunDataService;

/**
 * 活动运行期数据关系 服务接口实现
 *
 */
public class WfRelationRunDataServiceImpl extends AbstractBaseServiceImpl implements WfRelationRunDataService {

	public WfRelationRunDataServiceImpl() {
		throw new Error("Unresolved compilation problems: \n\tThe import cn.garlelix.core cannot be resolved\n\tAbstractBaseServiceImpl cannot be resolved to a type\n\tdao cannot be resolved\n\tdao cannot be resolved\n");
	}

	@Override
	public Boolean setRelationRunData(String activityRunId, String key, String newValue) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}

	@Override
	public WfRelationRunData getRelationRunDataByKey(String activityRunId,
			String key) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}

	@Override
	public WfRelationRunData findById(String id) {
		return (WfRelationRunData) dao.findById(id);
	}
}
