/*
 * Serves the standard activity templates of the workflow designer: a paged list with an optional
 * name filter, written as grid JSON, plus save or update and delete by id. Queries and writes go
 * through DataOper using HQL strings. Each activity's linked work tab is read and replaced through
 * WfActivityworkTabService. page, rows, activity and activityWorktab are bound from the request
 * before an action method runs. Responses are written directly with JsonUtil.writeJson2Page, and
 * each method returns "success".
 */
package cn.garlelix.workflow.action;

import cn.garlelix.workflow.DataOper;
import cn.garlelix.workflow.entity.WfActivityworkTab;
import cn.garlelix.workflow.entity.WfStandardActivity;
import cn.garlelix.workflow.service.WfActivityworkTabService;

import nortavik.acl.impl.common.util.JsonUtil;
import nortavik.acl.impl.common.web.BaseAction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.struts2.json.annotations.JSON;

public class WfStandardActivityAction extends BaseAction{
	private static final long serialVersionUID = 1L;
	
	private DataOper dataOper; 
	private WfActivityworkTabService activityformService;
	private int page;
	private int rows;
	/**
	 * The activity type that carries a work tab; saveStandardAct saves one only for this type when
	 * autoExec is 0.
	 */
	private final int personActivity =1;
	
	private WfStandardActivity activity;
	
	private WfActivityworkTab activityWorktab;
	
	private int total;
	/**
	 * Hidden from serialization because getAllStandardActivity writes its own JSON, including
	 * total.
	 */
	@JSON(serialize=false)
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}

	public void setDataOper(DataOper dataOper) {
		this.dataOper = dataOper;
	}
	public void setActivityformService(
			WfActivityworkTabService activityformService) {
		this.activityformService = activityformService;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public void setRows(int rows) {
		this.rows = rows;
	}

	@JSON(serialize=false)
	public WfStandardActivity getActivity() {
		return activity;
	}
	public void setActivity(WfStandardActivity activity) {
		this.activity = activity;
	}
	
	@JSON(serialize=false)
	public WfActivityworkTab getActivityWorktab() {
		return activityWorktab;
	}
	public void setActivityWorktab(WfActivityworkTab activityWorktab) {
		this.activityWorktab = activityWorktab;
	}

	@JSON(serialize=false)
	public String getAllStandardActivity(){
		String activityname=request.getParameter("activityname");
		String strqueryhql ="From WfStandardActivity ";
		if(activityname!=null&&!"".equals(activityname)){
			// Quotes are doubled so the name stays inside the literal; the same filter is appended
			// to the count query below so the two match.
			strqueryhql+=" where  activityName like '%"+activityname.replace("'", "''")+"%'";
		}
		// Fetches only the requested page, while the count below covers every matching activity.
		List<WfStandardActivity> standardactivitylist =dataOper.findByPageByHql(page, rows, strqueryhql);
		String hqlCount="select count(*) from WfStandardActivity ";
		if(activityname!=null&&!"".equals(activityname)){
			hqlCount+=" where  activityName like '%"+activityname.replace("'", "''")+"%'";
		}
		// The aggregate is parsed through its text, so it must print as a plain integer.
		total=Integer.parseInt(dataOper.returnAggregationFunValue(hqlCount).toString());
		StringBuffer sb = new StringBuffer("{");
		sb.append("\"total\":");
		// total is written as a bare number, unlike the quoted total in the form listing.
		sb.append(total);
		sb.append(",\"rows\":[");
		for(int i=0;i<standardactivitylist.size();i++){
			WfStandardActivity tempactivity = standardactivitylist.get(i);
			sb.append("{");
			sb.append("\"activityId\":\"");
			sb.append(JsonUtil.escape(tempactivity.getActivityId()));
			sb.append("\",");
			
			sb.append("\"activityName\":\"");
			sb.append(JsonUtil.escape(tempactivity.getActivityName()));
			sb.append("\",");
			
			// Each row runs its own work tab lookup keyed by standardActivityId. Only the first
			// match is used, and when there is none the four worktab keys are left out of that
			// row.
			Map<String,Object> condition = new HashMap<String,Object>();
			condition.put("standardActivityId", tempactivity.getActivityId());
			List<WfActivityworkTab> worktablist =activityformService.findwfActivityFormBycondition(condition, null, null);
			if(worktablist!=null&&worktablist.size()>0){
				WfActivityworkTab temtab =worktablist.get(0);
				
				sb.append("\"worktabId\":\"");
				sb.append(JsonUtil.escape(temtab.getWorktabId()));
				sb.append("\",");

				// Numeric fields are appended unquoted, while text fields are wrapped in quotes
				// and escaped.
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
			
			sb.append("\"autoExcuteApp\":\"");
			sb.append(JsonUtil.escape(tempactivity.getAutoExcuteApp()));
			// The last field has no trailing comma; the row is closed with "}," and the final
			// comma is removed after the loop.
			sb.append("\"");
			
			
			sb.append("},");	
		}
		// Removes the comma after the last row only when at least one row was written, so an empty
		// page gives "rows":[].
		if(standardactivitylist.size()!=0){
			sb.deleteCharAt(sb.length() - 1);
		}
		sb.append("]}");
		JsonUtil.writeJson2Page(sb.toString(), response);
		return "success";
	}
	
	public String saveStandardAct(){

			try {
				// A null id also falls to save: "".equals(null) is false, but the null check then
				// fails. Example: id "A1" updates, while null or "" saves.
				if(!"".equals(activity.getActivityId())&&activity.getActivityId()!=null){
					dataOper.update(activity);
				}else{
					dataOper.save(activity);
				}
				// Only type 1 with autoExec 0 gets a work tab; type 1 with autoExec 1 saves none.
				// A null type or autoExec throws here, and the catch writes the error body.
				if(activity.getActivityType().intValue()==personActivity&&activity.getAutoExec().intValue()==0){
					saveActivityWorktab();
				}
				JsonUtil.writeJson2Page("{\"success\":\"true\"}", response);
			} catch (Exception e) {
				e.printStackTrace();
				// Failure uses an "error" key rather than "success":"false", so clients must check
				// for both shapes.
				JsonUtil.writeJson2Page("{\"error\":\"true\"}", response);
			}
		
		return "success";
	}
	
	private void saveActivityWorktab(){
		// Runs after the save or update above and uses the id the activity holds at that point;
		// the new tab is then tied to the same id before it is saved.
		activityformService.updateWfActivityFormBycondition(activity.getActivityId(), null);
		activityWorktab.setStandardActivityId(activity.getActivityId());
		activityformService.saveWfActivityForm(activityWorktab);
	}
	
	public String deleteStandardAct(){
		try {
			String  activityId = request.getParameter("activityId");
			// Bulk HQL delete run through dataOper.update, with quotes doubled in the id. A
			// missing parameter leaves the text null inside the quotes, matching activityId =
			// 'null'.
			String strdeleteHql = "Delete WfStandardActivity where activityId = '"+(activityId != null ? activityId.replace("'", "''") : null)+"'";
			dataOper.update(strdeleteHql);
			 
			JsonUtil.writeJson2Page("{\"success\":\"true\"}", response);
		} catch (Exception e) {
			JsonUtil.writeJson2Page("{\"error\":\"true\"}", response);
			e.printStackTrace();
		}
		
	return "success";	
	}
}
