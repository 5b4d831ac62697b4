/*
 * Declares WfWorkFlow persistence keyed by String: save, update, delete, HQL find with or without
 * values, id lookup, paging, HQL updates and aggregates.
 */
package cn.garlelix.workflow.dao;

import cn.garlelix.core.dao.BaseDao;
import cn.garlelix.workflow.entity.WfWorkFlow;

import java.util.List;

/**
 * @description:(===流程定义DAO层接口)
 */
public interface WfWorkflowDao extends BaseDao<WfWorkFlow, String> {

	void doSaveWorkflow(WfWorkFlow workflow);

	void doUpdateWorkflow(WfWorkFlow flow);

	void doDeleteWorkflow(WfWorkFlow workflow);

	List<WfWorkFlow> findWorkflowByHql(String hql, Object... params);

	/**
	 * A single-string call resolves here rather than to the varargs overload.
	 */
	List<WfWorkFlow> findWorkflowByHql(String hql);

	WfWorkFlow findWorkflowByid(String id);

	List<WfWorkFlow> findWorkflowPageByHql(String hql, int page, int pageSize);

	int doUpdateWorkflowByHql(String hql, Object... params);

	Object returnAggregationFunValue(String hql);
}
