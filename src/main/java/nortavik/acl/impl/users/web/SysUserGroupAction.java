/*
 * Handles the web requests for user groups: paged listing and search, a name check, save, delete,
 * and assigning users or role groups to a group. The listing methods fill userGroupList and total,
 * which the JSON result serializes as rows and total. The other handlers write JSON straight to
 * the response and return null. Each tree handler first loads the group's current members into a
 * map, then lists every candidate, marking a candidate checked when its code is in that map. Page
 * and rows arrive through their setters before the listing methods read them.
 */
package nortavik.acl.impl.users.web;

import nortavik.acl.impl.common.util.DateUtil;
import nortavik.acl.impl.common.util.JsonUtil;
import nortavik.acl.impl.common.web.BaseAction;
import nortavik.acl.impl.rprm.model.SysRoleGroup;
import nortavik.acl.impl.rprm.service.SysRoleGroupService;
import nortavik.acl.impl.users.model.SysUser;
import nortavik.acl.impl.users.model.SysUsergroup;
import nortavik.acl.impl.users.service.SysUserGroupService;
import nortavik.acl.impl.users.service.SysUserService;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.struts2.json.annotations.JSON;

public class SysUserGroupAction extends BaseAction {

	private static final long serialVersionUID = 3001111569441297679L;
	/**
	 * Set through setUsergroup for saves; the lookup handlers overwrite it with the group they
	 * find by code.
	 */
	private SysUsergroup usergroup;
	private SysUserGroupService userGroupService;
	private SysUserService userService;
	private SysRoleGroupService rolegroupService;
	private List<SysUsergroup> userGroupList;
	/**
	 * Page number and page size go unchanged to findSysUsergroupPageByhql; total holds the count
	 * for the same filter so the client can compute the page count.
	 */
	private int page;
	private int rows;
	private int total;

	@JSON(serialize = false)
	public SysUsergroup getUsergroup() {
		return usergroup;
	}

	public void setUsergroup(SysUsergroup usergroup) {
		this.usergroup = usergroup;
	}

	/**
	 * Serialized under the name rows, beside total, as the listing's JSON output.
	 */
	@JSON(name = "rows")
	public List<SysUsergroup> getUserGroupList() {
		return userGroupList;
	}

	@JSON(name = "total")
	public int getTotal() {
		return total;
	}

	public void setUserGroupService(SysUserGroupService userGroupService) {
		this.userGroupService = userGroupService;
	}

	public void setUserService(SysUserService userService) {
		this.userService = userService;
	}

