/*
 * Declares activity-definition operations for the workflow engine: CRUD, HQL and Map-based
 * queries, paging and aggregates, plus lookups of an activity's jump targets, work tabs and
 * countersign settings.
 */
package cn.garlelix.workflow.service;

import cn.garlelix.workflow.entity.WfActivity;
import cn.garlelix.workflow.entity.WfActivityworkTab;

import java.util.List;
import java.util.Map;

/**
 * 流程活动定义服务接口
 */
public interface WfActivityService {

	/**
	 * 执行 HQL 查询（参数以 ? 占位）
	 */
	List<WfActivity> find(String hql, Object... values);

	void doSaveWfActivity(WfActivity activity);

	void doUpdateWfActivity(WfActivity activity);

	void doDeleteWfActvity(WfActivity activity);

	int doUpdateWfActivityByHql(String hql, Object... values);

	/**
	 * 按条件、附加条件和排序查询
	 */
	List<WfActivity> findWfActivityByHql(Map params, String where, String orderBy);

	WfActivity findWfActivityByid(String id);

	/**
	 * Page and pageSize come before where and orderBy, unlike WfActivityTranService; swapping the
	 * two ints still compiles.
	 */
	List<WfActivity> findWfActivityPageByHql(Map params, int page, int pageSize, String where, String orderBy);

	Object returnAggregationFunValue(String aggregationFun, Map params, String where, String unused);

	/**
	 * 活动可跳转到的活动
	 */
	List<WfActivity> findJumpActivityByactivityid(String activityid);

	List<WfActivityworkTab> findWorkTabByactivityid(String activityid);

	/**
	 * 活动的会签设置和参与者
	 */
	Map<String, Object> getCountersignInfoByactivityid(String activityid);
}
