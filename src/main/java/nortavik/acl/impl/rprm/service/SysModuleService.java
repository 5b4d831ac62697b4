package nortavik.acl.impl.rprm.service;

import nortavik.acl.impl.rprm.model.SysAction;
import nortavik.acl.impl.rprm.model.SysModule;

import java.util.List;
import java.util.Map;

/**
 * 角色权限模块业务类
 */

public interface SysModuleService {

	/**
	 * <p>保存模块。</p>
	 * 
	 * @param sysModule 模块实例
	 */
	public void dosaveSysModule(SysModule sysModule);

	/**
	 *<p>根据模块id，找到对应实例 </p>
	 * 
	 * @param moduleid 模块id
	 */
	public SysModule findSysModuleByid(String moduleid);

	/**
	 * <p>返回所有模块 </p>
	 * 
	 * @return   所有模块实例
	 */
	public List<SysModule> findAllSysModuleinfo();

	/**
	 *<p>根据模块实例，删除 </p>
	 * 
	 * @param sysModule 模块实例
	 */
	public void dodeleteSysModule(SysModule sysModule);

	/**
	 * <p>根据条件查询模块</p>
	 * 
	 * @param hql 查询语句
	 * @return 查询结果
	 */
	public List<SysModule> findSysModuleByhql(String hql);

	/**
	 * Returns SysModule rows despite the resource name. It takes the same conds, where and orderBy
	 * trio as findSysModuleByhql(Map, String, String) below.
	 */
	public List<SysModule> findSysResourByhql(Map conds, String where,
			String orderBy);

	/**
	 * Returns a single SysModule for the given id, under a resource-named method.
	 */
	public SysModule findSysResourceByid(String id);

	/**
	 *<p>根据条件查询模块</p>
	 * 
	 * @param conds
	 * @param where
	 * @param orderBy
	 * @return
	 */
	public List<SysModule> findSysModuleByhql(Map conds, String where,
			String orderBy);

	/**
	 * <p>根据条件查询模块</p>
	 * 
	 * @param conds 查询条件
	 * @param where  查询条件
	 * @return 查询结果
	 */
	public List<SysModule> findSysModuleByhql(Map conds, String where);

	/**
	 * <p>根据条件查询模块</p>
	 * 
	 * @param strSql 查询语句
	 * @return 查询结果
	 */
	public List<SysModule> findSysModuleBysql(String strSql);

	/**
	 * <p>更新模块</p>
	 * 
	 * @param sysModule 模块
	 * @return 返回更新的条数
	 */
	public int doupdateSysModule(SysModule sysModule);

	/**
	 * <p>更新，执行带参数的hql语句</p>
	 * 
	 * @param hql hql语句
	 * @param id 编号
	 */

	public void doupdateSysModule(String hql, Object... id);

	/**
	 * <p>更新模块，没有进行是否存在的判断</p>
	 * 
	 * @param sysModule
	 */

	public void doupdateModule(SysModule sysModule);

	/**
	 * <p>方法描述: 判断ID号是否存在,如果存在,返回true,否则,则返回false<p>
	 * 
	 * @param id 编号
	 */
	public boolean isExistSysModule(String id);

	/**
	 * <p>根据模块来进行查询操作</p>
	 * 
	 * @param svm 模块权限
	 * @return 查询出来的
	 */
	public List<SysAction> getActionsByModule(SysModule svm);

	/**
	 * @param condition
	 *            条件
	 * @param strHql
	 *            参数HQL
	 * @param page
	 *            页数(哪一页，单位:1)
	 * @param rowNum
	 *            每页行数
	 * @return List<SysModule>
	 */
	public List<SysModule> findSysModulePageByhql(String strHql,
			Map condition, int page, int rowNum);

	/**
	 * Paged query with no condition map. page and rowNum have the same roles as in the overload
	 * above, where page is documented as counting from one.
	 */
	public List<SysModule> findSysModulePageByhql(String strHql, int page,
			int rowNum);

	/**
	 * 根据条件，分页查询
	 * @param condition 查询条件
	 * @param page 哪一页
	 * @param rowNum 每页显示多少行
	 * @param where 查询条件
	 * @param orderStr 
	 * @return 查询结果
	 */
	public List<SysModule> findSysModulePageByhql(Map condition, int page,
			int rowNum, String where, String orderStr);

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
