/*
 * Struts action that lists, searches, creates, updates and deletes role groups and sets which
 * roles belong to a group. The paging values page and rows come in through setters. The list
 * methods fill total and rolegroupList, which JSON output exposes as "total" and "rows"; getters
 * marked serialize=false are left out. Write handlers put a small success or error JSON object
 * straight on the response and return null, so no view is rendered. getGroupAllRoleinfo loads the
 * group's roles into GroupRoleMap, then makeRoleTree walks the enabled roles and appends each one
 * to the shared sbRoleTree buffer, checked when the group holds it.
 */
package nortavik.acl.impl.rprm.web;

import nortavik.acl.impl.common.util.DateUtil;
import nortavik.acl.impl.common.util.JsonUtil;
import nortavik.acl.impl.common.web.BaseAction;
import nortavik.acl.impl.rprm.model.SysRole;
import nortavik.acl.impl.rprm.model.SysRoleGroup;
import nortavik.acl.impl.rprm.service.SysRoleGroupService;
import nortavik.acl.impl.rprm.service.SysRoleService;
import nortavik.acl.impl.users.model.SysUser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.struts2.json.annotations.JSON;

public class SysRoleGroupAction extends BaseAction {

	private static final long serialVersionUID = 3573051990385378362L;
	/**
	 * Set through setRolegroup before saveRoleGroup; saveRoleToGroup, getGroupAllRoleinfo and
	 * deleteRoleGroup overwrite it with a group loaded by code.
	 */
	private SysRoleGroup rolegroup;
	private SysRoleGroupService roleGroupService;
	private SysRoleService roleservice;
	/**
	 * Holds one page of groups, which JSON output exposes under the name rows.
	 */
	private List<SysRoleGroup> rolegroupList;
	// 以下三个属性的get, set方法由struts自动调用
	private int page; // 第几页
	private int rows; // 每页数据
	private int total; // 总行数

	@JSON(serialize = false)
	public SysRoleGroup getRolegroup() {
		return rolegroup;
	}

	public void setRolegroup(SysRoleGroup rolegroup) {
		this.rolegroup = rolegroup;
	}

	@JSON(name = "rows")
	public List<SysRoleGroup> getRolegroupList() {
		return rolegroupList;
	}

	@JSON(name = "total")
	public int getTotal() {
		return total;
	}

	public void setRoleGroupService(SysRoleGroupService roleGroupService) {
		this.roleGroupService = roleGroupService;
	}

