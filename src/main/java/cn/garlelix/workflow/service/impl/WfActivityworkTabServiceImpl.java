package cn.garlelix.workflow.service.impl;

import cn.garlelix.core.service.impl.AbstractBaseServiceImpl;
import cn.garlelix.workflow.dao.WfActivityworkTabDao;
import cn.garlelix.workflow.entity.WfActivityworkTab;
import cn.garlelix.workflow.entity.WfForm;
import cn.garlelix.workflow.service.WfActivityworkTabService;

import java.util.List;
import java.util.Map;

public class WfActivityworkTabServiceImpl extends AbstractBaseServiceImpl implements WfActivityworkTabService {
	private WfActivityworkTabDao activityformdao;

	public WfActivityworkTabServiceImpl(){
		throw new Error("Unresolved compilation problems: \n\tThe import cn.garlelix.core cannot be resolved\n\tAbstractBaseServiceImpl cannot be resolved to a type\n\tThe method updateWfActivityFormByHql(String, Object[]) in the type WfActivityworkTabDao is not applicable for the arguments (String, String)\n\tThe method findWfActivityformByHql(String, Object[]) in the type WfActivityworkTabDao is not applicable for the arguments (String)\n");
	}

	public WfActivityworkTabDao getActivityformdao() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void setActivityformdao(WfActivityworkTabDao activityformdao) {
		throw new Error("Unresolved compilation problem: \n");
	}

	@Override
	public void saveWfActivityForm(WfActivityworkTab activityForm) {
		throw new Error("Unresolved compilation problem: \n");
	}

	@Override
	public int updateWfActivityFormBycondition(String where, String newvalue) {
		throw new Error("Unresolved compilation problem: \n\tThe method updateWfActivityFormByHql(String, Object[]) in the type WfActivityworkTabDao is not applicable for the arguments (String, String)\n");
	}

	@Override
	public List<WfForm> findWfActivityFormbyAcitvityid(String activityId) {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	@Override
	public List<WfActivityworkTab> findwfActivityFormBycondition(Map map, String where, String orderBy) {
		throw new Error("Unresolved compilation problem: \n\tThe method findWfActivityformByHql(String, Object[]) in the type WfActivityworkTabDao is not applicable for the arguments (String)\n");
	}

}
