/*
 * Declares query and write operations for WfParticipator definitions. Each write has a
 * single-object and a list form. Lookups come in two styles, an HQL string with positional values
 * or a map plus where and order-by strings, and each style has a paged variant that takes page and
 * pageSize.
 */
package cn.garlelix.workflow.service;

import cn.garlelix.workflow.entity.WfParticipator;

import java.util.List;
import java.util.Map;

/**
 * 活动参与者定义服务接口
 */
public interface WfParticipatorService {

	/**
	 * 执行 HQL 查询（参数以 ? 占位）
	 */
	List<WfParticipator> find(String hql, Object... values);

	void saveWfParticipator(WfParticipator pitor);

	void saveWfParticipator(List<WfParticipator> pitors);

	void updateWfParticipator(WfParticipator pitor);

	void updateWfParticipatorByHql(String hql, Object... values);

	void deleteWfParticipator(WfParticipator pitor);

	void deleteWfParticipator(List<WfParticipator> pitors);

	List<WfParticipator> findWfParticipatorByHql(String hql, Object... values);

	List<WfParticipator> findWfParticipatorByHql(Map map, String where, String orderBy);

	/**
	 * Unlike the overload below, this one takes a complete HQL string with no positional values
	 * besides the page bounds.
	 */
	List<WfParticipator> findWfParticipatorPageByHql(String hql, int page, int pageSize);

	List<WfParticipator> findWfParticipatorPageByHql(Map map, String where, String orderBy, int page, int pageSize);

	Object returnAggregationFunValue(String aggFunName, Map map, String where);
}
