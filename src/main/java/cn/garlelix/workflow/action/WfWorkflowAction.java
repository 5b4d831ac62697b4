/*
 * Serves the workflow admin screens as a Struts action that reads request parameters and injected
 * fields, queries the workflow, activity, code and relation services, and writes hand-built JSON
 * straight to the response through returnJsion. Flow lists go through flowListToJSon, which reads
 * the total field, so each list method sets total first. Saving a flow runs isCanSaveFlow or
 * isCanUpdateFlow before persisting, and those checks write the rejection message themselves.
 * Deleting a flow removes the rows under each activity before the activities and then the flow.
 * Diagram XML files live under UPLOADDIR, named by flow code, and are generated, uploaded or
 * located by separate actions.
 */
package cn.garlelix.workflow.action;

import cn.garlelix.workflow.DataOper;
import cn.garlelix.workflow.entity.WfActivity;
import cn.garlelix.workflow.entity.WfRelationData;
import cn.garlelix.workflow.entity.WfWorkFlow;
import cn.garlelix.workflow.service.WfActivityService;
import cn.garlelix.workflow.service.WfRelationDataService;
import cn.garlelix.workflow.service.WfWorkflowService;

import nortavik.acl.impl.common.util.DateUtil;
import nortavik.acl.impl.common.util.JsonUtil;
import nortavik.acl.impl.common.web.BaseAction;
import nortavik.acl.impl.hrm.model.SysCode;
import nortavik.acl.impl.hrm.service.SysCodeService;
import nortavik.acl.impl.users.model.SysUser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.json.annotations.JSON;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

public class WfWorkflowAction extends BaseAction{	
	private static final long serialVersionUID = 156043489111044071L;
	/**
	 * The service, data-access and code dependencies are filled in through the setters below, so
	 * none of them is set until the container injects it.
	 */
	private WfWorkflowService workflowService;
	private WfActivityService activityService;
	private DataOper dataOper;
	private SysCodeService sysCodeService;
	private WfRelationDataService relationService;
	public void setWorkflowService(WfWorkflowService workflowService) {
		this.workflowService = workflowService;
	}
	public void setActivityService(WfActivityService activityService) {
		this.activityService = activityService;
	}
	public void setRelationService(WfRelationDataService relationService) {
		this.relationService = relationService;
	}
	public void setSysCodeService(SysCodeService sysCodeService){
		this.sysCodeService = sysCodeService;
	}
	public void setDataOper(DataOper dataOper) {
		this.dataOper = dataOper;
	}
	private WfWorkFlow workflow;
	private WfRelationData relationData;
	/**
	 * page and rows come in through the setters as request parameters and are passed unchanged to
	 * the paged service queries.
	 */
	private int page;
	private int rows;
	/**
	 * total holds the count from the latest count(*) query, and flowListToJSon writes it into its
	 * output, so it must be set before that method runs.
	 */
	private int total;
	/**
	 * Web-relative folder for flow diagram files; createDom4jXmlFile, createFlowXmlFile and
	 * loadFlowXmlFile resolve it against the servlet context's real path.
	 */
	private static final String UPLOADDIR = "/page/WorkFlowView/WorkflowFile";
	public void setPage(int page) {
		this.page = page;
	}
	public void setRows(int rows) {
		this.rows = rows;
	}
	/**
	 * serialize=false keeps this getter out of the Struts JSON result; responses are written by
	 * hand instead.
	 */
	@JSON (serialize=false)
	public WfWorkFlow getWorkflow() {
		return workflow;
	}
	public void setWorkflow(WfWorkFlow workflow) {
		this.workflow = workflow;
	}
	@JSON (serialize=false)
	public WfRelationData getRelationData() {
		return relationData;
	}
	public void setRelationData(WfRelationData relationData) {
		this.relationData = relationData;
	}
	
