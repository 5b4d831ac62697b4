/*
 * Declares WfTacheForm persistence keyed by String: save and delete of one or many entities,
 * update, HQL find and paging, aggregates and HQL updates.
 */
package cn.garlelix.workflow.dao;

import cn.garlelix.core.dao.BaseDao;
import cn.garlelix.workflow.entity.WfTacheForm;

import java.util.List;

/**
 * @description:(===环节表单表DAO层接口)
 */
public interface WfTacheFormDao extends BaseDao<WfTacheForm, String> {

	void saveWfTacheForm(WfTacheForm obj);

	void saveWfTacheForm(List<WfTacheForm> list);

	void updateWfTacheForm(WfTacheForm obj);

	void deleteWfTacheForm(WfTacheForm obj);

	/**
	 * The List overload lets a caller remove several rows in one call instead of looping over the
	 * single form.
	 */
	void deleteWfTacheForm(List<WfTacheForm> list);

	List<WfTacheForm> findWfTacheFormByHql(String hql, Object... params);

	List<WfTacheForm> findWfTacheFormPageByHql(String hql, int page, int pageSize);

	Object returnAggregationFunValue(String hql);

	void updateWfTacheFormByHql(String hql, Object... params);
}
