/*
 * Persistence service for process variable definitions (WfRelationData): each method hands its
 * arguments straight to the inherited DAO, covering save, update and delete of one entity or a
 * list, HQL and map-condition queries, paged queries and aggregate values.
 */
package cn.garlelix.workflow.service.impl;

import cn.garlelix.core.service.impl.AbstractBaseServiceImpl;
import cn.garlelix.workflow.entity.WfRelationData;
import cn.garlelix.workflow.service.WfRelationDataService;

import java.util.List;
import java.util.Map;

/**
 * Holds no state of its own; all work goes through the dao inherited from the base service.
 */
public class WfRelationDataServiceImpl extends AbstractBaseServiceImpl implements WfRelationDataService {
	public WfRelationDataServiceImpl() {
	}

	@Override
	public void deletewfRelationData(WfRelationData data) {
		dao.delete(data);
	}
	
	@Override
	public void deletewfRelationData(List<WfRelationData> dataList) {
		dao.delete(dataList);
	}
	
	@Override
	public List<WfRelationData> findWfRelationDataByHql(String hql,
			Object... params) {
		return dao.find(hql, params);
	}
	
	/**
	 * params are conditions on entity properties, joined with the extra where clause and sorted by
	 * orderBy.
	 */
	@Override
	public List<WfRelationData> findWfRelationDataByHql(Map params,
			String where, String orderBy) {
		return dao.find(params, where, orderBy);
	}
	
	@Override
	public List<WfRelationData> findWfRelationDataPageByHql(String hql,
			int pageNo, int pageSize) {
		return dao.findListpages(hql, pageNo, pageSize);
	}
	
	@Override
	public List<WfRelationData> findWfRelationDataPageByHql(
			Map params, String where, String orderBy, int pageNo,
			int pageSize) {
		return dao.findListpages(params, where, orderBy, pageNo, pageSize);
	}
	
	/**
	 * aggregationFunName is an aggregate expression such as count(*), applied to rows matching
	 * params and where.
	 */
	@Override
	public Object returnAggregationFunValue(String aggregationFunName,
			Map params, String where) {
		return dao.getResObject(aggregationFunName, params, where);
	}
	
	@Override
	public void saveWfRelationData(WfRelationData data) {
		dao.save(data);
	}
	
	@Override
	public void saveWfRelationData(List<WfRelationData> dataList) {
		dao.save(dataList);
	}
	
	@Override
	public void updatewfRelationData(WfRelationData data) {
		dao.update(data);
	}

	/**
	 * Runs a bulk HQL update with positional parameters rather than updating one entity.
	 */
	@Override
	public void updatewfRelationDataByHql(String hql, Object... params) {
		dao.update(hql, params);
		
	}
	
}
