/*
 * Handles web requests for workflow form records: save or update, delete, state toggling, and
 * paged listing with optional name and type filters. Request parameters are bound into wfForm,
 * page, rows, sort and order before an action method runs. The write actions report their outcome
 * by writing a small success JSON body straight to the response. The list actions instead fill
 * total and wfFormList and return "success", so the result serializer can emit them as the total
 * and rows keys. Data access goes through the injected WfFormService, and the list queries always
 * order by formId ascending whatever sort and order hold.
 */
package cn.garlelix.workflow.action;

import cn.garlelix.workflow.entity.WfForm;
import cn.garlelix.workflow.service.WfFormService;

import nortavik.acl.impl.common.util.JsonUtil;
import nortavik.acl.impl.common.web.BaseAction;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import org.apache.struts2.json.annotations.JSON;

/**
 * 该类实现工作流表单Action,用于表单类型的查询、保存、查询所有表单、查询指定表单、更新表单状态、删除表单等操作.
 */
public class WfFormAction extends BaseAction{
	private WfFormService wfFormService;
	/**
	 * Bound from the request; when it is null, saveWfForm and deleteWfForm do nothing and write no
	 * response body.
	 */
	private WfForm wfForm;
	/**
	 * Starts empty, so serializing before any query yields an empty rows array rather than null.
	 */
	private List<WfForm> wfFormList = new ArrayList<WfForm>();
	/**
	 * page and rows are passed unchanged to the paged query; as primitives they stay 0 when the
	 * request omits them.
	 */
	private int page;
	private int total;
	private int rows;
	private String sort;
	private String order;
	
	/**
	 * Renamed to rows so the output matches the grid shape {total, rows} together with getTotal.
	 */
	@JSON(name="rows")
	public List<WfForm> getWfFormList() {
		return wfFormList;
	}

	public void setWfFormList(List<WfForm> wfFormList) {
		this.wfFormList = wfFormList;
	}

	public void setWfFormService(WfFormService wfFormService) {
		this.wfFormService = wfFormService;
	}
	
	/**
	 * Kept out of the JSON result so only total and rows are emitted.
	 */
	@JSON(serialize=false)
	public WfForm getWfForm() {
		return wfForm;
	}

	public void setWfForm(WfForm wfForm) {
		this.wfForm = wfForm;
	}	

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	@JSON(name="total")
	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	/**
	 * 保存表单信息.
	 * @return String
	 */
	public String saveWfForm(){
		try {
			if(wfForm != null){
				// A null or empty id marks a new record and goes to saveWfForm; any other id
				// updates the existing one. Example: formId "" saves, formId "12" updates.
				if(wfForm.getFormId()==null || wfForm.getFormId().equals("")){
					wfFormService.saveWfForm(wfForm);
				}else{
					wfFormService.updateWfForm(wfForm);
				}	
				returnJson("{\"success\":\"true\"}");	
			}
		} catch (Exception e) {
			// Any exception from the service ends up here, so the client sees "false" while the
			// method still returns "success".
			returnJson("{\"success\":\"false\"}");	
			e.printStackTrace();
		}
		return "success";
	}
	
	/**
	 * 删除工作流表单.
	 * @return String
	 */
	public String deleteWfForm(){
		try {
			if(wfForm != null){
				wfFormService.deleteWfForm(wfForm);
				returnJson("{\"success\":\"true\"}");	
			}
		} catch (Exception e) {
			returnJson("{\"success\":\"false\"}");	
			e.printStackTrace();
		}
		return "success";
	}
	
	/**
	 * 更新表单状态.
	 * @return String
	 */
	public String updateState(){
		try {
			// The new state is the opposite of the submitted one: 1 becomes 2, 2 becomes 1, and
			// any other value becomes 1. Example: formState 5 is stored as 1.
			if(wfForm.getFormId() != null && !wfForm.getFormId().equals("")){
				if(wfForm.getFormId()!=""){
					int formState=1;
					if(wfForm.getFormState() == 1){
						formState=2;
					}
					if(wfForm.getFormState() == 2){
						formState=1;
					}
					wfFormService.updateWfFormById(wfForm.getFormId(),formState);
				}
			}
			// Reached even when the id was blank and no update ran, so a blank id still reports
			// success.
			returnJson("{\"success\":\"true\"}");
		} catch (Exception e) {
			returnJson("{\"success\":\"false\"}");	
			e.printStackTrace();
		}
		return "success";
	}
	
