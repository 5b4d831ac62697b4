/*
 * Declares persistence and query operations for WfRelationData definitions. It has single and list
 * save and delete, HQL-driven update and lookup with positional params, map-plus-where lookups,
 * paged variants of both lookup styles, and one Object-returning call over a map and where clause.
 */
package cn.garlelix.workflow.service;

import cn.garlelix.workflow.entity.WfRelationData;

import java.util.List;
import java.util.Map;

/**
 * 流程关联数据定义服务接口
 */
public interface WfRelationDataService {

	void saveWfRelationData(WfRelationData data);

	void saveWfRelationData(List<WfRelationData> dataList);

	/**
	 * The update and delete names start with a lowercase w, and callers must use that exact
	 * spelling.
	 */
	void updatewfRelationData(WfRelationData data);

	void updatewfRelationDataByHql(String hql, Object... params);

	void deletewfRelationData(WfRelationData data);

	void deletewfRelationData(List<WfRelationData> dataList);

	List<WfRelationData> findWfRelationDataByHql(String hql, Object... params);

	List<WfRelationData> findWfRelationDataByHql(Map params, String where, String orderBy);

	List<WfRelationData> findWfRelationDataPageByHql(String hql, int pageNo, int pageSize);

	List<WfRelationData> findWfRelationDataPageByHql(Map params, String where, String orderBy, int pageNo, int pageSize);

	Object returnAggregationFunValue(String aggregationFunName, Map params, String where);
}
