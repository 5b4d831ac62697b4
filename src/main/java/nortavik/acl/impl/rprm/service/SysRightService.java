package nortavik.acl.impl.rprm.service;

import nortavik.acl.impl.rprm.model.SysRight;

import java.util.List;
import java.util.Map;

/**
 * // 角色权限业务类
 * 
 */
public interface SysRightService {

	/**
	 * <p>保存权限
	 * 
	 * @param sysRight  要保存的权限实例
	 */

	public void dosaveRightDao(SysRight sysRight);

	/**
	 * <p>根据id，返回权限</p>
	 * 
	 * @param id
	 * @return   查询到的权限实例
	 */
	public SysRight findSysRightByid(String id);

	/**
	 * <p>返回所有的权限</p>
	 * 
	 * @return   所有的权限实例
	 */
	public List<SysRight> findAllSysRightinfo();

	/**
	 * <p>删除权限；把指定字段标注为删除</p>
	 * 
	 * @param sysRight 要删除的权限实例
	 */
	public void dodeleteSysRight(SysRight sysRight);

	/**
	 * <p>根据条件，查找权限</p>
	 * 
	 * @param strHql   查询条件
	 * @param id   查询参数
	 */
	public List<SysRight> findSysRightByhql(String strHql, Object... id);

	/**
	 * <p>根据条件，查询对应的权限内容，实现查询对象.
	 * 
	 * @param strSql
	 *            String,SQL语句
	 * @return List<SysRight> 返回权限对象集合。
	 */
	public List<SysRight> findSysRightBysql(String strSql);

	/**
	 * <p>更新权限，返回更新结果</p>
	 * 
	 * @param sysRight   要更新的权限实例
	 */
	public int doupdateSysRight(SysRight sysRight);

	/**
	 * <p>判断指定id存在与否</p>
	 * 
	 * @param id   权限的编号
	 * @return    true/false
	 */
	public boolean isExistSysRight(String id);

	/**
	 * Paged counterpart of findSysRightByhql(String, Object...). strHql is the query, condition
	 * the filter map, page which page to return and rowNum the rows per page.
	 */
	public List<SysRight> findSysRightPageByhql(String strHql,
			Map condition, int page, int rowNum);

	/**
	 * <p>根据条件，获取权限</p>
	 *  
	 * @param conds 查询条件
	 * @param where 查询条件
	 * @return 符合条件的权限
	 */
	public List<SysRight> findSysRightByhql(Map conds, String where);

	/**
	 * Paged counterpart of findSysRightByhql(Map, String). extraWhere takes the place of the where
	 * argument there.
	 */
	public List<SysRight> findSysRightPageByhql(Map conds, int page,
			int rowNum, String extraWhere);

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