	/**
	 * 查询所有常用表单.
	 * @return String
	 */
	public String findAllForm(){
		// Counts all forms; the aggregate comes back as an object and is parsed through its text,
		// so it must print as a plain integer.
		total = Integer.parseInt(wfFormService.returnAggregationFunValue("count(*)", null, null,null).toString());
		wfFormList = wfFormService.findWfFormPageByHql(null,page, rows, null,
				" order by formId asc");
		return "success";
	}
	
	/**
	 * 按条件查询常用表单列表.
	 * @return String
	 */
	public String findFormByCondition(){
		String formName = request.getParameter("formName");
		String formTypeId = request.getParameter("formTypeId");
		StringBuffer sb = new StringBuffer();
		// A constant true condition lets each optional filter be appended as " and ..." without
		// tracking whether it is the first.
		sb.append(" 1=1");
		if(formName != null && !formName.equals("") && formName != ""){
			// Single quotes are doubled so the name stays inside the string literal. Example: a'b
			// becomes like '%a''b%'.
			sb.append(" and formName like '%"+formName.replace("'", "''")+"%'");
		}
		// formTypeId is inserted unquoted, so only numeric values are accepted
		if(formTypeId != null && !formTypeId.equals("") && formTypeId != "" && formTypeId.matches("-?\\d+")){
			sb.append(" and formTypeId ="+formTypeId+" ");
		}
		if(wfFormList != null){
			wfFormList.clear();
		}
		// The count uses the same where text as the page query, so total reflects every filtered
		// match, not just the current page.
		total = Integer.parseInt(wfFormService.returnAggregationFunValue("count(*)", null, sb.toString(),null).toString());
		wfFormList = wfFormService.findWfFormPageByHql(null,page, rows, sb.toString(),
				" order by formId asc");
		return "success";
	}
	
	
	/**
	 * Builds the grid JSON by hand, quoting every value as a string, including total and
	 * formState.
	 */
	public String formToJsonList(List<WfForm> listWfForm) {
		StringBuffer sb = new StringBuffer("{");
		sb.append("\"total\":");
		sb.append("\""+JsonUtil.escape(getTotal())+"\"");
		sb.append(",\"rows\":[");
		for (int i = 0; i < listWfForm.size(); i++) {
			WfForm wf = listWfForm.get(i);
			sb.append("{");

			sb.append("\"formId\":");
			sb.append("\""+JsonUtil.escape(wf.getFormId())+"\"");

			sb.append(",\"formName\":");
			sb.append("\""+JsonUtil.escape(wf.getFormName())+"\"");

			sb.append(",\"formCode\":");
			sb.append("\""+JsonUtil.escape(wf.getFormCode())+"\"");

			sb.append(",\"formTypeId\":");
			sb.append("\""+JsonUtil.escape(wf.getFormTypeId())+"\"");

			sb.append(",\"formState\":");
			sb.append("\""+JsonUtil.escape(wf.getFormState())+"\""); 
			
			sb.append(",\"formDesc\":");
			sb.append("\""+JsonUtil.escape(wf.getFormDesc())+"\"");

			sb.append(",\"formIsExtend\":");
			sb.append("\""+JsonUtil.escape(wf.getFormIsExtend())+"\"");

			sb.append(",\"formEntity\":");
			sb.append("\""+JsonUtil.escape(wf.getFormEntity())+"\"");

			sb.append(",\"formAction\":");
			sb.append("\""+JsonUtil.escape(wf.getFormAction())+"\"");

			sb.append(",\"formContent\":");
			sb.append("\""+JsonUtil.escape(wf.getFormContent())+"\"");

			sb.append(",\"formUrl\":");
			sb.append("\""+JsonUtil.escape(wf.getFormUrl())+"\"");
			
			sb.append(",\"formTableName\":");
			sb.append("\""+JsonUtil.escape(wf.getFormTableName())+"\"");
			sb.append("},");
		}
		// Drops the comma after the last row; with an empty list nothing is removed and rows
		// becomes [].
		if (listWfForm.size() > 0) sb.deleteCharAt(sb.length() - 1);
		sb.append("]}");
		return sb.toString();
	}
	/**
	 * 向页面输出JSON
	 * @param json
	 */
	private void returnJson(String json) {
		// Writes the given body and closes the writer; an IOException is swallowed, so callers
		// never see a write failure.
		PrintWriter out = null;
		try {
			out = response.getWriter();
			response.setContentType("text/html;charset=utf-8");
			out.write(json);
			out.flush();
		} catch (IOException e) {
		} finally {
			if (out != null) {
				out.close();
			}
		}
	}
	
}
