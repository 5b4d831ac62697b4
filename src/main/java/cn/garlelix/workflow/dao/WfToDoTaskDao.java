package cn.garlelix.workflow.dao;

import cn.garlelix.core.dao.BaseDao;
import cn.garlelix.workflow.entity.WfToDoTask;

import java.util.List;

/**
 * @description:(===待办任务表DAO层接口)
 */
public interface WfToDoTaskDao extends BaseDao<WfToDoTask, String> {

	/**
	 * 执行原生SQL分页查询（firstResult 为起始行，从 0 开始），按列别名把结果映射为 clazz 的对象
	 */
	List execSql2Class(int firstResult, int maxResults, String sql, Class clazz);

	/**
	 * 执行原生SQL，按列别名把结果映射为 clazz 的对象
	 */
	List execSql2Class(String sql, Class clazz);
}
