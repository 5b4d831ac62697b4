package nortavik.acl.impl.rprm.service;

import nortavik.acl.impl.rprm.model.SysAction;
import nortavik.acl.impl.rprm.model.SysModule;
import nortavik.acl.impl.rprm.model.SysRight;
import nortavik.acl.impl.rprm.model.SysRole;
import nortavik.acl.impl.rprm.model.SysRoleGroup;
import nortavik.acl.impl.rprm.vo.SysRoleVo;
import nortavik.acl.impl.users.model.SysUser;
import nortavik.core.service.BaseService;
import nortavik.core.service.BaseServiceFacade;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * ClassName:SysRoleService
 * </p>
 * // 角色权限业务类
 * 
 */
public interface SysRoleService extends
		BaseServiceFacade<SysRoleVo>, BaseService<SysRole>{

	/**
	 * <p>
	 * save(保存角色)
	 * </p>
	 * 
	 * @param sysRole
	 *            SysRole需要插入的角色实例
	 */
	public void dosaveRole(SysRole sysRole);

	/**
	 * <p>保存一组角色</p>。
	 * 
	 * @param roles
	 */
	public void dosaveRole(List<SysRole> roles);

	/**
	 * <p>删除角色</p>
	 * 
	 * @param sysRole
	 *            要删除的角色实例
	 * @return int 影响数据表数据更新的记录的条数
	 */
	public int dodeleteRoleByupdate(SysRole sysRole);

	/**
	 * <p>根据编号，启用角色</p>
	 * 
	 * @param id
	 *            角色的编号
	 * @return 影响数据表数据更新的记录的条数
	 */
	public int doenableRole(final String id);

	/**
	 * <p>根据编号，禁用角色</p>
	 * 
	 * @param id
	 *            角色的编号
	 * @return  影响数据表数据更新的记录的条数
	 */
	public int dodisableRole(final String id);

	/**
	 * <p>根据角色的编号，获取角色</p>
	 * 
	 * @param id
	 * @return  角色实例
	 */
	public SysRole findRoleByid(String id);

	/**
	 * <p>获取所有角色</p>
	 * 
	 * @return  所有的角色
	 */
	public List<SysRole> findAllRoleinfo();

	/**
	 * <p>根据条件分页查询角色</p>
	 * 
	 * @param condition
	 *            查询条件
	 * @param page
	 *            第几页
	 * @param rowNum
	 *            每一页的行数
	 * @param roleName
	 *            排序条件
	 * @return 符合条件的角色
	 */
	public List<SysRole> findSysRolePageByhql(Map condition, int page,
			int rowNum, String roleName);

	/**
	 * <p>
	 * 返回指定的SQL语句的查询的 一个 的值
	 * </p>
	 * @param aggregate 要查的属性，但是用了聚合函数
	 * @param tableName 表名
	 * @param conds 条件
	 * @param extraWhere 额外的条件
	 * @return Object
	 */
	public Object returnAggregationFunValue(String aggregate, String tableName,
			Map conds, String extraWhere);

	/**
	 * <p>根据hql的条件，获取角色</p>
	 * 
	 * @param strHql hql的条件
	 * @return 符合条件的角色
	 */
	public List<SysRole> findRoleinfoByHql(String strHql);

	public List<SysRole> findRoleinfoByHql(String strHql, Object... args);

	/**
	 * <p>根据条件，返回符合条件的角色</p>
	 * 
	 * @param conds  查询条件
	 * @param where  查询条件
	 * @param orderBy 排序条件
	 * @return 
	 */
	public List<SysRole> findRoleinfoByHql(Map conds, String where,
			String orderBy);

	/**
	 * <p>根据sql的条件，获取角色</p>
	 * 
	 * @param strSql sql条件
	 * @return  符合条件 角色
	 */
	public List<SysRole> findRoleinfoBySql(String strSql);

	/**
	 * <p>执行Hql语句   更新 角色 </p>
	 * 
	 * @param hql
	 * @return 更新角色的条数
	 */

	public int doupdateSysRole(String hql);

	/**
	 * <p>执行Hql语句，带参数 更新 角色</p>
	 * 
	 * @param hql    带占位符的HQL
	 * @param objects 占位符需要填充的内容
	 * @return 更新角色的条数
	 */

	public int doupdateSysRole(String hql, Object... objects);

	/**
	 * <p>更新sysRole </p>
	 * 
	 * @param sysRole
	 */
	public void doupdateSysRole(SysRole sysRole);

	/**
	 * <p>将用户赋给角色 </p>
	 * 
	 * @param sysRole 前台传过来的角色，包含选择的用户注意：传过来的用户 全部都是这个角色的用户
	 * @param users 旧的角色里有的用户 
	 * @param username 更新者
	 */
	public void doassignUserByRole(SysRole sysRole, List<SysUser> users,
			String username);

	/**
	 * <p>实现了将角色组 分配给角色 </p>
	 * 
	 * @param role 角色
	 * @param roleGroup 需要分配给角色的角色组
	 * @param username 更新者
	 */
	public void doassignRolegroupByRole(SysRole role,
			List<SysRoleGroup> roleGroup, String username);

	/**
	 * 根据角色，得到该角色的用户
	 * 
	 * @param sysRole
	 * @return
	 */
	public List<SysUser> getRoleAllUser(SysRole sysRole);

	/**
	 * 将模块，操作方法，插入角色。 实现了将模块，操作方法 分配给角色
	 * 
	 * @param sysRole 角色
	 * @param modules 模块
	 * @param actions 方法
	 * @param createUserName 创建者
	 */
	public void dosaveRightToRole(SysRole sysRole, List<SysModule> modules,
			List<SysAction> actions, String createUserName);

	/**
	 * 根据角色，得到该角色所属的角色组
	 * 
	 * @param sysRole 角色
	 * @return
	 */
	public List<SysRoleGroup> getRoleAllGroup(SysRole sysRole);

	/**
	 * <p>根据角色编号，获取角色的权限 </p>
	 * 
	 * @param roleCode  角色编号
	 * @return
	 */
	public List<SysRight> getRoleAllRight(String roleCode);

	/**
	 * <p>获取角色所有的权限
	 * 
	 * @param roleCode
	 * @return
	 */
	public List<SysRight> getRoleAllRightOfList(String roleCode);
}
