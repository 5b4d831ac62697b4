package nortavik.acl.impl.users.service;

import nortavik.acl.impl.common.exception.AccountNotFoundException;
import nortavik.acl.impl.common.exception.PasswordInvalidException;
import nortavik.acl.impl.hrm.model.SysDepartment;
import nortavik.acl.impl.rprm.model.SysAction;
import nortavik.acl.impl.rprm.model.SysRight;
import nortavik.acl.impl.rprm.model.SysRole;
import nortavik.acl.impl.users.model.SysUser;
import nortavik.acl.impl.users.model.SysUsergroup;
import nortavik.acl.impl.users.vo.SysUserVo;

import java.util.List;
import java.util.Map;

public interface SysUserService {
	/**
	 * 持久化实体对象
	 * @param user
	 */
	public void dosaveSysUser(SysUser user);
	
	public void dosaveSysUser(List<SysUser> userList);
	
	/**
	 * 判定用户对象是否存在
	 * @param id
	 * @return
	 */
	public boolean isExistSysUser(String id);
	/**
	 * 根据ID更新对象(设置删除标记为1)
	 * @param user
	 */
	public int dodeleteSysUserByupdate(SysUser user);
	
	/**
	 * 给用户分配用户组
	 * @param user
	 * @param groupList
	 * @param grantName，授权人
	 */
	public void doassignGroupByUser(SysUser user,List<SysUsergroup> groupList,String grantName);
	
	/**
	 * 给用户分配角色
	 * @param user
	 * @param roleList
	 * @param grantName，授权人
	 */
	public void doassignRoleByUser(SysUser user,List<SysRole> roleList,String grantName);
	
	/**
	 * 根据用户ID查询对象
	 * @param id
	 * @return
	 */
	public SysUser findSysUserByid(String id);
	
	/**
	 * 找到所有用户的列表
	 * @return
	 */
	public List<SysUser> findAllSysUserinfo();
	
	/**
	 * 根据HQL和查询条件找到符合条件的用户对象列表
	 * @param queryString
	 * @return
	 */
	public List<SysUser> findSysUserByhql(String queryString);
	
	/**
	 * 根据HQL和查询条件找到符合条件的用户对象列表
	 * @param queryString
	 * @return
	 */
	public List<SysUser> findSysUserByhql(String queryString,Object... objects);
	
	/**
	 * 根据sql和查询条件找到符合条件的用户对象列表
	 * @param queryString
	 * @return
	 */
	public List<SysUser> findSysUserBySql(String queryString);
	
	/**
	 * 根据HQL和查询条件找到符合条件的分页对象列表
	 * @param conditionMap
	 * @param page 页码
	 * @param rowNum 每页显示的数量
	 * @return 
	 */
	public List<SysUserVo> findSysUserPageByhql(Map conditionMap,int page,int rowNum,String extraWhere);
	
	/**
	 * 根据HQL和查询条件找到符合条件的用户对象列表
	 * @param conditionMap
	 * @param extraWhere 附加的额外条件（例如a in(1,2,3)，其中需要非系统自动生成的条件，直接传递即可）
	 * @return
	 */
	public List<SysUser> findSysUserByhql(Map conditionMap,String extraWhere);
	
	/**
	 * 根据SysUserHql批量更新
	 * @param queryString
	 * @return
	 */
	public int doupdateSysUser(String queryString);
	
	/**
	 * 根据SysUserHql批量更新
	 * @param queryString
	 * @return
	 */
	public int doupdateSysUser(String queryString,Object... objects);
	
	/**
	 * 根据对象更新
	 * @param user
	 * 
	 */
	public void doupdateSysUser(SysUser user);
	
	//业务方法
	
	/**
	 * 启用特定的用户
	 */
	public void dostartUserByid(String id);
	
	/**
	 * 禁用特定用户
	 * @param id
	 */
	public void doforbiddenUserByid(String id);
	
	/**
	 * 登录操作
	 * @param user
	 * @return
	 */
	public SysUser login(SysUser user) throws AccountNotFoundException,PasswordInvalidException;
	
	/**
	 * 根据对象修改用户的密码
	 * @param user
	 * @return
	 */
	public int doupdatePwd(SysUser user);
	
	/**
	 * 重置该用户的密码
	 * @param id
	 */
	public void doresetUserPwd(String id);
	
	/**
	 * 获得该用户所被分有的角色集合
	 * @param user
	 * @return
	 */
	public List<SysRole> getUserAllRole(SysUser user);
	
	/**
	 * 获得该用户所被分有的用户组集合
	 * @param user
	 * @return
	 */
	public List<SysUsergroup> getUserAllGroup(SysUser user);
	
	/**
	 * 获得该用户所拥有的权限集合
	 * @param user
	 * @return
	 */
	public List<SysRight> getUserAllRight(SysUser user);
	
	/**
	 * 获得用户所拥有的部门对象信息
	 * @param user
	 * @return
	 */
	public List<SysDepartment> getUserAllDepart(SysUser user);
	
	/**
	 * 找到该用户在该功能模块下的所有操作动作信息
	 * @param userCode
	 * @param modelName
	 * @return
	 */
	public List<SysAction> getActionByUserModel(String userCode,String modelName);
	
	
	/**
	 * 返回聚合函数的值
	 * @param aggregateFunName，聚合函数名和函数参数，例如count(*)
	 * @param tableName，所执行的实际表名
	 * @param condition，常用where条件
	 * @param extraWhere，动态附加条件
	 * @return
	 */
	public Object returnAggregationFunValue(String aggregateFunName, String tableName, Map condition, String extraWhere);
	
	/**
	 * 根据用户找到对应的角色对象列表
	 * @param user
	 * @return
	 */
	public List<SysRole> findRolesByUser(SysUser user);
}
