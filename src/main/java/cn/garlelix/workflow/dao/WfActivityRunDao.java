/*
 * Declares raw-typed DAO calls for running process data, so returned lists are untyped and need
 * casts.
 */
package cn.garlelix.workflow.dao;

import cn.garlelix.core.dao.BaseDao;

import java.util.List;

/**
 * @description:(===进行中流程实例DAO层接口；实现类为原始类型，实体类型由属性 entityClass 指定)
 */
public interface WfActivityRunDao extends BaseDao {

	List getListByHql(String hql);

	/**
	 * 执行原生SQL，按列别名把结果映射为 clazz 的对象
	 */
	List execSql2Class(String sql, Class clazz);
}
