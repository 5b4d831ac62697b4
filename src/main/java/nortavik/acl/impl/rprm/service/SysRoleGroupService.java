package nortavik.acl.impl.rprm.service;

import nortavik.acl.impl.rprm.model.SysRole;
import nortavik.acl.impl.rprm.model.SysRoleGroup;
import nortavik.acl.impl.users.model.SysUser;
import nortavik.acl.impl.users.model.SysUsergroup;

import java.util.List;
import java.util.Map;

/**
 * 角色组业务类
 * 
 */
public interface SysRoleGroupService {

	/**
	 * <p>保存角色组</p>
	 * 
	 * @param roleGroup 角色组
	 */
	public void dosaveRoleGroup(SysRoleGroup roleGroup);

	/**
	 * <p>查找是否存在编号为id的角色组</p>
	 * 
	 * @param id 角色组编号
	 * @return true/false
	 */
	public boolean isExistRolegroup(String id);

	/**
	 * <p>通过更新删除角色组</p>
	 * 
	 * @param roleGroup 角色组实例
	 * @return 影响数据库更新的记录数
	 */
	public int dodeleteRoleGroupByupdate(SysRoleGroup roleGroup);

	/**
	 * <p>根据编号，查询角色组</p>
	 * 
	 * @param id 编号
	 * @return 返回角色组实例
	 */
	public SysRoleGroup findRoleGroupByid(String id);

	/**
	 * <p>返回所有角色组</p>
	 * 
	 * @return 所有角色组实例
	 */
	public List<SysRoleGroup> findAllRoleGroupinfo();

	/**
	 * <p>根据条件，获取角色组</p>
	 * 
	 * @param strHql 查询条件
	 * @return 符合条件的角色组
	 */
	public List<SysRoleGroup> findRoleGroupByHql(String strHql);

	/**
	 * <p>根据条件，分页获取角色组</p>
	 * 
	 * @param condition 查询条件
	 * @param page 第几页
	 * @param rowNum  每一页的行数
	 * @param orderBy  排序条件
	 * @return 符合条件的角色组
	 */
	public List<SysRoleGroup> findSysRoleGroupPageByhql(Map condition,
			int page, int rowNum, String orderBy);

	/**
	 * <p>根据条件，获取角色组</p>
	 * 
	 * @param conds 要查询的条件
	 * @param extraWhere 查询条件
	 * @param orderBy 排序条件
	 * @return 符合条件的角色组
	 */
	public List<SysRoleGroup> findSysRoleGroupByhql(Map conds, String extraWhere,
			String orderBy);

	/**
	 * <p>返回指定的SQL语句的查询的 一个 的值
	 * 
	 * @param aggregate 聚合
	 * @param tableName 表名
	 * @param conds 条件
	 * @param extraWhere where条件
	 * @return Object
	 */
	public Object returnAggregationFunValue(String aggregate, String tableName,
			Map conds, String extraWhere);

	/**
	 * <p>根据条件，获取角色组</p>
	 * 
	 * @param strSql 查询语句
	 * @return 符合条件的角色组
	 */
	public List<SysRoleGroup> findRoleGroupBySql(String strSql);

	/**
	 * <p>根据条件，获取角色组的所有角色</p>
	 * 
	 * @param roleGroup 角色组
	 * @return 符合条件的所有角色
	 */
	public List<SysRole> getGroupAllRole(SysRoleGroup roleGroup);

	/**
	 * <p>根据条件，获取角色组的所有用户</p>
	 * 
	 * @param roleGroup 角色组
	 * @return 符合条件的所有用户
	 */
	public List<SysUser> getRoleGroupAllUser(SysRoleGroup roleGroup);

	/**
	 * <p>根据条件，获取角色组的所关联的用户组</p>
	 * 
	 * @param roleGroup 角色组
	 * @return 符合条件的用户组
	 */
	public List<SysUsergroup> getRoleGroupAllUsergroup(SysRoleGroup roleGroup);

	/**
	 * <p>将roles角色赋给group角色组</p>
	 * 
	 * @param group 角色组
	 * @param roles 相应的角色
	 * @param creator 创建者
	 */
	public void dosaveRoleToRoleGroup(SysRoleGroup group, List<SysRole> roles,
			String creator);

	/**
	 * <p>将用户组，插入到角色组</p>
	 * 
	 * @param group 角色组
	 * @param userGroup 用户组
	 * @param creator 创建者
	 */
	public void dosaveUsergroupToRolegroup(SysRoleGroup group,
			List<SysUsergroup> userGroup, String creator);

	/**
	 * <p>执行Hql语句   更新 角色组 </p>
	 * 
	 * @param HQL
	 * @return
	 */
	public int doupdateRolegroup(String HQL);

	/**
	 * <p>执行Hql语句  ，带参数 更新 角色组</p>
	 * 
	 * @param HQL
	 * @param objects 参数
	 * @return
	 */
	public int doupdateRolegroup(String HQL, Object... objects);

	/**
	 * <p>更新角色组
	 * 
	 * @param role 角色组
	 */
	public void doupdateRolegroup(SysRoleGroup role);
}
