/*
 * Declares WfJumpLimit persistence keyed by String: save and delete of one or many, update, HQL
 * find and paging, aggregates and HQL updates.
 */
package cn.garlelix.workflow.dao;

import cn.garlelix.core.dao.BaseDao;
import cn.garlelix.workflow.entity.WfJumpLimit;

import java.util.List;

/**
 * @description:(===跳转限制表DAO层接口)
 */
public interface WfJumpLimitDao extends BaseDao<WfJumpLimit, String> {

	void saveWfJumpLimit(WfJumpLimit obj);

	void saveWfJumpLimit(List<WfJumpLimit> list);

	void updateWfJumpLimit(WfJumpLimit obj);

	void deleteWfJumpLimit(WfJumpLimit obj);

	void deleteWfJumpLimit(List<WfJumpLimit> list);

	List<WfJumpLimit> findWfJumpLimitByHql(String hql, Object... params);

	List<WfJumpLimit> findWfJumpLimitPageByHql(String hql, int page, int pageSize);

	Object returnAggregationFunValue(String hql);

	/**
	 * Returns void, so callers cannot tell how many rows the HQL update touched.
	 */
	void updateWfJumpLimitByHql(String hql, Object... params);
}
