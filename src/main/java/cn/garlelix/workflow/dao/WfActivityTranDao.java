package cn.garlelix.workflow.dao;

import cn.garlelix.core.dao.BaseDao;

import java.util.List;

/**
 * @description:(===活动转移DAO层接口；实现类为原始类型，实体类型由属性 entityClass 指定)
 */
public interface WfActivityTranDao extends BaseDao {

	/**
	 * 执行原生SQL分页查询（startRow、rowSize 均为 -1 时不分页），按列别名把结果映射为 clazz 的对象
	 */
	List execSql2Class(int startRow, int rowSize, String sql, Class clazz);

	/**
	 * 执行原生SQL，按列别名把结果映射为 clazz 的对象
	 */
	List execSql2Class(String sql, Class clazz);
}
