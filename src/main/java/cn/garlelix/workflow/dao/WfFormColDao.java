/*
 * Declares WfFormCol persistence keyed by String, covering save, update and delete of one entity,
 * lookups by id or HQL, listing all rows, paging and aggregate values.
 */
package cn.garlelix.workflow.dao;

import cn.garlelix.core.dao.BaseDao;
import cn.garlelix.workflow.entity.WfFormCol;

import java.util.List;
import java.util.Map;

/**
 * @description:(===表单字段DAO层接口)
 */
public interface WfFormColDao extends BaseDao<WfFormCol, String> {

	void saveWfFormCol(WfFormCol wffc);

	WfFormCol findWfFormColColById(String id);

	List<WfFormCol> findAllWfFormColInfo();

	void deleteWfFormCol(WfFormCol wffc);

	List<WfFormCol> findWfFormColByHql(String hql, Object... values);

	void updateWfFormCol(WfFormCol wffc);

	int updateWfFormColByHql(String hql, Object... values);

	/**
	 * The only paging method here that takes a Map alongside the HQL string.
	 */
	List<WfFormCol> findAllWfFormColPageByHql(String hql, Map map, int page, int pageSize);

	Object returnAggregationFunValue(String hql);
}
