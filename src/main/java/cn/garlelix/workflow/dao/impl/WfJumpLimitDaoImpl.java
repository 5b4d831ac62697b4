/*
 * Persists and queries WfJumpLimit entities by forwarding each call, one to one, to the generic
 * operations inherited from AbstractSpringDAO keyed by String ids. It adds no state, validation or
 * transaction handling of its own, so behaviour on null, empty or failing input is whatever the
 * inherited methods do.
 */
package cn.garlelix.workflow.dao.impl;

import cn.garlelix.core.dao.AbstractSpringDAO;
import cn.garlelix.workflow.dao.WfJumpLimitDao;
import cn.garlelix.workflow.entity.WfJumpLimit;

import java.util.List;

public class WfJumpLimitDaoImpl extends AbstractSpringDAO<WfJumpLimit,String> implements WfJumpLimitDao {

	@Override
	public void saveWfJumpLimit(WfJumpLimit limit) {
		super.save(limit);
	}
	@Override
	public void saveWfJumpLimit(List<WfJumpLimit> list) {
		super.save(list);
	}
	@Override
	public void updateWfJumpLimit(WfJumpLimit limit) {
		super.update(limit);
	}
	@Override
	public void deleteWfJumpLimit(WfJumpLimit limit) {
		super.delete(limit);
	}
	@Override
	public void deleteWfJumpLimit(List<WfJumpLimit> list) {
		super.delete(list);
	}
	@Override
	public List<WfJumpLimit> findWfJumpLimitByHql(String hql, Object... params) {
		return super.find(hql, params);
	}
	@Override
	public List<WfJumpLimit> findWfJumpLimitPageByHql(String hql,int page,int pageSize) {
		// page and pageSize are passed to pageindex unchanged, so their base and bounds follow
		// that inherited method.
		return super.pageindex(hql, page, pageSize);
	}
	@Override
	public Object returnAggregationFunValue(String hql) {
		return super.find1(hql);
	}	
	/**
	 * 根据hql条件，更新WfJumpLimit对象
	 * @param hql
	 * 		根据自身业务自己写的更新源码
	 * @param params
	 * 		更新所需要的参数
	 */
	@Override
	public void updateWfJumpLimitByHql(String hql, Object... params) {
		super.update(hql, params);
	}

}
