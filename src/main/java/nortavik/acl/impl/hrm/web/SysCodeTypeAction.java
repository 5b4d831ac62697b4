/*
 * Serves the data-dictionary type records (SysCodeType) to a web page as a Struts2 action, backed
 * by SysCodeTypeService. Request values reach it through setters such as page, rows, objEditState,
 * editSysCodeType and editParentSysCodeType. Some methods write JSON straight to the response
 * through JsonUtil and return null; others fill codeTypeList, total or isOk and return "success"
 * for the framework's result. Types form a hierarchy through parentCodeTypeID, and several methods
 * walk it recursively with one service query per node. Tree output is built in the shared bdJson
 * buffer: each node leaves a trailing comma that its caller removes.
 */
package nortavik.acl.impl.hrm.web;

import nortavik.acl.impl.common.util.JsonUtil;
import nortavik.acl.impl.common.web.BaseAction;
import nortavik.acl.impl.hrm.model.SysCodeType;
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
 * 数据字典类型Action
 * 
 */
public class SysCodeTypeAction extends BaseAction {
	/**
	 * Record count that is serialized as "total"; CodeTypeJsonList reads this field, so it must be
	 * set before that method is called.
	 */
	private int total;
	private List<SysCodeType> codeTypeList;
	private SysCodeType sysCodeType;

	private SysCodeTypeService sysCodeTypeService;
	/**
	 * "add" makes saveCodeType insert; any other value, including null, makes it update.
	 */
	private String objEditState;
	private HttpServletRequest request;
	private HttpServletResponse response;
	private String codeTypeJson;
	/**
	 * Buffer shared by getCodeTypeTree and the recursive getParentCodeTypeTree; it lives as long
	 * as the action instance, so the tree build clears it first.
	 */
	private StringBuilder bdJson = new StringBuilder(0);
	private Boolean isOk;
	private SysCodeType editSysCodeType;
	private SysCodeType editParentSysCodeType; // 用户保存时传送所属类型下级的数据。

	/**
	 * page and rows are passed unchanged to the paged query; they stay 0 when the request does not
	 * bind them.
	 */
	private int page;
	private int rows;

	public SysCodeType getSysCodeType() {
		return sysCodeType;
	}

