/*
 * Exposes read and control operations on running workflow instances: the current user's
 * applications, approval history, the activity graph, the first task's URL, activities that can be
 * jumped to, and manual termination. Services are looked up by bean name from ServiceBeanFactory
 * on every call rather than injected. processId, taskId, wfId, page and rows are bound through
 * setters, though some methods read processId from the request parameter instead. JSON results are
 * written straight to the response. doProcessTask, getHistoryStep, getProcess and getInitTaskUrl
 * instead set request attributes and return a view name.
 */
package cn.garlelix.workflow.action;

import cn.garlelix.workflow.entity.WfActivityRun;
import cn.garlelix.workflow.entity.WfActivityTranRun;
import cn.garlelix.workflow.entity.WfProcessRun;
import cn.garlelix.workflow.exception.WorkflowException;
import cn.garlelix.workflow.service.WfActivityRunService;
import cn.garlelix.workflow.service.WfActivityTranRunService;
import cn.garlelix.workflow.service.WfCommApproveService;
import cn.garlelix.workflow.service.WfProcessRunService;
import cn.garlelix.workflow.service.WfToDoTaskService;
import cn.garlelix.workflow.vo.ApproveInfoVO;
import cn.garlelix.workflow.vo.TaskItemVO;
import cn.garlelix.workflow.wraper.Environment;
import cn.garlelix.workflow.wraper.beanfactory.ServiceBeanFactory;

import nortavik.acl.impl.common.util.JsonUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.struts2.json.annotations.JSON;

@SuppressWarnings("unused")
public class WorkFlowProcessAction extends AbstractWorkFlowAction {

	private static final long serialVersionUID = 1L;

	/**
	 * Read by getProcess, getProcessInfo, getAllActivityByProcessId, getActivityMapByProcessId and
	 * getJumpActivityRuns; several other methods shadow it with a local read from the request.
	 */
	private String processId;
	private String taskId;
	private int page;
	private int rows;
	
