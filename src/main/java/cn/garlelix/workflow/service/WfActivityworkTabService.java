/*
 * Declares the service contract for form bindings of workflow activities: saving one binding, an
 * update keyed by activity key that returns a count, and lookups returning forms or bindings.
 */
package cn.garlelix.workflow.service;

import cn.garlelix.workflow.entity.WfActivityworkTab;
import cn.garlelix.workflow.entity.WfForm;

import java.util.List;
import java.util.Map;

/**
 * 活动表单服务接口
 */
public interface WfActivityworkTabService {

	void saveWfActivityForm(WfActivityworkTab activityForm);

	int updateWfActivityFormBycondition(String activityId, String newvalue);

	List<WfForm> findWfActivityFormbyAcitvityid(String activityId);

	List<WfActivityworkTab> findwfActivityFormBycondition(Map map, String where, String orderBy);
}
