/*
 * Serves department management as JSON for a Struts2 front end: paged and filtered department
 * lists, one department with its whole subtree, create and update with a same-name check among
 * siblings, recursive logical delete, a nested department tree, a department's user list, a
 * checkbox tree of all active users, and saving a department's users. Input arrives through
 * setters (page, rows, sort, order, editSysDepartment) or request.getParameter, and each public
 * method writes its result with JsonUtil.writeJson2Page and returns null. Fields such as total,
 * deparmentList, bdJson, deptCode, sbUserTree and deparUserMap pass state from a public method to
 * its private helpers within one call.
 */
package nortavik.acl.impl.hrm.web;

import nortavik.acl.impl.common.util.DateUtil;
import nortavik.acl.impl.common.util.JsonUtil;
import nortavik.acl.impl.common.web.BaseAction;
import nortavik.acl.impl.hrm.model.SysDepartUser;
import nortavik.acl.impl.hrm.model.SysDepartment;
import nortavik.acl.impl.hrm.service.SysCodeService;
import nortavik.acl.impl.hrm.service.SysDepartmentService;
import nortavik.acl.impl.users.model.SysUser;
import nortavik.acl.impl.users.service.SysUserService;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.struts2.json.annotations.JSON;

public class DepartmentAction extends BaseAction {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Written as "total" by List2Josn. The list methods set it from a count query, and
	 * getDeparmentByParentId adds one for each department it visits, so it must be ready before
	 * List2Josn runs.
	 */
	private int total;
	private List<SysDepartment> deparmentList;
	private SysDepartmentService sysDepartmentService;
	private SysUserService userservice;
	/**
	 * Bound from the request and used by saveDepartment and deleteDepartment. A parent deptCode of
	 * "-1" stands for "no parent".
	 */
	private SysDepartment editSysDepartment;//操作单位
	private String deptJson;
	/**
	 * Holds tree JSON while getDepetTree recurses. Each node is appended with a trailing comma,
	 * which the caller trims.
	 */
	private StringBuilder bdJson = new StringBuilder(0);
	public void setSysCodeService(SysCodeService sysCodeService) {
		this.sysCodeService = sysCodeService;
	}

	SysCodeService sysCodeService;
	/**
	 * Set by getDeptTree from parameter "d" and read by getDepetTree to leave that department out
	 * of the tree. Its descendants are left out too, because the recursion never reaches them.
	 */
	private String deptCode;
	private int page ; // 页码
	private int rows ;   //每页记录数
	private String sort;//排序的字段
	private String order;//排序的方式

	public void setPage(int page) {
		this.page = page;
	}


	public void setRows(int rows) {
		this.rows = rows;
	}

	public void setUserservice(SysUserService userservice) {
		this.userservice = userservice;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}


	public void setOrder(String order) {
		this.order = order;
	}

	/**
	 * Keeps the list out of the Struts JSON plugin's serialization of this action.
	 */
	@JSON(serialize=false)
	public List<SysDepartment> getDeparmentList() {
		return deparmentList;
	}

	public void setSysDepartmentService(
			SysDepartmentService sysDepartmentService) {
		this.sysDepartmentService = sysDepartmentService;
	}


	public void setDeparmentList(List<SysDepartment> deparmentList) {
		this.deparmentList = deparmentList;
	}


	public void setEditSysDepartment(SysDepartment editSysDepartment) {
		this.editSysDepartment = editSysDepartment;
	}

	public SysDepartment getEditSysDepartment() {
		return editSysDepartment;
	}

