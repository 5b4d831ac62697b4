/*
 * Declares one lookup: the run-time jump conditions belonging to a transition code.
 */
package cn.garlelix.workflow.service;

import cn.garlelix.workflow.entity.WfJumpConditionRun;

import java.util.List;

/**
 * 转移条件实例服务接口
 */
public interface WfJumpConditionRunService {

	List<WfJumpConditionRun> getJumpConditionRunByTranSysCode(String tranSysCode);
}
