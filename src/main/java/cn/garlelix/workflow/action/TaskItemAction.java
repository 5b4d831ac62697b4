/*
 * Serves a user's workflow task lists and process views by writing JSON straight to the response.
 * Each list handler passes the current user's code and the bound page and rows to the task service
 * facade, which returns a map with "total" and "rows" that is written as a data grid. Most
 * handlers return SUCCESS after writing. viewMyProcessInfo instead fills request attributes and
 * returns "viewMyApply" when the process has a first task. addUsers2CurrTask checks activityId
 * before asking the service to add participants.
 */
package cn.garlelix.workflow.action;

import cn.garlelix.workflow.entity.WfToDoTask;
import cn.garlelix.workflow.service.WfCommApproveService;
import cn.garlelix.workflow.service.WfToDoTaskService;
import cn.garlelix.workflow.vo.ApproveInfoVO;
import cn.garlelix.workflow.vo.TaskItemVO;
import cn.garlelix.workflow.wraper.beanfactory.ServiceBeanFactory;

import nortavik.acl.impl.common.util.JsonUtil;
import nortavik.acl.impl.common.web.BaseAction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.struts2.json.annotations.JSON;

/**
 * @description
 *    处理流程任务相关事件
 *    代办任务、待办任务、加签、任务信息等等
 */
public class TaskItemAction extends BaseAction{  
	private static final long serialVersionUID = 1L;
	/**
	 * Bound from request parameters through the setters below, and passed unchanged to every paged
	 * service call; left at 0 when the request omits them.
	 */
	private int page;
	private int rows;
	private final String wf_process_url="/page/WorkFlowView/worktabprocess.jsp";
	
	public void setPage(int page) {
		this.page = page;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}
	
	/**
	 * 描述：输入查询条件
	 * @return
	 */
	private String ctorWhere(){
		String where = " ";
		
	 	String applyCode = request.getParameter("applyCode");
	 	if(applyCode != null && !"".equals(applyCode)){
	 		where += " and applyCode like '%"+applyCode+"%'";  
		}
	 	
		String applyName = request.getParameter("applyName");
	 	if(applyName != null && !"".equals(applyName)){
	 		where += " and applyName like '%"+applyName+"%'";  
		}
	 	
	 	String workflowName = request.getParameter("workflowName");
	 	if(workflowName != null && !"".equals(workflowName)){
	 		where += " and workflowName like '%"+workflowName+"%'";  
		}
	 	String appUserName = request.getParameter("appUserName");
	 	if(appUserName != null && !"".equals(appUserName)){
	 		where += " and userName like '%"+appUserName+"%'";  
		}
		return where;
	}
	
    /**
     * Kept out of JSON result serialization because its name starts with "get", so the Struts JSON
     * plugin would otherwise treat it as a property and call it.
     */
    @JSON(serialize = false)
	public String getTaskList(){ 
		Map map = getWfToDoTaskService().getUserTaskList(getCurrentSysUserCode(), page, rows);
		// "total" is read through Number so either an Integer or a Long count works; a missing
		// "total" entry fails here with a NullPointerException.
		JsonUtil.writeDataGridJson2Page(((Number) map.get("total")).intValue(), (List<TaskItemVO>) map.get("rows"), response);
		return SUCCESS;
	} 
    
    @JSON(serialize = false)
	public String getTaskListByType(){ 
		// The "type" parameter is passed as received, including null when it is absent.
		Map map = getWfToDoTaskService().getTaskVOListByType(getCurrentSysUserCode(), request.getParameter("type"), page, rows);
		JsonUtil.writeDataGridJson2Page(((Number) map.get("total")).intValue(), (List<TaskItemVO>) map.get("rows"), response);
		return SUCCESS;
	}
    
    @JSON(serialize = false)
   	public String getTimeOutTaskList(){ 
		Map map = getWfToDoTaskService().getUserTimeOutTaskList(getCurrentSysUserCode(), page, rows);
		JsonUtil.writeDataGridJson2Page(((Number) map.get("total")).intValue(), (List<TaskItemVO>) map.get("rows"), response);
		return SUCCESS;
   	}
    
    @JSON(serialize = false)
	public String getAgentTaskList(){ 
		// Passes the "userId" and "type" parameters as received, and writes the rows as an untyped
		// list.
		Map map = getWfToDoTaskService().getUserAgentTask(getCurrentSysUserCode(), request.getParameter("userId"), request.getParameter("type"), page, rows);
		JsonUtil.writeDataGridJson2Page(((Number) map.get("total")).intValue(), (List) map.get("rows"), response);
		return SUCCESS;
	}
	
    @JSON(serialize = false)
	public String getHaveDoneTaskList(){
		Map map = getWfToDoTaskService().getHaveDoneTaskList(getCurrentSysUserCode(), page, rows);
		JsonUtil.writeDataGridJson2Page(((Number) map.get("total")).intValue(), (List<TaskItemVO>) map.get("rows"), response);
		return SUCCESS;
	}
	
