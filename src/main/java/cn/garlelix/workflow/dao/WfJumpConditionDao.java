/*
 * Declares WfJumpCondition persistence keyed by String, with single and list forms of save and
 * delete plus HQL find, paging, aggregate and update methods.
 */
package cn.garlelix.workflow.dao;

import cn.garlelix.core.dao.BaseDao;
import cn.garlelix.workflow.entity.WfJumpCondition;

import java.util.List;

/**
 * @description:(===转交模式表DAO层接口)
 */
public interface WfJumpConditionDao extends BaseDao<WfJumpCondition, String> {

	void saveWfJumpCondition(WfJumpCondition obj);

	/**
	 * A bare null argument is ambiguous between the entity and List overloads and will not compile
	 * without a cast.
	 */
	void saveWfJumpCondition(List<WfJumpCondition> list);

	void updateWfJumpCondition(WfJumpCondition obj);

	void deleteWfJumpCondition(WfJumpCondition obj);

	void deleteWfJumpCondition(List<WfJumpCondition> list);

	List<WfJumpCondition> findWfJumpConditionByHql(String hql, Object... params);

	List<WfJumpCondition> findWfJumpConditionPageByHql(String hql, int page, int pageSize);

	Object returnAggregationFunValue(String hql);

	void updateWfJumpConditionByHql(String hql, Object... params);
}