	public void setRolegroupService(SysRoleGroupService rolegroupService) {
		this.rolegroupService = rolegroupService;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	// 转义查询字符串字面量中的单引号
	private static String escapeHql(String value) {
		// Doubling each quote keeps it inside the literal, so O'Neil becomes O''Neil; null passes
		// through unchanged.
		return value == null ? null : value.replace("'", "''");
	}

	@JSON(serialize = false)
	public String getAlluserGroup() {
		try {
			// The same condition map feeds both the count and the page query, so total matches the
			// rows being paged.
			Map<String, Object> condition = new HashMap<String, Object>();
			// 只取没有删除的单据数（不删除单据只作了删除标志的更新）
			condition.put("isDel", 0);

			// 获取条件下单据数
			total = Integer.parseInt(userGroupService
					.returnAggregationFunValue("count(*)", "T_SYS_USERGROUP",
							condition, null).toString());

			// 分页获取用户组列表
			userGroupList = userGroupService.findSysUsergroupPageByhql(
					condition, page, rows, null);
		} catch (Exception ex) {
			// On failure total and userGroupList keep their earlier values and SUCCESS is still
			// returned.
			ex.printStackTrace();
		}
		return SUCCESS;
	}

	@JSON(serialize = false)
	public String findUsergroupByCondition() {
		try {
			String strgroupName = request.getParameter("groupName");

			StringBuilder strexwhere = new StringBuilder();
			// The filter is passed as a where string and the condition map is null. For groupName
			// ab it reads isDel = 0 and groupName like '%ab%', and both queries receive it.
			strexwhere.append("isDel = 0");

			// A missing or empty groupName leaves only the isDel filter, so every undeleted group
			// is listed.
			if (strgroupName != null && !"".equals(strgroupName)) {
				strexwhere.append(" and groupName like " + "'%" + escapeHql(strgroupName)
						+ "%'");
			}

			// Emptied first, so if a query below throws, the serialized rows are empty rather than
			// an earlier result.
			if (userGroupList != null) {
				userGroupList.clear();
			}

			total = Integer.parseInt(userGroupService
					.returnAggregationFunValue("count(*)", "T_SYS_USERGROUP",
							null, strexwhere.toString()).toString());

			userGroupList = userGroupService.findSysUsergroupPageByhql(null,
					page, rows, strexwhere.toString());
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return SUCCESS;
	}

	@JSON(serialize = false)
	public String isExsistGroupName() {
		String groupname = request.getParameter("groupname");
		String strHql = "from SysUsergroup where isDel=0 and groupName ='"
				+ escapeHql(groupname) + "'";
		List<SysUsergroup> groupList = userGroupService
				.findUserGroupByhql(strHql);
		// The reply carries either isexsist with the match count and the first match's code, or
		// Notexsist with code -1, so callers must test which key is present.
		if (groupList != null && groupList.size() > 0) {
			JsonUtil
					.writeJson2Page(
							"{\"isexsist\":\"true\",\"resultNum\":"
									+ groupList.size()
									+ ",\"ExsistCode\":\""
									+ JsonUtil.escape(groupList.get(0).getUserGroupCode())
									+ "\"}", response);
		} else {
			JsonUtil
					.writeJson2Page(
							"{\"Notexsist\":\"true\",\"resultNum\":0,\"ExsistCode\":\"-1\"}",
							response);
		}
		// Returning null means Struts renders no result, since the JSON is already written.
		return null;
	}

	public String saveUserGroup() {
		try {
			SysUser operatoruser = (SysUser) session.getAttribute("user");
			// A null usergroup skips both branches and still answers success.
			if (usergroup != null) {
				// 根据用户组编码是否为空判断更新还是保存
				if (usergroup.getUserGroupCode() != null
						&& !"".equals(usergroup.getUserGroupCode())) {
					// 更新设置是否删除为0
					usergroup.setIsDel(0);
					// An update forces isDel to 0, so saving a deleted group's code makes it
					// visible to the isDel = 0 queries again.
					userGroupService.doupdateUserGroup(usergroup);
				} else {
					// A new group gets the current time, formatted by DateUtil, and the session
					// user's name as creator, or admin when no user is in the session.
					usergroup.setCreateTime(DateUtil.formatLongDate(DateUtil
							.getNow()));
					usergroup.setIsDel(0);

					if (operatoruser != null) {
						usergroup.setCreateBy(operatoruser.getUserName());
					} else {
						usergroup.setCreateBy("admin");
					}

					userGroupService.dosaveUserGroup(usergroup);
				}

			}
			JsonUtil.writeJson2Page("{\"success\":true}", response);
		} catch (Exception ex) {
			ex.printStackTrace();
			JsonUtil.writeJson2Page("{\"error\":true}", response);
		}
		return null;
	}

	public String deleteUserGroup() {
		try {
			String usergroupCode = request.getParameter("userGroupCode");
			// 先根据code找对象
			usergroup = userGroupService.findUserGroupByid(usergroupCode);
			// The group is loaded first and the whole object, not the code, is handed to the
			// service.
			userGroupService.dodeleteUserGroupByupdate(usergroup);
			JsonUtil.writeJson2Page("{\"success\":true}", response);
		} catch (Exception ex) {
			ex.printStackTrace();
			JsonUtil.writeJson2Page("{\"error\":true}", response);
		}
		return null;
	}

	// 将用户直接分配到已有的用户组中
	public String saveUserToGroup() {
		SysUser operatoruser = (SysUser) session.getAttribute("user");
		try {
			String groupCode = request.getParameter("groupCode");
			String usercodes = request.getParameter("userCodes");
			usergroup = userGroupService.findUserGroupByid(groupCode);

			String[] struserCodes = null;
			// A null or empty userCodes leaves the user list empty, and that empty list is still
			// passed to doassignUserByGroup.
			if (usercodes != null && usercodes.length() > 0
					&& !"".equals(usercodes)) {
				struserCodes = usercodes.split(",");
			}

			// 去除重复数据的用户列表
			Set<String> usercodeSet = new HashSet<String>();

			// Duplicates collapse here: a,b,a yields {a,b}, and HashSet keeps no order.
			if (struserCodes != null && struserCodes.length > 0) {
				for (int i = 0; i < struserCodes.length; i++) {
					usercodeSet.add(struserCodes[i]);
				}
			}

			// 通过编码取出用户列表
			List<SysUser> userlist = new ArrayList<SysUser>();

			if (usercodeSet != null && usercodeSet.size() > 0) {
				for (String str : usercodeSet) {
					SysUser temp = userService.findSysUserByid(str);
					// Codes with no matching user are dropped without an error.
					if (temp != null) {
						userlist.add(temp);
					}
				}
			}

			// The operator name is the session user's name, or admin when no user is in the
			// session.
			if (operatoruser != null) {
				userGroupService.doassignUserByGroup(usergroup, userlist,
						operatoruser.getUserName());
			} else {
				userGroupService.doassignUserByGroup(usergroup, userlist,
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
	 * Buffer and member map shared by getUserGroupAllUserinfo and makeUserTree; both must be reset
	 * before each build or entries from an earlier call would remain.
	 */
	StringBuilder sbUserTree = new StringBuilder(0);
	Map<String, Object> groupUserMap = new HashMap<String, Object>();

	@JSON(serialize = false)
	public String getUserGroupAllUserinfo() {
		String groupCode = request.getParameter("usergroupcode");
		usergroup = userGroupService.findUserGroupByid(groupCode);
		List<SysUser> userlist = null;
		userlist = userGroupService.getGroupAllUser(usergroup);
		// Filled before makeUserTree runs, because the checked flags are read from this map.
		groupUserMap.clear();

		if (userlist != null && userlist.size() > 0) {
			for (SysUser temp : userlist) {
				groupUserMap.put(temp.getUserCode(), temp.getUserName());
			}
		}

		String strSearchUsername = request.getParameter("username");

		// 查询时自定义条件语句，null表示没有传参数过来
		String strexawhere = null;

		if (strSearchUsername != null && !"".equals(strSearchUsername)) {

			try {
				// The search text arrives URL-encoded as UTF-8; if decoding fails, the raw text is
				// used.
				strSearchUsername = URLDecoder.decode(strSearchUsername,
						"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			strexawhere = " userName like " + "'%" + escapeHql(strSearchUsername) + "%'";
		}

		sbUserTree.delete(0, sbUserTree.length());
		Map<String, Object> condition = new HashMap<String, Object>();
		condition.put("isDel", 0);
		// Only undeleted users with userStatus 1 are candidates, so a member outside this filter
		// or the name search does not appear in the tree.
		condition.put("userStatus", 1);
		List<SysUser> allUserlist = userService
				.findSysUserByhql(condition, strexawhere);

		makeUserTree(allUserlist);

		String strUserTreeJson = null;
		if (sbUserTree.length() > 0) {
			// Each entry ends with a comma, so the last character is dropped before bracketing.
			// Two users give {..},{..}, which becomes [{..},{..}]; no users gives [].
			strUserTreeJson = "[" + sbUserTree.deleteCharAt(sbUserTree.length() - 1).toString()
					+ "]";
		} else {
			strUserTreeJson = "[]";
		}

		JsonUtil.writeJson2Page(strUserTreeJson, response);
		return null;

	}

	/**
	 * Appends one object per user with escaped code as id, escaped name as text, and checked set
	 * by membership in groupUserMap; an empty or null list appends nothing.
	 */
	private void makeUserTree(List<SysUser> userlist) {

		if (userlist != null && userlist.size() > 0) {
			for (SysUser temp : userlist) {

				sbUserTree.append("{\"id\":\"");
				sbUserTree.append(JsonUtil.escape(temp.getUserCode()));
				sbUserTree.append("\"");
				sbUserTree.append(",\"text\":\"");
				sbUserTree.append(JsonUtil.escape(temp.getUserName()));
				sbUserTree.append("\"");

				if (groupUserMap.containsKey(temp.getUserCode())) {
					sbUserTree.append(",\"checked\":true");
				} else {
					sbUserTree.append(",\"checked\":false");
				}

				sbUserTree.append("},");
			}
		} else
			return;

	}

	// 将角色组分配到已有的用户组中
	public String saveRoleGroupToUserGroup() {
		SysUser operatoruser = (SysUser) session.getAttribute("user");
		try {
			String groupCode = request.getParameter("groupCode");
			String rolegroupCode = request.getParameter("rolegroupCode");
			usergroup = userGroupService.findUserGroupByid(groupCode);

			String[] strroleGroupCodes = null;

			// A null or empty rolegroupCode leaves the list empty, and that empty list is still
			// passed on for assignment.
			if (rolegroupCode != null && rolegroupCode.length() > 0
					&& !"".equals(rolegroupCode)) {
				strroleGroupCodes = rolegroupCode.split(",");
			}

			// 去除重复的角色组编码
			Set<String> rolegroupCodeSet = new HashSet<String>();

			// The set removes repeated codes before each role group is looked up.
			if (strroleGroupCodes != null && strroleGroupCodes.length > 0) {
				for (int i = 0; i < strroleGroupCodes.length; i++) {
					rolegroupCodeSet.add(strroleGroupCodes[i]);
				}
			}

			// 通过编码取出角色组列表
			List<SysRoleGroup> rolegrouplist = new ArrayList<SysRoleGroup>();

			if (rolegroupCodeSet != null && rolegroupCodeSet.size() > 0) {
				for (String str : rolegroupCodeSet) {
					SysRoleGroup temp = rolegroupService
							.findRoleGroupByid(str);
					// Codes with no matching role group are skipped.
					if (temp != null) {
						rolegrouplist.add(temp);
					}
				}
			}

			// As with users, the operator falls back to admin without a session user.
			if (operatoruser != null) {
				userGroupService.doassignRoleGroupByUserGroup(usergroup,
						rolegrouplist, operatoruser.getUserName());
			} else {
				userGroupService.doassignRoleGroupByUserGroup(usergroup,
						rolegrouplist, "admin");
			}

			JsonUtil.writeJson2Page("{\"success\":true}", response);
		} catch (Exception ex) {
			ex.printStackTrace();
			JsonUtil.writeJson2Page("{\"error\":true}", response);
		}
		return null;

	}

	/**
	 * Buffer and member map shared by getUserGroupAllRolegroupinfo and makeRoleGroupTree, reset at
	 * the start of each request.
	 */
	StringBuilder sbRoleGroupTree = new StringBuilder(0);
	Map<String, Object> userRoleGroupMap = new HashMap<String, Object>();

	// 获取用户组已经分配的角色组和没有分配的
	@JSON(serialize = false)
	public String getUserGroupAllRolegroupinfo() {
		String groupCode = request.getParameter("usergroupcode");
		usergroup = userGroupService.findUserGroupByid(groupCode);
		List<SysRoleGroup> rolegrouplist = null;
		rolegrouplist = userGroupService.getUsergroupAllRolegroup(usergroup);
		// Keyed by getGroupRoleCode, the same key makeRoleGroupTree tests.
		userRoleGroupMap.clear();

		if (rolegrouplist != null && rolegrouplist.size() > 0) {
			for (SysRoleGroup temp : rolegrouplist) {
				userRoleGroupMap.put(temp.getGroupRoleCode(),
						temp.getGroupName());
			}
		}

		String strSearchRoleGroupname = request.getParameter("groupname");

		// 查询时自定义条件语句，null表示没有传参数过来
		String strexawhere = null;

		if (strSearchRoleGroupname != null
				&& !"".equals(strSearchRoleGroupname)) {

			try {
				// Decoded the same way as the user search; the raw text is kept if decoding fails.
				strSearchRoleGroupname = URLDecoder.decode(
						strSearchRoleGroupname, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			strexawhere = " groupName like " + "'%" + escapeHql(strSearchRoleGroupname)
					+ "%'";
		}

		sbRoleGroupTree.delete(0, sbRoleGroupTree.length());
		Map<String, Object> condition = new HashMap<String, Object>();
		// Role groups are filtered only by isDel and the optional name search, with no status
		// condition.
		condition.put("isDel", 0);
		List<SysRoleGroup> allRoleGrouplist = new ArrayList<SysRoleGroup>();

		allRoleGrouplist = rolegroupService.findSysRoleGroupByhql(condition,
				strexawhere, null);

		makeRoleGroupTree(allRoleGrouplist);

		String strroleTreeJson = null;
		// Trailing comma removed the same way as in the user tree, giving [] when no role group
		// matched.
		if (sbRoleGroupTree.length() > 0) {
			strroleTreeJson = "["
					+ sbRoleGroupTree.deleteCharAt(sbRoleGroupTree.length() - 1).toString() + "]";
		} else {
			strroleTreeJson = "[]";
		}

		JsonUtil.writeJson2Page(strroleTreeJson, response);
		return null;

	}

	/**
	 * Builds one checked or unchecked entry per role group, in list order, from userRoleGroupMap,
	 * which must already hold the group's assigned role groups.
	 */
	private void makeRoleGroupTree(List<SysRoleGroup> roleGrouplist) {
		if (roleGrouplist != null && roleGrouplist.size() > 0) {
			for (int i = 0; i < roleGrouplist.size(); i++) {

				SysRoleGroup tempgroup = roleGrouplist.get(i);

				sbRoleGroupTree.append("{\"id\":\"");
				sbRoleGroupTree.append(JsonUtil.escape(tempgroup.getGroupRoleCode()));
				sbRoleGroupTree.append("\"");
				sbRoleGroupTree.append(",\"text\":\"");
				sbRoleGroupTree.append(JsonUtil.escape(tempgroup.getGroupName()));
				sbRoleGroupTree.append("\"");

				if (userRoleGroupMap.containsKey(tempgroup.getGroupRoleCode())) {
					sbRoleGroupTree.append(",\"checked\":true");
				} else {
					sbRoleGroupTree.append(",\"checked\":false");
				}
				sbRoleGroupTree.append("},");
			}

		} else
			return;
	}

}