	public void setPage(int page) {
		this.page = page;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	@Override
	public void setWfId(String wfId) {
		this.wfId = wfId;
	}

	public void setProcessId(String processId) {
		this.processId = processId;
	}
	
	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	@JSON(serialize=false)
	public String getMyAppWorkFlowList(){
		WfProcessRunService processRunService = (WfProcessRunService)ServiceBeanFactory.getBean("wfProcessRunServiceFacade");
		Map map = processRunService.getMyApplyWoFlowList(getCurrentSysUserCode(), request.getParameter("workflowName"), page, rows);
		// The service returns a map with total and rows; total is read as a Number, so any numeric
		// type it holds works.
		JsonUtil.writeDataGridJson2Page(((Number) map.get("total")).intValue(), (List) map.get("rows"), response);
		return "success";
	}
	
	/**
	 * 处理工作流实例
	 * @return
	 */
	@JSON(serialize=false)
	public String doProcessTask(){
		String url = request.getParameter("url");
		request.setAttribute("url", url);
		// Keeps the query part, including the question mark, or stays empty when there is no URL
		// or no '?'. Example: "a.jsp?id=7" gives "?id=7".
		String params = "";
		if(url!=null){
			int index = url.indexOf("?");
			if(index>-1){
				params = url.substring(index);
			}
		}
		
		request.setAttribute("params", params);
		return "doProcess";
	}
	
	/**
	 * 获取工作流实例处理历史
	 * @return
	 */
	@JSON(serialize=false)
	public String getHistoryStep(){
		String processId = request.getParameter("processId");
		WfCommApproveService wfCommApproveService = (WfCommApproveService)ServiceBeanFactory.getBean("wfCommApproveServiceFacade");
		List<ApproveInfoVO> approveInfoVOs = wfCommApproveService.getApproveInfoVO(processId);
		request.setAttribute("approveInfoList", approveInfoVOs);
		// getProcess reads the processId field, not the local above, and adds the process
		// attribute; its returned view name is discarded.
		getProcess();
		return "doApprove";
	}
	
	@JSON(serialize=false)
	public String getProcess(){
		WfProcessRunService processRunService = (WfProcessRunService)ServiceBeanFactory.getBean("wfProcessRunServiceFacade");
		// A null id sets the attribute to null without a lookup.
		request.setAttribute("process", processId == null ? null : processRunService.findById(processId));
		return "doApprove";
	}
	
	/**
	 * 按流程实例获取流程的处理历史步骤   返回的是JSON数据
	 * @return
	 */
	@JSON(serialize=false)
	public String getHistoryStepJson(){
		String processId = request.getParameter("processId");
		WfCommApproveService wfCommApproveService = (WfCommApproveService)ServiceBeanFactory.getBean("wfCommApproveServiceFacade");
		List<ApproveInfoVO> approveInfoVOs = wfCommApproveService.getApproveInfoVO(processId);
		// The history list is serialized as a JSON array and written as the whole body.
		String json = JsonUtil.writeList2Json(approveInfoVOs);
		JsonUtil.writeJson2Page(json, response);
		
		return "success";
	}
	
	/**
	 * 获取流程的初始化任务Url
	 * @return
	 */
	@JSON(serialize=false)
	public String getInitTaskUrl(){
		String processId = request.getParameter("processId");
		WfToDoTaskService doTaskService = (WfToDoTaskService)ServiceBeanFactory.getBean("wfToDoTaskServiceFacade");
		TaskItemVO itemVO = doTaskService.getUserFirstTask(processId);
		String url = itemVO != null ? itemVO.getTaskUrl() : null;
		// Example: task URL "x.do?id=3" becomes "x.do?id=3&readOnly=true"; no task or a null URL
		// gives an empty string.
		request.setAttribute("url", url!=null?url+"&readOnly=true":"");
		return "success";
	}
	
	@JSON(serialize=false)
	public String getProcessInfo(){
		WfProcessRunService processRunService = (WfProcessRunService)ServiceBeanFactory.getBean("wfProcessRunServiceFacade");
		WfProcessRun processRun = processId == null ? null : processRunService.findById(processId);
		if(processRun != null){
			// A found process is sent as a one-row grid with total 1; otherwise the empty grid
			// below is sent.
			JsonUtil.writeDataGridJson2Page(1, Arrays.asList(processRun), response);
		}else{
			JsonUtil.writeJson2Page("{\"total\":0,\"rows\":[]}", response);
		}
		return "success";
	}
	
	@JSON(serialize = false)
	public String getAllProcessRunInfo(){
		WfProcessRunService processRunService = (WfProcessRunService)ServiceBeanFactory.getBean("wfProcessRunServiceFacade");
		// Only wfId is passed as a filter; the first argument is null.
		Map map = processRunService.getProcessRunInfo(null, wfId, page, rows);
		JsonUtil.writeDataGridJson2Page(((Number) map.get("total")).intValue(), (List) map.get("rows"), response);
		return "success";
	}
	
	/**
	 * 获取流程实例下历史的实例
	 * @return
	 */
	@JSON(serialize=false)
	public String getAllActivityByProcessId(){
		if(processId!=null&&!"".equals(processId)){
			WfActivityRunService activityRunService = (WfActivityRunService)ServiceBeanFactory.getBean("wfActivityRunServiceFacade");
			List<WfActivityRun> activityRuns = activityRunService.getRunActivityByProcessId(processId);
			// total is always passed as 0 here, and rows holds the full, unpaged list of activity
			// runs.
			JsonUtil.writeDataGridJson2Page(0, activityRuns, response);
		}else{
			JsonUtil.writeJson2Page("{\"total\":0,\"rows\":[]}", response);
		}
		
		return "success";
	}
	
	/**
	 * 获取流程和路由的信息,为图形显示使用
	 * @return
	 */
	@JSON(serialize=false)
	public String getActivityMapByProcessId(){
		if(processId!=null&&!"".equals(processId)){
			WfActivityRunService activityRunService = (WfActivityRunService)ServiceBeanFactory.getBean("wfActivityRunServiceFacade");
			WfActivityTranRunService wfActivityTranRunService = (WfActivityTranRunService)ServiceBeanFactory.getBean("wfActivityTranRunServiceFacade");
			List<WfActivityRun> activityRuns = activityRunService.getRunActivityByProcessId(processId);
			List<WfActivityTranRun> activityTranRuns = wfActivityTranRunService.getWfActivityTranRunsByProcessId(processId);
			String actJson = JsonUtil.writeList2Json(activityRuns);
			String actTranJson = JsonUtil.writeList2Json(activityTranRuns);
			// Joins the two arrays into one object under the activity and activityTran keys. A
			// blank processId instead gets the empty grid shape below, not this one.
			JsonUtil.writeJson2Page("{\"activity\":"+actJson+",\"activityTran\":"+actTranJson+"}", response);
		}else{
			JsonUtil.writeJson2Page("{\"total\":0,\"rows\":[]}", response);
		}
		
		return "success";
	}
	
	@JSON(serialize = false)
	public String getJumpActivityRuns() {
		// Collects the jump query inputs: processId and taskId from the bound fields, activityId
		// from the request, and the current user's code as callId.
		Map<String,Object> paramsMap = new HashMap<String,Object>();
		paramsMap.put("processId", processId);
		paramsMap.put("activityId", request.getParameter("activityId"));
		paramsMap.put("taskId", taskId);
		paramsMap.put("callId", getCurrentSysUserCode());
		WfActivityRunService activityRunService = (WfActivityRunService)ServiceBeanFactory.getBean("wfActivityRunServiceFacade");
		JsonUtil.writeListJson2Page(activityRunService.getJumpActivityRuns(paramsMap), response);
		return "success";
	}
	
	@JSON(serialize = false)
	public String getActivityNameById() {
		WfActivityRunService activityRunService = (WfActivityRunService)ServiceBeanFactory.getBean("wfActivityRunServiceFacade");
		String activityId = request.getParameter("activityId");
		// A missing or unknown id yields {"actName":""} rather than an error.
		WfActivityRun activityRun = activityId == null ? null : activityRunService.findById(activityId);
		Map<String,Object> actMap = new HashMap<String,Object>();
		actMap.put("actName", activityRun == null ? "" : activityRun.getActName());
		JsonUtil.writeJson2Page(JsonUtil.writeMap2Json(actMap), response);
		return "success";
	}
	
	/**
	 * 手工终止工作流
	 * @return
	 */
	@JSON(serialize = false)
	public String terminalWF() {
		try {
			// Only WorkflowException is turned into "false"; any other exception propagates out of
			// the action.
			super.terminalWorkFlow();
			JsonUtil.writeJson2Page("{\"success\":\"true\"}", response);
		} catch (WorkflowException e) {
			JsonUtil.writeJson2Page("{\"success\":\"false\"}", response);
		}
		return "success";
	}
	
	public String addUser2Activity(){
		String actId = request.getParameter("activityId");
		if(actId!=null&&!"".equals(actId)){
			
		}
		return "success";
	}
	
	@Override
	public void onWorkFlowCompleted(Environment env, String instanceId) {

	}

	@Override
	public String getApplyCode() {

		return null;
	}

	@Override
	public String getApplyName() {
		
		return null;
	}

	@Override
	public Boolean saveBsData(Environment env, String userCode) {
	
		return null;
	}

	public static void main(String[] args) {
		// Prints each map entry as key:value in HashMap iteration order, which need not match
		// insertion order.
		Map resMap = new HashMap();
		resMap.put("001", "zhangsan");
		resMap.put("0002", "lisi");
		Set<Map.Entry<String, String>> set = resMap.entrySet();
		Iterator<Map.Entry<String, String>> it = set.iterator();
		while(it.hasNext()){
			Map.Entry<String, String> part = it.next();
			System.out.println(part.getKey()+":"+part.getValue());
		}
	}
	
}