	@JSON (serialize=false)
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	/**
	 * 转义HQL字符串常量中的单引号
	 */
	private String escapeHql(String value){
		// Doubles each single quote so the value can sit inside a quoted HQL literal, for example
		// a'b becomes a''b; null stays null.
		return value == null ? null : value.replace("'", "''");
	}
	/**
	 * 获得所有工作流程信息
	 * @return
	 */	
	public String doGetAllWorkflow(){
		try{
			// Both filters are optional; when neither is given the condition map stays null and
			// the query covers every workflow.
			String strFlowid = request.getParameter("flowid");
			String strFlowTypeid = request.getParameter("flowTypeid");
			Map<String,Object> condition = null;
			if(strFlowid != null && !"".equals(strFlowid)){
				condition = new HashMap<String, Object>();
				condition.put("workflowId", strFlowid);
			}
			// A new map replaces any earlier one, so when flowid and flowTypeid are both given,
			// only the typeId filter is used.
			if(strFlowTypeid != null && !"".equals(strFlowTypeid)){
				condition = new HashMap<String, Object>();
				condition.put("typeId", strFlowTypeid);
			}
			String orderStr = null;
			// orderStr is always null here, so the default ordering by workflowId ascending is
			// always used.
			orderStr = orderStr == null ? " order by  workflowId asc" : orderStr;
			List<WfWorkFlow> workflowlist = workflowService.findWorkflowPageByHql(condition, page, rows, null, orderStr);
			// The count uses the same condition without paging, so total is the full match count
			// and not the size of the current page.
			total = Integer.parseInt(workflowService.returnAggregationFunValue("count(*)", condition, null, null).toString());
			this.returnJsion(flowListToJSon(workflowlist), response);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return SUCCESS;
	}
	/**
	 * 根据工作流程id查询信息
	 * @return
	 */
	public String doGetWorkflowByid(){
		String flowid = request.getParameter("flowid");
		Map<String,Object> condition = null;
		if(flowid != null && !"".equals(flowid)){
			condition = new HashMap<String, Object>();
			condition.put("workflowId", flowid);
		}
		// Unlike the paged lists, this lookup passes no page or rows and returns every match for
		// the id, or every workflow when flowid is empty.
		List<WfWorkFlow> workflowlist = workflowService.findWorkflowByHql(condition, null, null);
		total = Integer.parseInt(workflowService.returnAggregationFunValue("count(*)", condition, null, null).toString());
			this.returnJsion(flowListToJSon(workflowlist), response);
		return SUCCESS;
	}
	/**
	 * 获得所有标准流程信息
	 * @return
	 */
	public String doGetAllStandardFlow(){
		try{
			String flowName = request.getParameter("flowName");
			String strexawhere = null;
			if(flowName != null && flowName != ""){
				strexawhere = " workflowName like '%"+escapeHql(flowName)+"%'";
			}
			Map<String,Object> condition = new HashMap<String, Object>();
			// Only template flows (isModel = 1) are listed, optionally narrowed by a name
			// substring.
			condition.put("isModel", 1);
			String orderStr = null;
			orderStr = orderStr == null ? " order by  workflowId asc" : orderStr;
			List<WfWorkFlow> workflowlist = workflowService.findWorkflowPageByHql(condition, page, rows, strexawhere, orderStr);
			total = Integer.parseInt(workflowService.returnAggregationFunValue("count(*)", condition, strexawhere, null).toString());
			this.returnJsion(flowListToJSon(workflowlist), response);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return SUCCESS;
	}
	/**
	 * 根据流程名称查询符合条件工作流程信息
	 * @return
	 */
	public String findWorkflowBycondition(){
		String orderStr = null;
		orderStr = orderStr == null ? " order by  workflowId asc" : orderStr;
		String flowName = request.getParameter("flowName");
		StringBuilder strexwhere = new StringBuilder();
		// The 1=1 prefix lets the name filter be added with a leading and, with or without a name.
		strexwhere.append(" 1=1 ");
		if(flowName!= null && flowName != ""){
			strexwhere.append(" and workflowName like '%"+escapeHql(flowName)+"%'");	
		}
		List<WfWorkFlow> workflowlist = workflowService.findWorkflowPageByHql(null, page, rows, strexwhere.toString(), orderStr);
		total = Integer.parseInt(workflowService.returnAggregationFunValue("count(*)", null, strexwhere.toString(), null).toString());
		this.returnJsion(flowListToJSon(workflowlist), response);
		return SUCCESS;
	}
	/**
	 * 绑定工作流程树
	 * @return
	 */
	public String bindWorkflowTree(){
		String strflowTypename = request.getParameter("flowTypename");
		String strexawhere = null;
		if(strflowTypename != null && !"".equals(strflowTypename)){
			try {
				// The type name arrives URL-encoded, so it is decoded as UTF-8 before it goes into
				// the fullName like filter; if decoding fails the raw value is used.
				strflowTypename = URLDecoder.decode(strflowTypename,"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			strexawhere = " fullName like '%"+escapeHql(strflowTypename)+"%'";
			
		}
		StringBuilder sbworkflowtree = new StringBuilder();
		// Builds a single root node with id -1, and under it one child per non-deleted code of
		// type WT_1001, each holding its flows as grandchildren.
		sbworkflowtree.append("[");
		sbworkflowtree.append("{\"id\":\"-1\"");
		sbworkflowtree.append(",\"text\":\"工作流树\"");
		Map<String,Object> conds = new HashMap<String, Object>();
		conds.put("isDel", 0);
		conds.put("codeType.codeTypeID", "WT_1001");
		// The fullName filter applies only to the type nodes; the flows under a matching type are
		// not filtered by it.
		List<SysCode> wfCodeList = sysCodeService.findSysCodePageByhql(conds, null, strexawhere);
		if(wfCodeList != null && wfCodeList.size() > 0){
			sbworkflowtree.append(",\"children\":[");
			for(SysCode temp:wfCodeList){
				sbworkflowtree.append("{\"id\":\"");
				sbworkflowtree.append(JsonUtil.escape(temp.getCodeNum()));
				sbworkflowtree.append("\"");
				sbworkflowtree.append(",\"text\":\"");
				sbworkflowtree.append(JsonUtil.escape(temp.getFullName()));
				sbworkflowtree.append("\",\"attributes\":{");
				sbworkflowtree.append("\"type\":\"flowType\"");
				sbworkflowtree.append("}");
				// Each type's flows are found by matching the flow's typeId to the code's codeNum,
				// one query per type.
				Map<String,Object> condition = new HashMap<String, Object>();
				condition.put("typeId", temp.getCodeNum());
				List<WfWorkFlow> workflowlist = workflowService.findWorkflowByHql(condition, null, null);
				if(workflowlist != null && workflowlist.size() > 0){
					sbworkflowtree.append(",\"children\":[");
					for(WfWorkFlow tempworkflow:workflowlist){
						sbworkflowtree.append("{\"id\":\"");
						sbworkflowtree.append(JsonUtil.escape(tempworkflow.getWorkflowId()));
						sbworkflowtree.append("\"");
						sbworkflowtree.append(",\"text\":\"");
						sbworkflowtree.append(JsonUtil.escape(tempworkflow.getWorkflowName()));
						sbworkflowtree.append("\",\"attributes\":{");
						sbworkflowtree.append("\"type\":\"flow\"");
						sbworkflowtree.append("}");
						sbworkflowtree.append("},");
					}
					// Each flow entry ends with a comma, and this drops the last one before the
					// array closes; a type with no flows gets no children key at all.
					sbworkflowtree = sbworkflowtree.deleteCharAt(sbworkflowtree.length()-1);
					sbworkflowtree.append("]");
				}
				sbworkflowtree.append("},");
			}
			// Same trailing-comma removal for the type list; for types A and B it turns {A},{B},
			// into {A},{B}.
			sbworkflowtree = sbworkflowtree.deleteCharAt(sbworkflowtree.length()-1);
			sbworkflowtree.append("]");
		}
		sbworkflowtree.append("}");
		sbworkflowtree.append("]");
		returnJsion(sbworkflowtree.toString(), response);
		return SUCCESS;
	}
	/**
	 * Refuses a new flow when any flow already has the same code, checking code before name; on
	 * refusal it writes the failure JSON itself, so the caller writes only on success.
	 */
	private boolean isCanSaveFlow(String flowCode,String flowName){
		String extraWhere = " workflowCode='"+escapeHql(flowCode)+"'";
		int result = Integer.parseInt(workflowService.returnAggregationFunValue("count(*)", null, extraWhere, null).toString());
		if(result > 0){
			returnJsion("{\"success\":false,\"message\":\"存在相同的流程编码\"}" , response);
			return false;
		}else{
			extraWhere = " workflowName='"+escapeHql(flowName)+"'";
			result = Integer.parseInt(workflowService.returnAggregationFunValue("count(*)", null, extraWhere, null).toString());
			if(result > 0){
				returnJsion("{\"success\":false,\"message\":\"存在相同的流程名称\"}" , response);
				return false;
			}else
				return true;
		}
	}
	/**
	 * Lets an update through unless the new code or name belongs to another flow, by first asking
	 * which of the two fields the row with this id already has.
	 */
	private boolean isCanUpdateFlow(String flowId,String flowCode,String flowName){
		flowId = escapeHql(flowId);
		flowCode = escapeHql(flowCode);
		flowName = escapeHql(flowName);
		// If the row already has this id, code and name, nothing changed and the update is allowed
		// without further checks.
		String extraWhere = " workflowId = '"+flowId+"' and workflowCode='"+flowCode+"' and workflowName='"+flowName+"'";
		int result = Integer.parseInt(workflowService.returnAggregationFunValue("count(*)", null, extraWhere, null).toString());
		if(result > 0){
			return true;
		}else{
			// The code is unchanged for this id; next, an unchanged name also allows the update,
			// and a changed name is refused if any flow already uses it.
			extraWhere = "  workflowId = '"+flowId+"' and workflowCode='"+flowCode+"'";
			result = Integer.parseInt(workflowService.returnAggregationFunValue("count(*)", null, extraWhere, null).toString());
			if(result > 0){
				extraWhere = " workflowId = '"+flowId+"' and workflowName='"+flowName+"'";
				result = Integer.parseInt(workflowService.returnAggregationFunValue("count(*)", null, extraWhere, null).toString());
				if(result > 0){
					return true;
				}else{
					extraWhere = " workflowName='"+flowName+"'";
					result = Integer.parseInt(workflowService.returnAggregationFunValue("count(*)", null, extraWhere, null).toString());
					if(result > 0){
						returnJsion("{\"success\":false,\"message\":\"存在相同的流程名称\"}" , response);
						return false;
					}else
						return true;
				}
			}else{
				// The code has changed; if the name is unchanged, only the new code is checked for
				// use anywhere.
				extraWhere = " workflowId = '"+flowId+"' and workflowName='"+flowName+"'";
				result = Integer.parseInt(workflowService.returnAggregationFunValue("count(*)", null, extraWhere, null).toString());
				if(result > 0){
					extraWhere = " workflowCode='"+flowCode+"'";
					result = Integer.parseInt(workflowService.returnAggregationFunValue("count(*)", null, extraWhere, null).toString());
					if(result > 0){
						returnJsion("{\"success\":false,\"message\":\"存在相同的流程编码\"}" , response);
						return false;
					}else
						return true;
				}else{
					// Both code and name have changed: the name is checked first and then the
					// code, so a clash on both reports the name message.
					extraWhere = " workflowName='"+flowName+"'";
					result = Integer.parseInt(workflowService.returnAggregationFunValue("count(*)", null, extraWhere, null).toString());
					if(result > 0){
						returnJsion("{\"success\":false,\"message\":\"存在相同的流程名称\"}" , response);
						return false;
					}else{
						extraWhere = " workflowCode='"+flowCode+"'";
						result = Integer.parseInt(workflowService.returnAggregationFunValue("count(*)", null, extraWhere, null).toString());
						if(result > 0){
							returnJsion("{\"success\":false,\"message\":\"存在相同的流程编码\"}" , response);
							return false;
						}else
							return true;
					}
				}
			}
		}
	}
	/**
	 * 保存工作流程信息到数据库
	 * @return
	 */
	public String saveWorkflow(){
		try{
			SysUser operatoruser = (SysUser)session.getAttribute("user");
			// An empty or missing id means a new flow: creation time and creator are stamped, with
			// "admin" as creator when the session has no user.
			if(workflow.getWorkflowId() == null || "".equals(workflow.getWorkflowId())){
				workflow.setWorkflowCreatTime(DateUtil.formatLongDate(DateUtil.getNow()));
				if(operatoruser != null)
					workflow.setWorkflowCreator(operatoruser.getUserName());
				else
					workflow.setWorkflowCreator("admin");
				// Nothing is written here when the check fails, because isCanSaveFlow has already
				// sent the refusal message.
				if(isCanSaveFlow(workflow.getWorkflowCode(), workflow.getWorkflowName())){
					workflowService.doSaveWfWorkflow(workflow);
					this.returnJsion("{\"success\":true,\"message\":\"保存成功\"}" , response);	
				}
			}else{
				// Existing flows go through the update check, which allows keeping their own code
				// and name.
				if(isCanUpdateFlow(workflow.getWorkflowId(), workflow.getWorkflowCode(), workflow.getWorkflowName())){
					workflowService.doUpdateWorkflow(workflow);
					this.returnJsion("{\"success\":true,\"message\":\"保存成功\"}" , response);	
				}
			}	
		}catch (Exception ex) {
			// Any exception from the checks or the save ends as a plain failure message with no
			// detail.
			this.returnJsion("{\"success\":false,\"message\":\"保存失败\"}" , response);
		}
		return SUCCESS;
	}
	/**
	 * 根据流程id删除工作流程信息包括流程下面的活动信息也一起删除 
	 * @return
	 */
	public String deleteWorkflow(){
		try{
			String workflowid = request.getParameter("workflowid");
			
			// Loads the flow's activities so their dependent rows can be removed one activity at a
			// time before the activities themselves.
			List<WfActivity> activityList = dataOper.find("From WfActivity where workFlow.workflowId = ?", workflowid);
			if(activityList != null && activityList.size() > 0){
				for(WfActivity temp:activityList){
					/**
					 * 删除工作流程步骤下的业务对象工作表
					 */
					String strdeleteWorkTabHql = "delete WfActivityworkTab worktab where worktab.activity.activityId = '"+temp.getActivityId()+"'";
					dataOper.update(strdeleteWorkTabHql);
					/**
					 * 删除工作活动的流转及流转条件
					 */
					String strtranwhere = " where tran.tranActFrom.activityId = '"+temp.getActivityId()+"' or tran.tranCurrAct.activityId = '"
						+temp.getActivityId()+"' or tran.tranActTo.activityId = '"+temp.getActivityId()+"'";
					// Jump conditions tied to a transition are deleted first, since the subquery
					// reads the transition rows that the next statement removes; a transition
					// counts when the activity is its from, current or to step.
					dataOper.update("delete WfJumpCondition con where con.actTran.tranSysCode in (select tran.tranSysCode from WfActivityTran tran"+strtranwhere+")");
					dataOper.update("delete WfActivityTran tran"+strtranwhere);
					/**
					 * 删除工作活动下的跳转限制表及其条件
					 */
					String strdeletejumphql = "delete WfJumpLimit jump where jump.limitactivityId = '"+temp.getActivityId()+"'";
					// Likewise, conditions under this activity's jump limits go before the limits,
					// while the limit rows are still there for the subquery to read.
					dataOper.update("delete WfJumpCondition con where con.limitId.limitId in (select jump.limitId from WfJumpLimit jump where jump.limitactivityId = '"+temp.getActivityId()+"')");
					dataOper.update(strdeletejumphql);
					/**
					 * 删除工作流程步骤下的路径条件信息表
					 */
					String strdeleteroutehql = "delete WfActivityRouteCondition routecon where routecon.activityId.activityId = '"+temp.getActivityId()+"'";
					dataOper.update(strdeleteroutehql);
					/**
					 * 删除工作流程步骤下的流程参与者信息表
					 */
					String strdeleteparthql = "delete WfParticipator  where activityId.activityId = '"+temp.getActivityId()+"'";
					dataOper.update(strdeleteparthql);
				}
				/**
				 * 删除步骤信息
				 */
				String strdeleteactivityhql = "delete WfActivity where workFlow.workflowId = '"+escapeHql(workflowid)+"'";
				// Activities are removed only once all their dependent rows are gone, and only
				// when the flow has any.
				dataOper.update(strdeleteactivityhql);
			}
			// The workflow row is deleted even when it had no activities.
			workflowService.doDeleteWorkflow(workflowid);
			this.returnJsion("{\"success\":true}" , response);	
		}catch (Exception ex) {
			this.returnJsion("{\"error\":true}" , response);	
			ex.printStackTrace();
		}
		return SUCCESS;
	}
	/**
	 * 加载工作流自定设计器
	 * @return
	 */
	public String designerflow(){
		
		// Returns only a result name; the designer page is chosen by the action mapping.
		return "designer";
	}
	/**
	 * 加载流程图自定义设计器
	 * @return
	 */
	public String designerGraphflow(){
		return "graphdesigner";
	}
	/**
	 * Rebuilds the diagram file for one flow from its activities taken in activityOrder, named by
	 * the flowCode parameter; with no workflowid the condition is null and the query is not
	 * limited to one flow.
	 */
	public String generateFlowXmlFile(){
		String strflowCode = request.getParameter("flowCode");
		String workflowid = request.getParameter("workflowid");
		Map<String,Object> condition = null;
		if(workflowid != null && !"".equals(workflowid)){
			condition = new HashMap<String, Object>();
			condition.put("workFlow.workflowId", workflowid);
		}
		String orderStr = " order by  activityOrder asc";
		List<WfActivity> activitylist = activityService.findWfActivityByHql(condition, null, orderStr);
		createDom4jXmlFile(activitylist, strflowCode);
		return SUCCESS;
	}

	private void createDom4jXmlFile(List<WfActivity> activitylist, String strflowCode) {
		// The target file is UPLOADDIR/<flowCode>.xml under the web root's real path.
		String strDirPath = request.getServletContext().getRealPath("/")+UPLOADDIR;
		String strxmlFile = strDirPath + File.separator + strflowCode +".xml";
		//创建xml文档
		Document doc = DocumentHelper.createDocument();
		//添加根标签
		Element modelEle = doc.addElement("mxGraphModel");
		Element root = modelEle.addElement("root");
		
		// Cells 0 and 1 are the workflow and layer containers; every shape and edge below has
		// parent 1.
		Element Workflow = root.addElement("Workflow");
		Workflow.addAttribute("label", "tdtkWorkflow");
		Workflow.addAttribute("description", "");
		Workflow.addAttribute("href", "");
		Workflow.addAttribute("id", "0");
		Workflow.addElement("mxCell");
		
		Element Layer = root.addElement("Layer");
		Layer.addAttribute("label", "tdtkLayer");
		Layer.addAttribute("id", "1");
		Element mxCellLayer = Layer.addElement("mxCell");
		mxCellLayer.addAttribute("parent", "0");
		//生成其他元素
		if(activitylist != null && activitylist.size() > 0){
			// Shapes sit on one row at y = 112: begin at x = 50, task i at 50 + 120 × (i + 1) and
			// end 120 past the last task, so three tasks give 50, 170, 290, 410 and 530. With no
			// activities, only the two containers are written.
			int xAais = 50;
			/**
			 * 生成开始符号
			 */
			Element beginSymbol = root.addElement("Symbol");
			beginSymbol.addAttribute("label", "开始");
			beginSymbol.addAttribute("id", "2");
			beginSymbol.addAttribute("description", "");
			beginSymbol.addAttribute("href", "");
			beginSymbol.addAttribute("ActType","begin");
			Element mxCellBegin = beginSymbol.addElement("mxCell");
			mxCellBegin.addAttribute("parent", "1");
			mxCellBegin.addAttribute("style", "symbol;image=../Resoures/JS/mxgraphjavascript/examples/editors/images/symbols/event.png");
			mxCellBegin.addAttribute("vertex", "1");
			Element mxGeometryBegin = mxCellBegin.addElement("mxGeometry");
			mxGeometryBegin.addAttribute("x", xAais+"");
			mxGeometryBegin.addAttribute("y", "112");
			mxGeometryBegin.addAttribute("width","32");
			mxGeometryBegin.addAttribute("height", "32");
			mxGeometryBegin.addAttribute("as", "geometry");
			/**
			 * 生成流程步骤
			 */
			WfActivity lastActTemp = null;
			for (int i = 0; i < activitylist.size(); i++) {
				WfActivity currentTemp = activitylist.get(i);
				// The step is added before placing the task, so the first task lands at 170, one
				// step after the begin symbol.
				xAais += 120;
				Element taskEle = root.addElement("Task");
				taskEle.addAttribute("label", currentTemp.getActivityName()+"");
				taskEle.addAttribute("id", currentTemp.getActivityId()+"");
				taskEle.addAttribute("description", "");
				taskEle.addAttribute("href", "");
				taskEle.addAttribute("ActType", currentTemp.getActivityType()+"");
				Element mxCellTask = taskEle.addElement("mxCell");
				mxCellTask.addAttribute("parent", "1");
				mxCellTask.addAttribute("vertex", "1");
				Element mxGeometryTask = mxCellTask.addElement("mxGeometry");
				mxGeometryTask.addAttribute("x", xAais+"");
				mxGeometryTask.addAttribute("y", "112");
				mxGeometryTask.addAttribute("width", "80");
				mxGeometryTask.addAttribute("height", "32");
				mxGeometryTask.addAttribute("as", "geometry");
				/**
				 * 生成连线边界
				 * **/
				if(lastActTemp == null){
					Element mxCelledge = root.addElement("mxCell");
					// Edge ids are (i + 2) × 2, so tasks 0, 1 and 2 get edges 4, 6 and 8, even
					// numbers above the begin symbol's 2; tasks use their activity ids.
					mxCelledge.addAttribute("id", ((i+2)*2)+"");
					mxCelledge.addAttribute("value", "flowedge");
					mxCelledge.addAttribute("edge", "1");
					mxCelledge.addAttribute("parent", "1");
					mxCelledge.addAttribute("source","2");
					mxCelledge.addAttribute("target", currentTemp.getActivityId()+"");
					Element mxGeometryedge = mxCelledge.addElement("mxGeometry");
					mxGeometryedge.addAttribute("relative", "1");
					mxGeometryedge.addAttribute("as", "geometry");
				}else{
					Element mxCelledge = root.addElement("mxCell");
					mxCelledge.addAttribute("id", ((i+2)*2)+"");
					mxCelledge.addAttribute("value","flowedge");
					mxCelledge.addAttribute("edge", "1");
					mxCelledge.addAttribute("parent", "1");
					mxCelledge.addAttribute("source", lastActTemp.getActivityId()+"");
					mxCelledge.addAttribute("target", currentTemp.getActivityId()+"");
					Element mxGeometryedge = mxCelledge.addElement("mxGeometry");
					mxGeometryedge.addAttribute("relative", "1");
					mxGeometryedge.addAttribute("as", "geometry");
				}
				// After the last task, an end symbol and a final edge are added.
				if(i == (activitylist.size() - 1)){
					/**
					 * 生成结束符号
					 */
					Element endSymbol = root.addElement("Symbol");
					endSymbol.addAttribute("label","结束");
					// The end symbol takes the odd id (i + 2) × 2 − 1 and its edge (i + 2) × 2 +
					// 2; with three tasks (i = 2) these are 7 and 10, next to edge ids 4, 6 and 8.
					endSymbol.addAttribute("id", ((i+2)*2-1)+"");
					endSymbol.addAttribute("description", "");
					endSymbol.addAttribute("href", "");
					endSymbol.addAttribute("ActType", "end");
					Element mxCellend = endSymbol.addElement("mxCell");
					mxCellend.addAttribute("parent", "1");
					mxCellend.addAttribute("style", "symbol;image=../Resoures/JS/mxgraphjavascript/examples/editors/images/symbols/event_end.png");
					mxCellend.addAttribute("vertex", "1");
					Element mxGeometryend = mxCellend.addElement("mxGeometry");
					mxGeometryend.addAttribute("x", (xAais+120)+"");
					mxGeometryend.addAttribute("y","112");
					mxGeometryend.addAttribute("width","32");
					mxGeometryend.addAttribute("height","32");
					mxGeometryend.addAttribute("as", "geometry");
					/**
					 * 生成结束连线
					 * **/
					Element mxCellEndedge = root.addElement("mxCell");
					mxCellEndedge.addAttribute("id", ((i+2)*2+2)+"");
					mxCellEndedge.addAttribute("value", "flowedge");
					mxCellEndedge.addAttribute("edge", "1");
					mxCellEndedge.addAttribute("parent", "1");
					mxCellEndedge.addAttribute("source", currentTemp.getActivityId()+"");
					mxCellEndedge.addAttribute("target",((i+2)*2-1)+"");
					Element mxGeometryEndedge = mxCellEndedge.addElement("mxGeometry");
					mxGeometryEndedge.addAttribute("relative", "1");
					mxGeometryEndedge.addAttribute("as", "geometry");
				}
				lastActTemp = currentTemp;
			}
		}
		
		OutputFormat format = OutputFormat.createPrettyPrint();
		format.setEncoding("utf-8");
		XMLWriter output = null;
		FileOutputStream fos = null;
		try {
			// The resolved file's parent must be exactly the upload folder, so a flow code
			// containing separators or .. gives the error response and no file.
			if(!new File(strxmlFile).getCanonicalFile().getParentFile().equals(new File(strDirPath).getCanonicalFile())) throw new FileNotFoundException(strxmlFile);
			fos = new FileOutputStream(new File(strxmlFile));
			output = new XMLWriter(fos,format);
			output.write(doc);
			output.close();
			returnJsion("{\"success\":true}", response);
		} catch (FileNotFoundException e) {
			returnJsion("{\"error\":true}", response);
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			returnJsion("{\"error\":true}", response);
			e.printStackTrace();
		} catch (IOException e) {
			returnJsion("{\"error\":true}", response);
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 生成xml文件
	 * @return
	 */
	public String createFlowXmlFile(){
		String strflowXmlContent = request.getParameter("xmlContent");
		String strflowCode = request.getParameter("flowCode");
		String strDirPath = request.getServletContext().getRealPath("/")+UPLOADDIR;
		String strFilePath = strDirPath + File.separator + strflowCode +".xml";
		File xmlFile = new File(strFilePath);
		OutputStream out = null;
		try{
			if(!xmlFile.getCanonicalFile().getParentFile().equals(new File(strDirPath).getCanonicalFile())) throw new FileNotFoundException(strFilePath);
			// Any existing file for this code is replaced by the posted XML text.
			if(xmlFile.exists()){
				xmlFile.delete();
			}
			out = new FileOutputStream(xmlFile);
			// getBytes() with no argument encodes with the JVM's default charset, not a fixed one.
			byte[] b = strflowXmlContent.getBytes();
			out.write(b);
			out.flush();
			returnJsion("{\"success\":true}", response);
		}catch (IOException e) {
			returnJsion("{\"error\":true}", response);
			e.printStackTrace();
		}finally{
			if(out != null){
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return SUCCESS;
	}
	/**
	 * 读取流程xml文件路径
	 * @return
	 */
	@JSON (serialize=false)
	public String loadFlowXmlFile(){
		String strflowCode = request.getParameter("flowCode");
		// Returns a web-relative path for the client to fetch; the real-path File is used only to
		// test whether it exists.
		String strxmlFilePath = "/page/WorkFlowView/WorkflowFile/"+strflowCode+".xml";
		String strDirPath = request.getServletContext().getRealPath("/")+UPLOADDIR;
		String strxmlFile = strDirPath + File.separator + strflowCode +".xml";
		File xmlFile = new File(strxmlFile);
		// A missing file gives the string "null" in quotes, not a JSON null.
		if(xmlFile.exists()){
			returnJsion("{\"xmlfilePath\":\""+strxmlFilePath+"\"}", response);
		}else{
			returnJsion("{\"xmlfilePath\":\"null\"}", response);
		}
		return SUCCESS;
	}
	@JSON (serialize=false)
	private String flowListToJSon(List<WfWorkFlow> flowlist){
		// Produces {"total":n,"rows":[...]}, where n is the total field and not the list size.
		StringBuffer sb = new StringBuffer("{");
		sb.append("\"total\":");
		sb.append(total);
		sb.append(",\"rows\":[");
		for (int i = 0; i < flowlist.size(); i++) {
			WfWorkFlow tempFlow = flowlist.get(i);
			sb.append("{");
			sb.append("\"workflowId\":\"");
			sb.append(JsonUtil.escape(tempFlow.getWorkflowId()));
			sb.append("\",");
			sb.append("\"workflowCode\":\"");
			sb.append(JsonUtil.escape(tempFlow.getWorkflowCode()));
			sb.append("\",");
			Map<String,Object> conds = new HashMap<String, Object>();
			conds.put("isDel", 0);
			conds.put("codeNum", tempFlow.getTypeId());
			conds.put("codeType.codeTypeID", "WT_1001");
			List<SysCode> wfCodeList = sysCodeService.findSysCodePageByhql(conds, null, null);
			if(wfCodeList != null && wfCodeList.size() > 0){
				SysCode tempCode = wfCodeList.get(0);
				sb.append("\"typeId\":\"");
				sb.append(JsonUtil.escape(tempCode.getCodeNum()));
				sb.append("\",");
				sb.append("\"typeName\":\"");
				sb.append(JsonUtil.escape(tempCode.getFullName()));
				sb.append("\",");
			}else{
				// A flow whose typeId has no matching active code of type WT_1001 gets typeId -2
				// and a placeholder type name.
				sb.append("\"typeId\":\"-2\",\"typeName\":\"未指定\",");
			}
			sb.append("\"workflowName\":\"");
			sb.append(JsonUtil.escape(tempFlow.getWorkflowName()));
			sb.append("\",");
			sb.append("\"workflowDesc\":\"");
			sb.append(JsonUtil.escape(tempFlow.getWorkflowDesc()));
			sb.append("\",");
			sb.append("\"belongDepartCode\":\"");
			sb.append(JsonUtil.escape(tempFlow.getBelongDepartCode()));
			sb.append("\",");
			sb.append("\"belongDepartName\":\"");
			sb.append(JsonUtil.escape(tempFlow.getBelongDepartName()));
			sb.append("\",");
			// The numeric fields are written without quotes, as the getters return them.
			sb.append("\"workflowPriority\":");
			sb.append(tempFlow.getWorkflowPriority());
			sb.append(",");
			sb.append("\"workflowCreatTime\":\"");
			sb.append(JsonUtil.escape(tempFlow.getWorkflowCreatTime()));
			sb.append("\",");
			sb.append("\"workflowCreator\":\"");
			sb.append(JsonUtil.escape(tempFlow.getWorkflowCreator()));
			sb.append("\",");
			sb.append("\"workflowtimeLimit\":");
			sb.append(tempFlow.getWorkflowtimeLimit());
			sb.append(",");
			sb.append("\"timeLimittype\":");
			sb.append(tempFlow.getTimeLimittype());
			sb.append(",");
			sb.append("\"isModel\":");
			sb.append(tempFlow.getIsModel());
			sb.append("},");
		}
		// Drops the trailing comma of the last row; an empty list gives "rows":[].
		if(flowlist.size() != 0)
			sb.deleteCharAt(sb.length()-1);
		sb.append("]");
		sb.append("}");
		return sb.toString();
	}
	@JSON (serialize=false)
	private	void returnJsion(String string,HttpServletResponse response){
		// Sets a text/plain UTF-8 type, writes the string and closes the writer, so each request
		// gets a single body from the first call.
		response.setContentType("text/plain;charset=UTF-8");
		PrintWriter out = null;
		try {
			out = response.getWriter();
			out.print(string);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			if(out != null)
				out.close();
		}
	}
	public String initWfRelationData(){
		try{
			String strwfId = request.getParameter("wfId");
			Map<String,Object> condition = null;
			if(strwfId != null && !"".equals(strwfId)){
				condition = new HashMap<String, Object>();
				// Relation rows are filtered by workflowid; without wfId every row is paged and
				// counted.
				condition.put("workflowid", strwfId);
			}
			List<WfRelationData> relationList = relationService.findWfRelationDataPageByHql(condition, null, null, page, rows);
			total = Integer.parseInt(relationService.returnAggregationFunValue("count(*)", condition, null).toString());
			JsonUtil.writeDataGridJson2Page(total, relationList, response);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		return SUCCESS;
	}
	public String saveWfRelationData(){
		try{
			// An empty relationSysCode means a new row to save; any other value, including null,
			// goes to update.
			if("".equals(relationData.getRelationSysCode())){
				relationService.saveWfRelationData(relationData);
			}else{
				relationService.updatewfRelationData(relationData);
			}
			JsonUtil.writeJson2Page("{\"success\":true}", response);
		}catch(Exception e){
			e.printStackTrace();
			JsonUtil.writeJson2Page("{\"success\":false}", response);
		}
		
		return SUCCESS;
	}
	public String deleteWfRelationData(){
		try{
			String strrelationSysId = request.getParameter("relationSysId");
			// The id is bound as a parameter, not joined into the HQL.
			String strdeletehql = "delete WfRelationData where relationSysCode = ?";
			relationService.updatewfRelationDataByHql(strdeletehql, new Object[]{strrelationSysId});
			JsonUtil.writeJson2Page("{\"success\":true}", response);
		}catch(Exception e){
			e.printStackTrace();
			JsonUtil.writeJson2Page("{\"success\":false}", response);
		}
		return SUCCESS;
	}
}
