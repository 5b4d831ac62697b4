package nortavik.acl.impl.users.service;

import nortavik.acl.impl.rprm.model.SysRoleGroup;
import nortavik.acl.impl.users.model.SysUser;
import nortavik.acl.impl.users.model.SysUsergroup;

import java.util.List;
import java.util.Map;

public interface SysUserGroupService {
	/**
	 * 持久化对象信息
	 * @param usergroup
	 */
	public void dosaveUserGroup(SysUsergroup usergroup);
	
	public void dosaveUserGroup(List<SysUsergroup> usergroupList);
	
	/**
	 * 根据ID更新对象，设置删除标记为1 （删除）
	 * @param usergroup
	 */
	public int dodeleteUserGroupByupdate(SysUsergroup usergroup);
	
	/**
	 * 为用户组分配用户
	 * @param group,需要分配用户的组
	 * @param userlist，待分配的集合
	 * @param grantName,授权人
	 */
	public void doassignUserByGroup(SysUsergroup group,List<SysUser> userlist,String grantName);
	
	/**
	 * 给用户组分配角色组
	 * @param group 用户组
	 * @param roleGrouplist 角色组集合
	 * @param grantName 授权人
	 */
	public void doassignRoleGroupByUserGroup(SysUsergroup group,List<SysRoleGroup> roleGrouplist,String grantName);
	
	/**
	 * 根据用户组ID查询对象
	 * @param id
	 * @return
	 */
	public SysUsergroup findUserGroupByid(String id);
	
	/**
	 * 获取所有对象列表
	 * @return
	 */
	public List<SysUsergroup> findAllUserGroupinfo();
	
	/**
	 * 根据HQL语句书写搜索条件找到符合条件的对象集合
	 * @param queryString
	 * @return
	 */
	public List<SysUsergroup> findUserGroupByhql(String queryString);
	
	/**
	 * 根据HQL语句书写搜索条件，再通过分页参数，找到符合条件的对象集合
	 * @param conditionMap
	 * @param page
	 * @param rowNum
	 * @param extraWhere
	 * @return
	 */
	public List<SysUsergroup> findSysUsergroupPageByhql(Map conditionMap,int page,int rowNum,String extraWhere);
	
	/**
	 * 返回聚合函数的值
	 * @param aggregateFunName，聚合函数名和函数参数，例如count（*），sum（age），注意空格
	 * @param tableName，所执行的实际表名
	 * @param condition，常用where条件
	 * @param extraWhere，动态附加条件
	 * @return 
	 */
	public Object returnAggregationFunValue(String aggregateFunName, String tableName, Map condition, String extraWhere);												
	
	/**
	 * 根据SQL书写查询条件 找到符合条件的用户组对象集合
	 * @param queryString
	 * @return
	 */
	public List<SysUsergroup> findUserGroupBysql(String queryString);
	
	/**
	 * 判定用户组对象是否存在
	 * @param id
	 * @return
	 */
	public boolean  isExistSysUsergroup(String id);
	
	/**
	 * 根据用户组信息找到组内的所有用户列表
	 * @param group
	 * @return
	 */
	public List<SysUser> getGroupAllUser(SysUsergroup group);
	
	/**
	 * 根据用户组得到所有的角色组集合
	 * @param usergroup
	 * @return
	 */
	public List<SysRoleGroup> getUsergroupAllRolegroup(SysUsergroup usergroup);
	
	/**
	 * 根据HQL语句来执行Update或Delete
	 * @param queryString
	 * @return
	 */
	public int doupdateUserGroup(String queryString);
	
	/**
	 * 根据HQL语句来执行Update或Delete
	 * @param queryString
	 * @return
	 */
	public int doupdateUserGroup(String queryString,Object... objects);
	
	/**
	 * 根据用户组对象来更新用户组
	 * @param group
	 */
	public void doupdateUserGroup(SysUsergroup group);
	
}
