/*
 * Struts2 action that serves dictionary value (SysCode) records as JSON for an easyui grid and
 * form: listing, search by full name or type, lookup by type, save with duplicate checks, and
 * delete. Request parameters and the setters fill the fields; each action method queries
 * SysCodeService, builds JSON by hand and writes it straight to the response through
 * JsonUtil.writeJson2Page. The shared fields codelist and total carry results into CodeJsonList,
 * which reads total when it builds the output, so total must be set before it is called. Save and
 * delete work on editsyscode, which is bound from the form.
 */
package nortavik.acl.impl.hrm.web;

import nortavik.acl.impl.common.util.JsonUtil;
import nortavik.acl.impl.common.web.BaseAction;
import nortavik.acl.impl.hrm.model.SysCode;
import nortavik.acl.impl.hrm.model.SysCodeType;
import nortavik.acl.impl.hrm.service.SysCodeService;
import nortavik.acl.impl.hrm.service.SysCodeTypeService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.json.annotations.JSON;

/**
 * 
 * @ClassName 字典值信息Action
 * @Description 字典值信息Action
 */
public class CodeAction extends BaseAction {

	private int total;// 分页总行数
	private int page;// 当前页码
	private int rows;// 每页记录数
	
	private SysCode syscode;
	/**
	 * Holds the current page of records; its getter is exposed to the JSON plugin under the name
	 * rows.
	 */
	private List<SysCode> codelist; 
	private SysCodeService sysCodeService;
	private SysCodeTypeService sysCodeTypeService;
	private Boolean isOk;
	private String codeTypeId;
	/**
	 * Form-bound record that saveCode inserts or updates and deleteCode removes.
	 */
	private SysCode editsyscode;
	private SysCodeType editsyscodetype;
	/**
	 * Sort and order are only added to the ORDER BY clause after they pass isSafeIdentifier.
	 */
	private String sort;
	private String order;
	
	public void setCodeTypeId(String codeTypeId) {
		this.codeTypeId = codeTypeId;
	}

	public void setSysCodeTypeService(SysCodeTypeService sysCodeTypeService) {
		this.sysCodeTypeService = sysCodeTypeService;
	}
	
	@JSON(serialize = false)
	public SysCode getEditsyscode() {
		return editsyscode;
	}
	
	public void setEditsyscode(SysCode editsyscode) {
		this.editsyscode = editsyscode;
	}

	@JSON(serialize = false)
	public SysCodeType getEditsyscodetype() {
		return editsyscodetype;
	}

	public void setEditsyscodetype(SysCodeType editsyscodetype) {
		this.editsyscodetype = editsyscodetype;
	}

	/**
	 * Stores the inherited request and response fields that the action methods read parameters
	 * from and write JSON to.
	 */
	@Override
	public void setRequest(HttpServletRequest request) {
		this.request = request;
	}

	@Override
	public void setResponse(HttpServletResponse response) {
		this.response = response;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}
	
	public SysCode getSyscode() {
		return syscode;
	}

	public void setSyscode(SysCode syscode) {
		this.syscode = syscode;
	}
	
	@JSON(name = "rows")
	public List<SysCode> getCodelist() {
		return codelist;
	}

	public void setCodelist(List<SysCode> codelist) {
		this.codelist = codelist;
	}
	
	public void setSysCodeService(SysCodeService sysCodeService) {
		this.sysCodeService = sysCodeService;
	}
	
	public Boolean getIsOk() {
		return isOk;
	}

	public void setIsOk(Boolean isOk) {
		this.isOk = isOk;
	}
	
	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setOrder(String order) {
		this.order = order;
	}
	
