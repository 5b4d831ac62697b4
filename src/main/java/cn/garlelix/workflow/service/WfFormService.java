/*
 * Declares form operations: save, update, delete by entity or code, lookups, Map-based and paged
 * queries, aggregates and a state update.
 */
package cn.garlelix.workflow.service;

import cn.garlelix.workflow.entity.WfForm;

import java.util.List;
import java.util.Map;

/**
 * 表单服务接口
 */
public interface WfFormService {

	void saveWfForm(WfForm form);

	void deleteWfForm(WfForm form);

	void deleteWfFormById(String sysCode);

	void updateWfForm(WfForm form);

	WfForm findWfFormById(String sysCode);

	/**
	 * Paging arguments come before where and orderBy, as in WfActivityService.
	 */
	List<WfForm> findWfFormPageByHql(Map map, int pageNo, int pageSize, String where, String orderBy);

	List<WfForm> findWfFormByHql(Map map, String where, String orderBy);

	Object returnAggregationFunValue(String aggFunName, Map map, String where, String condition);

	/**
	 * 更新表单状态
	 */
	void updateWfFormById(String sysFormCode, int formState);
}
