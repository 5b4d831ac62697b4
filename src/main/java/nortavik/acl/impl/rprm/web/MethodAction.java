/*
 * Handles SysAction records through SysActionService and answers with JSON text written by its own
 * writeJson2Page. saveAction and deleteMethod report only {"success":"true"} or
 * {"success":"false"}, and any exception maps to false. getActionByModule returns the not-deleted
 * actions of moduleCode as an array built by ActionList2Json. Every action method returns null, so
 * the written text is the whole response.
 */
package nortavik.acl.impl.rprm.web;

import nortavik.acl.impl.common.util.JsonUtil;
import nortavik.acl.impl.common.web.BaseAction;
import nortavik.acl.impl.rprm.model.SysAction;
import nortavik.acl.impl.rprm.service.SysActionService;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.struts2.json.annotations.JSON;

public class MethodAction extends BaseAction{

	private static final long serialVersionUID = 1L;
	
	private SysActionService sysActionService;
	private String moduleCode;
	/**
	 * saveAction and deleteMethod work on this object as it was bound from the request.
	 */
	private SysAction sysAction;
	
	public void setSysActionService(SysActionService sysActionService) {
		this.sysActionService = sysActionService;
	}

	public void setModuleCode(String moduleCode) {
		this.moduleCode = moduleCode;
	}

	public SysAction getSysAction() {
		return sysAction;
	}

	public void setSysAction(SysAction sysAction) {
		this.sysAction = sysAction;
	}

	@JSON(serialize=false)
	public String saveAction(){
		try {
			// An empty methodCode marks a new record to insert; any other value, including null,
			// goes to update.
			if("".equals(sysAction.getMethodCode()))
			   this.sysActionService.dosaveSysAction(sysAction);
			else
			   this.sysActionService.doupdateSysAction(sysAction);
			this.writeJson2Page("{\"success\":\"true\"}");
			} catch (Exception e) {
				this.writeJson2Page("{\"success\":\"false\"}");
			}
		return null;
	}
	
	public String deleteMethod(){
		try {
			this.sysActionService.dodeleteSysAction(this.sysAction);
			this.writeJson2Page("{\"success\":\"true\"}");
			} catch (Exception e) {
				this.writeJson2Page("{\"success\":\"false\"}");
			}
		return null;
	}
	
	
	@JSON(serialize=false)
	public String getActionByModule(){
		Map<String, Object> conds = new HashMap<String, Object>();
		conds.put("isDel", 0);
		// Filters on the code of the related module through the path sysModule.moduleCode,
		// together with isDel 0.
		conds.put("sysModule.moduleCode", this.moduleCode);
		List<SysAction> sysActions = this.sysActionService.findSysActionByhql(conds, null);
		this.writeJson2Page(this.ActionList2Json(sysActions));
		return null;
	}
	
	private String ActionList2Json(List<SysAction> sysActions){
		// Returning "[]" for a null or empty list means the deletion below always removes a
		// trailing comma rather than the opening bracket.
		if(sysActions == null || sysActions.size() == 0)
			return "[]";
		
		SysAction action;
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		for(int i=0; i<sysActions.size(); i++){
			action = sysActions.get(i);
			sb.append("{\"methodCode\":\"").append(JsonUtil.escape(action.getMethodCode())).append("\",");
			sb.append("\"methodName\":\"").append(JsonUtil.escape(action.getMethodName())).append("\",");
			sb.append("\"methodEnName\":\"").append(JsonUtil.escape(action.getMethodEnName())).append("\",");
			sb.append("\"iconUrl\":\"").append(JsonUtil.escape(action.getIconUrl())).append("\",");
			sb.append("\"tooltip\":\"").append(JsonUtil.escape(action.getTooltip())).append("\",");
			sb.append("\"creator\":\"").append(JsonUtil.escape(action.getCreator())).append("\",");
			// createDate is appended through its string form without escaping, and isDel is
			// written as a bare value rather than a string.
			sb.append("\"createDate\":\"").append(action.getCreateDate()).append("\",");
			sb.append("\"isDel\":").append(action.getIsDel()).append(",");
			sb.append("\"remark\":\"").append(JsonUtil.escape(action.getRemark())).append("\"");
			// moduleCode and moduleName appear only when the action has a module.
			if(action.getSysModule() != null){
				sb.append(",\"moduleCode\":\"").append(JsonUtil.escape(action.getSysModule().getModuleCode())).append("\",");
				sb.append("\"moduleName\":\"").append(JsonUtil.escape(action.getSysModule().getModuleName())).append("\"");
			}
			sb.append("},");
		}
		sb.deleteCharAt(sb.length()-1);
		sb.append("]");
		return sb.toString();
	}
	/**
	 * 输出JSON格式的字符串
	 * @param json
	 */
	private void writeJson2Page(String json){
		PrintWriter out = null;
		try{
			// The content type is text/plain with UTF-8 and caching is disabled; println adds a
			// line break after the JSON.
			this.response.setContentType("text/plain;charset=UTF-8");
			this.response.setHeader("Cache-Control", "no-cache");
			out = this.response.getWriter();
			out.println(json);
			out.flush();
		}catch(IOException e){
		}finally{
			// An IOException is swallowed, and the writer is closed here whenever it was obtained.
			if(out != null) out.close();
		}
	}

}