	/**
	 * 转义查询条件中的单引号
	 */
	private static String escapeSql(String value) {
		// Doubles each single quote so the value can sit inside a quoted literal, e.g. O'Neil
		// becomes O''Neil. A null input stays null, and string concatenation then writes the text
		// null between the quotes.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * 排序字段与方向只允许字母、数字、下划线和点
	 */
	private static boolean isSafeIdentifier(String value) {
		// The + requires at least one character, so an empty string fails. Callers check for null
		// before calling, because null would throw here.
		return value.matches("[A-Za-z0-9_.]+");
	}
	
	/**
	 * 获取所有的字典
	 * @return
	 */
	@JSON(serialize = false)
	public String getAllCode() {
		
		// Lists all non-deleted records with paging but no ordering, so the sort parameters are
		// ignored on this path. Returning null tells Struts2 that the response has already been
		// written.
		Map conds = new HashMap();
		conds.put("isDel", 0);
		setCodelist(sysCodeService.findSysCodePageByhql(conds,null, null, page, rows));
		// total is counted with the same condition map and must be set before CodeJsonList, which
		// writes it into the output.
		total =Integer.parseInt(sysCodeService.getOneValue("count(*)", "T_SYS_CODE", conds, null).toString());
		JsonUtil.writeJson2Page(CodeJsonList(codelist), response);
		return null;
	}
	
	/**
	 * 保存字典信息
	 * @return
	 */
	@JSON(serialize = false)
	public String saveCode() {
		
		try {
			// The form sends the text null when no type is chosen, and that case is treated the
			// same as a missing type.
			if(editsyscode.getCodeType() == null || "null".equals(editsyscode.getCodeType().getCodeTypeID())) {
				editsyscode.setCodeType(null);
			}
			// Only an empty codeID selects the insert path. A null codeID fails the equals test
			// and goes down the update path.
			String codeTypeID = editsyscode.getCodeType() == null ? null : editsyscode.getCodeType().getCodeTypeID();
			//判断id是不是为空，如果为空则为添加操作，否则为更新
			if("".equals(editsyscode.getCodeID())) {
				//检查要添加的字典信息是否存在
				if(isCanSave(codeTypeID,editsyscode.getCodeNum(),editsyscode.getFullName())) {
					sysCodeService.dosaveSysCode(editsyscode);
					JsonUtil.writeJson2Page("{\"success\":true,\"message\":\"保存成功\"}", response);
				}
			} else {
				//检查要字典信息，是否存在，如果存在则更新，否则进行下面 的查询
				if (isCanUpdate(editsyscode.getCodeID(),codeTypeID,editsyscode.getCodeNum(),editsyscode.getFullName())) {
					sysCodeService.doupdateCode(editsyscode);
					JsonUtil.writeJson2Page("{\"success\":true,\"message\":\"保存成功\"}", response);
				}
			}
		}catch(Exception e){
			// Any failure in the checks or the service call returns this one generic message.
			JsonUtil.writeJson2Page("{\"success\":false,\"message\":\"您的数据超出长度或不合法，保存失败\"}", response);
		}
		
		return null;
		
	}
	/**
	 * 判断新增的字典值是是否可以保存
	 * @param codeTypeID
	 * @param codeNum
	 * @param fullName
	 * @return
	 */
	private Boolean isCanSave(String codeTypeID,String codeNum,String fullName){
		// Rejects the new record if a non-deleted record in the same type already has the same
		// number, and otherwise if one has the same full name. The number is checked first, so
		// when both clash only the number message is written.
		codeTypeID = escapeSql(codeTypeID);
		codeNum = escapeSql(codeNum);
		fullName = escapeSql(fullName);
		String extraWhere = "isDel = 0 and CodeTypeID='" + codeTypeID + "'and CodeNum='" + codeNum + "'";
		int result = Integer.parseInt(sysCodeService.getOneValue("count(*)", "T_SYS_CODE", null, extraWhere).toString());
		if(result > 0) {
			JsonUtil.writeJson2Page("{\"success\":false,\"message\":\"存在相同的编号\"}", response);
			return false;
		}
		extraWhere = " isDel=0 and CodeTypeID='" + codeTypeID + "'and FullName='" + fullName + "'";
		result = Integer.parseInt(sysCodeService.getOneValue("count(*)", "T_SYS_CODE", null, extraWhere).toString());
		if(result > 0){
			JsonUtil.writeJson2Page("{\"success\":false,\"message\":\"存在相同的字典值全称\"}", response);
			return false;
		}
		return true;
	}
	/**
	 * 判断是否已经存在需要更新的字典值信息
	 * @param codeID
	 * @param codeTypeID
	 * @param codeNum
	 * @param fullName
	 * @return
	 */
	
	private Boolean isCanUpdate(String codeID,String codeTypeID,String codeNum,String fullName) {
		codeID = escapeSql(codeID);
		codeTypeID = escapeSql(codeTypeID);
		codeNum = escapeSql(codeNum);
		fullName = escapeSql(fullName);
		
		// First case: the record with this ID still has the same type, name and number, so nothing
		// that must be unique has changed and the update passes.
		String extraWhere = "isDel = 0 and CodeID='" + codeID + "' and CodeTypeID='" + codeTypeID + "' and FullName='" + fullName + "'and CodeNum='" + codeNum + "'";
		int result = Integer.parseInt(sysCodeService.getOneValue("count(*)", "T_SYS_CODE", null, extraWhere).toString());
		if(result > 0) {
			return true;
		}
		// Second case: the ID, type and number still match, so only the full name changed, and the
		// new name is checked against other records in the type.
		extraWhere = "isDel = 0 and CodeID='" + codeID + "' and CodeTypeID='" + codeTypeID + "' and CodeNum='" + codeNum + "'";
		result = Integer.parseInt(sysCodeService.getOneValue("count(*)", "T_SYS_CODE", null, extraWhere).toString());
		if(result >0) {
			//如果组合查询的结果大于0，则保存类型编码与分类名称，或者保存编号与分类名称
			//对类型编码与分类名称进行组合查询，数据库中是否存在相同的分类名称与分类编码
			extraWhere = "isDel = 0 and CodeID='" + codeID + "' and CodeTypeID='" + codeTypeID + "' and FullName='" + fullName + "'";
			result = Integer.parseInt(sysCodeService.getOneValue("count(*)", "T_SYS_CODE", null, extraWhere).toString());
			if(result > 0) {
				return true;
			}
			//进行编号与分类名称组合查询，数据库中是否存在相同的分类编号与分类名称
			extraWhere = "isDel = 0 and CodeTypeID='" + codeTypeID + "' and FullName='" + fullName + "'";
			// This count does not exclude the record being edited. Its own old name differs here,
			// so it only matches other records.
			result = Integer.parseInt(sysCodeService.getOneValue("count(*)", "T_SYS_CODE", null, extraWhere).toString());
			if(result > 0) {
				JsonUtil.writeJson2Page("{\"success\":false,\"message\":\"在同一个字典类型下存在相同的字典值全称\"}", response);
				return false;
			}
			return true;
		} else {
			// Third case: the number changed. If the name is unchanged, the update is rejected
			// when any record in the type already uses the new number.
			extraWhere = "isDel = 0 and CodeID='" + codeID + "' and CodeTypeID='" + codeTypeID + "' and FullName='" + fullName + "'";
			result = Integer.parseInt(sysCodeService.getOneValue("count(*)", "T_SYS_CODE", null, extraWhere).toString());
			if(result > 0) {
				//保存分类名称与编码
				extraWhere = "isDel = 0 and CodeTypeID='" + codeTypeID + "' and CodeNum='" + codeNum + "'";
				result = Integer.parseInt(sysCodeService.getOneValue("count(*)", "T_SYS_CODE", null, extraWhere).toString());
				if(result > 0) {
					JsonUtil.writeJson2Page("{\"success\":false,\"message\":\"在同一个字典类型下存在相同的字典值编码\"}", response);
					return false;
				}
				return true;
			} else {
				// Last case: both the name and the number changed. The code checks the pair first,
				// then the name alone, then the number alone, and writes the first message that
				// applies.
				extraWhere = "isDel = 0 and CodeTypeID='" + codeTypeID + "' and FullName='" + fullName + "'and CodeNum='" + codeNum + "'";
				result = Integer.parseInt(sysCodeService.getOneValue("count(*)", "T_SYS_CODE", null, extraWhere).toString());
				if(result > 0) {
					JsonUtil.writeJson2Page("{\"success\":false,\"message\":\"在同一个字典类型下存在相同的字典值全称与编码\"}", response);
					return false;
				}
				//查询更新的字典值全称，是否与数据库中的现有的字典值全称重复(条件字典分类与字典值全称)
				extraWhere = "isDel = 0 and CodeTypeID='" + codeTypeID + "' and FullName='" + fullName + "'";
				result = Integer.parseInt(sysCodeService.getOneValue("count(*)", "T_SYS_CODE", null, extraWhere).toString());
				if(result > 0) {
					JsonUtil.writeJson2Page("{\"success\":false,\"message\":\"在同一个字典类型下存在相同的字典值全称\"}", response);
					return false;
				}
				//查询更新的字典值编号，是否与数据库中的现有的字典值编号重复(条件字典分类与字典值编号)
				extraWhere = "isDel = 0 and CodeTypeID='" + codeTypeID + "' and CodeNum='" + codeNum + "'";
				result = Integer.parseInt(sysCodeService.getOneValue("count(*)", "T_SYS_CODE", null, extraWhere).toString());
				if(result > 0) {
					JsonUtil.writeJson2Page("{\"success\":false,\"message\":\"在同一个字典类型下存在相同的字典值编码\"}", response);
					return false;
				}
				return true;
			}
		} 
	}
	
	
	/**
	 * 删除字典的信息
	 * @return
	 */
	@JSON(serialize = false)
	public String deleteCode(){
		
		try{
			// With no bound record nothing is deleted, but success is still reported. The flag is
			// written as the string "true" rather than a JSON boolean.
			SysCode tempCode = editsyscode;
			if(tempCode != null){
				this.sysCodeService.dodeleteSysCode(tempCode);
			}
			JsonUtil.writeJson2Page("{\"success\":\"true\"}", response);
			
		}catch(Exception e){
			JsonUtil.writeJson2Page("{\"success\":\"false\"}", response);
		}
		
		
		return null;
	}
	
	@JSON(serialize = false)
	public String findCodeByCondition() {
		String strCode = request.getParameter("fullName");
		String orderStr = null;
		// Example: sort=name and order=desc give order by name desc. sort=name with an invalid
		// order gives order by name. An invalid sort falls back to ordering by orderId ascending.
		if(sort != null && isSafeIdentifier(sort)){
			orderStr = "order by "+ sort;
			if(order != null && isSafeIdentifier(order)){
				orderStr = orderStr+" "+order;
			}
		}			
		orderStr = (orderStr == null) ? " order by  orderId asc":orderStr;
		
		String extraWhere = null;
		extraWhere = "isDel = 0 ";
		// The like pattern matches the name anywhere, e.g. fullName=abc gives fullName like
		// '%abc%'.
		if (strCode != null && !strCode.isEmpty()) {
			extraWhere += "and fullName like '%" + escapeSql(strCode) + "%'";
			setCodelist(this.sysCodeService.findSysCodePageByhql(null, extraWhere, orderStr, page, rows));
			total = Integer.parseInt(this.sysCodeService.getOneValue(
					"count(1)", "T_SYS_CODE", null, extraWhere).toString());
			JsonUtil.writeJson2Page(CodeJsonList(codelist), response);
		} else {
			// An empty search delegates to getAllCode, which ignores the computed ordering.
			getAllCode();
		}
		
		return "success";

	}
	
	/**
	 * 
	 * 根据codeTypeId查询出所有子节点
	 * @return
	 */
	@JSON(serialize = false)
	public String findCodeTypeByTree() {
		
		try{
			String strcodeTypeID = request.getParameter("codeTypeID");
			if (strcodeTypeID != null && !strcodeTypeID.isEmpty()) {
				Map<String, Object> conds = new HashMap<String, Object>();
				conds.put("isDel", 0);
				
				//编号列表形如'a','b'：转义编号中的单引号，保留分隔的引号
				String ids = "'" + escapeSql(strcodeTypeID.replaceAll("^'|'$", "")).replace("'',''", "','") + "'";
				// ids keeps the separating quotes but doubles quotes inside each ID. Example:
				// 'a','b' loses its outer quotes to give a','b, escaping turns that into a'',''b,
				// the replace restores a','b, and wrapping gives 'a','b'.
				String extraWhere = "codeType.codeTypeID in (" + ids + ")";

				// codelist is cleared or created here, but the output is built from tempPrevious.
				if(getCodelist() != null) {
					getCodelist().clear();
				} else {
					codelist = new ArrayList<SysCode>();
				}
				List<SysCode> tempPrevious = this.sysCodeService.findSysCodePageByhql(conds, extraWhere, "order by orderId asc", page, rows);
				// The count filters on the codeTypeID column with the same ids, while the page
				// query uses the codeType.codeTypeID property path.
				total = Integer.parseInt(this.sysCodeService.getOneValue("count(1)", "T_SYS_CODE", null, "isDel=0 and codeTypeID in ("+ids+")").toString());
				
				JsonUtil.writeJson2Page(CodeJsonList(tempPrevious), response);
			}
		}catch(Exception e){
			JsonUtil.writeJson2Page("{\"success\":\"false\"}", response);
		}
		
		return null;
	} 

	
	/**
	 * 根据codeTypeId查询出所有子节点
	 * @return
	 */
	public String getCodeValueByType() {
		
		try{
			// Returns every non-deleted value of the type named by codeTypeId as a bare array of
			// number and name pairs, with no total. This method calls the overload of
			// findSysCodePageByhql that takes no page arguments.
			Map<String, Object> conds = new HashMap<String, Object>();
			conds.put("isDel", 0);
			conds.put("codeType.codeTypeID", codeTypeId);
			String result = CodeList2Json(this.sysCodeService.findSysCodePageByhql(conds, null, null));
			
			JsonUtil.writeJson2Page(result, response);
		}catch(Exception e){
			JsonUtil.writeJson2Page("{\"success\":\"false\"}", response);
		}
		
		return null;
	} 
	
	/**
	 * 转换字典值信息为json字符串
	 * @return
	 */
	private String CodeList2Json(List<SysCode> codeList){

		// A null or empty list gives [] directly, so the trailing-comma removal below never runs
		// on a bare [.
		if(codeList == null || codeList.size() == 0) {
			return "[]";
		}
		StringBuilder sb = new StringBuilder();
		SysCode code = null;
		
		sb.append("[");
		for(int i = 0; i < codeList.size(); i++) {
			code = codeList.get(i);
			sb.append("{\"codeNum\":\"");
			sb.append(JsonUtil.escape(code.getCodeNum()));
			sb.append("\",\"codeName\":\"");
			sb.append(JsonUtil.escape(code.getCodeName()));
			sb.append("\"},");
		}
		// Removes the comma after the last object, e.g. [{"codeNum":"A","codeName":"x"},] becomes
		// [{"codeNum":"A","codeName":"x"}].
		sb.deleteCharAt(sb.length() - 1);
		sb.append("]");
		
		return sb.toString();
		
	} 
		
	/**
	 * 转换字典值信息为easyui所需的json字符串
	 * @param codeList
	 * @return
	 */
	private String CodeJsonList(List<SysCode> codeList) {

		// Builds the easyui grid shape {"total":n,"rows":[...]}, taking n from the total field
		// rather than from the list size.
		StringBuffer sb = new StringBuffer("{");
		sb.append("\"total\":");
		sb.append(total);
		sb.append(",\"rows\":[");
		
		for(int i = 0; i < codeList.size(); i++) {
			SysCode code = codeList.get(i);
			
			sb.append("{");
			sb.append("\"codeID\":\"");
			sb.append(JsonUtil.escape(code.getCodeID()));
			sb.append("\",");
			sb.append("\"codeNum\":\"");
			sb.append(JsonUtil.escape(code.getCodeNum()));
			sb.append("\",");
			sb.append("\"parentCode\":\"");
			sb.append(JsonUtil.escape(code.getParentCode()));
			sb.append("\",");
			sb.append("\"codeName\":\"");
			sb.append(JsonUtil.escape(code.getCodeName()));
			sb.append("\",");
			sb.append("\"pinShort\":\"");
			sb.append(JsonUtil.escape(code.getPinShort()));
			sb.append("\",");
			sb.append("\"fullName\":\"");
			sb.append(JsonUtil.escape(code.getFullName()));
			sb.append("\",");
			sb.append("\"codeDesc\":\"");
			sb.append(JsonUtil.escape(code.getCodeDesc()));
			sb.append("\",");
			sb.append("\"codeLevel\":\"");
			// The numeric fields, isDel and lastUpdate are appended unescaped, but still inside
			// quotes, so the client receives them as strings.
			sb.append(code.getCodeLevel());
			sb.append("\",");
			sb.append("\"orderId\":\"");
			sb.append(code.getOrderId());
			sb.append("\",");
			sb.append("\"isDel\":\"");
			sb.append(code.getIsDel());
			sb.append("\",");
			
			// Only createDate is formatted as yyyy-MM-dd. lastUpdate is written with its default
			// string form.
			SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
			sb.append("\"createDate\":\"");
			sb.append(fmt.format(code.getCreateDate()));
			sb.append("\",");
			
			sb.append("\"lastUpdate\":\"");
			sb.append(code.getLastUpdate());
			sb.append("\",");
			// A record with no type gets the literal text null for both the type ID and the type
			// name, which matches the null check in saveCode.
			if(code.getCodeType() != null){
				sb.append("\"codeTypeID\":\"");
				sb.append(JsonUtil.escape(code.getCodeType().getCodeTypeID()));
				sb.append("\",");
				
				sb.append("\"codeTypeName\":\"");
				sb.append(JsonUtil.escape(code.getCodeType().getTypeName()));
				sb.append("\"},");
			}else{
				sb.append("\"codeTypeID\":\"null\",");
				
				sb.append("\"codeTypeName\":\"null\"},");
			}

			
		}
		
		// With an empty list there is no trailing comma, so nothing is removed and the result is
		// {"total":0,"rows":[]}.
		if(codeList.size()!=0)
			sb.deleteCharAt(sb.length() - 1);
		sb.append("]}");
		
		return sb.toString();
	}
	
	/**
	 * 获取字典值列表
	 * @return
	 */
	@JSON(serialize = false)
	public String getCodeValue() {
		
		String codetype = request.getParameter("codetype");
		String orderStr = null;
		if(sort != null && isSafeIdentifier(sort)){
			orderStr = "order by "+ sort;
			if(order != null && isSafeIdentifier(order)){
				orderStr = orderStr+" "+order;
			}
		}			
		orderStr = (orderStr == null) ? " order by  orderId asc":orderStr;
		String extraWhere = "isDel = 0 ";
		// When codetype is missing or empty, nothing is written and the method returns success.
		// When it is given, it is matched anywhere inside codeTypeID.
		if(codetype != null && !codetype.isEmpty()){
			extraWhere +=" and codeTypeID like '%"+escapeSql(codetype)+"%'";
			setCodelist(sysCodeService.findSysCodePageByhql(null,extraWhere, orderStr, page, rows));
			total =Integer.parseInt(sysCodeService.getOneValue("count(1)", "T_SYS_CODE", null, extraWhere).toString());
			JsonUtil.writeJson2Page(CodeJsonList(codelist), response);
		}
		return "success";
	}
}
