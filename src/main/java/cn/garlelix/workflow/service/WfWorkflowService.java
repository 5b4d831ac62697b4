/*
 * Declares the service contract for workflow definitions: save, update, delete by key, lookup by
 * key, Map-condition queries with and without paging, and an aggregate value.
 */
package cn.garlelix.workflow.service;

import cn.garlelix.workflow.entity.WfWorkFlow;

import java.util.List;
import java.util.Map;

/**
 * 流程定义服务接口
 */
public interface WfWorkflowService {

	void doSaveWfWorkflow(WfWorkFlow wfWorkflow);

	void doUpdateWorkflow(WfWorkFlow wfWorkflow);

	void doDeleteWorkflow(String id);

	WfWorkFlow findWorkflowByid(String id);

	/**
	 * Argument order matches BaseDao's first Map paging overload: conditions, page, page size,
	 * where, order.
	 */
	List<WfWorkFlow> findWorkflowPageByHql(Map search, int page, int pageSize, String where, String orderBy);

	List<WfWorkFlow> findWorkflowByHql(Map reqMap, String where, String orderBy);

	Object returnAggregationFunValue(String aggregate, Map reqMap, String where, String unused);
}
