/*
 * Declares WfActivityworkTab persistence keyed by String: save one form, run an HQL update that
 * returns an int, and find by HQL with positional values.
 */
package cn.garlelix.workflow.dao;

import cn.garlelix.core.dao.BaseDao;
import cn.garlelix.workflow.entity.WfActivityworkTab;

import java.util.List;

/**
 * @description:(===流程活动表单DAO层接口)
 */
public interface WfActivityworkTabDao extends BaseDao<WfActivityworkTab, String> {

	void saveWfActivityForm(WfActivityworkTab wfActivityWorkTab);

	int updateWfActivityFormByHql(String hql, Object... values);

	List<WfActivityworkTab> findWfActivityformByHql(String hql, Object... values);
}
