package nortavik.acl.impl.rprm.service;

import nortavik.acl.impl.rprm.model.SysAction;

import java.util.List;
import java.util.Map;

/**
 * ClassName:SysActionService // 角色权限动作业务类
 * 
 */
public interface SysActionService {

	/**
	 * <p>保存一个操作权限事实类 
	 * 
	 * @param sysAction
	 *            操作权限实例
	 */
	public void dosaveSysAction(SysAction sysAction);

	/**
	 * <p>根据方法ID,获取SysAction</p>
	 * 
	 * @param methodcode
	 *      权限方法ID
	 * @return
	 *      SysAction
	 */
	public SysAction findSysActionByid(String methodcode);

	/**
	 * <p>返回所有
	 * 
	 * @return
	 */
	public List<SysAction> findAllSysActioninfo();

	/**
	 * <p>根据参数,删除对应ID的权限方法</p>
	 * 
	 * @param sysAction
	 */
	public void dodeleteSysAction(SysAction sysAction);

	/**
	 * <p>实现对参数的HQL的查询.
	 * 
	 * @param strHql
	 *            hql语句
	 * @return 返回SysAction实例的集合
	 */
	public List<SysAction> findSysActionByhql(String strHql);

	/**
	 * <p>实现对参数的HQL的查询.
	 * 
	 * @param conds
	 *            条件
	 * @param extraWhere
	 *            键值对结尾的条件，满足各种条件
	 * @return
	 */
	public List<SysAction> findSysActionByhql(Map conds, String extraWhere);

	/**
	 * <p>根据指定SQL语句,实现查询.</p>
	 * 
	 * @param strSql
	 *            String
	 * @return List<SysAction>
	 */
	public List<SysAction> findSysActionBysql(String strSql);

	/**
	 * <p>更新一个SysAction</p>
	 * 
	 * @param sysAction
	 *            要更新的信息
	 * @return 返回更新的条数
	 */
	public int doupdateSysAction(SysAction sysAction);

	/**
	 * <p>判断编号为id的操作方法是否存在</p>
	 * 
	 * @param id
	 *            变量对应的ID
	 * @return 为true表示id存在，为false表示id不存在
	 */
	public boolean isExistSysAction(String id);

	/**
	 * @param condition
	 *            条件
	 * @param strHql
	 *            参数HQL
	 * @param page
	 *            页数
	 * @param rowNum
	 *            每页行数
	 * @return  List<SysAction>
	 */
	public List<SysAction> findSysActionPageByhql(String strHql,
			Map condition, int page, int rowNum);

	/**
	 * <p>根据条件分页查询操作方法</p>
	 * 
	 * @param condition 条件
	 * @param page 页数
	 * @param rowNum 每页行数
	 * @return List<SysAction>
	 */
	public List<SysAction> findSysActionPageByhql(Map condition, int page,
			int rowNum);

	/**
	 * <p>返回指定的SQL语句的查询的 一个 的值
	 * 
	 * @param sql 查询语句
	 * @return Object
	 */

	public Object getOneValue(String sql);

	/**
	 * <p>根据指定的聚合函数，表明，条件以及键值间的连接条件，查找相应的值</p>
	 * 
	 * @param aggregate 聚合函数
	 * @param tableName 表名
	 * @param conds 条件
	 * @param extraWhere 键值间的连接条件
	 * @return Object
	 */
	public Object getOneValue(String aggregate, String tableName, Map conds,
			String extraWhere);

}