	public void setSysCodeType(SysCodeType sysCodeType) {
		this.sysCodeType = sysCodeType;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	/**
	 * 记录总数
	 * 
	 * @return
	 */
	@JSON(name = "total")
	public int getTotal() {
		return total;
	}

	/**
	 * 记录总数设置
	 * 
	 * @param total
	 */
	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * 对象编辑状态
	 * 
	 * @param objEditState
	 */
	public void setObjEditState(String objEditState) {
		this.objEditState = objEditState;
	}

	/**
	 * 字典列表
	 * 
	 * @return
	 */
	@JSON(name = "rows")
	public List<SysCodeType> getCodeTypeList() {
		return codeTypeList;
	}

	/**
	 * 字典列表
	 * 
	 * @param codeTypeList
	 */
	public void setCodeTypeList(List<SysCodeType> codeTypeList) {
		this.codeTypeList = codeTypeList;
	}

	/**
	 * 注入字典类型服务
	 * 
	 * @param sysCodeTypeService
	 */
	public void setSysCodeTypeService(SysCodeTypeService sysCodeTypeService) {
		this.sysCodeTypeService = sysCodeTypeService;
	}

	/**
	 * 获取Web响应对象
	 * 
	 * @param response
	 */
	@Override
	public void setServletResponse(HttpServletResponse response) {
		this.response = response;
	}

	/**
	 * 获取Web请求对象
	 * 
	 * @param request
	 */
	@Override
	public void setServletRequest(HttpServletRequest request) {
		this.request = request;
	}

	/**
	 * 操作状态（好坏）
	 * 
	 * @return
	 */
	public Boolean getIsOk() {
		return isOk;
	}

	/**
	 * 操作状态(好坏)
	 * 
	 * @param isOk
	 */
	public void setIsOk(Boolean isOk) {
		this.isOk = isOk;
	}

	/**
	 * 当前选中的字典实体
	 * 
	 * @return
	 */
	public SysCodeType getEditSysCodeType() {
		return editSysCodeType;
	}

	/**
	 * 当前选中的字典实体
	 * 
	 * @param editSysCodeType
	 */
	public void setEditSysCodeType(SysCodeType editSysCodeType) {
		this.editSysCodeType = editSysCodeType;
	}

	/**
	 * 当前选中字典的父类型实体
	 * 
	 * @return
	 */
	public SysCodeType getEditParentSysCodeType() {
		return editParentSysCodeType;
	}

	/**
	 * 当前选中字典的父类型实体
	 * 
	 * @param editParentSysCodeType
	 */
	public void setEditParentSysCodeType(SysCodeType editParentSysCodeType) {
		this.editParentSysCodeType = editParentSysCodeType;
	}

	/**
	 * 转义查询条件字符串中的单引号
	 * 
	 * @param value
	 * @return 转义后的字符串，null时返回null
	 */
	private static String escapeSql(String value) {
		// Doubles each single quote so the value stays inside a quoted SQL literal: O'Neil becomes
		// O''Neil. When the result is concatenated, a null value becomes the text null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 获取所有数据字典列表
	 * 
	 * @return
	 */
	@JSON(serialize = false)
	public String getAllCodeType() {
		// isDel=0 keeps only rows that have not been deleted; the count below uses the same
		// condition so total matches the listed set.
		Map conds = new HashMap();
		conds.put("isDel", 0);
		setCodeTypeList(sysCodeTypeService.findSysCodeTypePageByhql(conds, null, null, page, rows));

		// The count comes back as an object, is converted with toString and is parsed; a
		// non-numeric value throws NumberFormatException.
		total = Integer.parseInt(sysCodeTypeService.getOneValue("count(*)", "T_SYS_CODETYPE", null,
			" isDel=0 ").toString());

		JsonUtil.writeJson2Page(CodeTypeJsonList(codeTypeList), response);
		// Returns null because the JSON is already written, so Struts renders no result.
		return null;
	}

	// begin 拼造Json格式数据列表

	/**
	 * 拼造字典的Json数据格式
	 * 
	 * @param codeList
	 * @return 字符串
	 */
	private String CodeTypeJsonList(List<SysCodeType> codeList) {
		// Builds {"total":n,"rows":[{...},...]} by hand. String fields pass through
		// JsonUtil.escape; isDel and lastUpdate are appended as they are, inside quotes.
		StringBuffer sb = new StringBuffer("{");
		sb.append("\"total\":");
		sb.append(total);
		sb.append(",\"rows\":[");
		for (int i = 0; i < codeList.size(); i++) {
			SysCodeType code = codeList.get(i);
			sb.append("{");
			sb.append("\"codeTypeID\":\"");
			sb.append(JsonUtil.escape(code.getCodeTypeID()));
			sb.append("\",");
			sb.append("\"codeTypeDesc\":\"");
			sb.append(JsonUtil.escape(code.getCodeTypeDesc()));
			sb.append("\",");
			sb.append("\"parentTypeName\":\"");
			sb.append(JsonUtil.escape(code.getParentTypeName()));
			sb.append("\",");
			sb.append("\"tableName\":\"");
			sb.append(JsonUtil.escape(code.getTableName()));
			sb.append("\",");
			sb.append("\"typeName\":\"");
			sb.append(JsonUtil.escape(code.getTypeName()));
			sb.append("\",");
			sb.append("\"isDel\":\"");
			sb.append(code.getIsDel());
			sb.append("\",");
			// createDate is formatted as yyyy-MM-dd, e.g. 2020-03-05. A null createDate makes
			// format throw.
			SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
			sb.append("\"createDate\":\"");
			sb.append(fmt.format(code.getCreateDate()));
			sb.append("\",");
			sb.append("\"lastUpdate\":\"");
			sb.append(code.getLastUpdate());
			sb.append("\"},");
		}
		// Every row ends with "},", so the last comma is removed here. An empty list skips this
		// and yields "rows":[].
		if (codeList.size() != 0) {
			sb.deleteCharAt(sb.length() - 1);
		}
		sb.append("]}");
		return sb.toString();
	}

	// end

	/**
	 * 根据字典类型编号查找该字典类型及其子类型
	 * 
	 * @return
	 */
	public String findChildsByCodeType() {
		String codeTypeID = request.getParameter("codeTypeID");
		if (codeTypeID != null) {
			SysCodeType codet = sysCodeTypeService.findSysCodeTypeByid(codeTypeID);
			// An existing list is appended to rather than replaced, so rows bound earlier stay in
			// front.
			if (codeTypeList == null) {
				codeTypeList = new ArrayList<SysCodeType>();
			}
			getChilds(codet);

		}
		// The count covers the node itself and its direct children only. A missing parameter ends
		// up compared against the text null.
		total = Integer.parseInt(sysCodeTypeService.getOneValue("count(1)", "T_SYS_CODETYPE", null,
			"isDel=0 and (codeTypeID='" + escapeSql(codeTypeID) + "' or parentCodeTypeID=('" + escapeSql(codeTypeID) + "'))")
			.toString());
		return "success";
	}

	/**
	 * 递归查找父编的记录子记录
	 * 
	 * @param codetype
	 */
	private void getChilds(SysCodeType codetype) {
		// Depth-first, parent before children: A with children B and C, where B has child D,
		// yields A, B, D, C. A null root adds nothing.
		if (codetype != null) {
			getCodeTypeList().add(codetype);
			List<SysCodeType> childCodeTypes = null;
			childCodeTypes= sysCodeTypeService.findSysCodeTypeByhql("from SysCodeType c where c.isDel=0 and parentCodeTypeID=?",
				codetype.getCodeTypeID());
			if (childCodeTypes.size() > 0) {

				for (SysCodeType codeType : childCodeTypes) {
					getChilds(codeType);
				}
			}
		}
	}

	/**
	 * 保存数据字典
	 * 
	 * @return
	 */
	@JSON(serialize = false)
	public String saveCodeType() {
		// editParentSysCodeType must be bound. If it is null, the NullPointerException is caught
		// below and the failure JSON is written.
		SysCodeType sysCodeType = editSysCodeType;
		try {

			// Only an exactly empty parent id skips copying; otherwise the parent's id and type
			// name overwrite the bound values.
			if (!"".equals(editParentSysCodeType.getCodeTypeID())) {
				sysCodeType.setParentCodeTypeID(editParentSysCodeType.getCodeTypeID());
				sysCodeType.setParentTypeName(editParentSysCodeType.getTypeName());
			}

			// When a check fails, isCanSave or isCanUpdate has already written the failure JSON,
			// so nothing more is written here.
			if ("add".equals(objEditState)) {

				if (isCanSave(sysCodeType.getCodeTypeID(), sysCodeType.getParentCodeTypeID(),
					sysCodeType.getTypeName())) {
					sysCodeTypeService.dosaveSysCodeType(sysCodeType);
					JsonUtil.writeJson2Page("{\"success\":true,\"message\":\"保存成功\"}", response);
				}

			}
			else {
				if (isCanUpdate(sysCodeType.getCodeTypeID(), sysCodeType.getParentCodeTypeID(),
					sysCodeType.getTypeName())) {
					sysCodeTypeService.doupdateCodeType(sysCodeType);
					JsonUtil.writeJson2Page("{\"success\":true,\"message\":\"保存成功\"}", response);
				}

			}

		}
		catch (Exception e) {
			// Any exception from the checks or the service ends here with the generic failure
			// message.
			JsonUtil.writeJson2Page("{\"success\":false,\"message\":\"保存失败\"}", response);
		}

		return null;
	}

	/**
	 * 是否能保存
	 * 
	 * @param codeTypeID
	 * @param parentCodeTypeID
	 * @param typeName
	 * @return true or false
	 */
	private Boolean isCanSave(String codeTypeID, String parentCodeTypeID, String typeName) {
		// First rule for insert: codeTypeID must not match any undeleted row.
		String extraWhere = " isDel = 0 and codeTypeID='" + escapeSql(codeTypeID) + "'";
		int result = Integer.parseInt(sysCodeTypeService.getOneValue("count(*)", "T_SYS_CODETYPE", null,
			extraWhere).toString());
		if (result > 0) {
			JsonUtil.writeJson2Page("{\"success\":false,\"message\":\"存在相同的编号\"}", response);
			return false;
		}

		// Second rule: typeName must be unique under the same parent. A null parent is compared as
		// the text null.
		extraWhere = " isDel=0 and ParentCodeTypeID='" + escapeSql(parentCodeTypeID) + "' and TypeName='" + escapeSql(typeName)
			+ "'";
		result = Integer.parseInt(sysCodeTypeService.getOneValue("count(*)", "T_SYS_CODETYPE", null,
			extraWhere).toString());
		if (result > 0) {
			JsonUtil.writeJson2Page("{\"success\":false,\"message\":\"存在相同的字典类型名\"}", response);
			return false;
		}
		else {
			return true;
		}

	}

	/**
	 * 判断是否能修改
	 * 
	 * @param codeTypeID
	 * @param parentCodeTypeID
	 * @param typeName
	 * @return true or false
	 */
	private Boolean isCanUpdate(String codeTypeID, String parentCodeTypeID, String typeName) {
		// A row with the same id, name and parent means name and parent are unchanged, so the
		// update is allowed without the sibling check.
		String extraWhere = "isDel = 0 and codeTypeID='" + escapeSql(codeTypeID) + "' " + "and TypeName='"
			+ escapeSql(typeName) + "'" + "and ParentCodeTypeID='" + escapeSql(parentCodeTypeID) + "'";
		int result = Integer.parseInt(sysCodeTypeService.getOneValue("count(*)", "T_SYS_CODETYPE", null,
			extraWhere).toString());
		if (result > 0) {
			return true;
		}

		// Otherwise the update is rejected if any undeleted row under the parent already has this
		// name, e.g. renaming to a sibling's name.
		extraWhere = " isDel=0 and ParentCodeTypeID='" + escapeSql(parentCodeTypeID) + "' and TypeName='"
			+ escapeSql(typeName) + "'";
		result = Integer.parseInt(sysCodeTypeService.getOneValue("count(*)", "T_SYS_CODETYPE", null,
			extraWhere).toString());
		if (result > 0) {
			JsonUtil.writeJson2Page("{\"success\":false,\"message\":\"在同一上级类型下已存在相同的字典类型名\"}", response);
			return false;
		}
		else {
			return true;
		}

	}

	/**
	 * 删除字典
	 * 
	 * @return
	 */
	@JSON(serialize = false)
	public String deleteCodeType() {
		try {
			// Removes the subtree; isOk tells the framework result whether every delete succeeded.
			deleteCodeType(editSysCodeType);

			setIsOk(true);
		}
		catch (Exception e) {
			setIsOk(false);
		}
		return "success";
	}

	private void deleteCodeType(SysCodeType codetype) {
		if (codetype != null) {
			// The node is deleted before its children are looked up by its id. Children are found
			// with isDel=0, and each child recurses the same way.
			sysCodeTypeService.dodeleteSysCodeType(codetype);
			List<SysCodeType> tempcodetype = sysCodeTypeService.findSysCodeTypeByhql("from SysCodeType ct where ct.parentCodeTypeID=? and ct.isDel=0", codetype.getCodeTypeID());
			for (SysCodeType type : tempcodetype) {
				deleteCodeType(type);
			}
		}
	}

	/**
	 * 字典树列表
	 */
	@JSON(serialize = false)
	public void getCodeTypeTree() {
		// Clears output left from an earlier call on the same instance.
		bdJson.delete(0, bdJson.length()); // 清空StringBuilder
		List<SysCodeType> sysCodeTypes = null;

		// Roots are the rows whose parentCodeTypeID is null.
		sysCodeTypes = sysCodeTypeService.findSysCodeTypeByhql("from SysCodeType ct where ct.isDel=0 and ct.parentCodeTypeID=null");

		for (SysCodeType sysCodeType : sysCodeTypes) {
			getParentCodeTypeTree(sysCodeType);
		}

		// Drops the last root's trailing comma; with no roots the result is "[]".
		codeTypeJson = "[" + (bdJson.length() > 0 ? bdJson.deleteCharAt(bdJson.length() - 1).toString() : "") + "]";
	}

	/**
	 * 根据字典拼造树的构建量
	 * 
	 * @param pcodeT
	 *            字典实体
	 */
	@JSON(serialize = false)
	public void getParentCodeTypeTree(SysCodeType pcodeT) {
		// Emits {"id":..,"text":.. and, when there are children, "children":[...], then closes
		// with "},". For root R with child C:
		// {"id":"R","text":..,"children":[{"id":"C","text":..}]},
		bdJson.append("{\"id\":\"");
		bdJson.append(JsonUtil.escape(pcodeT.getCodeTypeID()));
		bdJson.append("\"");
		bdJson.append(",\"text\":\"");
		bdJson.append(JsonUtil.escape(pcodeT.getTypeName()));
		bdJson.append("\"");

		List<SysCodeType> codetypes = null;
		codetypes = sysCodeTypeService.findSysCodeTypeByhql("from SysCodeType ct where ct.isDel=0 and ct.parentCodeTypeID=?",
			pcodeT.getCodeTypeID());
		if (codetypes.size() > 0) {
			bdJson.append(",\"children\":[");
			for (SysCodeType sysCodeType : codetypes) {
				getParentCodeTypeTree(sysCodeType);
			}
			// Removes the comma left by the last child before the array is closed.
			bdJson = bdJson.deleteCharAt(bdJson.length() - 1);
			bdJson.append("]");
		}
		bdJson.append("},");

	}

	/**
	 * 绑定字典树
	 * 
	 * @return
	 */
	@JSON(serialize = false)
	public String bindCodeTypeTree() {

		// Fills codeTypeJson, then writes it out and returns null so no result is rendered.
		getCodeTypeTree();
		JsonUtil.writeJson2Page(codeTypeJson, response);
		return null;
	}


	/**
	 * 根据父字典类型编号查询相关字典类型
	 * 
	 * @return
	 */
	@JSON(serialize = false)
	public String findCodeTypes() {
		String codeTypeID = request.getParameter("codeTypeID");
		// Matches the node and its direct children only; without the parameter, codeTypeList is
		// left as it was.
		if (codeTypeID != null && codeTypeID != "") {
			setCodeTypeList(sysCodeTypeService.findSysCodeTypeByhql("from SysCodeType ct where ct.isDel=0 and (ct.codeTypeID='"
				+ escapeSql(codeTypeID) + "' or ct.parentCodeTypeID='" + escapeSql(codeTypeID) + "')"));
		}

		return "success";
	}

	/**
	 * 根据需求查找字典
	 * @return
	 */
	public String findCodeTypeByRequire() {
		String strTypeName = request.getParameter("typeName");

		String orderStr = null;
		// orderStr starts as null, so the order is always by orderId ascending.
		orderStr = orderStr == null ? " order by  orderId asc" : orderStr;

		String extraWhere = null;
		extraWhere = "isDel = 0 ";
		// A typeName does a substring match on the name. Otherwise this falls through to
		// getAllCodeType, which writes JSON itself and returns null.
		if (strTypeName != null && strTypeName != "") {
			extraWhere += "and typeName like '%" + escapeSql(strTypeName) + "%'";

			setCodeTypeList(sysCodeTypeService.findSysCodeTypePageByhql(null, extraWhere, orderStr, page,
				rows));
			total = Integer.parseInt(sysCodeTypeService.getOneValue("count(1)", "T_SYS_CODETYPE", null,
				extraWhere).toString());
		}
		else {
			return getAllCodeType();
		}

		return "success";
	}

	/**
	 * grid:根据Tree结点编号获取字典类型集合
	 * 
	 * @return
	 */
	@JSON(serialize = false)
	public String findCodeTypeByTree() {
		try {
			String strcodeTypeID = request.getParameter("codeTypeID");
			if (strcodeTypeID != null && strcodeTypeID != "") {

				// The list is cleared or created here, then replaced by the query result below.
				if (getCodeTypeList() != null) {
					getCodeTypeList().clear();
				}
				else {
					codeTypeList = new ArrayList<SysCodeType>();
				}
				// If no record has this id, tempPrevious is null and the NullPointerException is
				// printed. "success" is still returned with the list as it stands.
				SysCodeType tempPrevious = sysCodeTypeService.findSysCodeTypeByid(strcodeTypeID);
				setCodeTypeList(sysCodeTypeService.findSysCodeTypeByhql("from SysCodeType ct where ct.isDel=0 and (ct.codeTypeID=?"
					+ " or ct.parentCodeTypeID=?)", tempPrevious.getCodeTypeID(), tempPrevious.getCodeTypeID()));
			}
		}
		catch (Exception e) {
			System.out.print(e.toString());
		}

		return "success";
	}

}
