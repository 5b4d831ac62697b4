/*
 * Addresses WfRelationRunData by id, or by an activity run id plus a key string. The setter takes
 * the new value as a string and returns a Boolean.
 */
package cn.garlelix.workflow.service;

import cn.garlelix.workflow.entity.WfRelationRunData;

/**
 * 流程关联数据运行期服务接口
 */
public interface WfRelationRunDataService {

	/**
	 * 按主键取运行期数据
	 */
	WfRelationRunData findById(String id);

	Boolean setRelationRunData(String activityRunId, String key, String newValue);

	WfRelationRunData getRelationRunDataByKey(String activityRunId, String key);
}
