/*
 * Service for the work tabs attached to workflow activities. Every method forwards to the
 * WfActivityworkTabDao held in activityformdao, not to the inherited dao, so setActivityformdao
 * must be called before any service call. If it isn't, each call throws NullPointerException.
 * Queries are written here in HQL and passed to the dao with positional values.
 */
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
	}

	public WfActivityworkTabDao getActivityformdao() {
		return activityformdao;
	}

	public void setActivityformdao(WfActivityworkTabDao activityformdao) {
		this.activityformdao = activityformdao;
	}

	@Override
	public void saveWfActivityForm(WfActivityworkTab activityForm) {
		activityformdao.saveWfActivityForm(activityForm);
	}

	/**
	 * The HQL binds activityId to both placeholders, so a tab matches when it belongs to that
	 * activity directly or names it as its standard activity. The dao's return value is passed
	 * back unchanged.
	 */
	@Override
	public int updateWfActivityFormBycondition(String activityId, String newvalue) {
		// 删除活动（或标准活动）的工作页签
		return activityformdao.updateWfActivityFormByHql("delete WfActivityworkTab where activity.activityId = ? or standardActivityId = ?", activityId, activityId);
	}

	@Override
	public List<WfForm> findWfActivityFormbyAcitvityid(String activityId) {
		// Forms are joined to tabs by plain string equality of formUrl and worktabContent, so only
		// tabs whose content equals some form's URL produce a row. The raw List from the dao is
		// cast to List<WfForm> without a check.
		return (List) activityformdao.findWfActivityformByHql("select f from WfForm f, WfActivityworkTab t where t.activity.activityId = ? and f.formUrl = t.worktabContent", activityId);
	}
	
	@Override
	public List<WfActivityworkTab> findwfActivityFormBycondition(Map map, String where, String orderBy) {
		return activityformdao.find(map, where, orderBy);
	}

}
