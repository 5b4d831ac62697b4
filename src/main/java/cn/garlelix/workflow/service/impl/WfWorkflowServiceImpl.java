/*
 * Stores, loads, deletes and searches WfWorkFlow definitions through the inherited dao. It also
 * holds a private helper that turns a parameter map into an HQL where clause with named parameters
 * and optional ordering.
 */
package cn.garlelix.workflow.service.impl;

import cn.garlelix.core.service.impl.AbstractBaseServiceImpl;
import cn.garlelix.workflow.entity.WfWorkFlow;
import cn.garlelix.workflow.service.WfWorkflowService;

import java.util.List;
import java.util.Map;

/**
 * 工作流定义服务实现
 */
public class WfWorkflowServiceImpl extends AbstractBaseServiceImpl implements WfWorkflowService {

	@Override
	public void doSaveWfWorkflow(WfWorkFlow wfWorkflow) {
		dao.save(wfWorkflow);
	}

	@Override
	public void doUpdateWorkflow(WfWorkFlow wfWorkflow) {
		dao.update(wfWorkflow);
	}

	@Override
	public void doDeleteWorkflow(String id) {
		// Loads the entity by id first so the dao receives the object rather than the key, costing
		// one read before each delete.
		dao.delete(findWorkflowByid(id));
	}

	@Override
	public WfWorkFlow findWorkflowByid(String id) {
		return (WfWorkFlow) dao.get(WfWorkFlow.class, id);
	}

    @Override
    public List<WfWorkFlow> findWorkflowPageByHql(Map search,int page,int pageSize,String where,String orderBy){
        // Passes page and pageSize before where and orderBy, the reverse of the order
        // WfWorkTacheServiceImpl uses with findListpages.
        return this.dao.findListpages(search,page,pageSize,where,orderBy);
    }

    @Override
    public List<WfWorkFlow> findWorkflowByHql(Map reqMap, String where,String orderBy){
        return this.dao.find(reqMap,where,orderBy);
    }

    @Override
    public Object returnAggregationFunValue(String aggregate,Map reqMap,String where,String unused){
		return this.dao.getResObject(aggregate,reqMap,where);
    }
	
	/**
	 * 根据查询参数拼接where条件（参数以命名参数的形式引用）及排序语句
	 */
	private String BuildWhere(Map<String, Object> reqParamMap, String alias, String orderBy) {
		// A null or empty map yields an empty string, so orderBy is dropped in that case as well.
		if (reqParamMap == null || reqParamMap.isEmpty()) {
			return "";
		}
		StringBuffer sWhere = new StringBuffer(" where");
		for (String key : reqParamMap.keySet()) {
			// Each key serves as both the property under alias and the parameter name, in the
			// map's iteration order; keys name and code with alias obj and orderBy "code desc"
			// give " where obj.name = :name and obj.code = :code order by code desc".
			sWhere.append(" " + alias + "." + key + " = :" + key + " and");
		}
		sWhere.setLength(sWhere.length() - " and".length());
		if (orderBy != null && orderBy.length() > 0) {
			sWhere.append(" order by " + orderBy);
		}
		return sWhere.toString();
	}
	
}
