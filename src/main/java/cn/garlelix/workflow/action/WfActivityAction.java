/*
 * Serves the workflow designer's activity requests. Each handler reads request parameters or
 * fields the framework has filled, calls the activity, form, participator, jump and transition
 * services or the generic DataOper, and writes JSON text straight to the response. Public handlers
 * return SUCCESS even when they fail, so the outcome is reported in the JSON body. Instance fields
 * pass state between a handler and its private builders: total feeds the hand-built list JSON, and
 * the two tree builders read maps that their caller clears and fills first. Activities within a
 * workflow keep an activityOrder, a 1-based position that the save, copy and move handlers
 * maintain.
 */
package cn.garlelix.workflow.action;

import cn.garlelix.workflow.DataOper;
import cn.garlelix.workflow.entity.WfActivity;
import cn.garlelix.workflow.entity.WfActivityRouteCondition;
import cn.garlelix.workflow.entity.WfActivityTran;
import cn.garlelix.workflow.entity.WfActivityworkTab;
import cn.garlelix.workflow.entity.WfJumpCondition;
import cn.garlelix.workflow.entity.WfJumpLimit;
import cn.garlelix.workflow.entity.WfParticipator;
import cn.garlelix.workflow.entity.WfStandardActivity;
import cn.garlelix.workflow.entity.WfWorkFlow;
import cn.garlelix.workflow.service.WfActivityService;
import cn.garlelix.workflow.service.WfActivityTranService;
import cn.garlelix.workflow.service.WfActivityworkTabService;
import cn.garlelix.workflow.service.WfJumpConditionService;
import cn.garlelix.workflow.service.WfJumpLimitService;
import cn.garlelix.workflow.service.WfParticipatorService;
import cn.garlelix.workflow.service.WfWorkflowService;
import cn.garlelix.workflow.vo.ActTranImgVo;
import cn.garlelix.workflow.vo.ActvityImgVo;
import cn.garlelix.workflow.vo.WfActivityVo;
import cn.garlelix.workflow.vo.WfAtitivityTranVo;
import cn.garlelix.workflow.vo.WfJumpConditionVo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import nortavik.acl.impl.common.util.FormUtil;
import nortavik.acl.impl.common.util.JsonUtil;
import nortavik.acl.impl.common.web.BaseAction;
import nortavik.acl.impl.users.model.SysUser;
import nortavik.acl.impl.users.service.SysUserService;
import nortavik.acl.impl.users.vo.SysUserVo;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.json.annotations.JSON;

/**
 * The request and response objects used by every handler are not declared here; they come from the
 * BaseAction hierarchy.
 */
public class WfActivityAction  extends BaseAction{

	/**
	 * 活动Action
	 */
	private static final long serialVersionUID = 7540186646584484838L;
	/**
	 * The services below are set through the setters that follow. A handler that reaches a service
	 * that was never set fails with a NullPointerException, which most handlers catch and report
	 * as an error.
	 */
	private WfActivityService activityService;
	private WfParticipatorService participatorservice;
	private WfWorkflowService workflowService;
	private WfActivityworkTabService activityformService;
	/**
	 * Runs raw HQL strings and generic saves. Here it handles standard activities, route
	 * conditions and the cascading deletes that have no dedicated service in this class.
	 */
	private DataOper dataOper;
	private WfJumpLimitService jumpservice;
	private WfJumpConditionService jumpconditionservice;
	private SysUserService userservice;
	private WfActivityTranService actTranService;
	
	public void setActTranService(WfActivityTranService actTranService) {
		this.actTranService = actTranService;
	}

	private List<SysUserVo> userlist = new ArrayList<SysUserVo>();
	
	//分页参数
	private int total;
	/**
	 * With serialize=false, the Struts2 JSON plugin leaves this getter out of any JSON result. The
	 * handlers here write their output to the response themselves, using the total field.
	 */
	@JSON(serialize=false)
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	
	//注入参数
	private WfActivity activity;
	
	/**
	 * Filled from request parameters before saveActivity runs. An empty activityId marks it as
	 * new. getActivityRoleTreeByid overwrites it when an activityid parameter is present.
	 */
	@JSON(serialize=false)
	public WfActivity getActivity() {
		return activity;
	}
	public void setActivity(WfActivity activity) {
		this.activity = activity;
	}
	
	//连接参数
	private WfJumpCondition jumpcondition;//连接关系
	/**
	 * Bound from the request and persisted by saveJumpLimitcondition and by saveActTranCondition.
	 * The two handlers apply different rules to decide between insert and update.
	 */
	@JSON(serialize=false)
	public WfJumpCondition getJumpcondition() {
		return jumpcondition;
	}
	public void setJumpcondition(WfJumpCondition jumpcondition) {
		this.jumpcondition = jumpcondition;
	}
	//注入活动的跳转关系
	private WfActivityTran activityTran;
	/**
	 * Bound from the request for saveActivityTran. Its tranSysCode decides between insert and
	 * update, and empty endpoint ids are cleared before saving.
	 */
	@JSON(serialize=false)
	public WfActivityTran getActivityTran() {
		return activityTran;
	}
	public void setActivityTran(WfActivityTran activityTran) {
		this.activityTran = activityTran;
	}
	//注入活动的表单关系
	private WfActivityworkTab activityWorktab;
	/**
	 * The form to link to the activity in saveActivity. It is read only when the activity's
	 * autoExec is 0, so it must be bound whenever that holds.
	 */
	@JSON(serialize=false)
	public WfActivityworkTab getActivityWorktab() {
		return activityWorktab;
	}
	public void setActivityWorktab(WfActivityworkTab activityWorktab) {
		this.activityWorktab = activityWorktab;
	}

	//注入活动路由条件
	private List<WfActivityRouteCondition> routeConditionList;
	@JSON(serialize=false)
	public List<WfActivityRouteCondition> getRouteConditionList() {
		return routeConditionList;
	}
	public void setRouteConditionList(
			List<WfActivityRouteCondition> routeConditionList) {
		this.routeConditionList = routeConditionList;
	}
	
	//注入活动的参与者关系
		private List<WfParticipator> participatorList;
		/**
		 * The full participator set for one activity. saveparticipator saves this list after it
		 * deletes every existing participator of that activity.
		 */
		@JSON(serialize=false)
		public List<WfParticipator> getParticipatorList() {
			return participatorList;
		}
		public void setParticipatorList(List<WfParticipator> participatorList) {
			this.participatorList = participatorList;
		}
	
	public void setActivityService(WfActivityService activityService) {
		this.activityService = activityService;
	}
	
	public void setDataOper(DataOper dataOper) {
		this.dataOper = dataOper;
	}
	public void setActivityformService(
			WfActivityworkTabService activityformService) {
		this.activityformService = activityformService;
	}
	
	public void setUserservice(SysUserService userservice) {
		this.userservice = userservice;
	}
	
	public void setJumpservice(WfJumpLimitService jumpservice) {
		this.jumpservice = jumpservice;
	}
	
	public void setJumpconditionservice(
			WfJumpConditionService jumpconditionservice) {
		this.jumpconditionservice = jumpconditionservice;
	}
	
	public void setWorkflowService(WfWorkflowService workflowService) {
		this.workflowService = workflowService;
	}
	
	public void setParticipatorservice(
			WfParticipatorService participatorservice) {
		this.participatorservice = participatorservice;
	}
	//分页控制
	private int page;
	/**
	 * page and rows are passed unchanged to the paged queries as the page number and page size.
	 */
	private int rows;
	public void setPage(int page) {
		this.page = page;
	}
	public void setRows(int rows) {
		this.rows = rows;
	}

	/**
	 * The value of the issaveModle request parameter that asks saveActivity to also store the
	 * activity as a reusable standard activity.
	 */
	private final int issavemodel=1;
	
	 /**
	  * 根据ID获取活动
	  * @return
	  */
	public String doGetActivityByid(){
		// Both the list query and the count query receive the same condition, so total matches the
		// rows returned. A missing or empty activityId leaves condition null for both queries.
		String strActivityId = request.getParameter("activityId");
		Map<String, Object> condition = null;
		if(strActivityId != null && !"".equals(strActivityId)){
			condition = new HashMap<String, Object>();
			condition.put("activityId", strActivityId);
		}
		List<WfActivity> activitylist = activityService.findWfActivityByHql(condition, null, null);
		// The count arrives as an Object and is parsed from its string form. Any
		// NumberFormatException here is not caught in this method.
		total = Integer.parseInt(activityService.returnAggregationFunValue("count(*)", condition, null, null).toString());
		JsonUtil.writeDataGridJson2Page(this.total, this.makeActivityVOList(activitylist), response);
		return SUCCESS;
	}
	
