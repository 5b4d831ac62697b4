/*
 * Declares WfParticipator persistence keyed by String, with single and list forms of save and
 * delete, plus HQL queries, paging, aggregates and updates.
 */
package cn.garlelix.workflow.dao;

import cn.garlelix.core.dao.BaseDao;
import cn.garlelix.workflow.entity.WfParticipator;

import java.util.List;

/**
 * @description:(===活动参与者表DAO层接口)
 */
public interface WfParticipatorDao extends BaseDao<WfParticipator, String> {

	void saveWfParticipator(WfParticipator obj);

	void saveWfParticipator(List<WfParticipator> list);

	void updateWfParticipator(WfParticipator obj);

	void deleteWfParticipator(WfParticipator obj);

	void deleteWfParticipator(List<WfParticipator> list);

	List<WfParticipator> findWfParticipatorByHql(String hql, Object... params);

	/**
	 * Paging here takes a raw HQL string with no parameter values, so any filter must already be
	 * written into the text.
	 */
	List<WfParticipator> findWfParticipatorPageByHql(String hql, int page, int pageSize);

	Object returnAggregationFunValue(String hql);

	void updateWfParticipatorByHql(String hql, Object... params);
}
