/*
 * Declares the service contract for work taches, with one method per BaseDao operation and the
 * same parameter shapes: save, update and delete singly or by list, HQL update, lookup by key, HQL
 * or Map queries, paging and an aggregate value.
 */
package cn.garlelix.workflow.service;

import cn.garlelix.workflow.entity.WfWorkTache;

import java.util.List;
import java.util.Map;

/**
 * 环节服务接口
 */
public interface WfWorkTacheService {

	void saveWfWorkTache(WfWorkTache wfWorkTache);

	void saveWfWorkTache(List<WfWorkTache> wfWorkTaches);

	void updateWfWorkTache(WfWorkTache wfWorkTache);

	int updateWfWorkTacheByHql(String hql, Object... values);

	void deleteWfWorkTache(WfWorkTache wfWorkTache);

	void deleteWfWorkTache(List<WfWorkTache> wfWorkTaches);

	WfWorkTache findWfWorkTacheByid(String sysCode);

	List<WfWorkTache> findWfWorkTacheByHql(String hql, Object... values);

	List<WfWorkTache> findWfWorkTacheByHql(Map reqMap, String where, String orderBy);

	List<WfWorkTache> findWfWorkTachePageByHql(String hql, int page, int pageSize);

	/**
	 * Parameter order follows BaseDao's second Map paging overload: conditions, where, order, then
	 * page and size.
	 */
	List<WfWorkTache> findWfWorkTachePageByHql(Map reqMap, String where, String orderBy, int page, int pageSize);

	Object returnAggregationFunValue(String aggregate, Map reqMap, String where);
}
