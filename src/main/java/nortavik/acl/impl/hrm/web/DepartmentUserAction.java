/*
 * Serves department and user lookups as JSON that is built by hand and written straight to the
 * response: a paged department grid with a name filter, paged and unpaged user lists for a
 * department, and two nested trees. Each public action reads request parameters, queries
 * SysDepartmentService or DepartUserService, turns the result into a JSON string with one of the
 * private builders, and returns null after writing. The tree actions receive flat Object[] rows,
 * pick the roots by a level column, then recurse through getChild, which scans the whole list for
 * rows whose parent column equals the current id. The list actions catch any failure and answer
 * with a fixed success-false object instead.
 */
package nortavik.acl.impl.hrm.web;

import nortavik.acl.impl.common.util.JsonUtil;
import nortavik.acl.impl.common.web.BaseAction;
import nortavik.acl.impl.hrm.model.SysDepartUser;
import nortavik.acl.impl.hrm.model.SysDepartment;
import nortavik.acl.impl.hrm.service.SysDepartmentService;
import nortavik.acl.impl.users.model.SysUser;
import nortavik.acl.impl.users.service.DepartUserService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.struts2.json.annotations.JSON;

/**
 * 
 * @Description department user action
 * @Category DepartmentUserAction
 * @Package nortavik.acl.impl.hrm.web
 */
