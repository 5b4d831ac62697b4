/*
 * Declares the persistence calls for WfJumpLimit records. Save and delete each come in a single
 * and a list form, update comes as an object form and an HQL string with positional values, and
 * lookups take a map plus where and order-by strings, with a paged variant.
 */
package cn.garlelix.workflow.service;

import cn.garlelix.workflow.entity.WfJumpLimit;

import java.util.List;
import java.util.Map;

/**
 * 跳转限制服务接口
 */
public interface WfJumpLimitService {

	void saveWfJumpLimit(WfJumpLimit limit);

	void saveWfJumpLimit(List<WfJumpLimit> limits);

	void updateWfJumpLimit(WfJumpLimit limit);

	void updateWfJumpLimitByHql(String hql, Object... values);

	void deleteWfJumpLimit(WfJumpLimit limit);

	void deleteWfJumpLimit(List<WfJumpLimit> limits);

	List<WfJumpLimit> findWfJumpLimitByHql(Map map, String where, String orderBy);

	List<WfJumpLimit> findWfJumpLimitPageByHql(Map map, String where, String orderBy, int pageNo, int pageSize);

	Object returnAggregationFunValue(String aggFunStr, Map map, String where);
}
