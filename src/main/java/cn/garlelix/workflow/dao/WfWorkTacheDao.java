/*
 * Declares WfWorkTache persistence keyed by String, adding id lookup, single and list save and
 * delete, HQL find and paging, aggregates and bulk updates.
 */
package cn.garlelix.workflow.dao;

import cn.garlelix.core.dao.BaseDao;
import cn.garlelix.workflow.entity.WfWorkTache;

import java.util.List;

/**
 * @description:(===环节表DAO层接口)
 */
public interface WfWorkTacheDao extends BaseDao<WfWorkTache, String> {

	void saveWfWorkTache(WfWorkTache tache);

	void saveWfWorkTache(List<WfWorkTache> list);

	void updateWfWorkTache(WfWorkTache tache);

	void deleteWfWorkTache(WfWorkTache tache);

	void deleteWfWorkTache(List<WfWorkTache> list);

	WfWorkTache findWfWorkTacheByid(String id);

	List<WfWorkTache> findWfWorkTacheByHql(String hql, Object... params);

	List<WfWorkTache> findWfWorkTachePageByHql(String hql, int page, int pageSize);

	Object returnAggregationFunValue(String hql);

	/**
	 * Returns an int from the HQL update, unlike the void update methods on the participator and
	 * jump DAOs.
	 */
	int updateWfWorkTacheByHql(String hql, Object... params);
}