	public void setRoleservice(SysRoleService roleservice) {
		this.roleservice = roleservice;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	/**
	 * 查询所有角色组对象
	 * 
	 * @return
	 */
	@JSON(serialize = false)
	public String getAllRoleGroup() {
		try {
			// The same isDel 0 map drives both the count and the page query, so total counts
			// exactly the rows being paged.
			Map<String, Object> condition = new HashMap<String, Object>();
			condition.put("isDel", 0);
			// The count comes back as an Object and is parsed from its string form; any exception
			// is printed and SUCCESS is still returned, with total and rolegroupList left as they
			// were.
			total = Integer
					.parseInt(roleGroupService.returnAggregationFunValue(
							"count(*)", "T_SYS_ROLEGROUP", condition, null)
							.toString());
			// page and rows stay 0 when the request did not set them.
			rolegroupList = roleGroupService
					.findSysRoleGroupPageByhql(condition, page, rows, null);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return SUCCESS;
	}

	/**
	 * 按条件查询角色组信息
	 * 
	 * @return
	 */
	@JSON(serialize = false)
	public String findRolegroupByCondition() {
		try {
			// The filter travels as a where fragment, not a condition map, and the same text goes
			// to the count and the page query; e.g. groupName ab'c gives "isDel = 0 and groupName
			// like '%ab''c%'".
			String strgroupName = request.getParameter("groupName");
			StringBuilder strexwhere = new StringBuilder();
			strexwhere.append("isDel = 0");
			if (strgroupName != null && !"".equals(strgroupName)) {
				// 转义单引号，防止拼接条件被注入
				strexwhere.append(" and groupName like '%"
						+ strgroupName.replace("'", "''") + "%'");
			}
			if (rolegroupList != null) {
				rolegroupList.clear();
			}
			// Here the condition map is null and the fragment is the extra clause, the reverse of
			// getAllRoleGroup.
			total = Integer.parseInt(roleGroupService
					.returnAggregationFunValue("count(*)", "T_SYS_ROLEGROUP",
							null, strexwhere.toString()).toString());
			rolegroupList = roleGroupService.findSysRoleGroupPageByhql(null,
					page, rows, strexwhere.toString());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return SUCCESS;
	}

	/**
	 * 根据groupName查询角色组信息,根据返回时的列表中数目来判断是否已经注册
	 * 
	 * @return ajax返回信息
	 */
	@JSON(serialize = false)
	public String isExsistGroupName() {
		// Matches groupName exactly among rows with isDel 0; there is no catch here, so a service
		// exception reaches the framework.
		String groupname = request.getParameter("groupname");
		Map<String, Object> condition = new HashMap<String, Object>();
		condition.put("isDel", 0);
		condition.put("groupName", groupname);
		List<SysRoleGroup> groupList = roleGroupService
				.findSysRoleGroupByhql(condition, null, null);
		// Found writes isexsist true, the match count and the first match's group code; not found
		// writes Notexsist true, resultNum 0 and ExsistCode -1, so callers check a different key
		// in each case.
		if (groupList != null && groupList.size() > 0) {
			JsonUtil.writeJson2Page("{\"isexsist\":\"true\",\"resultNum\":"
					+ groupList.size() + ",\"ExsistCode\":\""
					+ groupList.get(0).getGroupRoleCode() + "\"}", response);
		} else {
			JsonUtil.writeJson2Page(
					"{\"Notexsist\":\"true\",\"resultNum\":0,\"ExsistCode\":\"-1\"}",
					response);
		}
		return null;
	}

	/**
	 * 保存新建角色组信息
	 * 
	 * @return
	 */
	public String saveRoleGroup() {
		try {
			// Recorded as creator; when no user is in the session the creator is written as admin.
			SysUser operatoruser = (SysUser) session.getAttribute("user");
			// With no bound rolegroup nothing is saved, yet success is still written.
			if (rolegroup != null) {
				// A null or empty group code means a new group, which gets the current time from
				// DateUtil.formatLongDate, isDel 0 and a creator before dosaveRoleGroup; otherwise
				// the bound object is updated with isDel set to 0.
				if (rolegroup.getGroupRoleCode() == null
						|| "".equals(rolegroup.getGroupRoleCode())) {
					rolegroup
							.setCreateTime(DateUtil.formatLongDate(DateUtil
									.getNow()));
					rolegroup.setIsDel(0);
					if (operatoruser != null) {
						rolegroup.setCreateBy(operatoruser.getUserName());
					} else {
						rolegroup.setCreateBy("admin");
					}
					roleGroupService.dosaveRoleGroup(rolegroup);
				} else {
					rolegroup.setIsDel(0);
					roleGroupService.doupdateRolegroup(rolegroup);
				}
			}
			JsonUtil.writeJson2Page("{\"success\":true}", response);
		} catch (Exception ex) {
			ex.printStackTrace();
			JsonUtil.writeJson2Page("{\"error\":true}", response);
		}
		return null;
	}

	/**
	 * 保存角色与所选角色组关系信息
	 * 
	 * @return
	 */
	public String saveRoleToGroup() {
		try {
			SysUser operatoruser = (SysUser) session.getAttribute("user");
			// roleCodes is comma-separated; the set collapses duplicates, so "r1,r2,r1" looks up
			// r1 and r2 once each.
			String groupCode = request.getParameter("groupCode");
			String rolecodes = request.getParameter("roleCodes");
			rolegroup = roleGroupService.findRoleGroupByid(groupCode);
			String[] strroleCodes = null;
			if (rolecodes != null && rolecodes.length() > 0
					&& !"".equals(rolecodes)) {
				strroleCodes = rolecodes.split(",");
			}
			Set<String> rolecodeSet = new HashSet<String>();
			// An absent or empty roleCodes leaves the set empty, and an empty role list is still
			// passed to the service.
			if (strroleCodes != null && strroleCodes.length > 0) {
				for (int i = 0; i < strroleCodes.length; i++) {
					rolecodeSet.add(strroleCodes[i]);
				}
			}
			List<SysRole> rolelist = new ArrayList<SysRole>();
			if (rolecodeSet != null && rolecodeSet.size() > 0) {
				for (String roleCode : rolecodeSet) {
					// Codes with no matching role are dropped from the list.
					SysRole temp = roleservice.findRoleByid(roleCode);
					if (temp != null) {
						rolelist.add(temp);
					}
				}
			}
			// Same admin fallback for the operator name as in saveRoleGroup.
			if (operatoruser != null) {
				roleGroupService.dosaveRoleToRoleGroup(rolegroup, rolelist,
						operatoruser.getUserName());
			} else {
				roleGroupService.dosaveRoleToRoleGroup(rolegroup, rolelist,
						"admin");
			}
			JsonUtil.writeJson2Page("{\"success\":true}", response);
		} catch (Exception ex) {
			ex.printStackTrace();
			JsonUtil.writeJson2Page("{\"error\":true}", response);
		}
		return null;
	}

	/**
	 * Instance buffer shared with makeRoleTree; getGroupAllRoleinfo empties it before each build
	 * so entries from an earlier call are not carried over.
	 */
	StringBuilder sbRoleTree = new StringBuilder(0);
	/**
	 * Keys are the role codes of the selected group; only containsKey is read, never the stored
	 * names.
	 */
	Map<String, Object> GroupRoleMap = new HashMap<String, Object>();

	/**
	 * 查询时，动态组装树形结构JSON格式如：[{"id":"1","text":"角色名","checked":true}]
	 * 
	 * @return ajax对象
	 */
	@JSON(serialize = false)
	public String getGroupAllRoleinfo() {
		// groupcode names the group whose roles are shown as checked.
		String groupCode = request.getParameter("groupcode");
		// 根据群组编号查询组信息
		rolegroup = roleGroupService.findRoleGroupByid(groupCode);
		List<SysRole> rolelist = null;
		rolelist = roleGroupService.getGroupAllRole(rolegroup);// 查询角色组下角色

		// Must be refilled before makeRoleTree runs, because makeRoleTree reads it to decide
		// checked.
		GroupRoleMap.clear();
		if (rolelist != null && rolelist.size() > 0) {
			for (SysRole temp : rolelist) {
				GroupRoleMap.put(temp.getRoleCode(), temp.getRoleName());
			}
		}
		// rolename is URL-decoded as UTF-8 here; if that encoding is unsupported the raw value is
		// kept. With no name, strexawhere stays null and no extra clause is passed.
		String strSearchRolename = request.getParameter("rolename");
		String strexawhere = null;
		if (strSearchRolename != null && !"".equals(strSearchRolename)) {
			try {
				strSearchRolename = URLDecoder.decode(strSearchRolename,
						"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// 转义单引号，防止拼接条件被注入
			strexawhere = " roleName like '%"
					+ strSearchRolename.replace("'", "''") + "%'";
		}
		sbRoleTree.delete(0, sbRoleTree.length());// 清空
		// Candidates are roles with isDel 0 and isenable 1, whether or not the group holds them.
		Map<String, Object> condition = new HashMap<String, Object>();
		condition.put("isDel", 0);
		condition.put("isenable", 1);
		List<SysRole> allRolelist = roleservice.findRoleinfoByHql(condition,
				strexawhere, null);
		makeRoleTree(allRolelist);// 构建角色树形结构
		String strroleTreeJson = null;
		// Every entry ends with a comma, so the last one is cut before wrapping; two roles give
		// [{...},{...}] and no roles give [].
		if (sbRoleTree.length() > 0) {
			strroleTreeJson = "["
					+ sbRoleTree.deleteCharAt(sbRoleTree.length() - 1)
							.toString() + "]";
		} else {
			strroleTreeJson = "[]";
		}
		JsonUtil.writeJson2Page(strroleTreeJson, response);
		return null;
	}

	/**
	 * 根据角色树形列表对象构建所有角色树形结构JSON对象
	 * 
	 * @param rolelist
	 */
	private void makeRoleTree(List<SysRole> rolelist) {
		// Appends one object per role, with id and text escaped by JsonUtil.escape; e.g. role r1
		// named Admin that the group holds becomes {"id":"r1","text":"Admin","checked":true},
		// followed by a comma. A null or empty list appends nothing.
		if (rolelist != null && rolelist.size() > 0) {
			for (SysRole temp : rolelist) {
				sbRoleTree.append("{\"id\":\"");
				sbRoleTree.append(JsonUtil.escape(temp.getRoleCode()));
				sbRoleTree.append("\"");
				sbRoleTree.append(",\"text\":\"");
				sbRoleTree.append(JsonUtil.escape(temp.getRoleName()));
				sbRoleTree.append("\"");

				if (GroupRoleMap.containsKey(temp.getRoleCode())) {
					sbRoleTree.append(",\"checked\":true");
				} else {
					sbRoleTree.append(",\"checked\":false");
				}
				sbRoleTree.append("},");
			}
		}
	}

	/**
	 * 删除角色组
	 * 
	 * @return
	 */
	public String deleteRoleGroup() {
		try {
			// The parameter is RolegroupCode with a capital R; the loaded group goes whole to
			// dodeleteRoleGroupByupdate, and any exception writes the error JSON instead.
			String strRolegroupCode = request.getParameter("RolegroupCode");
			rolegroup = roleGroupService.findRoleGroupByid(strRolegroupCode);
			roleGroupService.dodeleteRoleGroupByupdate(rolegroup);
			JsonUtil.writeJson2Page("{\"success\":true}", response);
		} catch (Exception ex) {
			ex.printStackTrace();
			JsonUtil.writeJson2Page("{\"error\":true}", response);
		}
		return null;
	}
}
