package cn.garlelix.workflow.service.impl;

import cn.garlelix.core.service.impl.AbstractBaseServiceImpl;
import cn.garlelix.workflow.entity.WfTacheForm;
import cn.garlelix.workflow.service.WfTacheFormService;

import java.util.List;
import java.util.Map;

public class WfTacheFormServiceImpl extends AbstractBaseServiceImpl implements WfTacheFormService {
	public WfTacheFormServiceImpl() {
		throw new Error("Unresolved compilation problems: \n\tThe import cn.garlelix.core cannot be resolved\n\tAbstractBaseServiceImpl cannot be resolved to a type\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n");
	}
	@Override
	public void saveWfTacheForm(WfTacheForm form) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	@Override
	public void saveWfTacheForm(List<WfTacheForm> forms) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	@Override
	public void updateWfTacheForm(WfTacheForm form) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	@Override
	public void updateWfTacheFormByHql(String hql, Object... params) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	@Override
	public void deleteWfTacheForm(WfTacheForm form) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	@Override
	public void deleteWfTacheForm(List<WfTacheForm> forms) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	@Override
	public List<WfTacheForm> findWfTacheFormByHql(String hql, Object... params) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	@Override
	public List<WfTacheForm> findWfTacheFormByHql(Map params,
			String hql, String filter) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	@Override
	public List<WfTacheForm> findWfTacheFormPageByHql(String hql, int pageNo,
			int pageSize) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	@Override
	public List<WfTacheForm> findWfTacheFormPageByHql(Map params,
			String hql, String filter, int pageNo, int pageSize) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
	@Override
	public Object returnAggregationFunValue(String aggregationFunName,
			Map params, String hql) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
}
