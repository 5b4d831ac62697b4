/*
 * Saves, updates, deletes and queries workflow definitions through the operations inherited from
 * AbstractSpringDAO. The only added logic is in doSaveWorkflow, which copies the generated key
 * back onto the entity it saved.
 */
package cn.garlelix.workflow.dao.impl;

import cn.garlelix.core.dao.AbstractSpringDAO;
import cn.garlelix.workflow.dao.WfWorkflowDao;
import cn.garlelix.workflow.entity.WfWorkFlow;

import java.util.List;

/**
 * 流程定义DaoImpl<br/>
 * DAO实现（主要用于底层的数据库操作）
 */
public class WfWorkflowDaoImpl  extends AbstractSpringDAO<WfWorkFlow,String> implements WfWorkflowDao {
	
	@Override
	public void doSaveWorkflow(WfWorkFlow workflow) {
		// 保存返回主键int型id
		int generateId = (Integer) super.save(workflow);
		createCriteria();
		// The key is written back as text, so a generated 42 becomes classId "42" and callers read
		// the new key from the entity they passed in. The Integer cast on the save result throws
		// ClassCastException if the key has another type.
		workflow.setClassId(String.valueOf(generateId));
	}
	
	@Override
	public void doUpdateWorkflow(WfWorkFlow flow) {
		super.saveOrUpdate(flow);
	}
	@Override
	public void doDeleteWorkflow(WfWorkFlow workflow) {
		super.delete(workflow);
	}
	@Override
	public List<WfWorkFlow> findWorkflowByHql(String hql, Object... params) {
		// Overload that binds params; the hql-only form below calls the inherited find without
		// parameters.
		return super.find(hql,params);
	}
	
	@Override
	public List<WfWorkFlow> findWorkflowByHql(String hql) {
		return super.find(hql);
	}
	@Override
	public WfWorkFlow findWorkflowByid(String id) {
		return super.findById(id);
	}
	@Override
	public List<WfWorkFlow> findWorkflowPageByHql(String hql,
			int page, int pageSize) {
		return super.pageindex(hql, page, pageSize);
	}
	@Override
	public int doUpdateWorkflowByHql(String hql, Object... params) {
		return super.update(hql, params);
	}
	@Override
	public Object returnAggregationFunValue(String hql) {
		return super.find1(hql);
	}
	
}
