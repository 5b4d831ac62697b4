/*
 * Declares read-only lookups of activity transition instances, either by process id or by activity
 * id.
 */
package cn.garlelix.workflow.service;

import cn.garlelix.workflow.entity.WfActivityTranRun;

import java.util.List;

/**
 * 活动转移实例服务接口
 */
public interface WfActivityTranRunService {

	List<WfActivityTranRun> getWfActivityTranRunsByProcessId(String processId);

	List<WfActivityTranRun> getWfActivityTranRunsByActivityId(String activityId);
}
