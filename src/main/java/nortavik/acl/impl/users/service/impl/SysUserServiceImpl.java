/*
 * Implements user management on top of SysUserDao and several association DAOs, all injected
 * through setters before use. Assigning roles or groups replaces every existing association row
 * for the user and saves the new ones. It then rebuilds the user's stored rights from scratch, so
 * T_SYS_USERRIGHT is derived data rewritten on each assignment. Rights come from directly assigned
 * roles and from roles reached through user group, role group and role. Only undeleted, enabled
 * roles count, and only one right per module is kept. Login finds an undeleted account by login
 * name and compares MD5 digests, and the password update and reset methods store digests.
 */
package nortavik.acl.impl.users.service.impl;

import nortavik.acl.impl.common.exception.AccountNotFoundException;
import nortavik.acl.impl.common.exception.PasswordInvalidException;
import nortavik.acl.impl.common.util.CodeUtil;
import nortavik.acl.impl.common.util.DateUtil;
import nortavik.acl.impl.common.util.QueryCondUtil;
import nortavik.acl.impl.hrm.dao.SysDepartUserDao;
import nortavik.acl.impl.hrm.model.SysDepartUser;
import nortavik.acl.impl.hrm.model.SysDepartment;
import nortavik.acl.impl.rprm.dao.SysActionDao;
import nortavik.acl.impl.rprm.model.SysAction;
import nortavik.acl.impl.rprm.model.SysModule;
import nortavik.acl.impl.rprm.model.SysRight;
import nortavik.acl.impl.rprm.model.SysRole;
import nortavik.acl.impl.rprm.service.SysRoleService;
import nortavik.acl.impl.users.dao.SysUserDao;
import nortavik.acl.impl.users.dao.SysUserRightDao;
import nortavik.acl.impl.users.dao.SysUserUgroupDao;
import nortavik.acl.impl.users.dao.SysUserroleDao;
import nortavik.acl.impl.users.model.SysUser;
import nortavik.acl.impl.users.model.SysUserRight;
import nortavik.acl.impl.users.model.SysUserUgroup;
import nortavik.acl.impl.users.model.SysUsergroup;
import nortavik.acl.impl.users.model.SysUserrole;
import nortavik.acl.impl.users.service.SysUserService;
import nortavik.acl.impl.users.vo.SysUserVo;
import nortavik.core.service.impl.BaseServiceSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SysUserServiceImpl extends BaseServiceSupport<SysUserDao, SysUserVo, SysUser>
		implements SysUserService {

	//新用户及重置后的默认密码(与SysUserAction一致)
	private static final String DEFAULT_PWD = "123456";

	//用户与角色数据操作接口对象
	private SysUserroleDao userroledao;
	//用户与用户组数据操作接口对象
	private SysUserUgroupDao userugroupdao;
	//用户权限数据操作接口对象
	private SysUserRightDao userrightdao;
	//部门用户数据操作接口对象
	private SysDepartUserDao departuserdao;
	//操作动作数据操作接口对象
	private SysActionDao actiondao;
	//角色业务接口对象
	private SysRoleService roleservice;

	public void setUserroledao(SysUserroleDao userroledao) {
		this.userroledao = userroledao;
	}

	public void setUserugroupdao(SysUserUgroupDao userugroupdao) {
		this.userugroupdao = userugroupdao;
	}

	public void setUserrightdao(SysUserRightDao userrightdao) {
		this.userrightdao = userrightdao;
	}

	public void setDepartuserdao(SysDepartUserDao departuserdao) {
		this.departuserdao = departuserdao;
	}

	public void setActiondao(SysActionDao actiondao) {
		this.actiondao = actiondao;
	}

	public void setRoleservice(SysRoleService roleservice) {
		this.roleservice = roleservice;
	}

	/**
	 * 保存用户
	 */
	public void dosaveSysUser(SysUser user) {
		dao.dosaveSysUser(user);
	}

	/**
	 * 保存用户集合
	 */
	public void dosaveSysUser(List<SysUser> userList) {
		// A null or empty list saves nothing; otherwise each user is saved on its own through the
		// single-user overload.
		if (userList != null && userList.size() > 0) {
			for (SysUser user : userList) {
				dosaveSysUser(user);
			}
		}
	}

	/**
	 * 判定用户是否存在
	 */
	public boolean isExistSysUser(String id) {
		return dao.findSysUserByid(id) != null;
	}

	/**
	 * 逻辑删除用户(isDel置为1)，同时删除该用户的角色、用户组、权限关联
	 */
	public int dodeleteSysUserByupdate(SysUser user) {
		// Returns 0 without touching anything when there is no user or no key, so 0 also means
		// nothing was deleted.
		if (user == null || user.getUserCode() == null) {
			return 0;
		}
		// Role, group and right rows are removed first, and the user row itself is only flagged,
		// so the account stays in T_SYS_USER with none of its access links.
		userroledao.doupdateUserrole("DELETE SysUserrole where user = ?", user);
		userugroupdao.doupdateUserGroup("DELETE SysUserUgroup where user = ?", user);
		userrightdao.doupdateSysUserRight("DELETE SysUserRight where sysUser = ?", user);
		// The returned count comes from this flagging update only, not from the three deletes
		// above.
		return dao.doupdateSysUser("UPDATE SysUser set isDel=1 where userCode = ?", user.getUserCode());
	}

	/**
	 * 给用户分配用户组：先删除原有关联，再保存新的关联，然后重建用户权限
	 */
	public void doassignGroupByUser(SysUser user, List<SysUsergroup> groupList, String grantName) {
		// Deleting first makes this a full replacement: a null or empty list leaves the user in no
		// group, and rights are still rebuilt.
		userugroupdao.doupdateUserGroup("DELETE SysUserUgroup where user = ?", user);
		if (groupList != null && groupList.size() > 0) {
			for (SysUsergroup group : groupList) {
				SysUserUgroup temp = new SysUserUgroup();
				temp.setUser(user);
				temp.setUsergroup(group);
				temp.setGrantName(grantName);
				// Each row gets its own grant time, formatted as a string by DateUtil.
				temp.setGrantDate(DateUtil.formatLongDate(DateUtil.getNow()));
				userugroupdao.dosaveUserGroup(temp);
			}
		}
		// Must run after the new rows are saved, because rights are recomputed from the user's
		// current role and group links.
		dorebuildUserRight(user);
	}

	/**
	 * 给用户分配角色：先删除原有关联，再保存新的关联，然后重建用户权限
	 */
	public void doassignRoleByUser(SysUser user, List<SysRole> roleList, String grantName) {
		// Same replace-then-rebuild order as group assignment: all direct roles are dropped before
		// the new list is saved.
		userroledao.doupdateUserrole("DELETE SysUserrole where user = ?", user);
		if (roleList != null && roleList.size() > 0) {
			for (SysRole role : roleList) {
				SysUserrole temp = new SysUserrole();
				temp.setUser(user);
				temp.setRole(role);
				temp.setGrantName(grantName);
				temp.setGrantDate(DateUtil.formatLongDate(DateUtil.getNow()));
				userroledao.dosaveUserrole(temp);
			}
		}
		dorebuildUserRight(user);
	}

	/**
	 * 重建用户权限表(T_SYS_USERRIGHT)：删除原有记录，按getUserAllRight重新写入
	 */
	private void dorebuildUserRight(SysUser user) {
		// Clearing first removes rights from roles the user no longer has; each right returned by
		// getUserAllRight then becomes one new row.
		userrightdao.doupdateSysUserRight("DELETE SysUserRight where sysUser = ?", user);
		for (SysRight right : getUserAllRight(user)) {
			SysUserRight userright = new SysUserRight();
			userright.setSysUser(user);
			userright.setSysRight(right);
			userrightdao.dosaveSysUserRight(userright);
		}
	}

	public SysUser findSysUserByid(String id) {
		return dao.findSysUserByid(id);
	}

	public List<SysUser> findAllSysUserinfo() {
		return dao.findAllSysUserinfo();
	}

	public List<SysUser> findSysUserByhql(String queryString) {
		return dao.findSysUserByhql(queryString);
	}

	/**
	 * 带?参数的HQL查询(SysUserDao.findSysUserByhql(String,Object...)不是HQL且忽略参数，故用findSysUserByhql_xx)
	 */
	public List<SysUser> findSysUserByhql(String queryString, Object... objects) {
		return dao.findSysUserByhql_xx(queryString, objects);
	}

	public List<SysUser> findSysUserBySql(String queryString) {
		return dao.findSysUserBysql(queryString);
	}

	/**
	 * 分页查询用户，conditionMap和extraWhere为SQL条件(字段带t.前缀)
	 */
	public List<SysUserVo> findSysUserPageByhql(Map conditionMap, int page, int rowNum, String extraWhere) {
		String where = QueryCondUtil.BuildWhere(conditionMap, extraWhere, null);
		return dao.findSysUserPageByhql(where, page, rowNum);
	}

	/**
	 * 根据条件查询用户，conditionMap和extraWhere为HQL条件
	 */
	public List<SysUser> findSysUserByhql(Map conditionMap, String extraWhere) {
		String where = QueryCondUtil.BuildWhere(conditionMap, extraWhere, null);
		return dao.findSysUserByhql("from SysUser " + where);
	}

	public int doupdateSysUser(String queryString) {
		return dao.doupdateSysUser(queryString);
	}

	public int doupdateSysUser(String queryString, Object... objects) {
		return dao.doupdateSysUser(queryString, objects);
	}

	public void doupdateSysUser(SysUser user) {
		dao.doupdateSysUser(user);
	}

	/**
	 * 启用用户(userStatus=1)
	 */
	public void dostartUserByid(String id) {
		dao.doupdateSysUser("UPDATE SysUser set userStatus=1 where userCode = ?", id);
	}

	/**
	 * 禁用用户(userStatus=0)
	 */
	public void doforbiddenUserByid(String id) {
		dao.doupdateSysUser("UPDATE SysUser set userStatus=0 where userCode = ?", id);
	}

	/**
	 * 登录：按登录名查找未删除的用户，比较MD5后的密码。
	 * 账号不存在抛AccountNotFoundException，密码错误抛PasswordInvalidException，
	 * 用户已禁用(userStatus=0)返回null
	 */
	public SysUser login(SysUser user) throws AccountNotFoundException, PasswordInvalidException {
		List<SysUser> userlist = null;
		// A null user or null login name skips the query and leaves the list null, so the next
		// check throws AccountNotFoundException.
		if (user != null && user.getUserLoginName() != null) {
			userlist = dao.findSysUserByhql_xx("from SysUser where isDel=0 and userLoginName = ?", user.getUserLoginName());
		}
		if (userlist == null || userlist.size() == 0) {
			throw new AccountNotFoundException("登录账号不存在");
		}
		// If several undeleted users share a login name, only the first one returned is checked.
		SysUser loginUser = userlist.get(0);
		// The user is known to be non-null here, since a null user would already have thrown. A
		// null password is hashed as the empty string rather than failing.
		String strmd5pass = CodeUtil.md5(user.getPassWord() == null ? "" : user.getPassWord());
		// The comparison ignores case, so the stored upper-case digest matches whatever case
		// CodeUtil.md5 returns. The password is checked before the status, so a disabled account
		// with a wrong password gets PasswordInvalidException rather than null.
		if (!strmd5pass.equalsIgnoreCase(loginUser.getPassWord())) {
			throw new PasswordInvalidException("登录密码错误");
		}
		// Only an explicit 0 blocks login; a null status is treated as enabled.
		if (loginUser.getUserStatus() != null && loginUser.getUserStatus().intValue() == 0) {
			return null;
		}
		return loginUser;
	}

	/**
	 * 修改密码：user中为明文新密码，按userCode更新为MD5值，返回更新条数
	 */
	public int doupdatePwd(SysUser user) {
		if (user == null || user.getPassWord() == null) {
			return 0;
		}
		// The plain text from user.passWord is hashed here, so passing a digest would store the
		// digest of a digest.
		return dao.doupdateSysUser("UPDATE SysUser set passWord = ? where userCode = ?",
				CodeUtil.md5(user.getPassWord()), user.getUserCode());
	}

	/**
	 * 重置密码为默认密码
	 */
	public void doresetUserPwd(String id) {
		// The default password is stored as its MD5 digest, which matches how login hashes the
		// entered password.
		dao.doupdateSysUser("UPDATE SysUser set passWord = ? where userCode = ?", CodeUtil.md5(DEFAULT_PWD), id);
	}

	/**
	 * 用户直接分配的角色
	 */
	public List<SysRole> getUserAllRole(SysUser user) {
		List<SysRole> rolelist = new ArrayList<SysRole>();
		if (user == null) {
			return rolelist;
		}
		List<SysUserrole> userrolelist = userroledao.findSysUserroleBykey(user, null);
		if (userrolelist != null) {
			for (SysUserrole temp : userrolelist) {
				rolelist.add(temp.getRole());
			}
		}
		return rolelist;
	}

	/**
	 * 用户所属的用户组
	 */
	public List<SysUsergroup> getUserAllGroup(SysUser user) {
		List<SysUsergroup> grouplist = new ArrayList<SysUsergroup>();
		if (user == null) {
			return grouplist;
		}
		List<SysUserUgroup> usergrouplist = userugroupdao.findSysUserUgroupBykey(user, null);
		if (usergrouplist != null) {
			for (SysUserUgroup temp : usergrouplist) {
				grouplist.add(temp.getUsergroup());
			}
		}
		return grouplist;
	}

	/**
	 * 用户的所有权限：直接分配的角色 + 用户组->角色组->角色 的角色(均为未删除且启用的角色)，
	 * 取这些角色的权限(不重复，按模块orderId排序)。只用到user.userCode。
	 */
	public List<SysRight> getUserAllRight(SysUser user) {
		if (user == null || user.getUserCode() == null) {
			return new ArrayList<SysRight>();
		}
		// The LinkedHashSet drops a role reached both directly and through a group while keeping
		// first-seen order, with direct roles first.
		Set<String> roleCodeSet = new LinkedHashSet<String>();
		//直接分配给用户的角色
		String strhql1 = "select ur.role from SysUserrole ur where ur.user.userCode = ?"
				+ " and ur.role.isDel=0 and ur.role.isenable=1";
		//用户组->角色组->角色
		String strhql2 = "select rag.role from SysUserUgroup uug, SysUsergroupRolegroup urg, SysRoleRgroup rag"
				+ " where uug.user.userCode = ? and urg.userGroup = uug.usergroup and rag.roleGroup = urg.roleGroup"
				+ " and rag.role.isDel=0 and rag.role.isenable=1";
		// Both queries keep only roles with isDel=0 and isenable=1 and bind only the userCode, so
		// a SysUser holding just its key is enough.
		for (SysRole role : roleservice.findRoleinfoByHql(strhql1, user.getUserCode())) {
			roleCodeSet.add(role.getRoleCode());
		}
		for (SysRole role : roleservice.findRoleinfoByHql(strhql2, user.getUserCode())) {
			roleCodeSet.add(role.getRoleCode());
		}
		// With no roles there are no rights, and the right lookup is skipped entirely.
		if (roleCodeSet.size() == 0) {
			return new ArrayList<SysRight>();
		}
		// Role codes are joined with commas, for example codes A and B become "A,B", which is the
		// form getRoleAllRightOfList receives.
		StringBuilder roleCodes = new StringBuilder();
		for (String roleCode : roleCodeSet) {
			if (roleCodes.length() > 0) {
				roleCodes.append(",");
			}
			roleCodes.append(roleCode);
		}
		//每条权限只属于一个角色：几个角色对同一模块的权限只取一条，模块不重复
		List<SysRight> rightlist = new ArrayList<SysRight>();
		Set<String> moduleCodeSet = new LinkedHashSet<String>();
		for (SysRight right : roleservice.getRoleAllRightOfList(roleCodes.toString())) {
			// add returns false for a module already seen, so only the first right returned per
			// module is kept. For example, if roles A and B both grant module M, the later right
			// for M is dropped whatever its methods.
			if (moduleCodeSet.add(right.getSysModule().getModuleCode())) {
				rightlist.add(right);
			}
		}
		return rightlist;
	}

	/**
	 * 用户关联的部门(T_SYS_DEPTUSER)
	 */
	public List<SysDepartment> getUserAllDepart(SysUser user) {
		List<SysDepartment> departlist = new ArrayList<SysDepartment>();
		if (user == null) {
			return departlist;
		}
		List<SysDepartUser> departuserlist = departuserdao.findSysDepartUserBykey(user, null);
		if (departuserlist != null) {
			for (SysDepartUser temp : departuserlist) {
				departlist.add(temp.getSysDepartment());
			}
		}
		return departlist;
	}

	/**
	 * 用户在某模块(按模块名称)下拥有的操作动作：权限的methods为"|"拼接的methodEnName
	 */
	public List<SysAction> getActionByUserModel(String userCode, String modelName) {
		List<SysAction> actionlist = new ArrayList<SysAction>();
		// A throwaway user carrying only the code is enough, because getUserAllRight reads nothing
		// else from it.
		SysUser user = new SysUser();
		user.setUserCode(userCode);
		for (SysRight right : getUserAllRight(user)) {
			SysModule module = right.getSysModule();
			// Modules match by exact name through equals, and rights with no methods string are
			// skipped.
			if (module != null && module.getModuleName().equals(modelName) && right.getMethods() != null) {
				// The pipe is escaped because split takes a regular expression; for example
				// "add|edit" becomes [add, edit].
				List<String> methods = Arrays.asList(right.getMethods().split("\\|"));
				// Because getUserAllRight keeps one right per module, each module's undeleted
				// actions are queried at most once. An action is kept only if its methodEnName
				// appears in that right's list.
				for (SysAction action : actiondao.findSysActionByhql(
						"from SysAction where isDel=0 and sysModule.moduleCode = ?", module.getModuleCode())) {
					if (methods.contains(action.getMethodEnName())) {
						actionlist.add(action);
					}
				}
			}
		}
		return actionlist;
	}

	/**
	 * 返回聚合函数的值(HQL，tableName为实体名，如SysUser)
	 */
	public Object returnAggregationFunValue(String aggregateFunName, String tableName, Map condition, String extraWhere) {
		// For example, count(*) with SysUser gives "select count(*) from SysUser", followed by the
		// built where clause.
		String hql = "select " + aggregateFunName + " from " + tableName;
		String where = QueryCondUtil.BuildWhere(condition, extraWhere, null);
		return dao.returnAggregationFunValue(hql + where);
	}

	/**
	 * 用户直接拥有的(未删除且启用的)角色
	 */
	public List<SysRole> findRolesByUser(SysUser user) {
		return dao.findRolesByUser(user);
	}
}
