/*
 * Saves, updates, deletes and queries WfParticipator entities by passing each call straight to the
 * matching operation inherited from AbstractSpringDAO with String ids. It keeps no state and does
 * no checks of its own, so null, empty or failing input behaves exactly as in the inherited
 * methods.
 */
package cn.garlelix.workflow.dao.impl;

import cn.garlelix.core.dao.AbstractSpringDAO;
import cn.garlelix.workflow.dao.WfParticipatorDao;
import cn.garlelix.workflow.entity.WfParticipator;

import java.util.List;

public class WfParticipatorDaoImpl extends AbstractSpringDAO<WfParticipator,String> implements WfParticipatorDao {

	@Override
	public void saveWfParticipator(WfParticipator participator) {
		super.save(participator);
	}
	@Override
	public void saveWfParticipator(List<WfParticipator> list) {
		super.save(list);
	}
	@Override
	public void updateWfParticipator(WfParticipator participator) {
		super.update(participator);
	}
	@Override
	public void deleteWfParticipator(WfParticipator participator) {
		super.delete(participator);
	}
	@Override
	public void deleteWfParticipator(List<WfParticipator> list) {
		super.delete(list);
	}
	@Override
	public List<WfParticipator> findWfParticipatorByHql(String hql, Object... params) {
		// The varargs params arrive as one Object array and are handed to find unchanged, together
		// with hql.
		return super.find(hql, params);
	}
	@Override
	public List<WfParticipator> findWfParticipatorPageByHql(String hql,int page,int pageSize) {
		return super.pageindex(hql, page, pageSize);
	}
	@Override
	public Object returnAggregationFunValue(String hql) {
		// The result of find1 comes back as a plain Object, so the caller casts it to whatever
		// type its hql selects.
		return super.find1(hql);
	}	
	/**
	 * 根据hql条件，更新WfParticipator对象
	 * @param hql
	 * 		根据自身业务自己写的更新源码
	 * @param params
	 * 		更新所需要的参数
	 */
	@Override
	public void updateWfParticipatorByHql(String hql, Object... params) {
		super.update(hql, params);
	}

}
