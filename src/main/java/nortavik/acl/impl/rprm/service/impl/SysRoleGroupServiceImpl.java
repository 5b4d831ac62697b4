/*
 * Maintains role groups and their links to roles and user groups, and keeps each affected user's
 * stored rights rows in line with those links. Collaborators are injected through setters and must
 * all be set before any method runs. Deleting, assigning roles and assigning user groups all end
 * the same way: they find the users reached through user group to role group links, then replace
 * each user's SysUserRight rows with a freshly computed right list. Deletion is a soft delete that
 * flags the group and hard-deletes its link rows.
 */
package nortavik.acl.impl.rprm.service.impl;

import cn.garlelix.aoplog.annotation.LogTag;

import nortavik.acl.impl.common.util.DateUtil;
import nortavik.acl.impl.common.util.QueryCondUtil;
import nortavik.acl.impl.rprm.dao.SysRoleGroupDao;
import nortavik.acl.impl.rprm.dao.SysRoleRgroupDao;
import nortavik.acl.impl.rprm.model.SysRight;
import nortavik.acl.impl.rprm.model.SysRole;
import nortavik.acl.impl.rprm.model.SysRoleGroup;
import nortavik.acl.impl.rprm.model.SysRoleRgroup;
import nortavik.acl.impl.rprm.service.SysRoleGroupService;
import nortavik.acl.impl.rprm.service.SysRoleService;
import nortavik.acl.impl.rprm.vo.SysRoleGroupVo;
import nortavik.acl.impl.users.dao.SysUserRightDao;
import nortavik.acl.impl.users.dao.SysUsergroupRolegroupDao;
import nortavik.acl.impl.users.model.SysUser;
import nortavik.acl.impl.users.model.SysUserRight;
import nortavik.acl.impl.users.model.SysUsergroup;
import nortavik.acl.impl.users.model.SysUsergroupRolegroup;
import nortavik.acl.impl.users.service.SysUserService;
import nortavik.core.service.impl.BaseServiceSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Inherits the typed `dao` field from BaseServiceSupport, and every role group query and update
 * here goes through it.
 */
public class SysRoleGroupServiceImpl extends BaseServiceSupport<SysRoleGroupDao, SysRoleGroupVo,SysRoleGroup>  implements SysRoleGroupService{
	
	/**
	 * Link DAOs for role to role group and user group to role group, the user and role services,
	 * and the per-user rights DAO, all set by the setters below.
	 */
	private SysRoleRgroupDao roleAndgroupdao;
	private SysUsergroupRolegroupDao roleAndUserGroupdao;
	private SysUserService userservice;
	private SysRoleService roleservice;
	private SysUserRightDao userrightdao;
	
	
	
	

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

	public SysUsergroupRolegroupDao getRoleAndUserGroupdao() {
		return roleAndUserGroupdao;
	}

	public void setRoleAndUserGroupdao(
            SysUsergroupRolegroupDao roleAndUserGroupdao) {
		this.roleAndUserGroupdao = roleAndUserGroupdao;
	}

	public SysRoleRgroupDao getRoleAndgroupdao() {
		return roleAndgroupdao;
	}

	public void setRoleAndgroupdao(SysRoleRgroupDao roleAndgroupdao) {
		this.roleAndgroupdao = roleAndgroupdao;
	}

	/**
	 * Reads the affected users before deleting the user group links, because getRoleGroupAllUser
	 * finds users only through those links. It then rebuilds those users' rights and finally sets
	 * isDel=1 on rows matching the group code, returning the update count.
	 */
	@Override
    public int dodeleteRoleGroupByupdate(SysRoleGroup roleGroup) {
		//与之相关的人要在删除关联之前查出
		List<SysUser> userlist = this.getRoleGroupAllUser(roleGroup);
		
		//先删除角色和角色组的信息
		String strdeletehql1 = "DELETE  SysUsergroupRolegroup where roleGroup = ?";
		this.roleAndUserGroupdao.doupdateUsergroupRolegroup(strdeletehql1, roleGroup);
		
		String strdeletehql2 = "DELETE SysRoleRgroup where roleGroup = ?";
		// Hard-deletes every role link of the group, so its roles no longer feed into any user's
		// rights.
		this.roleAndgroupdao.doupdateRoleGroup(strdeletehql2, roleGroup);
		
		//角色删除了，就要更新用户与角色的关系,只更新与之相关的人
		if(userlist != null && userlist.size() >0)
		{
			for(SysUser user : userlist ){
				// The right list is read before the user's stored rights are deleted on the next
				// lines.
				List<SysRight> userrightlist = this.userservice.getUserAllRight(user);
				String strdeletehql5 = "DELETE SysUserRight where sysUser = ?";
				this.userrightdao.doupdateSysUserRight(strdeletehql5, user);
				if(userrightlist !=null && userrightlist.size() >0)
				{
					for(SysRight right : userrightlist)
					{
						// One SysUserRight row is saved per right in the list, so a user with no
						// rights is left with no rows.
						SysUserRight userright = new SysUserRight();
						userright.setSysRight(right);
						userright.setSysUser(user);
						this.userrightdao.dosaveSysUserRight(userright);	
					}
				}
				
			}
		}
		
		//最后删除角色信息
		return this.dao.doupdateRoleGroup("UPDATE SysRoleGroup set isDel=1 where groupRoleCode= ?", roleGroup.getGroupRoleCode());
	}

