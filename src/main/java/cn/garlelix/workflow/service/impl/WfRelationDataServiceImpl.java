package cn.garlelix.workflow.service.impl;

import cn.garlelix.core.service.impl.AbstractBaseServiceImpl;
import cn.garlelix.workflow.entity.WfRelationData;
import cn.garlelix.workflow.service.WfRelationDataService;

import java.util.List;
import java.util.Map;

public class WfRelationDataServiceImpl extends AbstractBaseServiceImpl implements WfRelationDataService {
	public WfRelationDataServiceImpl() {
		throw new Error("Unresolved compilation problems: \n\tThe import cn.garlelix.core cannot be resolved\n\tAbstractBaseServiceImpl cannot be resolved to a type\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n");
	}

	@Override
	public void deletewfRelationData(WfRelationData data) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	
	@Override
	public void deletewfRelationData(List<WfRelationData> dataList) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	
	@Override
	public List<WfRelationData> findWfRelationDataByHql(String hql,
			Object... params) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	
	@Override
	public List<WfRelationData> findWfRelationDataByHql(Map params,
			String hql, String filter) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	
	@Override
	public List<WfRelationData> findWfRelationDataPageByHql(String hql,
			int pageNo, int pageSize) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	
	@Override
	public List<WfRelationData> findWfRelationDataPageByHql(
			Map params, String hql, String filter, int pageNo,
			int pageSize) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	
	@Override
	public Object returnAggregationFunValue(String aggregationFunName,
			Map params, String hql) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	
	@Override
	public void saveWfRelationData(WfRelationData data) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	
	@Override
	public void saveWfRelationData(List<WfRelationData> dataList) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	
	@Override
	public void updatewfRelationData(WfRelationData data) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}

	@Override
	public void updatewfRelationDataByHql(String hql, Object... params) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
		
	}
	
}