	/**
	 * @描述
	 * 查看流程审批进度，当前正在哪个节点，包括审批过的节点
	 * @return
	 */
	@JSON(serialize = false)
	public String viewMyProcessInfo(){ 
		String processId = request.getParameter("processId");
		// A missing or empty processId skips the service entirely and writes a failure JSON
		// instead of rendering the view.
		if(processId != null && !"".equals(processId)){
			TaskItemVO itemVO = getWfToDoTaskService().getUserFirstTask(processId);
			// A process with no first task cannot supply the task URL or wfId the view needs, so a
			// failure JSON is written instead.
			if(itemVO == null){ 
				JsonUtil.writeJson2Page("{\"success\":false,\"message\":\"找不到该流程的处理信息\"}", response);
				return SUCCESS;
			}
			
			WfCommApproveService wfCommApproveService = (WfCommApproveService)ServiceBeanFactory.getBean("wfCommApproveService");
			List<ApproveInfoVO> approveInfoVOs = wfCommApproveService.getApproveInfoVO(processId);
			// These four attributes are what the "viewMyApply" result reads; the approval list
			// comes from a second service looked up by bean name.
			request.setAttribute("approveInfoList", approveInfoVOs);
			request.setAttribute("url", itemVO.getTaskUrl());
			request.setAttribute("wfId", itemVO.getWfId());
			request.setAttribute("processId", processId);
			
			return "viewMyApply";
		}else{
			JsonUtil.writeJson2Page("{\"success\":false,\"message\":\"找不到该流程的信息\"}", response);
			return SUCCESS;
		}
 	}
	
	/**
	 * @描述
	 *    根据流程实例编号，获得该流程所有任务，包括已处理的，未处理的
	 * @return
	 */
	public String getAllTaskByProcessId(){   
		String processId = request.getParameter("processId");
		if(processId != null && !"".equals(processId)){  
	  		//根据流程实例编号，获取该流程的任务信息
	 		List<TaskItemVO> doTasks = getWfToDoTaskService().getAllTaskItemByProcessId(processId);
			// Total is always written as 0 here, whatever the size of the returned list.
			JsonUtil.writeDataGridJson2Page(0, doTasks, response);
		} else{
			// Writes an empty grid literal so the client still receives the total and rows shape.
			JsonUtil.writeJson2Page("{\"total\":0,\"rows\":[]}", response);
		}
    	return SUCCESS;
	}
	
	/**
	 * @描述
	 *    加签 - 为当前环节添加参与者
	 * @return
	 */
	@JSON(serialize = false)
	public String addUsers2CurrTask(){   
		String taskId = request.getParameter("taskId");
		String activityId = request.getParameter("activityId");
		
		// The literal string "null" is rejected as well, since a client may send it for an absent
		// value.
		if(activityId == null || "".equals(activityId) || "null".equals(activityId)){
			JsonUtil.writeJson2Page("{\"success\":false,\"message\":\"当前环节编号不存在\"}", response);
		} else{ 
  		
	 		String userCodes = request.getParameter("needAddUserCodes");
	 		String userNames = request.getParameter("needAddUserNames");
	 		
	 		// When no user codes are sent, nothing is added, but the success message below is
	 		// still written. Codes and names are split on commas and passed as parallel arrays, so
	 		// a missing needAddUserNames fails with a NullPointerException.
	 		if(userCodes != null && !"".equals(userCodes)){
				List<WfToDoTask> doTasks = getWfToDoTaskService().addTaskParticipator(activityId, userCodes.split(","), userNames.split(","));
				if(doTasks != null){
					copyTask2WorkItem(doTasks);
				}
	 		}
	 		JsonUtil.writeJson2Page("{\"success\":true,\"message\":\"加签成功\"}", response);
		}
		return SUCCESS;
	}

	@SuppressWarnings("unused")
	private void copyTask2WorkItem(List<WfToDoTask> doTasks){
	}
	
	@JSON(serialize = false)
	public String getNextActivityInfo(){
		List<Map> nextActivitys = getWfToDoTaskService().getNextActivityInfo(request.getParameter("processId"), request.getParameter("activityId"));
		JsonUtil.writeListJson2Page(nextActivitys, response);
		return SUCCESS;
	}
	
	@SuppressWarnings("unused")
	private Map<String,Object> ctorWorkflowParamsMap(){
		Map<String,Object> paramsMap = new HashMap<String,Object>();
		paramsMap.put("processId", request.getParameter("processId"));
		paramsMap.put("activityId", request.getParameter("activityId"));
		paramsMap.put("taskId", request.getParameter("taskId"));
		paramsMap.put("callId", getCurrentSysUserCode());
		return paramsMap;
	}

	/**
	 * The facade is looked up by bean name on every call instead of being injected.
	 */
	private WfToDoTaskService getWfToDoTaskService(){
		return (WfToDoTaskService)ServiceBeanFactory.getBean("wfToDoTaskServiceFacade");
	}
}