	/**
	 * Collects users who belong to any user group linked to this role group, removes duplicates
	 * and returns null rather than an empty list when none are found.
	 */
	@Override
    public List<SysUser> getRoleGroupAllUser(SysRoleGroup rolegroup) {
		List<SysUser> userlist = new ArrayList<SysUser>();
		
		//角色组与用户的查询
		StringBuilder strhql1 = new StringBuilder();
		// The join path runs user, then membership, then user group, then its role group links,
		// and filters on the given role group.
		strhql1.append("select user from SysUser user inner join  user.userAndGroup uag");
		strhql1.append(" inner join  uag.usergroup ug  inner join  ug.userRoleGroupSet urg");
		strhql1.append(" where  urg.roleGroup = ? ");
		List<SysUser> rolegroupuserlist = this.userservice.findSysUserByhql(strhql1.toString(),rolegroup);
		if(rolegroupuserlist != null && rolegroupuserlist.size() >0)
		{
			for(SysUser user : rolegroupuserlist )
			{
				userlist.add(user);
			}
		}
		
		//去掉重复的
		List<SysUser> newUserlist = new ArrayList<SysUser>();
		if(userlist != null && userlist.size() >0)
		{
			// A user in two linked user groups comes back twice from the join. The map keeps only
			// the first user for each user code, so [U1, U2, U1] becomes [U1, U2].
			Map<String,SysUser> tempmap = new HashMap<String,SysUser>();
			Iterator<SysUser> it = userlist.iterator();
			while(it.hasNext()){
				
				SysUser user = it.next();
				if(tempmap.containsKey(user.getUserCode()) == false)
				{
					tempmap.put(user.getUserCode(),user);
					newUserlist.add(user);
				}
				
			}
		}
				
		// Returns null for no users, which is why callers check for null before iterating.
		return ((newUserlist == null) || (newUserlist.size() == 0)) ? null : newUserlist;
	}
	
    @Override
    public List<SysRoleGroup> findAllRoleGroupinfo() {
        // Returns only groups not soft-deleted (isDel=0), unlike findRoleGroupByHql, which runs
        // whatever query it is given.
        return dao.findSysRoleGroupByHql("from SysRoleGroup where isDel=0");
    }

    @Override
    public SysRoleGroup findRoleGroupByid(String id) {
        return dao.findSysRoleGroupByid(id);
    }

	@Override
    public List<SysRole> getGroupAllRole(SysRoleGroup group)
	{
		List<SysRole> rolelist = new ArrayList<SysRole>();
		// The role argument is passed as null and the group as the second key. Each link's role is
		// added in the order the DAO returns them.
		List<SysRoleRgroup> roleandgroup = this.roleAndgroupdao.findSysRoleRgroupBykey(null,group);
		
		if(roleandgroup != null && roleandgroup.size() >0){
			for(int i=0;i<roleandgroup.size();i++)
			{
				SysRoleRgroup temp = null;
				temp = roleandgroup.get(i);
				rolelist.add(temp.getRole());
			}
		}
		
		// Returns null instead of an empty list when the group has no roles.
		return ((rolelist == null) || (rolelist.size() == 0)) ? null : rolelist;
	}

    @Override
    public boolean isExistRolegroup(String id) {
        // Any group returned by id counts as existing, including one already flagged isDel=1.
        SysRoleGroup group = dao.findSysRoleGroupByid(id);
        return !(group == null);
    }

    @Override
    public void dosaveRoleGroup(SysRoleGroup roleGroup) {
        dao.dosaveRoleGroup(roleGroup);
    }

	@Override
    public int doupdateRolegroup(String queryString) {
		return this.dao.doupdateRoleGroup(queryString);
	}

	@Override
    public int doupdateRolegroup(String queryString, Object... objects) {
		// Passes the query and its positional parameters straight to the DAO and returns its
		// update count.
		return this.dao.doupdateRoleGroup(queryString,objects);
	}

