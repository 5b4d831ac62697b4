/*
 * Persists and queries WfTacheForm entities by forwarding each call, one to one, to the generic
 * operations inherited from AbstractSpringDAO keyed by String ids. It adds no state, validation or
 * transaction handling of its own, so behaviour on null, empty or failing input is whatever the
 * inherited methods do.
 */
package cn.garlelix.workflow.dao.impl;

import cn.garlelix.core.dao.AbstractSpringDAO;
import cn.garlelix.workflow.dao.WfTacheFormDao;
import cn.garlelix.workflow.entity.WfTacheForm;

import java.util.List;

public class WfTacheFormDaoImpl extends AbstractSpringDAO<WfTacheForm,String> implements WfTacheFormDao {

	@Override
	public void saveWfTacheForm(WfTacheForm form) {
		super.save(form);
	}
	@Override
	public void saveWfTacheForm(List<WfTacheForm> list) {
		super.save(list);
	}
	@Override
	public void updateWfTacheForm(WfTacheForm form) {
		super.update(form);
	}
	@Override
	public void deleteWfTacheForm(WfTacheForm form) {
		super.delete(form);
	}
	@Override
	public void deleteWfTacheForm(List<WfTacheForm> list) {
		super.delete(list);
	}
	@Override
	public List<WfTacheForm> findWfTacheFormByHql(String hql, Object... params) {
		return super.find(hql, params);
	}
	@Override
	public List<WfTacheForm> findWfTacheFormPageByHql(String hql,int page,int pageSize) {
		// page and pageSize are passed to pageindex unchanged, so their base and bounds follow
		// that inherited method.
		return super.pageindex(hql, page, pageSize);
	}
	@Override
	public Object returnAggregationFunValue(String hql) {
		return super.find1(hql);
	}	
	/**
	 * 根据hql条件，更新WfTacheForm对象
	 * @param hql
	 * 		根据自身业务自己写的更新源码
	 * @param params
	 * 		更新所需要的参数
	 */
	@Override
	public void updateWfTacheFormByHql(String hql, Object... params) {
		super.update(hql, params);
	}

}
