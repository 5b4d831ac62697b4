/*
 * Declares jump-condition definition operations, with each write in single and list forms. Queries
 * come in two styles: raw HQL with positional values, or a Map with extra where text and ordering.
 */
package cn.garlelix.workflow.service;

import cn.garlelix.workflow.entity.WfJumpCondition;

import java.util.List;
import java.util.Map;

/**
 * 转移条件定义服务接口
 */
public interface WfJumpConditionService {

	void saveWfJumpCondition(WfJumpCondition obj);

	void saveWfJumpCondition(List<WfJumpCondition> objs);

	void updateWfJumpCondition(WfJumpCondition obj);

	void updateWfJumpConditionByHql(String hql, Object... values);

	void deleteWfJumpCondition(WfJumpCondition obj);

	void deleteWfJumpCondition(List<WfJumpCondition> objs);

	List<WfJumpCondition> findWfJumpConditionByHql(String hql, Object... values);

	/**
	 * A Map first argument selects this form, and a String first argument selects the HQL varargs
	 * form.
	 */
	List<WfJumpCondition> findWfJumpConditionByHql(Map map, String where, String orderBy);

	List<WfJumpCondition> findWfJumpConditionPageByHql(String hql, int pageNo, int pageSize);

	List<WfJumpCondition> findWfJumpConditionPageByHql(Map map, String where, String orderBy, int pageNo, int pageSize);

	Object returnAggregationFunValue(String aggExpress, Map map, String where);
}
