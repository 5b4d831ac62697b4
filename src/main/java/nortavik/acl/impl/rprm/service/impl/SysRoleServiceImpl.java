/*
 * Manages roles and their links. It creates, soft-deletes, enables and disables SysRole rows, and
 * links roles to users, role groups and per-module rights. Most methods pass an HQL string with
 * positional ? parameters to one of the injected DAOs or to the user service, while the inherited
 * dao handles SysRole rows itself. The collaborators come in through setters, and the methods use
 * them without null checks. The assignment methods first read the role's current links through
 * getRoleAllUser or getRoleAllGroup, then save only codes not yet present, using the plain save
 * methods. A private BuildWhere turns a condition map plus extra text into a where clause, used by
 * the paging and aggregate queries.
 */
package nortavik.acl.impl.rprm.service.impl;

import nortavik.acl.impl.common.util.DateUtil;
import nortavik.acl.impl.common.util.QueryCondUtil;
import nortavik.acl.impl.rprm.dao.SysRightDao;
import nortavik.acl.impl.rprm.dao.SysRoleDao;
import nortavik.acl.impl.rprm.dao.SysRoleRgroupDao;
import nortavik.acl.impl.rprm.model.SysAction;
import nortavik.acl.impl.rprm.model.SysModule;
import nortavik.acl.impl.rprm.model.SysRight;
import nortavik.acl.impl.rprm.model.SysRole;
import nortavik.acl.impl.rprm.model.SysRoleGroup;
import nortavik.acl.impl.rprm.model.SysRoleRgroup;
import nortavik.acl.impl.rprm.service.SysModuleService;
import nortavik.acl.impl.rprm.service.SysRoleGroupService;
import nortavik.acl.impl.rprm.service.SysRoleService;
import nortavik.acl.impl.rprm.vo.SysRoleVo;
import nortavik.acl.impl.users.dao.SysUserRightDao;
import nortavik.acl.impl.users.dao.SysUserroleDao;
import nortavik.acl.impl.users.model.SysUser;
import nortavik.acl.impl.users.model.SysUserrole;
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
 * The generic arguments bind the inherited dao field to SysRoleDao, which the SysRole-only reads
 * and writes below go through.
 */
