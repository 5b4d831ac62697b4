/*
 * Declares persistence and query operations for WfTacheForm records. It mirrors the other
 * definition services: single and list save and delete, update by object or by HQL with positional
 * params, lookups by HQL or by map plus where and order-by strings, paged variants of both, and an
 * Object-returning call over a map and where clause.
 */
package cn.garlelix.workflow.service;

import cn.garlelix.workflow.entity.WfTacheForm;

import java.util.List;
import java.util.Map;

/**
 * 环节表单服务接口
 */
public interface WfTacheFormService {

	void saveWfTacheForm(WfTacheForm form);

	void saveWfTacheForm(List<WfTacheForm> forms);

	void updateWfTacheForm(WfTacheForm form);

	void updateWfTacheFormByHql(String hql, Object... params);

	void deleteWfTacheForm(WfTacheForm form);

	void deleteWfTacheForm(List<WfTacheForm> forms);

	List<WfTacheForm> findWfTacheFormByHql(String hql, Object... params);

	List<WfTacheForm> findWfTacheFormByHql(Map params, String where, String orderBy);

	List<WfTacheForm> findWfTacheFormPageByHql(String hql, int pageNo, int pageSize);

	List<WfTacheForm> findWfTacheFormPageByHql(Map params, String where, String orderBy, int pageNo, int pageSize);

	Object returnAggregationFunValue(String aggregationFunName, Map params, String where);
}
