/*
 * Declares WfActivity persistence keyed by String, adding named save, update, delete, HQL find,
 * paging, aggregate and bulk-update methods to those inherited from BaseDao.
 */
package cn.garlelix.workflow.dao;

import cn.garlelix.core.dao.BaseDao;
import cn.garlelix.workflow.entity.WfActivity;

import java.util.List;

/**
 * @description:(===流程活动表DAO层接口)
 */
public interface WfActivityDao extends BaseDao<WfActivity, String> {

	void doSaveWfActivity(WfActivity wfActivity);

	void doUpdateWfActivity(WfActivity wfActivity);

	void doDeleteWfActivity(WfActivity wfActivity);

	List<WfActivity> findWfActivityByHql(String hql, Object... values);

	/**
	 * A call with just an HQL string binds to this overload, because Java prefers it over the
	 * varargs form.
	 */
	List<WfActivity> findWfActivityByHql(String hql);

	WfActivity findWfActivityByid(String id);

	List<WfActivity> findWfActivityPageByHql(String hql, int page, int pageSize);

	Object returnAggregationFunValue(String hql);

	int updateWfActivityByHql(String hql, Object... values);
}