public class SysRoleServiceImpl  extends BaseServiceSupport<SysRoleDao, SysRoleVo, SysRole>
                                 implements SysRoleService{
	//用户与角色数据操作接口对象
	private SysUserroleDao userAndRoledao;
	//角色与角色组关联数据操作接口对象
	private SysRoleRgroupDao roleAndGroupdao;
	//权限数据操作接口对象
	private SysRightDao rightdao;
	//用户业务处理接口
	private SysUserService userservice;
	//模块业务接口
	private SysModuleService moduleService;
	//角色组业务接口对象
	private SysRoleGroupService rolegroupService;
	//用户权限数据操作接口对象
	private SysUserRightDao userrightdao;
	
	public SysUserRightDao getUserrightdao() {
		return userrightdao;
	}

	public void setUserrightdao(SysUserRightDao userrightdao) {
		this.userrightdao = userrightdao;
	}

	public SysRoleGroupService getRolegroupService() {
		return rolegroupService;
	}

	public void setRolegroupService(SysRoleGroupService rolegroupService) {
		this.rolegroupService = rolegroupService;
	}


	public SysUserService getUserservice() {
		return userservice;
	}


	public void setUserservice(SysUserService userservice) {
		this.userservice = userservice;
	}
	
	public SysRightDao getRightdao() {
		return rightdao;
	}


	public void setRightdao(SysRightDao rightdao) {
		this.rightdao = rightdao;
	}


	public SysRoleRgroupDao getRoleAndGroupdao() {
		return roleAndGroupdao;
	}


	public void setRoleAndGroupdao(SysRoleRgroupDao roleAndGroupdao) {
		this.roleAndGroupdao = roleAndGroupdao;
	}

	public SysUserroleDao getUserAndRoledao() {
		return userAndRoledao;
	}


	public void setUserAndRoledao(SysUserroleDao userAndRoledao) {
		this.userAndRoledao = userAndRoledao;
	}


	public SysModuleService getModuleService() {
		return moduleService;
	}


	public void setModuleService(SysModuleService moduleService) {
		this.moduleService = moduleService;
	}

	
	/**
	 * 功能说明：增加SysRole对象
	 */
	public void dosaveRole(SysRole role){
		dao.dosaveRole(role);
	}
	
	
	/**
	 * 功能说明：增加SysRole对象集合
	 */
	public void dosaveRole(List<SysRole> rolelist){
		// A null or empty list saves nothing. Each element goes through the single-role overload
		// in list order, so if one save fails, the earlier roles have already been handed to the
		// DAO.
		if(rolelist!=null && rolelist.size()>0){
			for(int i=0;i<rolelist.size();i++){
				SysRole temp=null;
				temp=rolelist.get(i);
				dosaveRole(temp);
			}
		}		
	}
	
	
	/**
	 * 功能说明：根据对象删除SysRole相关的信息
	 * 逻辑删除：将isDel字段置为true.
	 * 同步删除userroles表、rolegroups表、right表的相关信息
	 */
	public int dodeleteRoleByupdate(SysRole role){
		//更新roles表
		String strhql="UPDATE SysRole set isDel=1 where roleCode = ?";
		//删除usersandroles表
		String strdeletehql1="DELETE  SysUserrole where role = ?";
		// The links and rights are handled before the role row is flagged. User-role and
		// role-group links are deleted outright, while rights and the role only get isDel=1. The
		// first three statements bind the role object itself, and the last binds its roleCode.
		userAndRoledao.doupdateUserrole(strdeletehql1, role);
		//删除rolesandgroups表
		String strdeletehql2="DELETE SysRoleRgroup where role=?";
		roleAndGroupdao.doupdateRoleGroup(strdeletehql2, role);
		//更新rights表
		String strdeletehql3="UPDATE SysRight set isDel=1 where sysRole = ?";
		rightdao.doupdate(strdeletehql3, role);
		
		// Returns only the count from the role update, so 0 means no role had that code; the
		// counts from the other three statements are discarded.
		return dao.doupdateRole(strhql, role.getRoleCode());
	}
	
	/**
	 * 功能说明：根据hql语句查询角色，查询出全部
	 */
	public List<SysRole> findAllRoleinfo(){
		// Soft-deleted roles drop out, but disabled ones (isenable=0) are still listed.
		String strhql="from SysRole where isDel=0";
		return dao.findSysRoleByHql(strhql);
	}
	
	/**
	 * 功能说明：根据角色编号查询角色对象
	 */
	public SysRole findRoleByid(String roleid){
		// Lookup by key is left entirely to the DAO.
		return dao.findSysRoleByid(roleid);
	}
	
	/**
	 * 功能说明：根据roleCode获取到该角色下的所有用户
	 * 该角色下的用户是：distinct(直接获取两部分的用户【一是：该角色直接赋给用户；
	 * 二是：该角色赋给角色组，然后角色组赋给用户】) 
	 * 返回List<SysUser>集合，如果用户集合为空，则返回null
	 */
	public List<SysUser> getRoleAllUser(SysRole role){
		//用户集合
		List<SysUser> userlist=new ArrayList<SysUser>();
		//创建字符串缓冲对象
		StringBuilder strhql=new StringBuilder();
		// First source: users linked to the role directly through the userAndRole association.
		strhql.append("select user from SysUser user inner join  user.userAndRole ur ");
		strhql.append(" where ur.role = ?");
		//查询该角色下被直接赋予权限的用户
		List<SysUser> roleuserlist=userservice.findSysUserByhql(strhql.toString(), role);
		if(roleuserlist != null && roleuserlist.size()>0){
			for(SysUser user : roleuserlist){
				userlist.add(user);
			}
		}
		//查询  该角色赋给的角色组，然后角色组赋给的用户
		StringBuilder strhql1=new StringBuilder();
		// Second source: the chain user, user group, user/role-group link, role group,
		// role-group/role link. It reaches users who hold the role only through a group.
		strhql1.append("select user from SysUser user inner join  user.userAndGroup uag");
		strhql1.append(" inner join  uag.usergroup ug  inner join  ug.userRoleGroupSet urg");
		strhql1.append(" inner join  urg.roleGroup rg  inner join  rg.roleAndGroup rag ");
		strhql1.append(" where rag.role = ?");
		List<SysUser> rolegroupuserlist=userservice.findSysUserByhql(strhql1.toString(), role);
		if(rolegroupuserlist != null && rolegroupuserlist.size()>0){
			for(SysUser user :rolegroupuserlist){
				userlist.add(user);
			}
		}
		//去掉该用户列表中重复的用户,并将去掉重复的用户放入新的用户集合中
		List<SysUser> newUserlist=new ArrayList<SysUser>();
		// Duplicates are dropped by userCode, keeping the first occurrence, so direct users come
		// before group-only ones. For example, direct [A,B] and group [B,C] give [A,B,C]. An empty
		// result comes back as null, not an empty list, so callers must check for null.
		if(userlist !=null && userlist.size()>0){
			//创建map对象
			Map<String, SysUser> tempmap=new HashMap<String, SysUser>();
			Iterator<SysUser> it=userlist.iterator();
			while(it.hasNext()){
				SysUser user=it.next();
				if(!tempmap.containsKey(user.getUserCode())){
					//放入map对象
					tempmap.put(user.getUserCode(), user);
					newUserlist.add(user);
				}
			}
		}
		//返回最终的用户集合
		return (newUserlist==null || newUserlist.size()==0) ? null: newUserlist;
	}
	
	/**
	 * 功能说明：根据roleCode获得该角色下的所有的权限【注意：权限是指模块和方法】
	 * 返回List<SysRight>集合
	 */
	public List<SysRight> getRoleAllRight(String roleCode){
		// Skips soft-deleted rights and rights whose module is not enabled, and sorts by the
		// module's orderId. The single roleCode string binds to the one ? parameter.
		String strhql="from SysRight where isDel=0 and sysModule.isEnable=1 and sysRole.roleCode = ? order by sysModule.orderId asc";
		return rightdao.findSysRightByhql(strhql, roleCode);
	}
	
	
	/**
	 * 根据逗号分隔的角色Code字符串获取到这些角色的权限信息
	 */
	public List<SysRight> getRoleAllRightOfList(String roleCodes) {
		
		String strhql="";
		String wenhao="";
		// A comma sends the call down the multi-code path, which uses one ? per split element. For
		// "R1,R2,R3" the loop builds "?,?,?," and the trim leaves "?,?,?". Elements are not
		// trimmed, so "R1, R2" binds " R2" with its leading space.
		if (roleCodes.indexOf(',')!= -1) {
			//分割字符串得到字符串数组
			String[] rolecodearr=roleCodes.split(",");
			//组合字符串字符串			
			for(int i=0;i<rolecodearr.length;i++){
				wenhao=wenhao+"?,";
			}
			//去掉最后一个逗号
			wenhao=wenhao.substring(0, wenhao.length()-1);
			strhql="from SysRight where isDel=0 and sysModule.isEnable=1 " +
					"and sysRole.roleCode in ("+wenhao+") order by sysModule.orderId asc";
			// The whole String[] goes in as the positional values, matching the placeholder count
			// because both come from the same split. Without a comma, the full string binds to a
			// single ? below.
			return rightdao.findSysRightByhql(strhql, rolecodearr);
		}else {
			strhql="from SysRight where isDel=0 and sysModule.isEnable=1 " +
			"and sysRole.roleCode in (?) order by sysModule.orderId asc";
			return rightdao.findSysRightByhql(strhql, roleCodes);
		}
		
	}
	
	
	/**
	 * 功能说明：将List<SysUser>用户集合分配给该角色，也就是说保存到UserAndRole表中
	 * @param userlist：用户的信息集合
	 * @param role ： 角色信息
	 * @param grantName：分配的人名（是登陆用户名）
	 */
	public void dosaveUserToRole(List<SysUser> userlist,SysRole role,String grantName){
		//如果用户集合不为空，则一个个保存
		if(userlist != null && userlist.size()>0){
			// No duplicate check happens here; doassignUserByRole filters first. The grant date is
			// the current time, formatted by DateUtil.formatLongDate and taken again for each row.
			for(int i=0;i<userlist.size();i++){
				SysUserrole temp=new SysUserrole();
				//设置用户
				temp.setUser(userlist.get(i));
				//设置角色
				temp.setRole(role);
				//设置分配人
				temp.setGrantName(grantName);
				//设置分配时间
				temp.setGrantDate(DateUtil.formatLongDate(DateUtil.getNow()));
				//保存关系
				userAndRoledao.dosaveUserrole(temp);
			}
		}
	}
	
	
	/**
	 * 功能说明：获取一个角色的所有角色组
	 */
	public List<SysRoleGroup> getRoleAllGroup(SysRole role){
		//角色组集合(返回值)
		List<SysRoleGroup> roleGrouplist= new ArrayList<SysRoleGroup>();
		//根据对象查询处该角色与角色组关联对象集合rolesandgroups表中的信息
		List<SysRoleRgroup> roleAndGroup=roleAndGroupdao.findSysRoleRgroupBykey(role,null);
		// The role group is taken from each link row in DAO order. A null or empty DAO result ends
		// in null being returned.
		if(roleAndGroup !=null){
			for(int i=0;i<roleAndGroup.size();i++){
				SysRoleRgroup temp=null;
				temp=roleAndGroup.get(i);
				roleGrouplist.add(temp.getRoleGroup());
			}
		}
		//返回角色组信息
		return (roleGrouplist==null || roleGrouplist.size()==0) ? null:roleGrouplist;		
	}
	
	
	/**
	 * 功能说明：增加角色组和角色的关联信息
	 * @param rolegrouplist：角色组集合
	 * @param role：要赋给角色组的角色
	 * @param grantName：分配的人名（是登陆用户名）
	 */
	public void dosaveRoleGroupToRole(List<SysRoleGroup> rolegrouplist,SysRole role,String grantName){
		//如果角色组集合不为空的话，则将其保存到数据库
		if(rolegrouplist != null && rolegrouplist.size()>0){
			// Like dosaveUserToRole, this saves every element as given, with no duplicate check,
			// one DAO call per link.
			for(int i=0;i<rolegrouplist.size();i++){
				SysRoleRgroup temp=new SysRoleRgroup();
				//设置角色
				temp.setRole(role);
				//设置角色组
				temp.setRoleGroup(rolegrouplist.get(i));
				//设置分配人
				temp.setGrantName(grantName);
				//设置分配日期
				temp.setGrantDate(DateUtil.formatLongDate(DateUtil.getNow()));
				//保存信息
				roleAndGroupdao.dosaveRoleGroup(temp);
			}
		}
	}
	
	/**
	 * 功能说明：增加角色的权限（即角色的模块的方法）
	 * 每个模块生成一个权限对象，方法为所有行动的方法名以"|"拼接
	 */
	public void dosaveRightToRole(SysRole role,List<SysModule> moduleList,List<SysAction> actionList,String creator){
		//先逻辑删除（更新删除位为1）该角色原有的权限
		String strdeletehql="UPDATE SysRight set isDel=1 where sysRole = ?";
		// All of the role's existing rights get isDel=1 before the new ones are built, so this
		// replaces the role's rights. A null or empty moduleList leaves the role with no active
		// rights.
		rightdao.doupdate(strdeletehql, role);
		//保存该角色对应的权限
		if(moduleList !=null && moduleList.size()>0){
			//创建权限对象集合，用来批量保存
			List<SysRight> rightlist= new ArrayList<SysRight>();
			for(int i=0;i<moduleList.size();i++){
				SysModule tempmodule=moduleList.get(i);
				String strMethod="";
				// Every module gets the same method string, built from all the actions, each
				// followed by a pipe. Actions named list and edit give "list|edit|". With no
				// actions the string is empty, but a right row is still created per module.
				if(actionList != null && actionList.size()>0){
					for(int k=0;k<actionList.size();k++){
						SysAction tempAct=actionList.get(k);
						//拼接行动的方法名
						strMethod=strMethod+tempAct.getMethodEnName()+"|";
					}
				}
				//构建一个权限对象
				SysRight tempRight=new SysRight();
				//设置模块
				tempRight.setSysModule(tempmodule);
				//设置方法
				tempRight.setMethods(strMethod);
				//设置创建人
				tempRight.setCreator(creator);
				//设置创建日期
				tempRight.setCreateDate(DateUtil.formatLongDate(DateUtil.getNow()));
				//设置角色
				tempRight.setSysRole(role);
				// The rows are collected and passed to the DAO in one batch call after the loop,
				// not saved one by one.
				rightlist.add(tempRight);
			}
			//将权限集合批量保存到数据库
			rightdao.dosaveRight(rightlist);
		}
	}
	
	/**
	 * 功能说明：给某个角色分配若干个角色组(去除重复的角色组)
	 */
	public void doassignRolegroupByRole(SysRole role,List<SysRoleGroup> rolegrouplist, String grantName) {
		//获得该角色的已经存在的角色组，看是否有重复
		List<SysRoleGroup> newgrouplist=new ArrayList<SysRoleGroup>();
		// groupSet starts with the codes already linked to the role. Set.add returning false then
		// skips both existing groups and repeats within the input list. Existing [G1] with input
		// [G1,G2,G2] saves only G2.
		Set<String> groupSet=new HashSet<String>();
		List<SysRoleGroup> exsitGroupList=getRoleAllGroup(role);
		//获取到集合中的角色组编号
		if(exsitGroupList !=null && exsitGroupList.size()>0){
			for(SysRoleGroup temp :exsitGroupList){
				groupSet.add(temp.getGroupRoleCode());
			}
		}
		//判断角色组中有无重复的信息，然后将不存在的信息保存
		
		if(rolegrouplist != null && rolegrouplist.size()>0){
			for(SysRoleGroup rolegroup : rolegrouplist){
				//如果已经存在了，则不用保存。否则进行保存
				if(groupSet.add(rolegroup.getGroupRoleCode())){
					newgrouplist.add(rolegroup);
				}
			}
		}
		// Called even when nothing new was found; an empty list is a no-op in
		// dosaveRoleGroupToRole.
		this.dosaveRoleGroupToRole(newgrouplist, role, grantName);
		
	}

	
	/**
	 * 功能说明：给某个角色分配若干个用户(去除重复的用户)
	 */
	public void doassignUserByRole(SysRole role,List<SysUser> userlist, String grantName) {
		//先查询该角色已有的用户，去掉重复的，只保存新的用户
		List<SysUser> newUserlist=new ArrayList<SysUser>();
		Set<String> userSet=new HashSet<String>();
		// Existing users include those reached through role groups, so a user who already holds
		// the role through a group gets no direct link.
		List<SysUser> exsitUserList=getRoleAllUser(role);
		//获取到集合中的用户编号
		if(exsitUserList !=null && exsitUserList.size()>0){
			for(SysUser temp :exsitUserList){
				userSet.add(temp.getUserCode());
			}
		}
		//判断用户，角色中有无重复的信息，然后将不存在的信息保存
		
		if(userlist != null && userlist.size()>0){
			for(SysUser user : userlist){
				//如果已经存在了，则不用保存。否则进行保存
				if(userSet.add(user.getUserCode())){
					newUserlist.add(user);
				}			
			}
		}
		this.dosaveUserToRole(newUserlist, role, grantName);
		
	}
	
	/**
	 * 更新SysRole表
	 */
	public int doupdateSysRole(String queryString) {
		return dao.doupdateRole(queryString);
	}
	
	
	/**
	 * 更新SysRole表
	 */
	public int doupdateSysRole(String queryString,Object ... objects){
		// The varargs are forwarded to the DAO as the positional parameters of the statement.
		return dao.doupdateRole(queryString, objects);
	}
	
	/**
	 * 更新SysRole对象至数据库.
	 */
	public void doupdateSysRole(SysRole role){
		dao.doupdateRole(role);
	}
	
	/**
	 * 根据hql语句查询SysRole对象集合
	 */
	public List<SysRole> findRoleinfoByHql(String queryString) {
		return dao.findSysRoleByHql(queryString);
	}
	
	/**
	 * 功能说明: 用于原生sql语句查询对象，
	 */
	public List<SysRole> findRoleinfoBySql(String queryString){
		// The native SQL string is passed through unchanged.
		return dao.findSysRoleBySql(queryString);
	}
	
	
	public List<SysRole> findRoleinfoByHql(String queryString,Object... objects) {
		// Varargs version of the HQL query; the values bind to the ? parameters in order.
		return dao.findSysRoleByHql(queryString, objects);
	}
	/**
	 * 根据map中保存的属性、属性值(where条件中的字段和值)、extraWhere中保存的where
	 * 条件中不好根据键值对保存的数据，和OrderStr(数据的排序方式)，查询符合条件的
	 * 角色信息，condition里放入的都是key相等值的条件。
	 */
	public List<SysRole> findRoleinfoByHql(Map condition, String extraWhere, String orderStr) {
		// Uses the shared QueryCondUtil builder, which also takes the sort order, rather than the
		// private BuildWhere below. Its output is appended right after "From SysRole ".
		String where=QueryCondUtil.BuildWhere(condition, extraWhere, orderStr);
		return dao.findSysRoleByHql("From SysRole "+where);
	}
	
	/**
	 * 功能说明：分页根据hql语句查询角色列表
	 * @param conditionMap where条件的键-值集合
	 * @return
	 */
	public List<SysRole> findSysRolePageByhql(Map conditionMap,int page,int rowNum,String extraWhere){		
		// 组装where条件
		String where=BuildWhere(conditionMap,extraWhere);
		// 分页获取角色列表
		return dao.findSysRolePageByhql("from SysRole "+where,page,rowNum);// 有条件的查询
	}	
	
	/**
	 * 功能说明：根据map中保存的属性、属性值(where条件中的字段和值)、extraWhere中保存的where
	 * 条件中不好根据键值对保存的数据，组合成where语句.
	 * condition里放入的都是key相等值的条件。
	 * 返回组合好的sql语句中的where语句
	 */
	private String BuildWhere(Map<String,Object> condition,String extraWhere){
		//定义存放查询条件的字符串缓冲类对象变量
		StringBuilder sb=new StringBuilder();
		// Each entry becomes key=value followed by " and ", in the map's iteration order. Numbers
		// go in bare, strings in quotes with embedded quotes doubled, and null as the word null.
		// For example, {status:1, name:"O'Neil"} gives "status=1 and name='O''Neil' and ".
		if(condition!=null){
			//循环查询map的所有键值对
			for(Map.Entry<String,Object> cmap:condition.entrySet()){				
				//取出要查询的字段
				String keyField=cmap.getKey();
				//取出字段对应的值
				Object valueField=cmap.getValue();
				//添加字段名称
				sb.append(keyField);
				//添加=号
				sb.append("=");
				//判断value是否是数值型值
				if(valueField instanceof Number){		
					sb.append(valueField);			
				}else if(valueField instanceof String){
					sb.append("'");
					//添加字段的值（单引号转义，防止值中的引号破坏查询语句）
					sb.append(((String) valueField).replace("'", "''"));
					// If extraWhere is null or empty, the word "and" before the final space is
					// deleted, which leaves two trailing spaces. Otherwise extraWhere is appended
					// right after the last " and ", so it must start with a condition. An empty
					// clause returns "", and any other gets " where " in front.
					sb.append("'");
				}else if(valueField==null){
					//添加null值
					sb.append("null");
				}				
				//添加逻辑运算符and
				sb.append(" and ");					
			}
		}

		//组合其他特殊的扩展where条件
		if(extraWhere==null || "".equals(extraWhere)){
			//去处sb后面的"and"子字符串
			//如果sb的长度为0，再sb.length()-4肯定小于0，这样的话，string.substring或string.delete就会出现
			//超出数组范围的异常'string index out of bounds: -4'。故将其分开进行特殊化处理
			if(sb.length()!=0){
				//去除末尾的and
				sb.delete(sb.length()-4,sb.length()-1);
			}		
		}else{
			//添加字符串extraWhere
			sb.append(extraWhere);
		}
				
		//定义用于存放组合好的sql语句中的where语句
		String where=sb.toString();
		//当组合好的sql语句中的where语句为0时，不用添加where条件
		if(where.length()==0){
			where="";
		}else{
			where=" where "+where;
		}
		//返回组合好的sql语句中的where语句
		return where;
	}

	/**
	 * （复合查询）1.用于sql、HQL查询返回一列一个数值的聚合函数的数据(如：count,max,min,avg,sum)
	 * （复合查询）2.condition中保存的是key = value，其中value可能是字符串，也可能
	 * 是数值型。
	 * （复合查询）3.如果不添加筛选条件则condition=null，如果不添加扩展where条件，则extraWhere=null
	 *    返回计算后的结果
	 */
	public Object returnAggregationFunValue(String aggregateFunName,
					String tableName,Map condition,String extraWhere) {
		// The function and table names are concatenated as given. "count(*)", "SysRole" and
		// {isDel:0} give "select count(*) from SysRole where isDel=0  ". The result is whatever
		// single value the DAO returns.
		String sql="select "+aggregateFunName+" from "+tableName;		
		//组合好的sql语句中的where语句
		String where=this.BuildWhere(condition, extraWhere);		
		//组合完整的sql语句
		sql=sql+where;
		//复合查询，返回聚合函数计算后的结果
		return dao.returnAggregationFunValue(sql);
	}
	
	
	/**
	 * 功能说明：根据角色编号描述禁用该角色号
	 * 所谓禁用，就是isenable=0
	 */
	public int dodisableRole(String rolecode){
		// Only isenable changes. isDel and the links to users, groups and rights stay, so
		// findAllRoleinfo still lists the role. Returns the number of rows matched.
		String strhql="UPDATE SysRole set isenable=0 where roleCode = ?";
		return dao.doupdateRole(strhql, rolecode);	
	}

	
	/**
	 * 功能说明：根据角色编号描述启用该角色号
	 * 所谓启用，就是isenable=1
	 */
	public int doenableRole(String rolecode){
		// Sets isenable back to 1 by roleCode. isDel is not checked, so a soft-deleted role is
		// updated too.
		String strhql="UPDATE SysRole set isenable=1 where roleCode = ?";
		return dao.doupdateRole(strhql, rolecode);	
	}



}
