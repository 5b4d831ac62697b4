/*
 * Manages transition definitions mostly by handing saves, updates, deletes, map-based queries,
 * paged queries and aggregate lookups straight to the inherited dao. The enable/disable method is
 * the only one with its own logic. It runs a bulk update keyed by tranSysCode, writing tranState 0
 * when isforbidden is true and 1 when it is false, and returns the int the dao's update reports.
 * Because isforbidden is a boxed Boolean, passing null throws NullPointerException when it is
 * unboxed.
 */
package cn.garlelix.workflow.service.impl;

import cn.garlelix.core.service.impl.AbstractBaseServiceImpl;
import cn.garlelix.workflow.entity.WfActivityTran;
import cn.garlelix.workflow.service.WfActivityTranService;

import java.util.List;
import java.util.Map;

public class WfActivityTranServiceImpl extends AbstractBaseServiceImpl implements WfActivityTranService {

	public WfActivityTranServiceImpl(){
	}
	
	/* (non-Javadoc)
	 * @see cn.garlelix.workflow.service.WfActivityTranService#deleteWfActivityTran(cn.garlelix.workflow.entity.WfActivityTran)
	 */
	@Override
	public void deleteWfActivityTran(WfActivityTran tran) {
		// The single-entity delete; the overload below takes a whole list and hands the list to
		// the dao in one call.
		dao.delete(tran);
	}

	/* (non-Javadoc)
	 * @see cn.garlelix.workflow.service.WfActivityTranService#deleteWfActivityTran(java.util.List)
	 */
	@Override
	public void deleteWfActivityTran(List<WfActivityTran> trans) {
		dao.delete(trans);
	}

	/* (non-Javadoc)
	 * @see cn.garlelix.workflow.service.WfActivityTranService#findWfActivityTranByHql(java.util.Map, java.lang.String, java.lang.String)
	 */
	@Override
	public List<WfActivityTran> findWfActivityTranByHql(Map map, String where, String orderBy) {
		// The map, where and orderBy arguments are forwarded untouched, so how they combine into a
		// query is decided entirely by the dao.
		return dao.find(map, where, orderBy);
	}

	/* (non-Javadoc)
	 * @see cn.garlelix.workflow.service.WfActivityTranService#findWfActivityTranPageByHql(java.util.Map, java.lang.String, java.lang.String, int, int)
	 */
	@Override
	public List<WfActivityTran> findWfActivityTranPageByHql(Map map, String where, String orderBy, int pageNo, int pageSize) {
		// pageNo and pageSize are not range-checked here; zero or negative values reach the dao as
		// given.
		return dao.findListpages(map, where, orderBy, pageNo, pageSize);
	}

	/* (non-Javadoc)
	 * @see cn.garlelix.workflow.service.WfActivityTranService#returnAggregationFunValue(java.lang.String, java.util.Map, java.lang.String)
	 */
	@Override
	public Object returnAggregationFunValue(String aggFun, Map map, String where) {
		// aggFun is passed as text beside the same map and where pair the find methods use, and
		// the result comes back as a plain Object for the caller to cast.
		return dao.getResObject(aggFun, map, where);
	}

	/* (non-Javadoc)
	 * @see cn.garlelix.workflow.service.WfActivityTranService#saveWfActivityTran(cn.garlelix.workflow.entity.WfActivityTran)
	 */
	@Override
	public void saveWfActivityTran(WfActivityTran tran) {
		dao.save(tran);
	}

	/* (non-Javadoc)
	 * @see cn.garlelix.workflow.service.WfActivityTranService#updateWfActivityTran(cn.garlelix.workflow.entity.WfActivityTran)
	 */
	@Override
	public void updateWfActivityTran(WfActivityTran tran) {
		dao.update(tran);
	}

	/* (non-Javadoc)
	 * @see cn.garlelix.workflow.service.WfActivityTranService#forbiddenOrStartActTran(java.lang.String, java.lang.Boolean)
	 */
	@Override
	public int forbiddenOrStartActTran(String actTranSysCode, Boolean isforbidden) {
		// 0为禁用，1为启用
		return dao.update("update WfActivityTran set tranState = ? where tranSysCode = ?", isforbidden ? 0 : 1, actTranSysCode);
	}
	
}
