/*
 * Declares definition-time operations on activity transitions: save, update, delete one or many,
 * Map-based and paged queries, aggregates and an enable toggle.
 */
package cn.garlelix.workflow.service;

import cn.garlelix.workflow.entity.WfActivityTran;

import java.util.List;
import java.util.Map;

/**
 * 活动转移定义服务接口
 */
public interface WfActivityTranService {

	void saveWfActivityTran(WfActivityTran tran);

	void updateWfActivityTran(WfActivityTran tran);

	void deleteWfActivityTran(WfActivityTran tran);

	void deleteWfActivityTran(List<WfActivityTran> trans);

	List<WfActivityTran> findWfActivityTranByHql(Map map, String where, String orderBy);

	/**
	 * Here pageNo and pageSize come last, after where and orderBy.
	 */
	List<WfActivityTran> findWfActivityTranPageByHql(Map map, String where, String orderBy, int pageNo, int pageSize);

	Object returnAggregationFunValue(String aggFun, Map map, String where);

	/**
	 * 禁用或启用转移
	 */
	int forbiddenOrStartActTran(String actTranSysCode, Boolean isforbidden);
}
