/*
 * Lists, saves, enables and disables commission records for the current user through the
 * commission service facade, writing JSON results straight to the response. The current user's
 * code is the lookup key for the first list, the agent filter for the second, the grantor on save,
 * and is passed along on enable and disable. The commission object is bound from the request by
 * the framework before saveCommissionInfo runs.
 */
package cn.garlelix.workflow.action;

import cn.garlelix.workflow.entity.WfCommission;
import cn.garlelix.workflow.service.WfCommissionService;
import cn.garlelix.workflow.wraper.beanfactory.ServiceBeanFactory;

import nortavik.acl.impl.common.util.JsonUtil;
import nortavik.acl.impl.common.web.BaseAction;

import java.util.List;
import java.util.Map;

import org.apache.struts2.json.annotations.JSON;

public class WfCommissionAction extends BaseAction {

	private int page;
	private int rows;
	private WfCommission commission;
	
	
	public void setPage(int page) {
		this.page = page;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}



	@JSON(serialize=false)
	public WfCommission getCommission() {
		return commission;
	}

	public void setCommission(WfCommission commission) {
		this.commission = commission;
	}
	
	@JSON(serialize=false)
	public String getCommissionInfo(){
		WfCommissionService commissionService = (WfCommissionService)ServiceBeanFactory.getBean("wfCommissionServiceFacade");
		// The service returns a map with "total" and "rows"; total is read through Number so any
		// numeric count type works.
		Map map = commissionService.getWfCommissionByUserSysCode(getCurrentSysUserCode(), page, rows);
		JsonUtil.writeDataGridJson2Page(((Number) map.get("total")).intValue(), (List) map.get("rows"), response);
		return SUCCESS;
	}
	
	@JSON(serialize=false)
	public String findCommissionInfo(){
		// 委托给当前用户（作为代理人）的交办信息
		WfCommissionService commissionService = (WfCommissionService)ServiceBeanFactory.getBean("wfCommissionServiceFacade");
		// Single quotes in the user code are doubled before it is quoted into the filter, so a
		// code ab'c becomes 'ab''c'. Results are sorted by startDate, newest first.
		Map map = commissionService.findWfCommission("agentSysCode = '" + String.valueOf(getCurrentSysUserCode()).replace("'", "''") + "'", "startDate desc", page, rows);
		JsonUtil.writeDataGridJson2Page(((Number) map.get("total")).intValue(), (List) map.get("rows"), response);
		return SUCCESS;
	}
	
	@JSON(serialize=false)
	public String saveCommissionInfo(){
		try{
			WfCommissionService commissionService = (WfCommissionService)ServiceBeanFactory.getBean("wfCommissionServiceFacade");
			// The grantor is always overwritten with the current user, so any grantor sent by the
			// client is ignored. A commission that was never bound throws here and ends in the
			// failure reply.
			commission.setGrantorSysCode(getCurrentSysUserCode());
			commissionService.save(commission);
			JsonUtil.writeJson2Page("{\"success\":true,\"message\":\"保存成功\"}", response);
		} catch(Exception e){
			JsonUtil.writeJson2Page("{\"success\":false,\"message\":\"保存失败\"}", response);
		}
		return SUCCESS;
	}
	
	/**
	 * @描述
	 *禁用交办信息  
	 * @return
	 */
	@JSON(serialize=false)
	public String disableCommission(){
		String ids = request.getParameter("ids");
		// Only null is rejected; an empty ids string is still handed to the service.
		if(ids != null){
			try{
				WfCommissionService commissionService = (WfCommissionService)ServiceBeanFactory.getBean("wfCommissionServiceFacade");
				commissionService.disableWfCommission(ids, getCurrentSysUserCode());
				JsonUtil.writeJson2Page("{\"success\":true,\"message\":\"禁用成功\"}", response);  
			} catch(Exception e){
				JsonUtil.writeJson2Page("{\"success\":false,\"message\":\"禁用失败\"}", response);
			}
		} else{
			JsonUtil.writeJson2Page("{\"success\":false,\"message\":\"禁用失败\"}", response);
		}
		return SUCCESS;
	}
	
	/**
	 * @描述
	 *启用交办信息  
	 * @return
	 */
	@JSON(serialize=false)
	public String enableCommission(){
		String ids = request.getParameter("ids");
		// Mirrors disableCommission: ids go to the service as one raw string, and both a missing
		// parameter and a thrown exception produce the same failure reply.
		if(ids != null ){
			try{
				WfCommissionService commissionService = (WfCommissionService)ServiceBeanFactory.getBean("wfCommissionServiceFacade");
				commissionService.enableWfCommission(ids, getCurrentSysUserCode());
				JsonUtil.writeJson2Page("{\"success\":true,\"message\":\"启用成功\"}", response);
			} catch(Exception e){
				JsonUtil.writeJson2Page("{\"success\":false,\"message\":\"启用失败\"}", response);
			}
		} else {
			JsonUtil.writeJson2Page("{\"success\":false,\"message\":\"启用失败\"}", response);
		}
		return SUCCESS;
	}
}
