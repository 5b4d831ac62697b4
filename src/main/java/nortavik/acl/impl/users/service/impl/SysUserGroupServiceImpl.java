/*
 * Manages user groups together with two link tables: user-to-group rows (SysUserUgroup) and
 * group-to-role-group rows (SysUsergroupRolegroup), while the inherited dao handles the group rows
 * themselves. Assignments replace the whole set: the group's link rows are deleted, then one row
 * per list element is written with the granter and the current time. Deleting a group is a soft
 * delete that first clears both link tables and then rewrites each former member's SysUserRight
 * rows from SysUserService.getUserAllRight. Paged and aggregate queries share one private builder
 * that turns a condition map plus free text into a where clause.
 */
package nortavik.acl.impl.users.service.impl;

import cn.garlelix.aoplog.annotation.LogTag;

import nortavik.acl.impl.common.util.DateUtil;
import nortavik.acl.impl.rprm.model.SysRight;
import nortavik.acl.impl.rprm.model.SysRoleGroup;
import nortavik.acl.impl.rprm.service.SysRoleService;
import nortavik.acl.impl.users.dao.SysUserRightDao;
import nortavik.acl.impl.users.dao.SysUserUgroupDao;
import nortavik.acl.impl.users.dao.SysUsergroupDao;
import nortavik.acl.impl.users.dao.SysUsergroupRolegroupDao;
import nortavik.acl.impl.users.model.SysUser;
import nortavik.acl.impl.users.model.SysUserRight;
import nortavik.acl.impl.users.model.SysUserUgroup;
import nortavik.acl.impl.users.model.SysUsergroup;
import nortavik.acl.impl.users.model.SysUsergroupRolegroup;
import nortavik.acl.impl.users.service.SysUserGroupService;
import nortavik.acl.impl.users.service.SysUserService;
import nortavik.acl.impl.users.vo.SysUsergroupVo;
import nortavik.core.service.impl.BaseServiceSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SysUserGroupServiceImpl extends BaseServiceSupport<SysUsergroupDao, SysUsergroupVo, SysUsergroup> implements
		SysUserGroupService {

	/**
	 * Link rows between users and groups; read by getGroupAllUser and cleared on delete or
	 * reassignment.
	 */
	private SysUserUgroupDao userAndgroupdao;
	
	/**
	 * Link rows between user groups and role groups.
	 */
	private SysUsergroupRolegroupDao userAndRoleGroupdao;
	
	private SysRoleService roleservice;
	
	/**
	 * Supplies each member's rights when a group delete rebuilds them.
	 */
	private SysUserService userservice;
	
	/**
	 * Writes the per-user SysUserRight rows rebuilt on group delete.
	 */
	private SysUserRightDao userrightdao;
	
	
	
	/**
	 * Setter pairs for container injection; the fields above stay null until set, so they must be
	 * set before the methods that use them run.
	 */
	public SysUserRightDao getUserrightdao() {
		return userrightdao;
	}

	public void setUserrightdao(SysUserRightDao userrightdao) {
		this.userrightdao = userrightdao;
	}

	public SysRoleService getRoleservice() {
		return roleservice;
	}

	public void setRoleservice(SysRoleService roleservice) {
		this.roleservice = roleservice;
	}

	public SysUserService getUserservice() {
		return userservice;
	}

	public void setUserservice(SysUserService userservice) {
		this.userservice = userservice;
	}

	public SysUsergroupRolegroupDao getUserAndRoleGroupdao() {
		return userAndRoleGroupdao;
	}

	public void setUserAndRoleGroupdao(SysUsergroupRolegroupDao userAndRoleGroupdao) {
		this.userAndRoleGroupdao = userAndRoleGroupdao;
	}

	public SysUserUgroupDao getUserAndgroupdao() {
		return userAndgroupdao;
	}

	public void setUserAndgroupdao(SysUserUgroupDao userAndgroupdao) {
		this.userAndgroupdao = userAndgroupdao;
	}

	
	@Override
	public int dodeleteUserGroupByupdate(SysUsergroup usergroup) {
		//得到用户组下面的所有用户（须在清空中间表之前）
		List<SysUser> userlist=this.getGroupAllUser(usergroup);
		
		//首先将中间表记录进行清空（既删除用户组对应的用户、角色组之间的对应记录）
		String strdeletehql1="DELETE  SysUserUgroup where usergroup = ?";
		// Both link tables lose this group's rows before the per-user loop, so the rights below
		// are read after the group is detached.
		userAndgroupdao.doupdateUserGroup(strdeletehql1, usergroup);
		
		String strdeletehql2="DELETE  SysUsergroupRolegroup where userGroup = ?";
		userAndRoleGroupdao.doupdateUsergroupRolegroup(strdeletehql2, usergroup);
		
		//对每个用户和权限之间的关系进行重建
		if(userlist!=null&&userlist.size()>0){
			// Each member's rights are fetched before that member's SysUserRight rows are deleted,
			// then written back one row per right; a member with no rights ends with no rows.
			for(SysUser user:userlist){
				//得到对应用户的权限
				List<SysRight> userrightlist=userservice.getUserAllRight(user);
				//删除该用户现有的用户-权限记录
				String strdeletehql5="DELETE SysUserRight where sysUser = ?";
				userrightdao.doupdateSysUserRight(strdeletehql5, user);
				if(userrightlist!=null&&userrightlist.size()>0){
					//将之前得到的权限重新写入用户-权限记录
					for(SysRight right:userrightlist){
						SysUserRight userright=new SysUserRight();
						userright.setSysRight(right);
						userright.setSysUser(user);
						userrightdao.dosaveSysUserRight(userright);
					}
				}
			}
		}
		// Soft delete: marks the group isDel=1 by its code instead of removing the row, which
		// hides it from findAllUserGroupinfo; the returned int is the dao's update result.
		return dao.doupdateUsergroup("UPDATE SysUsergroup set isDel=1 where userGroupCode=?", usergroup.getUserGroupCode());
	}

	
	@Override
	@LogTag(actionType=1,objectName="",messages="<object>用户在<beginDate>给<objectKeyName>分配了用户信息",objectKeyAndName="groupName%组名")
	public void doassignUserByGroup(SysUsergroup group, List<SysUser> userlist,String grantName) {
		//首先删除该用户组与属于它的用户的所有对应关系，再重新建立
		String strhql="DELETE  SysUserUgroup where usergroup = ?";
		// Replace, not merge: all of the group's user links go first, so a null or empty list
		// leaves the group with no users.
		userAndgroupdao.doupdateUserGroup(strhql, group);
		dosaveUserToGroup(userlist, group, grantName);
	}
	
	
	@Override
	public void doassignRoleGroupByUserGroup(SysUsergroup group,
			List<SysRoleGroup> roleGrouplist, String grantName) {
		String strdeletehql2="DELETE  SysUsergroupRolegroup where userGroup = ?";
		// Same replace pattern as user assignment: old role-group links are deleted, then the
		// given list is written.
		userAndRoleGroupdao.doupdateUsergroupRolegroup(strdeletehql2, group);
		dosaveRolegroupToUsergroup(roleGrouplist, group, grantName);
	}

	
	@Override
	public List<SysUsergroup> findAllUserGroupinfo() {
		// Filters out soft-deleted groups, matching the isDel=1 mark set on delete.
		return dao.findSysUsergroupByHql("from SysUsergroup where isDel=0");
	}

	
	@Override
	public SysUsergroup findUserGroupByid(String id) {
		return dao.findSysUsergroupByid(id);
	}

	
	@Override
	public List<SysUser> getGroupAllUser(SysUsergroup group) {
		List<SysUser> userlist=new ArrayList<SysUser>();
		List<SysUserUgroup> userandgroup=userAndgroupdao.findSysUserUgroupBykey(null, group);
		if(userandgroup!=null&&userandgroup.size()>0){
			for(int i=0;i<userandgroup.size();i++){
				SysUserUgroup temp=userandgroup.get(i);
				userlist.add(temp.getUser());
			}
		}
		// Returns null, not an empty list, when the group has no link rows, so callers such as the
		// delete above must check for null.
		return userlist==null||userlist.size()==0?null:userlist;
	}
	/**
	 * 记录用户组新增操作的日志
	 */
	@Override
	@LogTag(actionType = 1,
	        objectName = "用户组信息",
	        objectKeyAndName = "groupName%组名")
	public void dosaveUserGroup(SysUsergroup usergroup) {
		dao.dosaveUsergroup(usergroup);
	}

	
	@Override
	public void dosaveUserGroup(List<SysUsergroup> usergroupList) {
		// Each element goes through the single-object save; a null or empty list saves nothing.
		if(usergroupList!=null&&usergroupList.size()>0){
			for(int i=0;i<usergroupList.size();i++){
				SysUsergroup temp=usergroupList.get(i);
				dosaveUserGroup(temp);
			}
		}
	}

	
	@Override
	public boolean isExistSysUsergroup(String id) {
		// True exactly when the lookup by id returns a non-null group.
		return dao.findSysUsergroupByid(id)==null?false:true;
	}

	
	@Override
	public List<SysRoleGroup> getUsergroupAllRolegroup(SysUsergroup usergroup) {
		List<SysRoleGroup> roleGrouplist=new ArrayList<SysRoleGroup>();
		List<SysUsergroupRolegroup> userAndroleGrouplist=userAndRoleGroupdao.findSysUsergroupRolegroupBykey(usergroup, null);
		if(userAndroleGrouplist!=null&&userAndroleGrouplist.size()>0){
			for(int i=0;i<userAndroleGrouplist.size();i++){
				SysUsergroupRolegroup temp=userAndroleGrouplist.get(i);
				roleGrouplist.add(temp.getRoleGroup());
			}
		}
		// Same null-instead-of-empty rule as getGroupAllUser.
		return roleGrouplist==null||roleGrouplist.size()==0?null:roleGrouplist;
	}

	
	/**
	 * Writes one link row per role group with the granter and the current time formatted by
	 * DateUtil.formatLongDate; it deletes nothing, so the assign method clears old rows first.
	 */
	public void dosaveRolegroupToUsergroup(List<SysRoleGroup> rolegrouplist,SysUsergroup usergroup,String grantName){
		if(rolegrouplist!=null&&rolegrouplist.size()>0){
			for(int i=0;i<rolegrouplist.size();i++){
				SysUsergroupRolegroup temp=new SysUsergroupRolegroup();
				temp.setUserGroup(usergroup);
				temp.setRoleGroup(rolegrouplist.get(i));
				temp.setGrantName(grantName);
				temp.setGrantDate(DateUtil.formatLongDate(DateUtil.getNow()));
				userAndRoleGroupdao.dosaveUsergroupRolegroup(temp);
			}
		}
	}
	
	/**
	 * Same as above for users; each row gets its own timestamp taken inside the loop.
	 */
	public void dosaveUserToGroup(List<SysUser> userlist,SysUsergroup group,String grantName){
		if(userlist!=null&&userlist.size()>0){
			for(int i=0;i<userlist.size();i++){
				SysUserUgroup temp=new SysUserUgroup();
				temp.setUser(userlist.get(i));
				temp.setUsergroup(group);
				temp.setGrantName(grantName);
				temp.setGrantDate(DateUtil.formatLongDate(DateUtil.getNow()));
				userAndgroupdao.dosaveUserGroup(temp);
			}
		}
	}

	
	@Override
	public int doupdateUserGroup(String queryString) {
		// These overloads pass the statement or object straight to the dao and return whatever it
		// returns.
		return dao.doupdateUsergroup(queryString);
	}
	
	@Override
	public int doupdateUserGroup(String queryString, Object... objects) {
		return dao.doupdateUsergroup(queryString, objects);
	}
	
	@Override
	public void doupdateUserGroup(SysUsergroup group) {
		dao.doupdateUsergroup(group);
	}
	
	@Override
	public List<SysUsergroup> findUserGroupByhql(String queryString) {
		return dao.findSysUsergroupByHql(queryString);
	}
	
	@Override
	public List<SysUsergroup> findUserGroupBysql(String queryString) {
		return dao.findSysUsergroupBySql(queryString);
	}
	
	@Override
	public List<SysUsergroup> findSysUsergroupPageByhql(Map conditionMap,int page,int rowNum,String extraWhere){
		//如果有附加条件，那么将会附加到where条件中
		String where=BuildWhere(conditionMap, extraWhere);
		// For example conditions {groupName="A"} with no extra where give "from SysUsergroup
		// where groupName='A'  ".
		return dao.findSysUsergroupPageByHql("from SysUsergroup "+where,page, rowNum);
	}
	/**
	 * 返回where条件
	 * @param condition 查询的where条件 key-->where e.g:a=val1 and b=val2,key和val可以是任意的
	 * @param extraWhere 附加where条件
	 * @return
	 */
	private String BuildWhere(Map<String, Object> condition,String extraWhere) {
		// Each entry becomes key=value followed by " and ": numbers as they are, strings in single
		// quotes with inner quotes doubled, null as the word null; keys are inserted unchanged.
		StringBuilder sb=new StringBuilder();
		if(condition!=null){
			for(Map.Entry<String, Object> cmap:condition.entrySet()){
				String keyField=cmap.getKey();
				Object valueField=cmap.getValue();
				sb.append(keyField);
				sb.append("=");
				if(valueField instanceof Number){
					sb.append(valueField);
				}else if(valueField instanceof String){
					sb.append("'");
					sb.append(((String) valueField).replace("'", "''"));
					sb.append("'");
				}else if(valueField==null){
					sb.append("null");
				}
				sb.append(" and ");
			}
		}
		
		// With extra text, the trailing " and " joins it to the map terms, e.g. {a=1} and "b
		// in(1,2)" give "a=1 and b in(1,2)"; without it, delete cuts the three letters of the
		// final and, leaving two spaces after the last term.
		if(extraWhere!=null&&!"".equals(extraWhere)){
			sb.append(extraWhere);
		}else if(sb.length()!=0){
			//去掉末尾的"and"
			sb.delete(sb.length()-4, sb.length()-1);
		}
		String where=sb.toString();
		where=where.length()==0?"":" where "+where;
		return where;
	}

	@Override
	public Object returnAggregationFunValue(String aggregateFunName, String tableName,Map condition, String extraWhere) {
		// Function and table are spliced in as given, e.g. count(*) and T_X with no conditions
		// give "select count(*) from T_X".
		String sql=new StringBuilder("select ")
		.append(aggregateFunName)
		.append(" from ")
		.append(tableName).toString();
		String where=BuildWhere(condition, extraWhere);
		return dao.returnAggregationFunValue(sql+where);
	}

	
}
