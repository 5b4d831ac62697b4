package cn.garlelix.workflow.dao;

import cn.garlelix.core.dao.BaseDao;

import java.util.List;

/**
 * @description:(===流程数据审批表DAO层接口；实现类为原始类型，实体类型由属性 entityClass 指定)
 */
public interface WfCommApproveDao extends BaseDao {

	/**
	 * 执行原生SQL，按列别名把结果映射为 clazz 的对象
	 */
	List execSql2Class(String sql, Class clazz);
}