	 /**
	  * 按流程ID和活动名称获取活动
	  * @return
	  */
	public String doGetActitityinfo(){
		// Only NumberFormatException from the count is caught. If it is thrown, nothing is written
		// to the response.
		try {
			String workflowid = request.getParameter("workflowid");  
			String activityname =  request.getParameter("activityname");
			Map<String, Object> condition = null;
			if(workflowid != null && !"".equals(workflowid)){
				condition = new HashMap<String, Object>();
				condition.put("workFlow.workflowId", workflowid);
			}
			String strexawhere = null;
			if(activityname != null && !"".equals(activityname)){
				// Single quotes are doubled so the name can sit inside an HQL string literal. For
				// example, O'Neil becomes activityName like '%O''Neil%', which matches any
				// activity whose name contains it.
				strexawhere = new StringBuilder(" activityName like '%").append(activityname.replace("'", "''")).append("%'").toString();
			}
			// Ascending activityOrder returns the rows in the same top-to-bottom order the
			// designer shows.
			String orderStr = " order by  activityOrder asc";
			List<WfActivity> activitylist = activityService.findWfActivityByHql(condition, strexawhere, orderStr);
			// The count uses the same condition and name clause as the list, so total counts every
			// matching activity.
			total = Integer.parseInt(activityService.returnAggregationFunValue("count(*)", condition, strexawhere, null).toString());
			JsonUtil.writeDataGridJson2Page(this.total, this.makeActivityVOList(activitylist), response);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return SUCCESS;
	}
	/**
	 * Converts each entity in iteration order through WfActivityVo.makeActivityVo, which also
	 * receives the form service. An empty list yields an empty list, and a null list throws at
	 * iterator().
	 */
	private List<WfActivityVo> makeActivityVOList(List<WfActivity> activitylist) {
		List<WfActivityVo> actVoList = new ArrayList<WfActivityVo>();
		for (Iterator iterator = activitylist.iterator(); iterator.hasNext();) {
			WfActivity wfActivity = (WfActivity) iterator.next();
			actVoList.add(WfActivityVo.makeActivityVo(wfActivity, activityformService));
		}
		return actVoList;
	}
	/**
	 * Lists standard activities one page at a time, using page and rows, with an optional name
	 * filter. Each template row includes the fields of the first form linked to it through
	 * standardActivityId. The datagrid JSON {"total":n,"rows":[...]} is built by hand rather than
	 * through JsonUtil.writeDataGridJson2Page.
	 */
	public String doGetStandardActitityinfo(){
			String activityname =  request.getParameter("activityname");
			String strqueryhql = "From WfStandardActivity ";
			if(activityname != null && !"".equals(activityname)){
				strqueryhql = new StringBuilder(strqueryhql).append(" where  activityName like '%").append(activityname.replace("'", "''")).append("%'").toString();
			}
			List<WfStandardActivity> standardactivitylist = dataOper.findByPageByHql(page, rows, strqueryhql);
			
			// The count repeats the list's where clause without paging, so total is the number of
			// matches across all pages, not the page size.
			String hqlCount = "select count(*) from WfStandardActivity ";
			if(activityname != null && !"".equals(activityname)){
				hqlCount = new StringBuilder(hqlCount).append(" where  activityName like '%").append(activityname.replace("'", "''")).append("%'").toString();
			}
			total = Integer.parseInt(dataOper.returnAggregationFunValue(hqlCount).toString());
			StringBuffer sb=new StringBuffer("{");
			sb.append("\"total\":");
		    sb.append(total);
			sb.append(",\"rows\":[");
			// Every row is written with a trailing comma. The comma after the last row is removed
			// after the loop.
			for (int i=0; i<standardactivitylist.size(); i++)
			{
				WfStandardActivity tempactivity = standardactivitylist.get(i);
				sb.append("{");
				sb.append("\"activityId\":\"");
				sb.append(JsonUtil.escape(tempactivity.getActivityId()));
				sb.append("\",");

				sb.append("\"activityName\":\"");
				sb.append(JsonUtil.escape(tempactivity.getActivityName()));
				sb.append("\",");
				
				Map<String, Object> condition = new HashMap<String, Object>();
				condition.put("standardActivityId", tempactivity.getActivityId());
				
				List<WfActivityworkTab> worktablist = activityformService.findwfActivityFormBycondition(condition, null, null);
				// Only the first linked form is included. When a template has no form, the four
				// worktab keys are left out of that row.
				if(worktablist != null && worktablist.size() >0){
					WfActivityworkTab temtab = worktablist.get(0);
					sb.append("\"worktabId\":\"");
					sb.append(JsonUtil.escape(temtab.getWorktabId()));
					sb.append("\",");
					
					// worktabType is appended without quotes, so the client receives a JSON number
					// rather than a string.
					sb.append("\"worktabType\":");
					sb.append(temtab.getWorktabType());
					sb.append(",");
					
					sb.append("\"worktabName\":\"");
					sb.append(JsonUtil.escape(temtab.getWorktabName()));
					sb.append("\",");
					
					sb.append("\"worktabContent\":\"");
					sb.append(JsonUtil.escape(temtab.getWorktabContent()));
					sb.append("\",");
					
				}
				// activityType and the other numeric settings below are appended unquoted. The
				// string fields pass through JsonUtil.escape.
				sb.append("\"activityType\":");
				sb.append(tempactivity.getActivityType());
				sb.append(",");
			    
				sb.append("\"description\":\"");
				sb.append(JsonUtil.escape(tempactivity.getDescription()));
				sb.append("\",");
				
				sb.append("\"proctimeLimit\":");
				sb.append(tempactivity.getProctimeLimit());
				sb.append(",");
				
				sb.append("\"timeLimittype\":");
				sb.append(tempactivity.getTimeLimittype());
				sb.append(",");
				
				sb.append("\"checkType\":");
				sb.append(tempactivity.getCheckType());
				sb.append(",");
				
				sb.append("\"ignoreFlag\":");
				sb.append(tempactivity.getIgnoreFlag());
				sb.append(",");
				
				sb.append("\"conditionIn\":\"");
				sb.append(JsonUtil.escape(tempactivity.getConditionIn()));
				sb.append("\",");
				
				sb.append("\"conditionOut\":\"");
				sb.append(JsonUtil.escape(tempactivity.getConditionOut()));
				sb.append("\",");
				
				sb.append("\"autoExec\":");
				sb.append(tempactivity.getAutoExec());
				sb.append(",");
				
				sb.append("\"routeType\":");
				sb.append(tempactivity.getRouteType());
				sb.append(",");
				
				// autoExcuteApp closes the row object and adds the separating comma in the same
				// append.
				sb.append("\"autoExcuteApp\":\"");
				sb.append(JsonUtil.escape(tempactivity.getAutoExcuteApp()));
				sb.append("\"},");
			}
			// This removes the comma after the last row; for example, {..},{..}, becomes
			// {..},{..}. The step is skipped for an empty page, where the last character is the
			// opening bracket and must be kept.
			if(standardactivitylist.size()!=0)
			{
				sb.deleteCharAt(sb.length()-1);
			}
			sb.append("]}");
			this.returnJsion(sb.toString(), response);
		return SUCCESS;
	}
	//判断是否存在
	public String isExistActivity(){
		
		return SUCCESS;
	}
	//保存和更新
	public String saveActivity(){
		try {
			String isSaveModle=request.getParameter("issaveModle");
			// Only an empty-string id counts as new. A null id does not equal "", so it goes to
			// the update branch.
			if("".equals(activity.getActivityId()))//保存
			{
				Map<String, Object> condition = new HashMap<String, Object>();
		    	condition.put("workFlow.workflowId", activity.getWorkFlow().getWorkflowId());
				List<WfActivity> tempactivitylist = activityService.findWfActivityByHql(condition, null, null);
				// A new activity is placed after the existing ones. With three activities already
				// in the workflow it gets order 4, and with none it gets 1. Both branches give
				// size plus one.
				int orderNum = 0;
				if(tempactivitylist != null && tempactivitylist.size()>0){
					orderNum = tempactivitylist.size() + 1;
				}else{
					orderNum = 1;
				}
				activity.setActivityOrder(orderNum);
				activityService.doSaveWfActivity(activity);
			}
				else
			{
				activityService.doUpdateWfActivity(activity);
			}
			if(activity.getAutoExec()==0)
			{
				this.saveActivityWorktab();
			}
			// A non-numeric issaveModle throws here. The exception is caught below, after the
			// activity and its form have already been written.
			if(isSaveModle!=null&&Integer.parseInt(isSaveModle)==issavemodel)//保存模板
			{
				this.saveStandardActivity();
			}
			// activityId is read after the save, so the client receives whatever id the service
			// left on the entity.
			this.returnJsion("{\"success\":\"true\",\"currentActId\":\"" + activity.getActivityId()+ "\"}", response);
		} catch (Exception ex) {
			ex.printStackTrace();
			this.returnJsion("{\"error\":\"true\"}", response);
		}
		return SUCCESS;
	}
	/**
	 * Calls updateWfActivityFormBycondition with this activity's id and null before saving the new
	 * form. The bound activityWorktab is then linked to the activity and saved. If activityWorktab
	 * was not bound, a NullPointerException reaches saveActivity's catch.
	 */
	private void saveActivityWorktab(){
		activityformService.updateWfActivityFormBycondition(activity.getActivityId(), null);
		activityWorktab.setActivity(activity);
		activityformService.saveWfActivityForm(activityWorktab);
	}
	/**
	 * Copies the activity's descriptive and routing settings into a new WfStandardActivity and
	 * saves it with dataOper. The workflow, activityOrder, image geometry and forms are not
	 * carried over.
	 */
	private void saveStandardActivity(){
		WfStandardActivity standardAct = new WfStandardActivity();
		standardAct.setActivityName(activity.getActivityName());
		standardAct.setActivityType(activity.getActivityType());
		standardAct.setAutoExcuteApp(activity.getAutoExcuteApp());
		standardAct.setAutoExec(activity.getAutoExec());
		standardAct.setConditionIn(activity.getConditionIn());
		standardAct.setConditionOut(activity.getConditionOut());
		standardAct.setDescription(activity.getDescription());
		standardAct.setIgnoreFlag(activity.getIgnoreFlag());
		standardAct.setRouteType(activity.getRouteType());
		standardAct.setProctimeLimit(activity.getProctimeLimit());
		standardAct.setTimeLimittype(activity.getTimeLimittype());
		dataOper.save(standardAct);
	}
	
	//添加模板到流程设计器中
	public String addStandardActivityToFlow(){
		try {
			String strDesignerflowid = request.getParameter("designerFlowid");
			String strActivityid = request.getParameter("activityid");
			WfWorkFlow tempflow = workflowService.findWorkflowByid(strDesignerflowid);
			// get(0) throws IndexOutOfBoundsException when no template has this id. The catch
			// below turns that into the error reply.
			WfStandardActivity tempStanAct = (WfStandardActivity)dataOper.find("From WfStandardActivity where activityId = ?", strActivityid).get(0);
			WfActivity tempAct = new WfActivity();
			tempAct.setActivityName(tempStanAct.getActivityName());
			tempAct.setActivityType(tempStanAct.getActivityType());
			tempAct.setAutoExcuteApp(tempStanAct.getAutoExcuteApp());
			tempAct.setAutoExec(tempStanAct.getAutoExec());
			tempAct.setConditionIn(tempStanAct.getConditionIn());
			tempAct.setConditionOut(tempStanAct.getConditionOut());
			tempAct.setDescription(tempStanAct.getDescription());
			tempAct.setProctimeLimit(tempStanAct.getProctimeLimit());
			tempAct.setRouteType(tempStanAct.getRouteType());
			tempAct.setTimeLimittype(tempStanAct.getTimeLimittype());
			
			tempAct.setWorkFlow(tempflow);
			Map<String, Object> condition = new HashMap<String, Object>();
	    	condition.put("workFlow.workflowId", strDesignerflowid);
			List<WfActivity> tempactivitylist = activityService.findWfActivityByHql(condition, null, null);
			int orderNum = 0;
			if(tempactivitylist != null && tempactivitylist.size()>0){
				orderNum = tempactivitylist.size() + 1;
			}else{
				orderNum = 1;
			}
			tempAct.setActivityOrder(orderNum);
			activityService.doSaveWfActivity(tempAct);
			
			// The map still holds the workflow key from the order lookup. It is cleared so the
			// form lookup is filtered only by standardActivityId.
			condition.clear();
			
			condition.put("standardActivityId", tempStanAct.getActivityId());
			List<WfActivityworkTab> worktablist = activityformService.findwfActivityFormBycondition(condition, null, null);
			if(worktablist != null && worktablist.size()>0){
				for (WfActivityworkTab temp : worktablist) {
					// Each copied form is a new object that holds only type, name and content,
					// linked to the new activity. The template's own forms stay attached to the
					// template.
					WfActivityworkTab copyTab = new WfActivityworkTab();
					copyTab.setWorktabType(temp.getWorktabType());
					copyTab.setWorktabName(temp.getWorktabName());
					copyTab.setWorktabContent(temp.getWorktabContent());
					copyTab.setActivity(tempAct);
					activityformService.saveWfActivityForm(copyTab);
				}
				
			}
			this.returnJsion("{\"success\":\"true\"}", response);
		} catch (Exception ex) {
			ex.printStackTrace();
			this.returnJsion("{\"error\":\"true\"}", response);
		}
		return SUCCESS;
	}
	
	//将模板流程添加到当前流程
	public String addStandardFlowToDesignerflow(){
		try {
			String strDesignerflowid = request.getParameter("designerFlowid");
			WfWorkFlow tempflow = workflowService.findWorkflowByid(strDesignerflowid);
			
			String strSelectflowid = request.getParameter("selectflowid");
			Map<String, Object> condition = new HashMap<String, Object>();
	    	condition.put("workFlow.workflowId", strSelectflowid);
			// The source activities are fetched without an order clause, so the copies are
			// appended in whatever order the service returns them.
			List<WfActivity> tempactivitylist = activityService.findWfActivityByHql(condition, null, null);
			if(tempactivitylist != null && tempactivitylist.size()>0){
					
					for (WfActivity temp : tempactivitylist) {
						WfActivity tempAct = new WfActivity();
				    	tempAct.setActivityName(temp.getActivityName());
				    	tempAct.setActivityType(temp.getActivityType());
				    	tempAct.setAutoExcuteApp(temp.getAutoExcuteApp());
				    	tempAct.setAutoExec(temp.getAutoExec());
				    	tempAct.setConditionIn(temp.getConditionIn());
				    	tempAct.setConditionOut(temp.getConditionOut());
				    	tempAct.setDescription(temp.getDescription());
				    	tempAct.setProctimeLimit(temp.getProctimeLimit());
				    	tempAct.setRouteType(temp.getRouteType());
				    	tempAct.setTimeLimittype(temp.getTimeLimittype());
				    	tempAct.setWorkFlow(tempflow);
				    	// The designer workflow is counted again before each copy, so each copy
				    	// takes the next position. A designer workflow with 2 activities and a
				    	// source with 3 gives the copies orders 3, 4 and 5. This relies on each
				    	// save being visible to the next count.
				    	condition.clear();
						condition.put("workFlow.workflowId", strDesignerflowid);
						List<WfActivity> activitylist = activityService.findWfActivityByHql(condition, null, null);
						int orderNum = 0;
						if(activitylist != null && activitylist.size()>0){
							orderNum = activitylist.size() + 1;
						}else{
							orderNum = 1;
						}
						tempAct.setActivityOrder(orderNum);
				    	activityService.doSaveWfActivity(tempAct);
				    	
				    	condition.clear();
				    	// The source forms are found by their activity.activityId link. Template
				    	// forms, by contrast, are found through standardActivityId.
				    	condition.put("activity.activityId", temp.getActivityId());
						List<WfActivityworkTab> worktablist = activityformService.findwfActivityFormBycondition(condition, null, null);
						if(worktablist != null && worktablist.size()>0){
							for (WfActivityworkTab tempworktab : worktablist) {
								WfActivityworkTab copyTab = new WfActivityworkTab();
								copyTab.setWorktabType(tempworktab.getWorktabType());
								copyTab.setWorktabName(tempworktab.getWorktabName());
								copyTab.setWorktabContent(tempworktab.getWorktabContent());
								copyTab.setActivity(tempAct);
								activityformService.saveWfActivityForm(copyTab);
							}
							
						}
				    	
					}
					
			}
			this.returnJsion("{\"success\":\"true\"}", response);
		} catch (Exception ex) {
			ex.printStackTrace();
			this.returnJsion("{\"error\":\"true\"}", response);
		}
		return SUCCESS;
	}
	
	//移动活动顺序
	public String moveActivityOrder(){
		try {			
			String strSelectActid = request.getParameter("selectActid");
			String strMoveAct = request.getParameter("move");
			WfActivity moveAct = activityService.findWfActivityByid(strSelectActid);
			if(strMoveAct !=null){
				if(strMoveAct.equals("Top")){
					// Every activity ahead of the selected one shifts back one place, and then the
					// selected one takes position 1. With orders 1 to 5, moving 4 turns 1, 2, 3
					// into 2, 3, 4, sets the selected activity to 1, and leaves 5 unchanged.
					String strhql = "update WfActivity wfact set wfact.activityOrder = wfact.activityOrder + 1 ";
					strhql = new StringBuilder(strhql).append(" where wfact.workFlow.workflowId = ? and wfact.activityOrder < ?").toString();
					activityService.doUpdateWfActivityByHql(strhql, new Object[]{moveAct.getWorkFlow().getWorkflowId() , moveAct.getActivityOrder()});
					
					String strupdatehql = "update WfActivity wfact set wfact.activityOrder = ? where wfact.activityId = ?";
					activityService.doUpdateWfActivityByHql(strupdatehql, new Object[]{1, moveAct.getActivityId()});
				}
				if(strMoveAct.equals("Down")){
					Map<String, Object> condition = new HashMap<String, Object>();
			    	condition.put("workFlow.workflowId", moveAct.getWorkFlow().getWorkflowId());
			    	// The number of activities in the workflow, which is the last position when
			    	// orders run 1 to n without gaps.
			    	int downActOrder = activityService.findWfActivityByHql(condition, null, null).size();
					
			    	// Every activity after the selected one moves forward one place, and then the
			    	// selected one takes the last position. With 5 activities, moving 2 turns 3,
			    	// 4, 5 into 2, 3, 4 and sets the selected activity to 5.
			    	String strhql = "update WfActivity wfact set wfact.activityOrder = wfact.activityOrder - 1 ";
					strhql = new StringBuilder(strhql).append(" where wfact.workFlow.workflowId = ? and wfact.activityOrder > ?").toString();
					activityService.doUpdateWfActivityByHql(strhql, new Object[]{moveAct.getWorkFlow().getWorkflowId() , moveAct.getActivityOrder()});
					
					String strupdatehql = "update WfActivity wfact set wfact.activityOrder = ? where wfact.activityId = ?";
					activityService.doUpdateWfActivityByHql(strupdatehql, new Object[]{downActOrder, moveAct.getActivityId()});
				}
				if(strMoveAct.equals("Up")){
					
			    	Map<String, Object> condition = new HashMap<String, Object>();
			    	condition.put("workFlow.workflowId", moveAct.getWorkFlow().getWorkflowId());
			    	// Finds the neighbour one position ahead through an extra where clause built
			    	// from the in-memory order.
			    	String strwhere = new StringBuilder("activityOrder = ").append(moveAct.getActivityOrder() - 1).toString();
			    	List<WfActivity> upActList = activityService.findWfActivityByHql(condition, strwhere, null); 
			    	WfActivity upAct = upActList!= null && upActList.size() > 0 ? upActList.get(0) : null;
			    	if(upAct != null){
			    		String strupdatehql = "update WfActivity wfact set wfact.activityOrder = ? where wfact.activityId = ?";
						// moveAct's order was read before any update and is still the old value,
						// so the neighbour and the selected activity swap places. For example,
						// selected 3 and neighbour 2 become 2 and 3.
						activityService.doUpdateWfActivityByHql(strupdatehql, new Object[]{moveAct.getActivityOrder(), upAct.getActivityId()});
			    	}
			    		
					String strupdatehql = "update WfActivity wfact set wfact.activityOrder = ? where wfact.activityId = ?";
					activityService.doUpdateWfActivityByHql(strupdatehql, new Object[]{moveAct.getActivityOrder() - 1, moveAct.getActivityId()});
			
				}
				if(strMoveAct.equals("Lower")){
			    	Map<String, Object> condition = new HashMap<String, Object>();
			    	condition.put("workFlow.workflowId", moveAct.getWorkFlow().getWorkflowId());
			    	// The mirror of Up. A selected activity at 3 with a neighbour at 4 ends at 4,
			    	// and the neighbour moves to 3.
			    	String strwhere = new StringBuilder("activityOrder = ").append(moveAct.getActivityOrder() + 1).toString();
			    	List<WfActivity> downActList = activityService.findWfActivityByHql(condition, strwhere, null); 
			    	WfActivity downAct = downActList!= null && downActList.size() > 0 ? downActList.get(0) : null;
			    	if(downAct != null){
			    		String strupdatehql = "update WfActivity wfact set wfact.activityOrder = ? where wfact.activityId = ?";
						activityService.doUpdateWfActivityByHql(strupdatehql, new Object[]{moveAct.getActivityOrder(), downAct.getActivityId()});
			    	}
			    		
					String strupdatehql = "update WfActivity wfact set wfact.activityOrder = ? where wfact.activityId = ?";
					activityService.doUpdateWfActivityByHql(strupdatehql, new Object[]{moveAct.getActivityOrder() + 1, moveAct.getActivityId()});
			
				}
			}
			this.returnJsion("{\"success\":\"true\"}", response);
		} catch (Exception ex) {
			ex.printStackTrace();
			this.returnJsion("{\"error\":\"true\"}", response);
		}
		return SUCCESS;
	}
	
	//删除活动
	public String deleteActivity(){
		try {
			String activityId = request.getParameter("activityId");
			WfActivity deleteActivity = activityService.findWfActivityByid(activityId);
			if(deleteActivity != null){
				activityformService.updateWfActivityFormBycondition(activityId, null); 
				// Matches every transition in which the activity is the from, current or to end.
				// The same clause serves both the subselect and the transition delete.
				String strtranwhere = new StringBuilder(" where tran.tranActFrom.activityId = '").append(deleteActivity.getActivityId())
					.append("' or tran.tranCurrAct.activityId = '").append(deleteActivity.getActivityId())
					.append("' or tran.tranActTo.activityId = '").append(deleteActivity.getActivityId()).append("'").toString();
				// The conditions must go first because they are found through a subselect on the
				// transitions. After the transitions are deleted, that subselect would match
				// nothing.
				dataOper.update("delete WfJumpCondition con where con.actTran.tranSysCode in (select tran.tranSysCode from WfActivityTran tran" + strtranwhere + ")");
				dataOper.update("delete WfActivityTran tran" + strtranwhere);
				
				// Matches jump limits in which the activity is either the limiting activity or the
				// jump target.
				String strjumpwhere = new StringBuilder(" where jump.limitactivityId = '")
					.append(deleteActivity.getActivityId())
					.append("' or jump.jumpactivity.activityId= '")
					.append(deleteActivity.getActivityId()).append("'").toString();
				dataOper.update("delete WfJumpCondition con where con.limitId.limitId in (select jump.limitId from WfJumpLimit jump" + strjumpwhere + ")");
				dataOper.update("delete WfJumpLimit jump" + strjumpwhere);
				
				// Route conditions owned by the activity are removed here. The next statement
				// removes those that name it as the forward or back activity.
				String strdeleteroutehql = new StringBuilder("delete WfActivityRouteCondition routecon where routecon.activityId.activityId = '")
				.append(deleteActivity.getActivityId()).append("'").toString();
				dataOper.update(strdeleteroutehql);
				
				String strdeleteroutehql1 = new StringBuilder("delete WfActivityRouteCondition routecon where routecon.forwardActivityId.activityId = '")
				.append(deleteActivity.getActivityId()).append("' or routecon.backActivityId.activityId = '")
				.append(deleteActivity.getActivityId()).append("'").toString();
				dataOper.update(strdeleteroutehql1);
				
				
				String strdeleteparthql = new StringBuilder("delete WfParticipator  where activityId.activityId = '").append(deleteActivity.getActivityId()).append("'").toString();
				dataOper.update(strdeleteparthql);
				activityService.doDeleteWfActvity(deleteActivity); 
			}
			this.returnJsion("{\"success\":\"true\"}", response);
		} catch (Exception ex) {
			this.returnJsion("{\"error\":\"true\"}", response);
			ex.printStackTrace();
		}
		return SUCCESS;
	}
	
	
	//获取活动可以选组织树
	StringBuilder sbroletree = new StringBuilder(0);
	/**
	 * Shared between getActivityRoleTreeByid and makeRoleTree. The map holds the activity's type 1
	 * participator ids and the builder holds the tree text. Both are cleared at the start of each
	 * call before they are filled.
	 */
	Map<String, Object> activityroleMaps = new HashMap<String, Object>(); 
		
	@JSON(serialize=false)
	public String getActivityRoleTreeByid(){
		String activityid = request.getParameter("activityid");
		if (activityid != null) {
			try {
				activityid = URLDecoder.decode(activityid,"utf-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			activity = activityService.findWfActivityByid(activityid);
		}
		
		// The map must be refilled before makeRoleTree runs, because the builder decides checked
		// by looking keys up in it.
		activityroleMaps.clear();
		if(activity != null){
			Map<String, Object> condition = new HashMap<String, Object>();
			condition.put("activityId.activityId", activity.getActivityId());
			condition.put("participatorType", 1);
			List<WfParticipator> participatorlist = participatorservice
					.findWfParticipatorByHql(condition, null, null);
			if (participatorlist != null && participatorlist.size() > 0) {
				for (WfParticipator temp : participatorlist) {
					activityroleMaps.put(temp.getParticipatorId(), temp
							.getParticipatorName());
				}
			}
		}
		
		sbroletree.delete(0, sbroletree.length());
		Map<String, Object> condition = new HashMap<String, Object>();
		condition.put("isDel", 0);
  	    condition.put("userStatus", 1);

		String strSearchDepartCode = request.getParameter("departCode");
  	    
  		if(strSearchDepartCode != null && !"".equals(strSearchDepartCode)){
  			try {
				strSearchDepartCode = URLDecoder.decode(strSearchDepartCode,"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
  			// The department filter matches the user's department by its deptSysCode.
  			condition.put("deptSysCode.deptSysCode", strSearchDepartCode);
  		}
  		
  		String strSearchRolename = request.getParameter("rolename"); 

		String strexawhere = null;
		if(strSearchRolename != null && !"".equals(strSearchRolename)){
			try {
				strSearchRolename = URLDecoder.decode(strSearchRolename,"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// The name filter matches on userName even though the parameter is called rolename.
			// Quotes are doubled as in the other like clauses.
			strexawhere = new StringBuilder(" userName like '%").append(strSearchRolename.replace("'", "''")).append("%'").toString();
		}
		
		List<SysUser> rolelist = userservice.findSysUserByhql(condition, strexawhere);
  	    
  	    makeRoleTree(rolelist);
  	    String strroleTreeJson = null;
  	    // Removes the trailing comma that makeRoleTree leaves and wraps the result in brackets;
  	    // for example, {..},{..}, becomes [{..},{..}]. With no users the reply is [].
  	    if (sbroletree.length() > 0)
  	    {
  	    	
  	    	strroleTreeJson = new StringBuilder("[").append(sbroletree.deleteCharAt(sbroletree.length() - 1).toString()).append("]").toString();
  	    }else{
  	    	strroleTreeJson = "[]";
  	    }
  		this.returnJsion(strroleTreeJson, response);
  		return SUCCESS;
	}
	/**
	 * Appends one object per user in the form
	 * {"id":userCode,"text":userName,"attributes":{},"checked":bool}, each followed by a comma.
	 * The caller removes the final comma. A null or empty list appends nothing.
	 */
	private void makeRoleTree(List<SysUser> rolelist) {
		if (rolelist != null && rolelist.size() > 0) {
			for (SysUser temp : rolelist) {
				sbroletree.append("{\"id\":\"");
				sbroletree.append(JsonUtil.escape(temp.getUserCode()));
				sbroletree.append("\"");
				
				sbroletree.append(",\"text\":\"");
				sbroletree.append(JsonUtil.escape(temp.getUserName()));
				sbroletree.append("\"");
				
				sbroletree
				.append(",\"attributes\":{");
		
				sbroletree.append("}");
				

				if(activityroleMaps.containsKey(temp.getUserCode()))
				{
					sbroletree.append(",\"checked\":true");
				}
				else{
					sbroletree.append(",\"checked\":false");
				}
				sbroletree.append("},");
			}

		}
	}
	//选择跳转的
	StringBuilder sbactivitytree = new StringBuilder(0);
	/**
	 * Holds the target activity ids of the jump limits owned by the activity being edited, so
	 * makeactivityTree can mark them checked.
	 */
	Map<String, Object> activityJumpMaps = new HashMap<String, Object>(); 
	@JSON(serialize=false)
	public String getcanJumpActivitybyactivityid(){
		String workflowid = request.getParameter("workflowId");
		String limitactivityid = request.getParameter("activityId");
		String strSearchActName = request.getParameter("activityName");
		Map<String, Object> condition = new HashMap<String, Object>();
		if (workflowid != null) {
			try {
				workflowid = URLDecoder.decode(workflowid,"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			condition.put("workFlow.workflowId", workflowid);
		}
		
		condition.put("activityType", 1);
		String strexawhere = null;
		if (limitactivityid != null) {
			try {
				limitactivityid = URLDecoder.decode(limitactivityid,"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Excludes the activity being edited, so it cannot be offered as a jump target of
			// itself.
			strexawhere = new StringBuilder( " activityId <> '").append(limitactivityid.replace("'", "''")).append("'").toString();
		}
		if(strSearchActName != null){
			try {
				strSearchActName = URLDecoder.decode(strSearchActName,"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// The name filter is appended to the exclusion clause with and.
			strexawhere = new StringBuilder(String.valueOf(strexawhere)).append(" and activityName like '%").append(strSearchActName.replace("'", "''")).append("%'").toString(); 
		}
		String orderStr = null;
		// orderStr is always null at this point, so the list is always sorted by activityOrder
		// ascending.
		orderStr = orderStr == null ? " order by  activityOrder asc" : orderStr;
		List<WfActivity> activitylist = activityService.findWfActivityByHql(condition, strexawhere, orderStr);
		
		activityJumpMaps.clear();
		
		String strhql = "FROM WfJumpLimit jump where jump.limitactivityId = ?";
		// The decoded activity id is bound as the query parameter, so only limits owned by that
		// activity are loaded.
		List<WfJumpLimit> jumplist = dataOper.find(strhql, limitactivityid);
		if(jumplist != null && jumplist.size() >0){
			for (WfJumpLimit temp : jumplist) {
				if(temp != null){
					activityJumpMaps.put(temp.getJumpactivity().getActivityId(), temp.getJumpactivity().getActivityName());
				}
			}
		}
		
		sbactivitytree.delete(0, sbactivitytree.length());
		// Runs after activityJumpMaps has been refilled, because the builder decides checked from
		// it.
		makeactivityTree(activitylist);
		String stractivityTreeJson = null;
  	    if (sbactivitytree.length() > 0)
  	    {
  	    	stractivityTreeJson = new StringBuilder("[").append(sbactivitytree.deleteCharAt(sbactivitytree.length() - 1).toString()).append("]").toString();
  	    }else{
  	    	stractivityTreeJson = "[]";
  	    }
  		
  		this.returnJsion(stractivityTreeJson, response);
		return SUCCESS;
	}
	/**
	 * Appends {"id":..,"text":..,"checked":bool} with a trailing comma for each activity, in list
	 * order. The caller removes the last comma.
	 */
	private void makeactivityTree(List<WfActivity> activitylist) {
		if (activitylist != null && activitylist.size() > 0) {
			for (WfActivity temp : activitylist) {
				sbactivitytree.append("{\"id\":\"");
				sbactivitytree.append(JsonUtil.escape(temp.getActivityId()));
				sbactivitytree.append("\"");
				
				sbactivitytree.append(",\"text\":\"");
				sbactivitytree.append(JsonUtil.escape(temp.getActivityName()));
				sbactivitytree.append("\"");
				
		
				if(activityJumpMaps.containsKey(temp.getActivityId()))
				{
					sbactivitytree.append(",\"checked\":true");
				}
				else{
					sbactivitytree.append(",\"checked\":false");
				}
				sbactivitytree.append("},");
			}

		}
	}
	
	
	//获取跳转连接
	public String findActivityJumpConditionByid()
	{
		// Lists an activity's jump limits together with their conditions as {"total","rows"} JSON,
		// with one row per limit and condition pair.
		String limitactivityid = request.getParameter("activityId");
		StringBuilder sbHql=new StringBuilder();
		sbHql.append(" select new map(wflimit.jumpactivity.activityId as activityId,wflimit.jumpactivity.activityName as activitname " +
				",wflimit.isCondition as isCondition,wflimit.limitId as limitId,wfjumpcon.condtionType as condtionType,wfjumpcon.condtionVarId as condtionVarId,wfjumpcon.condtionOper as condtionOper" +
				",wfjumpcon.condtionOperValue as condtionOperValue,wfjumpcon.conditionId as conditionId,wfjumpcon.condtionCNName as condtionCNName,wfjumpcon.condtionMutiType as condtionMutiType) ");
		// The right outer join keeps limits that have no condition. Such a limit yields one row
		// whose condition fields are null, while a limit with two conditions yields two rows.
		sbHql.append(" from WfJumpCondition wfjumpcon right outer join wfjumpcon.limitId wflimit where wflimit.limitactivityId = ?");
		List<Map> jumplistmap = dataOper.find(sbHql.toString(),limitactivityid);
		// The count uses the same join and filter, so total equals the number of rows. The id is
		// embedded as a literal with its quotes doubled.
		String hqlCount = new StringBuilder("select count(*) from WfJumpCondition wfjumpcon right outer join wfjumpcon.limitId wflimit where wflimit.limitactivityId ='").append(String.valueOf(limitactivityid).replace("'", "''")).append("'").toString();
		total = Integer.parseInt(dataOper.returnAggregationFunValue(hqlCount).toString());
		StringBuffer sb=new StringBuffer("{");
		sb.append("\"total\":");
	    sb.append(total);
		sb.append(",\"rows\":[");
		if(jumplistmap!=null&&jumplistmap.size()>0)
		{
			for (Map map : jumplistmap) {
				sb.append("{");
				sb.append("\"limitId\":\"");
				sb.append(JsonUtil.escape(map.get("limitId")));
				sb.append("\",");
								
				sb.append("\"activityId\":\"");
				sb.append(JsonUtil.escape(map.get("activityId")));
				sb.append("\",");
				
				sb.append("\"activitname\":\"");
				sb.append(JsonUtil.escape(map.get("activitname")));
				sb.append("\",");
				
				sb.append("\"isCondition\":\"");
				sb.append(JsonUtil.escape(map.get("isCondition")));
				sb.append("\",");
				
				sb.append("\"conditionId\":\"");
				sb.append(JsonUtil.escape(map.get("conditionId")));
				sb.append("\",");
								
				sb.append("\"condtionCNName\":\"");
				sb.append(JsonUtil.escape(map.get("condtionCNName")));
				sb.append("\",");
				
				sb.append("\"condtionMutiType\":\"");
				sb.append(JsonUtil.escape(map.get("condtionMutiType")));
				sb.append("\",");
				
				// condtionType is appended unquoted. A limit without a condition therefore writes
				// the literal null, which is valid JSON.
				sb.append("\"condtionType\":");
				sb.append(map.get("condtionType"));
				sb.append(",");
				
				sb.append("\"condtionVarId\":\"");
				sb.append(JsonUtil.escape(map.get("condtionVarId")));
				sb.append("\",");
				
				sb.append("\"condtionOper\":\"");
				sb.append(JsonUtil.escape(map.get("condtionOper")));
				sb.append("\",");
				
				sb.append("\"condtionOperValue\":\"");
				sb.append(JsonUtil.escape(map.get("condtionOperValue")));
				sb.append("\"},");
			}
		}
		if(jumplistmap.size()!=0)
		{
			sb.deleteCharAt(sb.length()-1);
		}
		sb.append("]}");
		this.returnJsion(sb.toString(), response);
		return SUCCESS;
	}
	/**
	 * Replaces every jump limit of limitactivityId with one limit per id in the comma-separated
	 * jumpactivityId parameter. Ids that match no activity are skipped. For example, A1,A2,X with
	 * X unknown leaves two limits, and a missing or empty parameter leaves none. A repeated id
	 * produces a repeated limit.
	 */
	public String saveActivityJumpLimit()
	{
		try {
			String activityid = request.getParameter("limitactivityId");
			String strjumpactivityid = request.getParameter("jumpactivityId");
			
			List<WfActivity> activitylist = new ArrayList<WfActivity>();
			String[] stractivityCodes = null;
			if(strjumpactivityid != null && strjumpactivityid.length() > 0){
				stractivityCodes = strjumpactivityid.split(",");
			}
			
    		if(stractivityCodes != null && stractivityCodes.length > 0)
   			{
    			for (int i = 0; i < stractivityCodes.length; i++) {
   					
    				WfActivity temp = activityService.findWfActivityByid(stractivityCodes[i]);
   					if(temp != null){
   						activitylist.add(temp);
   					}
   				}
   			}
			// Conditions are deleted before limits because they refer to limits through limitId,
			// and the subselect needs the limits to still exist.
			String strdeletejumphql = "delete WfJumpCondition where limitId.limitId in (select limitId from WfJumpLimit where limitactivityId = ?)";
			jumpconditionservice.updateWfJumpConditionByHql(strdeletejumphql, new Object[]{activityid});
			String strdeleteconhql = "delete WfJumpLimit where limitactivityId = ?";
			jumpservice.updateWfJumpLimitByHql(strdeleteconhql, new Object[]{activityid});
			if(activitylist.size() > 0){
	    		
	    		for (WfActivity temp : activitylist) {
					WfJumpLimit jumplimit = new WfJumpLimit();
					jumplimit.setJumpactivity(temp);
					jumplimit.setLimitactivityId(activityid);
					jumpservice.saveWfJumpLimit(jumplimit);
				}
	    		
	    	}
			this.returnJsion("{\"success\":\"true\"}", response);
		} catch (Exception ex) {
			ex.printStackTrace();
			this.returnJsion("{\"error\":\"true\"}", response);
		}
		return SUCCESS;
	}
	//删除跳转关系
	public String deleteActivityJumpLimit(){
	try{
		String limitid = request.getParameter("limitid");
		String strdeletejumphql = "delete WfJumpCondition where limitId.limitId = ?";
		jumpconditionservice.updateWfJumpConditionByHql(strdeletejumphql, new Object[]{limitid});
		String strdeleteconhql = "delete WfJumpLimit where limitId = ?";
		jumpservice.updateWfJumpLimitByHql(strdeleteconhql, new Object[]{limitid});
		this.returnJsion("{\"success\":\"true\"}", response);
	} catch (Exception ex) {
		ex.printStackTrace();
		this.returnJsion("{\"error\":\"true\"}", response);
	}
	return SUCCESS;
	}
	
	/**
	 * Attaches the bound condition to the limit found by limitid, or to null if none is found, and
	 * then inserts or updates it. A conditionId that is null, empty or the text "null" counts as
	 * new.
	 */
	public String saveJumpLimitcondition(){
		try
		{
			String limitid = request.getParameter("limitid");
			Map<String, Object> condition = new HashMap<String, Object>();
			condition.put("limitId", limitid);
			List<WfJumpLimit> limitlist = jumpservice.findWfJumpLimitByHql(condition, null, null);
			WfJumpLimit templimit = (limitlist != null && limitlist.size() != 0) ? limitlist.get(0) : null;
			jumpcondition.setLimitId(templimit);
			if(jumpcondition.getConditionId() == null || "".equals(jumpcondition.getConditionId()) || "null".equals(jumpcondition.getConditionId())){
				jumpconditionservice.saveWfJumpCondition(jumpcondition);
			}else{
				jumpconditionservice.updateWfJumpCondition(jumpcondition);
			}
			this.returnJsion("{\"success\":\"true\"}", response);
		} catch (Exception ex) {
			ex.printStackTrace();
			this.returnJsion("{\"error\":\"true\"}", response);
		}
		return SUCCESS;
	}
	
	//路由条件
	public String deleteActivityRouteCondtion(){
		try {
			
			String conditionid = request.getParameter("conditionid");  
			String strdeleteConhql = new StringBuilder("delete WfActivityRouteCondition where routeConditionId ='").append(String.valueOf(conditionid).replace("'", "''")).append("'").toString(); 
			dataOper.update(strdeleteConhql);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return SUCCESS;
	}
	/**
	 * Loads an activity's route conditions and their count, then writes them through
	 * routeConditionToJsonList.
	 */
	public String findActivitRouteCondition(){
		String activityid = request.getParameter("activityId");  
		try {
			String strhql = "From WfActivityRouteCondition where activityId.activityId = ?";
			List<WfActivityRouteCondition> routeConditionlist = dataOper.find(strhql, activityid);
			String hqlCount = new StringBuilder("select count(*) from WfActivityRouteCondition where activityId.activityId ='").append(String.valueOf(activityid).replace("'", "''")).append("'").toString();
			// total must be set before the builder runs, because routeConditionToJsonList reads
			// the field rather than taking the count as an argument.
			total = Integer.parseInt(dataOper.returnAggregationFunValue(hqlCount).toString());
			returnJsion(routeConditionToJsonList(routeConditionlist), response);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return SUCCESS;
	}
	
	/**
	 * Builds {"total":n,"rows":[...]}. The id and name of the owning, forward and back activities
	 * are included only when the linked activity is non-null, so rows can have different keys.
	 */
	private String routeConditionToJsonList(
			List<WfActivityRouteCondition> routeConditionlist) {
		StringBuffer sb=new StringBuffer("{");
		sb.append("\"total\":");
	    sb.append(total);
		sb.append(",\"rows\":[");
		for (int i=0; i<routeConditionlist.size(); i++)
		{
			WfActivityRouteCondition tempRouteCon = routeConditionlist.get(i);
			sb.append("{");
			sb.append("\"routeConditionId\":");
			sb.append("\""+JsonUtil.escape(tempRouteCon.getRouteConditionId())+"\"");
			
			if(tempRouteCon.getActivityId()!=null){
				
				sb.append(",\"activityid\":");
				sb.append("\""+JsonUtil.escape(tempRouteCon.getActivityId().getActivityId())+"\"");
				
				sb.append(",\"activityName\":");
				sb.append("\""+JsonUtil.escape(tempRouteCon.getActivityId().getActivityName())+"\"");
			}
			if(tempRouteCon.getForwardActivityId()!=null){
				
				sb.append(",\"forwardActivityId\":");
				sb.append("\""+JsonUtil.escape(tempRouteCon.getForwardActivityId().getActivityId())+"\"");
				
				sb.append(",\"forwardActivityName\":");
				sb.append("\""+JsonUtil.escape(tempRouteCon.getForwardActivityId().getActivityName())+"\"");
			}
			if(tempRouteCon.getBackActivityId()!=null){
				
				sb.append(",\"backActivityId\":");
				sb.append("\""+JsonUtil.escape(tempRouteCon.getBackActivityId().getActivityId())+"\"");
				
				sb.append(",\"backActivityName\":");
				sb.append("\""+JsonUtil.escape(tempRouteCon.getBackActivityId().getActivityName())+"\"");
			}
			
			sb.append(",\"routecondition\":\"");//路由条件名称
			sb.append(tempRouteCon.getRoutecondition());
			sb.append("\",");
			
			
			sb.append("\"returnvalue\":\"");
			sb.append(JsonUtil.escape(tempRouteCon.getReturnvalue()));
			sb.append("\"},");
			
		}
		// The comma after the last row is dropped only when there are rows, so an empty result
		// stays {"total":0,"rows":[]}.
		if(routeConditionlist.size()!=0)
		{
			sb.deleteCharAt(sb.length()-1);
		}
		sb.append("]}");
		return sb.toString();
	}
	/**
	 * Feeds a combobox. Here q is the text typed so far, and the matches within the workflow come
	 * back sorted by activityOrder.
	 */
	public String bindActivityCombox(){
		String workflowid = request.getParameter("workflowId");  
		String activityname =  request.getParameter("q");
		Map<String, Object> condition = null;
		if(workflowid != null && !"".equals(workflowid)){
			condition = new HashMap<String, Object>();
			condition.put("workFlow.workflowId", workflowid);
		}
		String strexawhere = null;
		if(activityname != null && !"".equals(activityname)){
			strexawhere = new StringBuilder(" activityName like '%").append(activityname.replace("'", "''")).append("%'").toString();
		}
		String orderStr = null;
		orderStr = orderStr == null ? " order by  activityOrder asc" : orderStr;
		List<WfActivity> activitylist = activityService.findWfActivityByHql(condition, strexawhere, orderStr);
		returnJsion(activityListToCbxJson(activitylist), response);
		return SUCCESS;
	}
	/**
	 * The early [] for a null or empty list means deleteCharAt below always removes a trailing
	 * comma and never the opening bracket.
	 */
	private String activityListToCbxJson(List<WfActivity> activitylist) {
		if (activitylist == null || activitylist.size() == 0) return "[]";
		StringBuilder sb = new StringBuilder();
		WfActivity tempAct = null;
		sb.append("[");
		for (int i = 0; i < activitylist.size(); i++) {
			tempAct = activitylist.get(i);
			sb.append("{\"id\":\"");
			sb.append(JsonUtil.escape(tempAct.getActivityId()));
			sb.append("\",\"text\":\"");
			sb.append(JsonUtil.escape(tempAct.getActivityName()));
			sb.append("\"},");
		}
		sb.deleteCharAt(sb.length()-1);
		sb.append("]");
		return sb.toString();
	}
	
	//获取表单列表
	@JSON(serialize=false)
	public String getWorkTabUrl(){
		// The folder comes from the formFilePath property, resolved to a real path under the web
		// application root. FormUtil then lists the jsp files in it as JSON.
		String strFormPath = request.getServletContext().getRealPath("/" + new FormUtil().getProperties().getProperty("formFilePath"));
		String strFormFileJson = FormUtil.getFileJsonList(strFormPath, "jsp");
		returnJsion(strFormFileJson, response);
		return SUCCESS;
	}
	
	//获取路由条件列表
	@JSON(serialize=false)
	public String getRouteConditionClass(){
		// Lists the class files found under the condition package path as JSON, for the route
		// condition picker.
		String strConditionPath = "cn/garlelix/workflow/engine/condition";
		returnJsion(FormUtil.getSrcFileJsonList(strConditionPath, "class"), response);
		return SUCCESS;
	}
	
	/**
	 * Sets a UTF-8 text/plain content type before getWriter, because the servlet API fixes the
	 * writer's encoding when the writer is obtained. The writer is closed in finally, so nothing
	 * more can be written to this response. An IOException is only logged.
	 */
	@JSON(serialize=false)
	private void returnJsion(String string,HttpServletResponse response) {
		response.setContentType("text/plain;charset=UTF-8");
		PrintWriter out = null;
		try {
			out = response.getWriter();
			out.print(string);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				out.close();
			}
		}
	}
	
	/**
	 * 活动和人员
	 * @return
	 */
	//加载活动参与者数据
		public String loadActParticipatorData(){
			
			// Returns one page of an activity's participators, selected by page and rows. total
			// holds the full count, and the JSON is built by participatorToJsonList and written
			// with JsonUtil.writeJson2Page.
			try {
				String strActivityId = request.getParameter("activityId");
				
				Map<String, Object> condition = null;
				if(strActivityId != null && !"".equals(strActivityId)){
					condition = new HashMap<String, Object>();
					condition.put("activityId.activityId", strActivityId);
				}
				
				List<WfParticipator> participatorList = participatorservice.findWfParticipatorPageByHql(condition, null, null, page, rows);
				total = Integer.parseInt(participatorservice.returnAggregationFunValue("count(*)", condition, null).toString());
				JsonUtil.writeJson2Page(participatorToJsonList(participatorList), response);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return SUCCESS;
		}
		
		/**
		 * Produces {"total","rows"} from the current total field. participatorType is written as a
		 * JSON number, and the activity id and name appear only when the participator is linked to
		 * an activity.
		 */
		private String participatorToJsonList(List<WfParticipator> participatorList) {
			StringBuffer sb=new StringBuffer("{");
			sb.append("\"total\":");
		    sb.append(total);
			sb.append(",\"rows\":[");
			for (int i=0; i<participatorList.size(); i++)
			{
				WfParticipator tempParticipator = participatorList.get(i);
				sb.append("{");
				sb.append("\"id\":");
				sb.append("\""+JsonUtil.escape(tempParticipator.getId())+"\"");
				if(tempParticipator.getActivityId()!=null){
					sb.append(",\"activityid\":");
					sb.append("\""+JsonUtil.escape(tempParticipator.getActivityId().getActivityId())+"\"");
					
					sb.append(",\"activityName\":");
					sb.append("\""+JsonUtil.escape(tempParticipator.getActivityId().getActivityName())+"\"");
				}
				sb.append(",\"participatorType\":");//根据类型-人员或组织机构或岗位）
				sb.append(tempParticipator.getParticipatorType());
				sb.append(",\"participatorId\":");//人员OR组织机构OR岗位编号
				sb.append("\""+JsonUtil.escape(tempParticipator.getParticipatorId())+"\"");
				
				
				sb.append(",\"participatorName\":\"");//人员OR组织机构OR岗位名
				sb.append(tempParticipator.getParticipatorName());
				sb.append("\"},");
				
			}
			// Removes the comma after the last row; an empty page keeps its bracket.
			if(participatorList.size()!=0)
			{
				sb.deleteCharAt(sb.length()-1);
			}
			sb.append("]}");
			return sb.toString();
		}
		
		
		/**
		 * Replaces every participator of the activity: the old rows are deleted by activity id,
		 * then the bound participatorList is saved. The reply is {"success":true} or
		 * {"success":false}.
		 */
		public String saveparticipator()
		{
			try {
				String activityid = request.getParameter("activityId");
				String strdeleteconhql = "delete WfParticipator where activityId.activityId = ?";
				participatorservice.updateWfParticipatorByHql(strdeleteconhql, new Object[]{activityid});
				participatorservice.saveWfParticipator(participatorList);
				JsonUtil.writeJson2Page("{\"success\":true}", response);
			} catch (Exception ex) {
				ex.printStackTrace();
				JsonUtil.writeJson2Page("{\"success\":false}", response);
			}
			return SUCCESS;
		}
		
		/**
		 * Deletes a single participator row by its own id, leaving the activity's other
		 * participators in place.
		 */
		public String deleteparticipator(){
			try {
				
				String strParid = request.getParameter("id");  
				String strdeleteconhql = "delete WfParticipator where id = ?";
				participatorservice.updateWfParticipatorByHql(strdeleteconhql, new Object[]{strParid});
				JsonUtil.writeJson2Page("{\"success\":true}", response);
			} catch (Exception ex) {
				ex.printStackTrace();
				JsonUtil.writeJson2Page("{\"success\":false}", response);
			}
			return SUCCESS;
		}
		
		//加载活动流转数据
		public String loadActivityTranData(){
			
			// Returns one page of the transitions whose current activity is the given one, as
			// datagrid JSON. Only NumberFormatException is caught, and when it is thrown nothing
			// is written.
			try {
				String strActivityId = request.getParameter("activityId");
				
				Map<String, Object> condition = null;
				if(strActivityId != null && !"".equals(strActivityId)){
					condition = new HashMap<String, Object>();
					condition.put("tranCurrAct.activityId", strActivityId);
				}
				
				List<WfActivityTran> activityTranlist = actTranService.findWfActivityTranPageByHql(condition, null, null, page, rows);
				total = Integer.parseInt(actTranService.returnAggregationFunValue("count(*)", condition, null).toString());
				JsonUtil.writeDataGridJson2Page(total, this.makeAtitivityTranVoList(activityTranlist), response);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			return SUCCESS;
		}
		/**
		 * Converts each transition to its VO in iteration order; a null list throws at iterator().
		 */
		private List<WfAtitivityTranVo> makeAtitivityTranVoList(
				List<WfActivityTran> tranlist) {
			List<WfAtitivityTranVo> tranVolist = new ArrayList<WfAtitivityTranVo>();
			for (Iterator iterator = tranlist.iterator(); iterator.hasNext();) {
				WfActivityTran tran = (WfActivityTran) iterator.next();
				tranVolist.add(WfAtitivityTranVo.makeWfAtitivityTranVo(tran));
			}
			return tranVolist;
		}
		
		/**
		 * Saves or updates the bound transition. An empty tranSysCode means insert, and the reply
		 * includes the resulting tranSysCode.
		 */
		public String saveActivityTran()
		{
			try {
				// A from or to activity that was bound with an empty id is replaced by null, so no
				// link to a blank activity is persisted. The same applies to the to activity
				// below.
				if(activityTran.getTranActFrom() == null || "".equals(activityTran.getTranActFrom().getActivityId())){
					activityTran.setTranActFrom(null);
				}
				if(activityTran.getTranActTo() == null || "".equals(activityTran.getTranActTo().getActivityId())){
					activityTran.setTranActTo(null);
				}
				// Only an empty string counts as new; a null tranSysCode goes to update.
				if("".equals(activityTran.getTranSysCode())){
					actTranService.saveWfActivityTran(activityTran);
				}else{
					actTranService.updateWfActivityTran(activityTran);
				}
				JsonUtil.writeJson2Page("{\"success\":true,\"currentActTranSysCode\":\"" + activityTran.getTranSysCode()+ "\"}", response);
			} catch (Exception e) {
				e.printStackTrace();
				JsonUtil.writeJson2Page("{\"success\":false}", response);
			}
			return SUCCESS;
		}
		
		public String deleteActivityTranData(){
			try {
				String strtranSysCode = request.getParameter("tranSysCode");  
				// The transition passed to the delete is a new object that carries only its key.
				WfActivityTran temp = new WfActivityTran();
				temp.setTranSysCode(strtranSysCode);
				actTranService.deleteWfActivityTran(temp);
				JsonUtil.writeJson2Page("{\"success\":true}", response);
			} catch (Exception e) {
				JsonUtil.writeJson2Page("{\"success\":false}", response);
				e.printStackTrace();
			}
			return SUCCESS;
		}
		
		//操作跳转
		public String forbiddenOrStartTranData(){
			// An operatorState of "1" passes false to forbiddenOrStartActTran, and any other
			// non-empty value passes true. A missing or empty state changes nothing and still
			// replies success.
			try {
				String stroperatorState = request.getParameter("operatorState");  
				String strtranSysCode = request.getParameter("tranSysCode");
				if(stroperatorState != null && !"".equals(stroperatorState)){
					if(stroperatorState.equals("1")){
						actTranService.forbiddenOrStartActTran(strtranSysCode, false);
					}else{
						actTranService.forbiddenOrStartActTran(strtranSysCode, true);
					}
				}
				
				JsonUtil.writeJson2Page("{\"success\":true}", response);
			} catch (Exception e) {
				e.printStackTrace();
				JsonUtil.writeJson2Page("{\"success\":false}", response);
			}
			return SUCCESS;
		}
		
		//加载流转条件数据
		public String loadActTranConditionData(){
			
			// Returns one page of the jump conditions attached to the transition named by the
			// actTranId parameter, as datagrid JSON.
			try {
				String strtranSysCode = request.getParameter("actTranId");
				
				Map<String, Object> condition = null;
				if(strtranSysCode != null && !"".equals(strtranSysCode)){
					condition = new HashMap<String, Object>();
					condition.put("actTran.tranSysCode", strtranSysCode);
				}
				
				List<WfJumpCondition> conditonlist = jumpconditionservice.findWfJumpConditionPageByHql(condition, null, null, page, rows);
				total = Integer.parseInt(jumpconditionservice.returnAggregationFunValue("count(*)", condition, null).toString());
				JsonUtil.writeDataGridJson2Page(total, this.makeConditionVoList(conditonlist), response);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			return SUCCESS;
		}

		/**
		 * Wraps each condition in a WfJumpConditionVo in iteration order; a null list throws at
		 * iterator().
		 */
		private List<WfJumpConditionVo> makeConditionVoList(List<WfJumpCondition> conditonlist) {
			List<WfJumpConditionVo> conditonVolist = new ArrayList<WfJumpConditionVo>();
			for (Iterator iterator = conditonlist.iterator(); iterator.hasNext();) {
				WfJumpCondition condition = (WfJumpCondition) iterator.next();
				conditonVolist.add(WfJumpConditionVo.makeWfJumpConditionVo(condition));
			}
			return conditonVolist;
		}
		
		/**
		 * Only an empty conditionId is inserted; null goes to update. No jump limit is attached
		 * here, unlike in saveJumpLimitcondition.
		 */
		public String saveActTranCondition()
		{
			try {
				if("".equals(jumpcondition.getConditionId())){
					jumpconditionservice.saveWfJumpCondition(jumpcondition);
				}else{
					jumpconditionservice.updateWfJumpCondition(jumpcondition);
				}
				JsonUtil.writeJson2Page("{\"success\":true}", response);
			} catch (Exception e) {
				e.printStackTrace();
				JsonUtil.writeJson2Page("{\"success\":false}", response);
			}
			return SUCCESS;
		}
		
		/**
		 * 删除流转条件
		 * @return
		 */
		public String deleteActTranCondition(){
			// Deletes one condition by id without touching its transition or limit.
			try {
				String strconditionId = request.getParameter("conditionId");
				String strdeletehql = "delete WfJumpCondition where conditionId = ?";
				jumpconditionservice.updateWfJumpConditionByHql(strdeletehql, new Object[]{strconditionId});
				JsonUtil.writeJson2Page("{\"success\":true}", response);
			} catch (Exception e) {
				e.printStackTrace();
				JsonUtil.writeJson2Page("{\"success\":false}", response);
			}
			return SUCCESS;
		}
	
		/**
		 * Returns {"activity":[...],"activityTran":[...]} for drawing the workflow. Activities
		 * come in activityOrder order with their position and size, and transitions are reduced to
		 * the ids of their endpoints.
		 */
		@JSON(serialize=false)
		public String getActORTranDataByWfId(){
			String strWfId = request.getParameter("wfId");
			Map<String, Object> condition = new HashMap<String, Object>();
			condition.put("workFlow.workflowId", strWfId);
			List<WfActivity> activitylist = activityService.findWfActivityByHql(condition, null, " order by activityOrder asc");
			Map<String, Object> tranCondition = new HashMap<String, Object>();
			// The transition service is given the workflow id under the key workFlowid, not
			// workFlow.workflowId.
			tranCondition.put("workFlowid", strWfId);
			List<WfActivityTran> tranlist = actTranService.findWfActivityTranByHql(tranCondition, null, null);
			Map<String, Object> graphData = new HashMap<String, Object>();
			graphData.put("activity", makeActivityImgVOList(activitylist));
			graphData.put("activityTran", makeActTranImgVoList(tranlist));
			JsonUtil.writeJson2Page(JsonUtil.writeMap2Json(graphData), response);
			return SUCCESS;
		}
		/**
		 * Copies only the id, name, type, position and size fields the diagram needs, keeping the
		 * activity order.
		 */
		private List<ActvityImgVo> makeActivityImgVOList(List<WfActivity> activitylist) {
			List<ActvityImgVo> actVoList = new ArrayList<ActvityImgVo>();
			for (Iterator iterator = activitylist.iterator(); iterator.hasNext();) {
				WfActivity wfActivity = (WfActivity) iterator.next();
				ActvityImgVo temp = new ActvityImgVo();
				temp.setActivityId(wfActivity.getActivityId());
				temp.setActivityName(wfActivity.getActivityName());
				temp.setActivityType(wfActivity.getActivityType());
				
				temp.setImgHight(wfActivity.getImgHight());
				temp.setImgWeight(wfActivity.getImgWeight());
				temp.setImgX(wfActivity.getImgX());
				temp.setImgY(wfActivity.getImgY());
				
				actVoList.add(temp);
			}
			return actVoList;
		}
		/**
		 * An endpoint that is not linked becomes a null id in the VO instead of throwing.
		 */
		private List<ActTranImgVo> makeActTranImgVoList(
				List<WfActivityTran> tranlist) {
			List<ActTranImgVo> tranVolist = new ArrayList<ActTranImgVo>();
			for (Iterator iterator = tranlist.iterator(); iterator.hasNext();) {
				WfActivityTran tran = (WfActivityTran) iterator.next();
				ActTranImgVo temp = new ActTranImgVo();
				temp.setTranSysCode(tran.getTranSysCode());
				temp.setTranName(tran.getTranName());
				
				temp.setTranCurrAct(tran.getTranCurrAct() == null ? null : tran.getTranCurrAct().getActivityId());
				temp.setTranActFrom(tran.getTranActFrom() == null ? null : tran.getTranActFrom().getActivityId());
				temp.setTranActTo(tran.getTranActTo() == null ? null : tran.getTranActTo().getActivityId());
				tranVolist.add(temp);
			}
			return tranVolist;
		}
		
		/**
		 * Saves diagram positions sent as a JSON array of ActvityImgVo. Each entry updates one
		 * activity's imgX, imgY, imgWeight and imgHight. A null or empty parameter makes Gson
		 * return null, so nothing is updated and the reply is still success.
		 */
		@JSON(serialize=false)
		public String saveActImgPositionData(){
			try {
				String strActImgJsonData = request.getParameter("actLocationJson");
				
				Gson gson = new Gson();
				// The anonymous TypeToken subclass keeps the List<ActvityImgVo> element type,
				// which erasure would otherwise lose, so Gson builds ActvityImgVo objects.
				List<ActvityImgVo> actImgList = gson.fromJson(strActImgJsonData,  
				    new TypeToken<List<ActvityImgVo>>() {}.getType());
				
				if(actImgList != null && actImgList.size() > 0){
					for (ActvityImgVo actvityImgVo : actImgList) {
						// The four numbers are concatenated into the HQL, while the activity id is
						// bound as a parameter. For example, imgX 10, imgY 20, width 80 and height
						// 40 give set wfact.imgX = 10 , wfact.imgY = 20 , wfact.imgWeight = 80 ,
						// wfact.imgHight = 40.
						String strHql = new StringBuilder("update WfActivity wfact set wfact.imgX = ").append(actvityImgVo.getImgX()).append(" , wfact.imgY = ")
								.append(actvityImgVo.getImgY()).append(" , wfact.imgWeight = ").append(actvityImgVo.getImgWeight()).append(" , wfact.imgHight = ")
								.append(actvityImgVo.getImgHight())
								.append(" where wfact.activityId = ?").toString();
						activityService.doUpdateWfActivityByHql(strHql, new Object[]{actvityImgVo.getActivityId()});
					}
				}
				
				JsonUtil.writeJson2Page("{\"success\":true}", response);
			} catch (Exception e) {
				JsonUtil.writeJson2Page("{\"success\":false}", response);
				e.printStackTrace();
			}
			return SUCCESS;
		}	
}