	/**
	 * 转义字符串中的单引号，用于拼接到查询条件的字符串常量中
	 * @param value
	 * @return
	 */
	private static String escapeSql(String value){
		// Doubles each single quote, so O'Brien becomes O''Brien inside a quoted literal. Null is
		// returned as null.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * 查询出所有的部门分页显示
	 * @return
	 */
	@JSON(serialize=false)
	public String  findAllDepartment(){		
		// Equality conditions for the service, keyed by property name.
		Map<String, Object> conds = new HashMap<String, Object>();
		String orderStr = null;
		// The sort field is used only if it is one word of letters, digits or underscores. For
		// sort=deptName and order=DESC this gives "order by deptName DESC". Any other order value
		// adds no direction.
		if(sort!=null&&sort.matches("\\w+")){
			orderStr ="order by "+sort;
			if("asc".equalsIgnoreCase(order)||"desc".equalsIgnoreCase(order)){
				orderStr+=" "+order;
			}
		}
		// With no usable sort field, the list falls back to orderId ascending.
		orderStr=(orderStr==null)?" order by  orderId asc":orderStr;
		// isDel=0 leaves out departments that were logically deleted.
		conds.put("isDel", 0);
		//指定了当前组织时，只查询属于该组织的部门
		if(currentCollCode!=null&& !"".equals(currentCollCode)){
			conds.put("belongCode", currentCollCode);
		}
		setDeparmentList(sysDepartmentService.findSysDepartmentPageByhql(conds, page, rows, null, orderStr));
		// Counts with the same conditions as the page query, so "total" is the full match count
		// and not the page size. It has to be set before List2Josn, which reads the field.
		total=Integer.parseInt(sysDepartmentService.getOneValue("count(*)", "T_SYS_DEPARTMENT", conds,null).toString());
		JsonUtil.writeJson2Page(this.List2Josn(deparmentList), response);
		return null;
	}
	
	/*
	 * 根据部门名称以及创建者来模糊查询
	 */
	public String findDepartmentByCondition(){
		// Unlike findAllDepartment, the filters here go into a where string that both the page
		// query and the count query share.
		String strDepartName=request.getParameter("departName");
		String strCreator=request.getParameter("creator");
		Map<String, Object> conds = new HashMap<String, Object>();
		String orderStr = null;
		if(sort!=null&&sort.matches("\\w+")){
			orderStr ="order by "+sort;
			if("asc".equalsIgnoreCase(order)||"desc".equalsIgnoreCase(order)){
				orderStr+=" "+order;
			}
		}
		orderStr=(orderStr==null)?" order by  orderId asc":orderStr;
		String strWhere="isDel=0";
		//部门名称拼接
		if(strDepartName!=null&&strDepartName!=""){
			conds.put("deptName", strDepartName);
			// For departName "R&D" the clause becomes "isDel=0 and deptName like '%R&D%'". Any
			// quotes in the value are doubled first.
			strWhere+=" and deptName like '%"+escapeSql(strDepartName)+"%'";
		}
		//创建者拼接
		if(strCreator!=null&&strCreator!=""){
			strWhere+=" and creator like '%"+escapeSql(strCreator)+"%' ";
		}
		//指定了当前组织时，只查询属于该组织的部门
		if(currentCollCode!=null&& !"".equals(currentCollCode)){
			strWhere+=" and belongCode = '"+escapeSql(currentCollCode)+"' ";
		}
		// The conditions map is passed as null, so only strWhere filters the rows.
		setDeparmentList(sysDepartmentService.findSysDepartmentPageByhql(null, page, rows, strWhere, orderStr));
		total=Integer.parseInt(sysDepartmentService.getOneValue("count(1)", "T_SYS_DEPARTMENT", null,strWhere).toString());
		JsonUtil.writeJson2Page(this.List2Josn(deparmentList), response);
		return null;
	}
	
	/**
	 * 根据部门id查询出该部门以及下级部门
	 * @return
	 */
	public String findDepartments(){
		try {
			String str =request.getParameter("deptCode");
			if(str!=null && str != ""){
				// The list field is reused, so it is cleared before the subtree walk fills it.
				if(getDeparmentList()!=null){
					this.getDeparmentList().clear();
				}else{
					deparmentList=new ArrayList<SysDepartment>();
				}
				// If no department has this code, the helper adds nothing and an empty rows array
				// is written.
				SysDepartment tempParent=sysDepartmentService.findSysDepartmentByid(str);
				this.getDeparmentByParentId(tempParent);
				String  rJson=this.List2Josn(deparmentList);
				JsonUtil.writeJson2Page(rJson, response);
			}			
		} catch (Exception e) {
			// Errors are only printed, and nothing is written to the response.
			System.out.print(e.toString());
		}
		return null;
	}
	/**
	 * Depth-first walk: it adds the department, then each non-deleted child in query order. The
	 * result is a parent followed by its children's subtrees.
	 */
	private void getDeparmentByParentId(SysDepartment tempParent){
		if (tempParent != null) {
			total = total + 1;
			tempParent.getParentCode();
			getDeparmentList().add(tempParent);
			Map<String, Object> conds = new HashMap<String, Object>();
			conds.put("isDel", 0);
			conds.put("parentCode.deptCode", tempParent.getDeptCode());
			List<SysDepartment> childDepts = sysDepartmentService.findSysDepartmentByhql(
					conds, null, null);
			if (childDepts.size() > 0) {
				for (SysDepartment dept : childDepts) {
					getDeparmentByParentId(dept);
				}
			}
		}
	}
	/**
	 * Builds a map from codeNum to codeName for code type DT_1001. Each row arrives as
	 * Object[]{codeNum, codeName}, and a repeated codeNum keeps the later name. Returns an empty
	 * map when there are no rows.
	 */
	private Map getCodeByType(){
		List list=sysDepartmentService.findSysDepartmentByhql("select c.codeNum as codeNum,c.codeName as codeName " +
				"from SysCode c inner join c.codeType t where t.codeTypeID='DT_1001'");
		if(list!=null && list.size()>0){
			Map codeMap=new HashMap();
			for(int i=0;i<list.size();i++){
				Object[] tempArr=(Object[])list.get(i);
				codeMap.put(tempArr[0], tempArr[1]);
			}
			return codeMap;
		}
		return new HashMap();
	}
	/**
	 * 将部门列表转为json格式
	 * @param departments
	 * @return
	 */
	String List2Josn(List<SysDepartment> departments) {
		// The code map is reloaded on every call and used to turn deptType into deptTypeName.
		Map codeMap=getCodeByType();
		StringBuffer sb = new StringBuffer("{");
		sb.append("\"total\":");
		sb.append(total);
		sb.append(",\"rows\":[");
		// Every value is written as a JSON string, including dates, isFreeze and orderId.
		for (int i = 0; i < departments.size(); i++) {
			SysDepartment department = departments.get(i);
			sb.append("{");
			sb.append("\"createDate\":\"");
			sb.append(department.getCreateDate());
			sb.append("\",");
			sb.append("\"creator\":\"");
			sb.append(JsonUtil.escape(department.getCreator()));
			sb.append("\",");
			sb.append("\"deptCode\":\"");
			sb.append(JsonUtil.escape(department.getDeptCode()));
			sb.append("\",");
			sb.append("\"deptName\":\"");
			sb.append(JsonUtil.escape(department.getDeptName()));
			sb.append("\",");
			sb.append("\"isFreeze\":\"");
			sb.append(department.getIsFreeze());
			sb.append("\",");
			sb.append("\"lastUpdate\":\"");
			sb.append(department.getLastUpdate());
			sb.append("\",");
			sb.append("\"orderId\":\"");
			sb.append(department.getOrderId());
			sb.append("\",");
			sb.append("\"deptType\":\"");
			sb.append(JsonUtil.escape(department.getDeptType()));
			sb.append("\",");
			sb.append("\"deptTypeName\":\"");
			// If the type has no entry in the code map, null is passed to JsonUtil.escape.
			sb.append(JsonUtil.escape(codeMap.get(department.getDeptType())));
			sb.append("\",");
			if(department.getParentCode()!=null){
				sb.append("\"parentCode\":\"");
				sb.append(JsonUtil.escape(department.getParentCode().getDeptCode()));
				sb.append("\",");
				sb.append("\"parentCodeName\":\"");
				sb.append(JsonUtil.escape(department.getParentCode().getDeptName()));
				sb.append("\",");
			}else{
				// A root department gets parentCode "-1", the same value as the "no parent" tree
				// option, which saveDepartment turns back into null.
				sb.append("\"parentCode\":\"-1\",\"parentCodeName\":\"无上级部门\",");
			}
			
			sb.append("\"remark\":\"");
			sb.append(JsonUtil.escape(department.getRemark()));
			// Each object ends with a comma. The comma after the last object is removed below only
			// when the list is non-empty, so an empty list gives {"total":n,"rows":[]}.
			sb.append("\"},");
		}
		if(departments.size()!=0){
			sb.deleteCharAt(sb.length()-1);
		}
		sb.append("]}");
		return sb.toString();
	}
	/**
	 * 保存新增的部门或者保存修改之后的部门
	 * @return
	 */
	
	@JSON(serialize=false)
	public String saveDepartment() {
			
			try {
				// Maps the "-1" pick to a null parent. If the posted parentCode is itself null,
				// the resulting exception is caught and a failure message is written.
				if ("-1".equals(editSysDepartment.getParentCode().getDeptCode()))
				{
					editSysDepartment.setParentCode(null);
				}
				
			// An empty deptCode means a new department. Creator, create date and the organisation
			// come from the current session, not from the form.
			if ("".equals(editSysDepartment.getDeptCode())) {
				editSysDepartment.setCreator(currentUserName);
				editSysDepartment.setCreateDate(DateUtil.formatLongDate(DateUtil.getNow()));
				editSysDepartment.setBelongCode(currentCollCode);
				// When isCanSave returns false it has already written the failure JSON, so nothing
				// more is written here.
				if(isCanSave(editSysDepartment.getDeptCode(),editSysDepartment.getParentCode(),editSysDepartment.getDeptName()))
				{
				sysDepartmentService.dosaveDepartment(editSysDepartment);
				JsonUtil.writeJson2Page("{\"success\":true,\"message\":\"保存成功\"}", response);
				}
			} else {
				//修改时保留原创建者与创建时间
				Object[] created=(Object[])((List)sysDepartmentService.findSysDepartmentByhql("select d.creator,d.createDate from SysDepartment d where d.deptCode=?",editSysDepartment.getDeptCode())).get(0);
				editSysDepartment.setCreator((String)created[0]);
				editSysDepartment.setCreateDate((Date)created[1]);
				editSysDepartment.setBelongCode(currentCollCode);
				if(isCanUpdate(editSysDepartment.getDeptCode(),editSysDepartment.getParentCode(),editSysDepartment.getDeptName())){
				sysDepartmentService.doupdateDepartment(editSysDepartment);
				JsonUtil.writeJson2Page("{\"success\":true,\"message\":\"保存成功\"}", response);
				}
			}
			} catch (Exception e) {
				e.printStackTrace();
				JsonUtil.writeJson2Page("{\"success\":false,\"message\":\"保存失败\"}", response);
			}
		return null;
		}

	/**
	 * 判断添加时部门是否存在
	 * 
	 * @param deptCode
	 * @return
	 */
	private Boolean isCanSave(String deptCode,SysDepartment parentCode,String deptName){
		// Returns false, and writes the failure JSON itself, when a non-deleted department with
		// the same name already exists under the same parent. Among top-level departments, that
		// means another one with no parent.
		Boolean flag = true;		
		int result=0;
		//1.如果部门没有上级部门
		if(parentCode==null){
			// For deptName "Sales" this counts rows with isDel=0, no parent and DeptName='Sales'.
			String extraWhere = "isDel=0 and ParentCode is null and DeptName='"+escapeSql(deptName)+"'";
			result=Integer.parseInt(sysDepartmentService.getOneValue("count(*)", "T_SYS_DEPARTMENT", null,extraWhere).toString());
			if(result>0){
				flag=false;
				JsonUtil.writeJson2Page("{\"success\":false,\"message\":\"在同一级已经存在该部门名称\"}", response);	//操作失败
				return flag;
			}else{
			return flag;
			}
		}
		//2.如果部门存在上部部门
			String extraWhere = " isDel=0 and ParentCode='"+ escapeSql(parentCode.getDeptCode()) +"' and DeptName='"+escapeSql(deptName)+"'";
			result=Integer.parseInt(sysDepartmentService.getOneValue("count(*)", "T_SYS_DEPARTMENT", null,extraWhere).toString());
			if(result>0){
				flag=false;
				JsonUtil.writeJson2Page("{\"success\":false,\"message\":\"在同一组织下存在相同的部门名称\"}", response);
				return flag;
			}
		return flag;
	}
	
	/**
	 * 修改条件类型判断
	 * 
	 * @return
	 */
	private Boolean isCanUpdate(String deptCode,SysDepartment parentCode,String deptName){
		// Lets the update through at once if the row with this code already has the same parent
		// and name, meaning neither changed. Otherwise it applies the sibling-name check from
		// isCanSave.
		Boolean flag=true;
		int result=0;
		if(parentCode==null){
			//判断部门代码没有改变
			String extraWhere = "isDel = 0 and DeptCode='"+escapeSql(deptCode)+"' and ParentCode is null and DeptName='"+escapeSql(deptName)+"'";					
			result=Integer.parseInt(sysDepartmentService.getOneValue("count(*)", "T_SYS_DEPARTMENT", null,extraWhere).toString());
			//如果部门代码没有改变
			if(result>0){
				return flag;	
			}
			//改变部门代码，判断部门名称是否存在同级
			extraWhere = " isDel=0 and parentCode is null and DeptName='"+escapeSql(deptName)+"'";
			result=Integer.parseInt(sysDepartmentService.getOneValue("count(*)", "T_SYS_DEPARTMENT", null,extraWhere).toString());
			if(result>0){
				flag=false;
				JsonUtil.writeJson2Page("{\"success\":false,\"message\":\"在同一组织下存在相同的部门名称\"}", response);	
				return flag;
			}else{
				return flag;
			}
		}
		String extraWhere = "isDel = 0 and DeptCode='"+escapeSql(deptCode)+"' and ParentCode='"+escapeSql(parentCode.getDeptCode())+"'and DeptName='"+escapeSql(deptName)+"'";					
		result=Integer.parseInt(sysDepartmentService.getOneValue("count(*)", "T_SYS_DEPARTMENT", null,extraWhere).toString());
		if(result>0){
			return flag;	
		}
		//判断同一上级部门下是否存在相同的部门名称
		extraWhere = " isDel=0 and ParentCode='"+escapeSql(parentCode.getDeptCode())+"' and DeptName='"+escapeSql(deptName)+"'";
		result=Integer.parseInt(sysDepartmentService.getOneValue("count(*)", "T_SYS_DEPARTMENT", null,extraWhere).toString());
		if(result>0){
			flag=false;
			//操作失败
			JsonUtil.writeJson2Page("{\"success\":false,\"message\":\"在同一组织下存在相同的部门名称\"}", response);	
			return flag;
		}
			return flag;
	}

	/**
	 * 逻辑删除部门
	 * @return
	 */
	@JSON(serialize=false)
	public String deleteDepartment() {
	
		// Any exception from the recursive delete is reported as "success":"false". Note these
		// flags are strings, unlike saveDepartment's booleans.
		try {
			deleteDeparment(editSysDepartment);
			JsonUtil.writeJson2Page("{\"success\":\"true\"}", response);
		} catch (Exception e) {
			JsonUtil.writeJson2Page("{\"success\":\"false\"}", response);
		}
		return null;
	}
	
	/**
	 * 递规删除部门
	 * @param department
	 */
	private void deleteDeparment(SysDepartment department){				
		// Marks the department deleted first, then finds children still at isDel=0 and deletes
		// each subtree the same way.
		if(department!=null){
			sysDepartmentService.dodeleteSysDepartment(department);
				Map<String,Object> conds=new HashMap<String,Object>();
				conds.put("isDel", 0);
				conds.put("parentCode.deptCode", department.getDeptCode());
				List<SysDepartment> depts=sysDepartmentService.findSysDepartmentByhql(conds, null, null);
				for(SysDepartment dept:depts){
					deleteDeparment(dept);
				}
			}
	}
	/**
	 * 递归生成部门树结构的Json字符串
	 */
	@JSON(serialize=false)
	public void getDeptTree(){
		// The buffer is a field, so it is emptied before each tree is built.
		bdJson.delete(0, bdJson.length());
		// With q=1 a pseudo-node with id -1 ("无上级部门") comes first, so a form can choose "no
		// parent".
		String isQuery=request.getParameter("q");
		deptCode=request.getParameter("d");
		Map<String,Object> conds=new HashMap<String,Object>();
		conds.put("isDel", 0);
		// A null parentCode selects the roots.
		conds.put("parentCode", null);
		if(isQuery!=null&&isQuery.equals("1")){
			bdJson.append("{\"id\":-1,\"text\":\"无上级部门\"},");
			}
			// If "d" is absent, escapeSql returns null and the condition reads deptCode<>'null'.
			List<SysDepartment> sysDepartments=sysDepartmentService.findSysDepartmentByhql(conds, "deptCode<>'"+escapeSql(deptCode)+"'", " order by  orderId asc");
			for(SysDepartment  sysDepartment:sysDepartments){
			getDepetTree(sysDepartment);
			}
		// Trims the last trailing comma and wraps the result in brackets. Root A with child B
		// gives [{"id":"A","text":"…","children":[{"id":"B","text":"…"}]}], and no nodes give
		// "[]".
		deptJson="["+(bdJson.length()>0?bdJson.deleteCharAt(bdJson.length()-1).toString():"")+"]";
	}
	/**
	 * 递归生成部门树结构的Json字符串
	 * @param pDept 父级部门
	 */
	@JSON(serialize=false)
	public void getDepetTree(SysDepartment pDept){
		// Writes id and text, then the children recursively, and leaves the object open until the
		// end.
		bdJson.append("{\"id\":\"");
		bdJson.append(JsonUtil.escape(pDept.getDeptCode()));
		bdJson.append("\"");
		bdJson.append(",\"text\":\"");
		bdJson.append(JsonUtil.escape(pDept.getDeptName()));
		bdJson.append("\"");

		// Loads the non-deleted children in orderId order, skipping the excluded code held in the
		// deptCode field.
		List<SysDepartment> cDepts=sysDepartmentService.findSysDepartmentByhql("from SysDepartment d where  d.isDel=0 and d.parentCode.deptCode='"+pDept.getDeptCode()+"' and deptCOde<>'"+escapeSql(deptCode)+"'  order by  orderId asc");
		if(cDepts.size()>0){
			bdJson.append(",\"children\":[");
			for(SysDepartment sysDepartment: cDepts){
				getDepetTree(sysDepartment);
			}
			// Removes the comma left by the last child before closing the children array.
			bdJson=bdJson.deleteCharAt(bdJson.length()-1);
			bdJson.append("]");
		}
		// Every node ends with a comma that its parent or getDeptTree trims.
		bdJson.append("},");
	}
	
/**
 * 绑定部门树结构的json字符串到页面	
 */
	@JSON(serialize=false)
	public String bindDeptTree(){
		// getDeptTree must run first, because it fills deptJson.
		getDeptTree();
	JsonUtil.writeJson2Page(deptJson, response);
	return null;
	}
	
	/**
	 * 根据部门id查询出该部门下所有的用户并显示
	 * @return
	 */
	@JSON(serialize=false)
	public String getUserListByDeparment(){
		try {
			String extraWhere = null;
			// The page query filters through conds and the count query through extraWhere on
			// T_SYS_DEPTUSER. Without a deptCode, neither one is filtered.
			String deptCode_User= request.getParameter("deptCode");  
						
			Map<String, String> conds =new HashMap<String,String>();
			if (deptCode_User != null) {			
				conds.put("sysDepartment.deptCode", deptCode_User);
				extraWhere=" deptCode='"
					+ escapeSql(deptCode_User) + "'";
			}			
			// Shows the most recent assignments first.
			List<SysDepartUser> deptUserList = sysDepartmentService
			.getUserByDepartment(conds, page, rows,null,
					" order by assignDate desc");
			int rowTotal = Integer.parseInt(sysDepartmentService.getOneValue(
					"count(1)" ,"T_SYS_DEPTUSER",null,extraWhere).toString());
			JsonUtil.writeJson2Page(deptUserList2Json(deptUserList,rowTotal), response);
		} catch (Exception e) {
			JsonUtil.writeJson2Page("{\"success\":\"false\"}", response);// 返回false
		}
		return null;
	}
	
	/**
	 *  部门下的用户列表json
	 * @param deptUserList
	 * @return
	 */
	private String deptUserList2Json(	List<SysDepartUser> deptUserList,int totalUser) {
		// The caller's count is written as total. Rows are not recounted here.
		StringBuilder sb = new StringBuilder();
		sb.append("{\"total\":");
		sb.append(totalUser);
		sb.append(",\"rows\":[");
		for (int i = 0; i < deptUserList.size(); i++) {
			SysDepartUser deptUser = deptUserList.get(i);
			SysUser user = deptUser.getSysUser();
			// Users with userStatus 0 are skipped, so there can be fewer rows than total.
			if(user.getUserStatus()==0)
			{
				continue;
			}
			sb.append("{");
			sb.append("\"userCode\":\"");
			sb.append(JsonUtil.escape(user.getUserCode()));
			sb.append("\",");
			sb.append("\"userName\":\"");
			sb.append(JsonUtil.escape(user.getUserName()));
			sb.append("\",");
			sb.append("\"sex\":\"");
			sb.append(user.getSex());
			sb.append("\"");
			sb.append("},");
		}
		// Checks for a trailing comma before removing it. If every user was skipped, the last
		// character is '[' and must stay.
		if(deptUserList.size()!=0 && sb.charAt(sb.length()-1)==','){
			sb.deleteCharAt(sb.length()-1);
		}
		sb.append("]}");

		return sb.toString();
	}
	
	/**
	 * Holds user-tree JSON from makeUserTree. getDeparAllUser clears it before each build.
	 */
	StringBuilder sbUserTree = new StringBuilder(0);
	/**
	 * Maps userCode to userName for the department's current users. makeUserTree uses it to decide
	 * which nodes are checked.
	 */
	Map<String, Object> deparUserMap = new HashMap<String, Object>();
	/**
	 * @category 组装分组树
	 * @param userlist
	 */
	private void makeUserTree(List<SysUser> userlist){
		// Writes one flat node per user, with checked true when the user already belongs to the
		// department. Each node ends with a comma.
		if(userlist!=null&&userlist.size()>0){
			for(SysUser temp:userlist){
				sbUserTree.append("{\"id\":\"");
				sbUserTree.append(JsonUtil.escape(temp.getUserCode()));
				sbUserTree.append("\"");
				sbUserTree.append(",\"text\":\"");
				sbUserTree.append(JsonUtil.escape(temp.getUserName()));
				sbUserTree.append("\"");
				if(deparUserMap.containsKey(temp.getUserCode())){
					sbUserTree.append(",\"checked\":true");
				}else{
					sbUserTree.append(",\"checked\":false");
				}
				
				sbUserTree.append("},");
			}
		}
	}
	
	/**
	 * @category 获取部门全部用户生成用户复选树
	 * @return
	 */
	@JSON(serialize=false)
	public String getDeparAllUser(){
		// Without a deptCode no user is checked, but the full user tree is still returned.
		String deptCode=request.getParameter("deptCode");//部门id
		//先查询出分组拥有的用户
		
		List<SysUser> userlist = new ArrayList<SysUser>();
		if(deptCode!=null){
			List<SysDepartUser> deptUserList =  sysDepartmentService.getUserByDepartId(deptCode);
			if(deptUserList!=null&&deptUserList.size()>0){
				SysDepartUser userDepar=null;
				for(int i=0;i<deptUserList.size();i++){
					userDepar=deptUserList.get(i);
					userlist.add(userDepar.getSysUser());
				}
			}
		}
		// Cleared so that members from an earlier call do not stay checked.
		deparUserMap.clear();//清空
		if(userlist!=null&&userlist.size()>0){		
			for(SysUser temp : userlist){
				deparUserMap.put(temp.getUserCode(), temp.getUserName());
			}
		}
		//构件全部用户树
		String strSearchUsername=request.getParameter("username");
		String strexawhere=null;
		if(strSearchUsername==null||"".equals(strSearchUsername)){
			
		}else{
			try {
				// The username is URL-decoded as UTF-8 before it goes into the like clause. On
				// UnsupportedEncodingException the raw value is kept.
				strSearchUsername=URLDecoder.decode(strSearchUsername,"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			strexawhere=" userName like '%"+escapeSql(strSearchUsername)+"%'";
		}
		sbUserTree.delete(0, sbUserTree.length());
		
		Map<String, Object> condition=new HashMap<String, Object>();
		// Only users who are not deleted and have userStatus 1 appear in the tree.
		condition.put("isDel", 0);
		condition.put("userStatus", 1);
		List<SysUser> allUserlist=userservice.findSysUserByhql(condition,strexawhere);
		makeUserTree(allUserlist);
		String strUserTreeJson=null;
		// Trims the last trailing comma, and an empty tree becomes "[]".
		if(sbUserTree.length()>0){
			strUserTreeJson="["+sbUserTree.deleteCharAt(sbUserTree.length()-1).toString()+"]";
		}else{
			strUserTreeJson="[]";
		}
		JsonUtil.writeJson2Page(strUserTreeJson, response);
		return null;
	}
	
	public String saveUserToDep(){
		// The operator is the "user" session attribute. Their name is recorded with the
		// assignment.
		SysUser operatoruser = (SysUser)session.getAttribute("user");
		try{		
			String deptCode=request.getParameter("depCode");
			String usercodes=request.getParameter("userCodes");
			editSysDepartment = sysDepartmentService.findSysDepartmentByid(deptCode);
			//先解析得到全部用户iD
			String[] struserCodes=null;
			// userCodes is a comma-separated list.
			if(usercodes!=null&&usercodes.length()>0&&!"".equals(usercodes)){
				struserCodes=usercodes.split(",");
			}
			// The set drops duplicates, so "u1,u2,u1" becomes {u1,u2}.
			Set<String> usercodeSet=new HashSet<String>();
			if(struserCodes!=null&&struserCodes.length>0){
				for(int i=0;i<struserCodes.length;i++){
					usercodeSet.add(struserCodes[i]);
				}
			}
			List<SysUser> userlist=new ArrayList<SysUser>();
			if(usercodeSet!=null&&usercodeSet.size()>0){
				for(String str:usercodeSet){
					// Codes that match no user are left out of the saved list.
					SysUser temp=userservice.findSysUserByid(str);
					if(temp!=null){
						userlist.add(temp);
					}
				}
			}
			//保存所属分组及分组所属用户
			if(operatoruser!=null)
				this.sysDepartmentService.dosaveDepartmentHaveUsers(userlist,editSysDepartment,DateUtil.formatLongDate(DateUtil.getNow()),operatoruser.getUserName());
			JsonUtil.writeJson2Page("{\"success\":true,\"message\":\"保存成功\"}", response);
			}catch(Exception e){
				e.printStackTrace();
				JsonUtil.writeJson2Page("{\"success\":false,\"message\":\"保存失败\"}", response);
			}
		
		return null;
	}
}
