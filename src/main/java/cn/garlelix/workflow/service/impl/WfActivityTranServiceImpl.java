package cn.garlelix.workflow.service.impl;

import cn.garlelix.core.service.impl.AbstractBaseServiceImpl;
import cn.garlelix.workflow.entity.WfActivityTran;
import cn.garlelix.workflow.service.WfActivityTranService;

import java.util.List;
import java.util.Map;

public class WfActivityTranServiceImpl extends AbstractBaseServiceImpl implements WfActivityTranService {

	public WfActivityTranServiceImpl(){
		throw new Error("Unresolved compilation problems: \n\tThe import cn.garlelix.core cannot be resolved\n\tAbstractBaseServiceImpl cannot be resolved to a type\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n");
	}
	
	/* (non-Javadoc)
	 * @see cn.garlelix.workflow.service.WfActivityTranService#deleteWfActivityTran(cn.garlelix.workflow.entity.WfActivityTran)
	 */
	@Override
	public void deleteWfActivityTran(WfActivityTran tran) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}

	/* (non-Javadoc)
	 * @see cn.garlelix.workflow.service.WfActivityTranService#deleteWfActivityTran(java.util.List)
	 */
	@Override
	public void deleteWfActivityTran(List<WfActivityTran> trans) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}

	/* (non-Javadoc)
	 * @see cn.garlelix.workflow.service.WfActivityTranService#findWfActivityTranByHql(java.util.Map, java.lang.String, java.lang.String)
	 */
	@Override
	public List<WfActivityTran> findWfActivityTranByHql(Map map, String where, String orderBy) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}

	/* (non-Javadoc)
	 * @see cn.garlelix.workflow.service.WfActivityTranService#findWfActivityTranPageByHql(java.util.Map, java.lang.String, java.lang.String, int, int)
	 */
	@Override
	public List<WfActivityTran> findWfActivityTranPageByHql(Map map, String where, String orderBy, int pageNo, int pageSize) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}

	/* (non-Javadoc)
	 * @see cn.garlelix.workflow.service.WfActivityTranService#returnAggregationFunValue(java.lang.String, java.util.Map, java.lang.String)
	 */
	@Override
	public Object returnAggregationFunValue(String aggFun, Map map, String where) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}

	/* (non-Javadoc)
	 * @see cn.garlelix.workflow.service.WfActivityTranService#saveWfActivityTran(cn.garlelix.workflow.entity.WfActivityTran)
	 */
	@Override
	public void saveWfActivityTran(WfActivityTran tran) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}

	/* (non-Javadoc)
	 * @see cn.garlelix.workflow.service.WfActivityTranService#updateWfActivityTran(cn.garlelix.workflow.entity.WfActivityTran)
	 */
	@Override
	public void updateWfActivityTran(WfActivityTran tran) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}

	/* (non-Javadoc)
	 * @see cn.garlelix.workflow.service.WfActivityTranService#forbiddenOrStartActTran(java.lang.String, java.lang.Boolean)
	 */
	@Override
	public int forbiddenOrStartActTran(String actTranSysCode, Boolean isforbidden) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	
}
