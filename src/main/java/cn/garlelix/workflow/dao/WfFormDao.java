/*
 * Declares WfForm persistence keyed by String: save, update, delete by entity or id, lookup, HQL
 * search, paging, aggregates and HQL updates.
 */
package cn.garlelix.workflow.dao;

import cn.garlelix.core.dao.BaseDao;
import cn.garlelix.workflow.entity.WfForm;

import java.util.List;

/**
 * @description:(===表单信息DAO层接口)
 */
public interface WfFormDao extends BaseDao<WfForm, String> {

	void saveWfForm(WfForm form);

	void deleteWfForm(WfForm form);

	void deleteWfFormById(String id);

	void updateWfForm(WfForm form);

	WfForm findWfFormById(String id);

	List<WfForm> findWfFormPageByHql(String hql, int page, int pageSize);

	List<WfForm> findWfFormByHql(String hql, Object... values);

	/**
	 * Differs from findWfFormByHql only in letter case and in taking no values; callers must match
	 * the case exactly.
	 */
	List<WfForm> findWfformByHql(String hql);

	Object returnAggregationFunValue(String hql);

	/**
	 * 执行更新 HQL（第一个参数为 HQL 语句）
	 */
	void updateWfFormById(String hql, Object... values);
}