@SuppressWarnings("unchecked")
public class DepartmentUserAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	/**
	 * Row count of the last department query. findDepartmentByCondition sets it before calling
	 * departmentList2Json, which reads it, and the annotated getter exposes it under the name
	 * total.
	 */
	private Object total;

	/**
	 * Page number handed unchanged to the paged service calls; it is 0 until its setter runs.
	 */
	private int page;

	/**
	 * Page size handed unchanged to the paged service calls; it is 0 until its setter runs.
	 */
	private int rows;

	private SysDepartmentService sysDepartmentService;

	private String sort;

	private String order;

	private DepartUserService departUserService;

	public void setTotal(Object total) {
		this.total = total;
	}

	@JSON(name = "total")
	public Object getTotal() {
		return total;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public void setSysDepartmentService(
			SysDepartmentService sysDepartmentService) {
		this.sysDepartmentService = sysDepartmentService;
	}

	/**
	 * Depth constant with three uses: the level column index of user-tree rows, minus one as the
	 * level column index of department-tree rows, and the level at which a node with children is
	 * sent with state closed.
	 */
	private final int deepLevel = 4;

	public void setDepartUserService(DepartUserService departUserService) {
		this.departUserService = departUserService;
	}

	/**
	 * 
	 * @Description get departments by condition
	 * @return
	 */
	@JSON(serialize = false)
	public String findDepartmentByCondition() {
		String strDepartName = request.getParameter("departName");
		Map<String, Object> conds = new HashMap<String, Object>();
		String orderStr = null;
		// Sort is used only when it is all word characters, and direction only when it is asc or
		// desc, so neither can carry other text into the query. For example sort=deptName and
		// order=DESC give order by deptName DESC, while order=up leaves just order by deptName.
		if (sort != null && sort.matches("\\w+")) {
			orderStr = new StringBuilder("order by ").append(sort).toString();
			if ("asc".equalsIgnoreCase(order) || "desc".equalsIgnoreCase(order)) {
				orderStr = new StringBuilder(orderStr).append(" ")
						.append(order).toString();
			}
		}
		// With no usable sort, rows come back by orderId ascending.
		orderStr = orderStr == null ? " order by  orderId asc" : orderStr;
		String strWhere = "isDel=0";
		if (strDepartName != null && !"".equals(strDepartName)) {
			conds.put("deptName", strDepartName);
			// Single quotes are doubled before the name goes inside the like literal, so O'Hare
			// becomes like '%O''Hare%'.
			strWhere = new StringBuilder(strWhere).append(
					" and deptName like '%").append(strDepartName.replace("'", "''")).append("%'")
					.toString();
		}
		try {
			List<SysDepartment> departments = sysDepartmentService
					.findSysDepartmentPageByhql(null, page, rows, strWhere,
							orderStr);
			// The count uses the same where clause as the page query, so total counts every
			// matching non-deleted department, not just this page. It must be set before
			// departmentList2Json runs, because that method reads the field.
			total = (Number) sysDepartmentService.getOneValue("count(1)",
					"T_SYS_DEPARTMENT", null, strWhere);
			JsonUtil.writeJson2Page(departmentList2Json(departments), response);
		} catch (Exception e) {
			JsonUtil.writeJson2Page("{\"success\":false}", response);
		}
		// Returning null means no Struts result is rendered; the response has already been
		// written.
		return null;
	}

	/**
	 * 
	 * @Description list user by department
	 * @return
	 */
	@JSON(serialize = false)
	public String findUserByDepartment() {
		try {
			String extraWhere = null;
			String deptCode = request.getParameter("deptCode");
			// A missing or empty deptCode is passed on as an empty string rather than null.
			if (deptCode == null || "".equals(deptCode)) {
				deptCode = "";
			}
			String userName = request.getParameter("q");
			extraWhere = " u.isDel=0 and u.userStatus=1 ";
			// Only a missing q skips the name filter; an empty q still adds like '%%'.
			if (userName != null) {
				extraWhere = new StringBuilder(extraWhere).append(
						" and u.userName like '%").append(userName.replace("'", "''")).append("%'")
						.toString();
			}
			// The service returns a map with the page under list and the full count under total,
			// and that count is copied into the JSON as given.
			Map resMap = departUserService.getSysUserByDepart(null, page, rows,
					extraWhere, deptCode);
			List<SysUser> userList = (List<SysUser>) resMap.get("list");
			Object rowTotal = resMap.get("total");
			JsonUtil.writeJson2Page(userList2Json(userList, rowTotal),
					response);
		} catch (Exception e) {
			// Here success is the string false, unlike the boolean false sent by
			// findDepartmentByCondition.
			JsonUtil.writeJson2Page("{\"success\":\"false\"}", response);
		}
		return null;
	}

	/**
	 * 
	 * @Description find user by department no page
	 * @return
	 */
	@JSON(serialize = false)
	public String findUserByDepartmentNoPage() {
		try {
			String deptCode = request.getParameter("deptCode");
			if (deptCode == null || "".equals(deptCode)) {
				deptCode = "";
			}
			List<SysUser> userList = departUserService
					.getUserBydepartmentNoPage(deptCode);
			JsonUtil.writeJson2Page(userList2ComboxJson(userList), response);
		} catch (Exception e) {
			JsonUtil.writeJson2Page("{\"success\":\"false\"}", response);
		}
		return null;
	}

	/**
	 * 
	 * @Description convert user list to json
	 * @param sysUsers
	 * @return
	 */
	private String userList2ComboxJson(List<SysUser> sysUsers) {
		SysUser user = null;
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		for (int i = 0; i < sysUsers.size(); i++) {
			user = sysUsers.get(i);
			// Users with status 0 are left out, so the array can be shorter than the list.
			if (user.getUserStatus() != 0) {
				sb.append("{");
				sb.append("\"userCode\":\"");
				sb.append(JsonUtil.escape(user.getUserCode()));
				sb.append("\",");
				sb.append("\"userName\":\"");
				sb.append(JsonUtil.escape(user.getUserName()));
				sb.append("\",");
				sb.append("\"sex\":\"");
				// Sex is appended in its plain string form, without escaping.
				sb.append(user.getSex());
				sb.append("\"");
				sb.append("},");
			}
		}
		// Each kept user ends with a comma. If none were kept, the last character is the opening
		// bracket, nothing is removed, and the result is [].
		if (sb.charAt(sb.length() - 1) == ',') {
			sb.deleteCharAt(sb.length() - 1);
		}
		sb.append("]");
		return sb.toString();
	}

	/**
	 * 
	 * @Description convert user list to json
	 * @param sysUsers
	 * @return
	 */
	private String userList2Json(List<SysUser> sysUsers, Object totalUser) {
		SysUser user = null;
		StringBuilder sb = new StringBuilder();
		sb.append("{\"total\":");
		// Total is the service's count of all matching users, while rows drops users with status
		// 0, so the two numbers can differ.
		sb.append(totalUser);
		sb.append(",\"rows\":[");
		for (int i = 0; i < sysUsers.size(); i++) {
			user = sysUsers.get(i);
			if (user.getUserStatus() != 0) {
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
		}
		if (sb.charAt(sb.length() - 1) == ',') {
			sb.deleteCharAt(sb.length() - 1);
		}
		sb.append("]}");
		return sb.toString();
	}

	/**
	 * 
	 * @Description convert sys_depart_user pojo user to json
	 * @param deptUserList
	 * @return
	 */
	private String deptUserList2Json(List<SysDepartUser> deptUserList,
			Integer totalUser) {
		// Same output shape as userList2Json, but each user is reached through getSysUser of the
		// link object.
		StringBuilder sb = new StringBuilder();
		sb.append("{\"total\":");
		sb.append(totalUser);
		sb.append(",\"rows\":[");
		for (int i = 0; i < deptUserList.size(); i++) {
			SysDepartUser deptUser = deptUserList.get(i);
			SysUser user = deptUser.getSysUser();
			if (user.getUserStatus() != 0) {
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
		}
		if (sb.charAt(sb.length() - 1) == ',') {
			sb.deleteCharAt(sb.length() - 1);
		}
		sb.append("]}");
		return sb.toString();
	}

	/**
	 * 
	 * @Description convert to department list to json
	 * @param departments
	 * @return
	 */
	private String departmentList2Json(List<SysDepartment> departments) {
		StringBuffer sb = new StringBuffer("{");
		sb.append("\"total\":");
		// Reads the field, so the caller must have stored the count first.
		sb.append(total);
		sb.append(",\"rows\":[");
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
			sb.append("\"lastUpdate\":\"");
			sb.append(department.getLastUpdate());
			sb.append("\",");
			sb.append("\"orderId\":\"");
			sb.append(department.getOrderId());
			sb.append("\",");
			// A department with a parent sends the parent's code and name.
			if (department.getParentCode() != null) {
				sb.append("\"parentCode\":\"");
				sb.append(JsonUtil.escape(department.getParentCode().getDeptCode()));
				sb.append("\",");
				sb.append("\"parentCodeName\":\"");
				sb.append(JsonUtil.escape(department.getParentCode().getDeptName()));
				sb.append("\",");
			} else {
				// A department without a parent gets parentCode -1 and a fixed placeholder name.
				sb.append("\"parentCode\":\"-1\",\"parentCodeName\":\"无上级部门\",");
			}
			sb.append("\"remark\":\"");
			sb.append(JsonUtil.escape(department.getRemark()));
			sb.append("\"},");
		}
		// Every department adds a trailing comma, so exactly one is removed when the list is
		// non-empty. An empty list yields rows [].
		if (departments.size() != 0) {
			sb.deleteCharAt(sb.length() - 1);
		}
		sb.append("]}");
		return sb.toString();
	}

	/**
	 * 
	 * @Description ctor a deptCode and userCode list tree
	 * @return
	 */
	@JSON(serialize = false)
	public String getDeptUserTree() {
		String deptCode = request.getParameter("deptCode");
		List list = departUserService.getDeptUserTree(deptCode);
		StringBuilder sb = new StringBuilder(1000);
		// Roots are rows whose column 4 equals 0, and each root is rendered with its whole
		// subtree.
		List rootList = this.getNodeByLevel(list, 0, deepLevel);
		String treeJosn = "[]";
		if (rootList != null && rootList.size() > 0) {
			Object[] obj = null;
			for (int i = 0; i < rootList.size(); i++) {
				obj = (Object[]) rootList.get(i);
				ctorTreeJson(list, sb, obj, deepLevel);
			}
			// Every node ends with a comma after its closing brace, so the last comma is dropped
			// before the brackets are added. A non-empty root list guarantees one is there.
			treeJosn = new StringBuilder("[").append(
					sb.deleteCharAt(sb.length() - 1).toString()).append("]")
					.toString();
		}
		JsonUtil.writeJson2Page(treeJosn, response);
		return null;
	}

	/**
	 * 
	 * @Description get deptCode tree
	 * 
	 */
	@JSON(serialize = false)
	public String getDeptTree() {
		String deptCode = request.getParameter("deptCode");
		// A missing deptCode is sent to the service as an empty string.
		deptCode = deptCode == null ? "" : deptCode;
		List list = departUserService.getDeptTree(deptCode);
		StringBuilder sb = new StringBuilder(1000);
		// Department rows keep their level in column 3, hence deepLevel minus one.
		List rootList = this.getNodeByLevel(list, 0, deepLevel - 1);
		String treeJosn = "[]";
		if (rootList != null && rootList.size() > 0) {
			Object[] obj = null;
			for (int i = 0; i < rootList.size(); i++) {
				obj = (Object[]) rootList.get(i);
				ctorDeptTreeJson(list, sb, obj, deepLevel);
			}
			treeJosn = new StringBuilder("[").append(
					sb.deleteCharAt(sb.length() - 1).toString()).append("]")
					.toString();
		}
		JsonUtil.writeJson2Page(treeJosn, response);
		return null;
	}

	/**
	 * 
	 * @Description ctor dept tree json
	 * @param list
	 * @param sb
	 * @param obj
	 * @param deep
	 */
	private void ctorDeptTreeJson(List list, StringBuilder sb, Object[] obj,
			int deep) {
		// Department rows hold id, parent id, name and level. A null id becomes the text null so
		// that it can still be compared in getChild.
		String id = obj[0] == null ? "null" : obj[0].toString();
		String pid = obj[1] == null ? "null" : obj[1].toString();
		String nodeName = obj[2] == null ? null : obj[2].toString();
		int nodeLevel = (Integer) obj[3];
		String code = null;
		sb.append("{\"id\":\"");
		sb.append(JsonUtil.escape(id));
		sb.append("\"");
		sb.append(",\"text\":\"");
		sb.append(JsonUtil.escape(nodeName));
		sb.append("\"");
		sb.append(",\"attributes\":{");
		sb.append("\"deptCode\":\"").append(JsonUtil.escape(id)).append("\"");
		sb.append(",\"level\":").append(nodeLevel).append("}");
		// Children are the rows whose column 1 equals this id.
		List<Object[]> childList = this.getChild(id, list, 1);
		if (childList != null) {
			if (childList.size() > 0) {
				// Only a node exactly at level deep that has children gets state closed; its
				// children are still emitted.
				if (nodeLevel == deep) {
					sb.append(",\"state\":\"closed\"");
				}
				sb.append(",\"children\":[");
				for (Object[] tempObj : childList) {
					ctorDeptTreeJson(list, sb, tempObj, deep);
				}
				// Drops the comma left by the last child before closing the array.
				sb = sb.deleteCharAt(sb.length() - 1);
				sb.append("]");
			}
		}
		sb.append("},");
	}

	/**
	 * 
	 * @Description ctor json
	 * @param list
	 * @param sb
	 * @param obj
	 * @param deep
	 */
	private void ctorTreeJson(List list, StringBuilder sb, Object[] obj,
			int deep) {
		// User-tree rows hold id, name, parent id, node type and level.
		String id = obj[0] == null ? "null" : obj[0].toString();
		String nodeName = obj[1] == null ? null : obj[1].toString();
		int nodeLevel = (Integer) obj[4];
		String nodeType = obj[3] == null ? null : obj[3].toString();
		sb.append("{\"id\":\"");
		sb.append(JsonUtil.escape(id));
		sb.append("\"");
		sb.append(",\"text\":\"");
		sb.append(JsonUtil.escape(nodeName));
		sb.append("\"");
		sb.append(",\"attributes\":{");
		sb.append("\"nodeType\":\"").append(JsonUtil.escape(nodeType)).append("\"");
		sb.append(",\"level\":").append(nodeLevel).append("}");
		// Children are the rows whose column 2 equals this id.
		List<Object[]> childList = this.getChild(id, list, 2);
		if (childList != null) {
			if (childList.size() > 0) {
				if (nodeLevel == deep) {
					sb.append(",\"state\":\"closed\"");
				}
				sb.append(",\"children\":[");
				for (Object[] tempObj : childList) {
					ctorTreeJson(list, sb, tempObj, deep);
				}
				sb = sb.deleteCharAt(sb.length() - 1);
				sb.append("]");
			}
		}
		sb.append("},");
	}

	/**
	 * @Description get node by level
	 * @param list
	 * @param level
	 * @param levelIndex
	 * @return
	 */
	private List getNodeByLevel(List list, int level, int levelIndex) {
		List<Object> tempList = new ArrayList<Object>();
		if (list != null && list.size() > 0) {
			int mLevel = 0;
			for (int i = 0; i < list.size(); i++) {
				Object[] obj = (Object[]) list.get(i);
				// The chosen column must hold an Integer; a null there throws when it is unboxed.
				mLevel = (Integer) obj[levelIndex];
				if (mLevel == level) {
					tempList.add(obj);
				}
			}
			return tempList;
		}
		return tempList;
	}

	/**
	 * 
	 * @Description get children node
	 * @param fid
	 * @param list
	 * @param needCompareIndex
	 * @return
	 */
	private List getChild(String fid, List list, int needCompareIndex) {
		List<Object> tempList = new ArrayList<Object>();
		for (int i = 0; i < list.size(); i++) {
			Object[] obj = (Object[]) list.get(i);
			// A null parent column becomes the text null, the same text used for null ids.
			// Matching is by string equality, so id 12 pairs with any parent value whose string
			// form is 12.
			String pid = obj[needCompareIndex] == null ? "null" : obj[needCompareIndex]
					.toString();
			if (pid.equals(fid)) {
				tempList.add(obj);
			}
		}
		return tempList;
	}

}