    @Override
    public void doupdateRolegroup(SysRoleGroup rolegroup) {
        dao.doupdateRoleGroup(rolegroup);
    }
	
	@Override
    public List<SysUsergroup> getRoleGroupAllUsergroup(SysRoleGroup group) {
		List<SysUsergroup> userGrouplist = new ArrayList<SysUsergroup>();
		// Maps each user group to role group link to its user group and returns null when there
		// are none.
		List<SysUsergroupRolegroup> userAndroleGrouplist = this.roleAndUserGroupdao.findSysUsergroupRolegroupBykey(null, group);
		if(userAndroleGrouplist != null && userAndroleGrouplist.size() >0){
			for(int i=0;i<userAndroleGrouplist.size();i++)
			{
				SysUsergroupRolegroup temp = null;
				temp = userAndroleGrouplist.get(i);
				userGrouplist.add(temp.getUserGroup());
			}
		}
		
		return ((userGrouplist == null) || (userGrouplist.size() == 0)) ? null : userGrouplist;
		
	}

	/**
	 * The log annotation records this assignment using the group's groupName as the key name.
	 */
	@LogTag(actionType = 1,
			objectName = "",
            messages = "<object>用户在<beginDate>给<objectKeyName>分配了角色信息",
            objectKeyAndName = "groupName%角色组名"
            )
	@Override
    public void dosaveRoleToRoleGroup(SysRoleGroup rolegroup,
			List<SysRole> rolelist, String grantName) {
		//最好是先删除原有属于本角色组的角色和角色组的关系信息
		String strdeletehql2 = "DELETE SysRoleRgroup where roleGroup = ?";
		// Replaces the group's role set outright: all old role links are removed first. With a
		// null list the links are removed and no rights are rebuilt. An empty list removes them
		// and still rebuilds.
		this.roleAndgroupdao.doupdateRoleGroup(strdeletehql2, rolegroup);
		//角色全部取消时也要更新用户的权限
		if(rolelist != null){
			for(int i=0;i<rolelist.size();i++)
			{
				SysRoleRgroup temp = new SysRoleRgroup();
				temp.setRole(rolelist.get(i));
				temp.setRoleGroup(rolegroup);
				temp.setGrantName(grantName);
				// Every new link gets the caller's grantName and the current time formatted by
				// DateUtil.formatLongDate.
				temp.setGrantDate(DateUtil.formatLongDate(DateUtil.getNow()));
				this.roleAndgroupdao.dosaveRoleGroup(temp);
			}
			
			//更新与已分配该角色组用户的角色信息
			List<SysUser> userlist = this.getRoleGroupAllUser(rolegroup);
			// Users are looked up after the new links are saved, so their rights are rebuilt from
			// the new role set.
			if(userlist != null && userlist.size() >0)
			{
				for(SysUser user : userlist ){
					List<SysRight> userrightlist = this.userservice.getUserAllRight(user);
					String strdeletehql5 = "DELETE SysUserRight where sysUser = ?";
					this.userrightdao.doupdateSysUserRight(strdeletehql5, user);
					if(userrightlist !=null && userrightlist.size() >0)
					{
						for(SysRight right : userrightlist)
						{
							SysUserRight userright = new SysUserRight();
							userright.setSysRight(right);
							userright.setSysUser(user);
							this.userrightdao.dosaveSysUserRight(userright);	
						}
					}
					
				}
			}
			
			
		}
		
	}

