/*
 * Persistence service for activity form links (WfTacheForm): each method passes its arguments
 * straight to the inherited DAO for save, update or delete of one entity or a list, HQL and
 * map-condition queries, paging and aggregate values.
 */
package cn.garlelix.workflow.service.impl;

import cn.garlelix.core.service.impl.AbstractBaseServiceImpl;
import cn.garlelix.workflow.entity.WfTacheForm;
import cn.garlelix.workflow.service.WfTacheFormService;

import java.util.List;
import java.util.Map;

/**
 * Keeps no state; everything goes through the dao from the base service.
 */
public class WfTacheFormServiceImpl extends AbstractBaseServiceImpl implements WfTacheFormService {
	public WfTacheFormServiceImpl() {
	}
	@Override
	public void saveWfTacheForm(WfTacheForm form) {
		dao.save(form);
	}
	@Override
	public void saveWfTacheForm(List<WfTacheForm> forms) {
		dao.save(forms);
	}
	@Override
	public void updateWfTacheForm(WfTacheForm form) {
		dao.update(form);
	}
	/**
	 * Bulk HQL update with positional parameters, not an entity update.
	 */
	@Override
	public void updateWfTacheFormByHql(String hql, Object... params) {
		dao.update(hql, params);
	}
	@Override
	public void deleteWfTacheForm(WfTacheForm form) {
		dao.delete(form);
	}
	@Override
	public void deleteWfTacheForm(List<WfTacheForm> forms) {
		dao.delete(forms);
	}
	@Override
	public List<WfTacheForm> findWfTacheFormByHql(String hql, Object... params) {
		return dao.find(hql, params);
	}
	@Override
	public List<WfTacheForm> findWfTacheFormByHql(Map params,
			String where, String orderBy) {
		return dao.find(params, where, orderBy);
	}
	@Override
	public List<WfTacheForm> findWfTacheFormPageByHql(String hql, int pageNo,
			int pageSize) {
		return dao.findListpages(hql, pageNo, pageSize);
	}
	/**
	 * Filters by params and where, sorts by orderBy and returns only the page pageNo of size
	 * pageSize.
	 */
	@Override
	public List<WfTacheForm> findWfTacheFormPageByHql(Map params,
			String where, String orderBy, int pageNo, int pageSize) {
		return dao.findListpages(params, where, orderBy, pageNo, pageSize);
	}
	/**
	 * Returns one aggregate value, such as a count(*), over the rows matching params and where.
	 */
	@Override
	public Object returnAggregationFunValue(String aggregationFunName,
			Map params, String where) {
		return dao.getResObject(aggregationFunName, params, where);
	}
}
