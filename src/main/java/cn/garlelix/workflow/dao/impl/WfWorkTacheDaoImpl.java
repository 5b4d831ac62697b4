/*
 * Stores, finds, updates and deletes WfWorkTache entities by passing each call straight to the
 * operations inherited from AbstractSpringDAO with String ids. It keeps no state of its own, and
 * empty or null input is handled only as the inherited methods handle it.
 */
package cn.garlelix.workflow.dao.impl;

import cn.garlelix.core.dao.AbstractSpringDAO;
import cn.garlelix.workflow.dao.WfWorkTacheDao;
import cn.garlelix.workflow.entity.WfWorkTache;

import java.util.List;

public class WfWorkTacheDaoImpl extends AbstractSpringDAO<WfWorkTache,String> implements WfWorkTacheDao {

	@Override
	public void saveWfWorkTache(WfWorkTache tache) {
		super.save(tache);
	}
	@Override
	public void deleteWfWorkTache(WfWorkTache tache) {
		super.delete(tache);
	}
	@Override
	public void updateWfWorkTache(WfWorkTache tache) {
		super.update(tache);
	}
	@Override
	public WfWorkTache findWfWorkTacheByid(String id) {
		return super.findById(id);
	}
	@Override
	public List<WfWorkTache> findWfWorkTachePageByHql(String hql,
			int page, int pageSize) {
		return super.pageindex(hql, page, pageSize);
	}
	@Override
	public List<WfWorkTache> findWfWorkTacheByHql(String hql, Object... params) {
		return super.find(hql, params);
	}
	@Override
	public int updateWfWorkTacheByHql(String hql,
			Object... params) {
		// Returns the int result of the inherited update unchanged, unlike the void hql update
		// methods in the sibling DAOs.
		return super.update(hql, params);
	}
	@Override
	public Object returnAggregationFunValue(String hql) {
		return super.find1(hql);
	}
	@Override
	public void saveWfWorkTache(List<WfWorkTache> list) {
		// The unqualified save and delete calls resolve to the inherited list overloads, because
		// this class declares no methods with those names.
		save(list);
	}
	@Override
	public void deleteWfWorkTache(List<WfWorkTache> list) {
		delete(list);
	}
}