	@Override
    public void dosaveUsergroupToRolegroup(SysRoleGroup rolegroup,
			List<SysUsergroup> usergouplist, String grantName) {
		//只需要先找出现在已有的，看后台前台传上来的有没有重复的，不重复的就加进去，而不是先删除
		List<SysUsergroup> newGrouplist = new ArrayList<SysUsergroup>();
		// Only adds links and never removes them. Existing user group codes seed the set that
		// decides which input groups are new.
		List<SysUsergroup> exsitGrouplist = this.getRoleGroupAllUsergroup(rolegroup);
		Set<String> groupSet = new HashSet<String>();
		if(exsitGrouplist != null && exsitGrouplist.size() >0){
			for(SysUsergroup temp : exsitGrouplist)
			{
				groupSet.add(temp.getUserGroupCode());
			}
		}
		
		if(usergouplist != null && usergouplist.size() >0){
			for(SysUsergroup temp : usergouplist)
			{
				// Set.add returns false for a code already present, which filters out both
				// existing groups and repeats within the input. With existing {G1} and input [G1,
				// G2, G2], only G2 is linked.
				if(groupSet.add(temp.getUserGroupCode()))
				{
					newGrouplist.add(temp);
				}
			}
		}
		
		// Rights are rebuilt only when at least one new user group was linked. When nothing is
		// new, nothing is written.
		if(newGrouplist != null && newGrouplist.size() >0){
			for(int i=0;i<newGrouplist.size();i++)
			{
				SysUsergroupRolegroup temp = new SysUsergroupRolegroup();
				temp.setUserGroup(newGrouplist.get(i));
				temp.setRoleGroup(rolegroup);
				temp.setGrantName(grantName);
				temp.setGrantDate(DateUtil.formatLongDate(DateUtil.getNow()));
				this.roleAndUserGroupdao.dosaveUsergroupRolegroup(temp);
			}
			
			//更新与已分配该角色组用户的角色信息
			List<SysUser> userlist = this.getRoleGroupAllUser(rolegroup);
			if(userlist != null && userlist.size() >0)
			{
				for(SysUser user : userlist ){
					List<SysRight> userrightlist = this.userservice.getUserAllRight(user);
					String strdeletehql5 = "DELETE SysUserRight where sysUser = ?";
					this.userrightdao.doupdateSysUserRight(strdeletehql5, user);
					if(userrightlist !=null && userrightlist.size() >0)
					{
						for(SysRight right : userrightlist)
						{
							SysUserRight userright = new SysUserRight();
							userright.setSysRight(right);
							userright.setSysUser(user);
							this.userrightdao.dosaveSysUserRight(userright);	
						}
					}
					
				}
			}
		}
		
	}

	@Override
    public List<SysRoleGroup> findRoleGroupByHql(String queryString) {
		return this.dao.findSysRoleGroupByHql(queryString);
	}

	@Override
    public List<SysRoleGroup> findRoleGroupBySql(String queryString) {
		return this.dao.findSysRoleGroupBySql(queryString);
	}

    @Override
    public List<SysRoleGroup> findSysRoleGroupPageByhql(Map conditionMap, int page, int rowNum, String extraWhere) {
        // The where clause is built by the private BuildWhere below, and page and rowNum go
        // unchanged to the DAO.
        String where = BuildWhere(conditionMap, extraWhere);
        return dao.findSysRoleGroupPageByHql("from SysRoleGroup " + where, page,
                rowNum);
    }

    /**
     * 由条件映射和附加条件拼出 where 子句，无条件时返回空串
     */
    private String BuildWhere(Map<String, Object> condition, String extraWhere) {
        // Each condition entry becomes "key=value and ". Numbers are written bare, strings are
        // single-quoted with embedded quotes doubled, and a null value becomes "null".
        StringBuilder sb = new StringBuilder();
        if (condition != null) {
            for (Map.Entry<String, Object> cmap : condition.entrySet()) {
                String keyField = cmap.getKey();
                Object valueField = cmap.getValue();
                sb.append(keyField);
                sb.append("=");
                if (valueField instanceof Number) {
                    sb.append(valueField);
                } else if (valueField instanceof String) {
                    sb.append("'");
                    // A value of O'Brien becomes 'O''Brien', so the quote does not end the string
                    // literal.
                    sb.append(((String) valueField).replace("'", "''"));
                    sb.append("'");
                } else if (valueField == null) {
                    sb.append("null");
                }
                sb.append(" and ");
            }
        }
        // extraWhere is appended after the last " and ", so it completes the clause. Without it,
        // the trailing "and" has to be removed.
        if (extraWhere != null && !"".equals(extraWhere)) {
            sb.append(extraWhere);
        }
        else {
            if (sb.length() != 0) {
                // The delete covers the three letters "and" of the trailing " and ", leaving two
                // spaces. Thus {a=1} gives "a=1  ".
                sb.delete(sb.length() - 4, sb.length() - 1);
            }
        }

        String where = sb.toString();

        // With no conditions and no extraWhere, the result is empty, so the query carries no where
        // keyword.
        return where.length() == 0 ? "" : " where " + where;
    }

    @Override
    public Object returnAggregationFunValue(String aggregateFunName, String tableName, Map condition, String extraWhere) {// 返回聚合函数的值如count
        // The function name and table name are concatenated into the statement as given, for
        // example "select count(*) from T" followed by the built where clause.
        String sql = "select " + aggregateFunName + " from " + tableName;
        String where = BuildWhere(condition, extraWhere);

        return this.dao.returnAggregationFunValue(sql + where);
    }

	@Override
	public List<SysRoleGroup> findSysRoleGroupByhql(Map condition,
			String extraWhere, String orderStr) {
		// Uses the shared QueryCondUtil builder, which also takes an order string, instead of the
		// private BuildWhere above.
		String where = QueryCondUtil.BuildWhere(condition, extraWhere, orderStr);
		
		return dao.findSysRoleGroupByHql("From SysRoleGroup " + where);
	}


	
}
