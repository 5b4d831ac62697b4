/*
 * Persistence service for WfJumpLimit entities that passes each request unchanged to the generic
 * dao inherited from AbstractBaseServiceImpl. Save and delete have single and list overloads.
 * Updates can take an entity or an HQL statement with positional values. Reads use a parameter map
 * plus where and orderBy fragments, optionally paged. No method adds validation of its own, so the
 * result on null or empty input is whatever the dao does.
 */
package cn.garlelix.workflow.service.impl;

import cn.garlelix.core.service.impl.AbstractBaseServiceImpl;
import cn.garlelix.workflow.entity.WfJumpLimit;
import cn.garlelix.workflow.service.WfJumpLimitService;

import java.util.List;
import java.util.Map;

public class WfJumpLimitServiceImpl extends AbstractBaseServiceImpl implements WfJumpLimitService {

	public WfJumpLimitServiceImpl(){
	}
	
	/* (non-Javadoc)
	 * @see cn.garlelix.workflow.service.WfJumpLimitService#saveWfJumpLimit(cn.garlelix.workflow.entity.WfJumpLimit)
	 */
	@Override
	public void saveWfJumpLimit(WfJumpLimit limit) {
		dao.save(limit);
	}

	/* (non-Javadoc)
	 * @see cn.garlelix.workflow.service.WfJumpLimitService#saveWfJumpLimit(java.util.List)
	 */
	@Override
	public void saveWfJumpLimit(List<WfJumpLimit> limits) {
		// The whole list is handed over in one call; an empty list is passed through as it is.
		dao.save(limits);
	}

	/* (non-Javadoc)
	 * @see cn.garlelix.workflow.service.WfJumpLimitService#updateWfJumpLimit(cn.garlelix.workflow.entity.WfJumpLimit)
	 */
	@Override
	public void updateWfJumpLimit(WfJumpLimit limit) {
		dao.update(limit);
	}

	/* (non-Javadoc)
	 * @see cn.garlelix.workflow.service.WfJumpLimitService#updateWfJumpLimitByHql(java.lang.String, java.lang.Object[])
	 */
	@Override
	public void updateWfJumpLimitByHql(String hql, Object... values) {
		// Use this for changes no single entity carries, such as a set clause with a where filter
		// like the ones in WfCommissionServiceImpl. values bind to the positional placeholders in
		// order.
		dao.update(hql, values);
	}

	/* (non-Javadoc)
	 * @see cn.garlelix.workflow.service.WfJumpLimitService#deleteWfJumpLimit(cn.garlelix.workflow.entity.WfJumpLimit)
	 */
	@Override
	public void deleteWfJumpLimit(WfJumpLimit limit) {
		dao.delete(limit);
	}

	/* (non-Javadoc)
	 * @see cn.garlelix.workflow.service.WfJumpLimitService#deleteWfJumpLimit(java.util.List)
	 */
	@Override
	public void deleteWfJumpLimit(List<WfJumpLimit> limits) {
		dao.delete(limits);
	}

	/* (non-Javadoc)
	 * @see cn.garlelix.workflow.service.WfJumpLimitService#findWfJumpLimitByHql(java.util.Map, java.lang.String, java.lang.String)
	 */
	@Override
	public List<WfJumpLimit> findWfJumpLimitByHql(Map map, String where, String orderBy) {
		return dao.find(map, where, orderBy);
	}

	/* (non-Javadoc)
	 * @see cn.garlelix.workflow.service.WfJumpLimitService#findWfJumpLimitPageByHql(java.util.Map, java.lang.String, java.lang.String, int, int)
	 */
	@Override
	public List<WfJumpLimit> findWfJumpLimitPageByHql(Map map, String where, String orderBy, int pageNo, int pageSize) {
		// Uses the same filter as findWfJumpLimitByHql, with the page arguments after orderBy.
		// Pair it with returnAggregationFunValue("count(*)", map, where) to get the total across
		// all pages.
		return dao.findListpages(map, where, orderBy, pageNo, pageSize);
	}

	/* (non-Javadoc)
	 * @see cn.garlelix.workflow.service.WfJumpLimitService#returnAggregationFunValue(java.lang.String, java.util.Map, java.lang.String)
	 */
	@Override
	public Object returnAggregationFunValue(String aggFunStr, Map map, String where) {
		// The type of the returned Object depends on the expression, so the caller must cast it to
		// the type it expects.
		return dao.getResObject(aggFunStr, map, where);
	}

}
