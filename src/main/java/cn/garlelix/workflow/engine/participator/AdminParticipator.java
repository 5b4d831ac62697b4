/*
 * Rule for the system-administrator participator type. execute returns null, so it adds no users
 * when CommParticipatorImpl merges the rule results.
 */
package cn.garlelix.workflow.engine.participator;

import cn.garlelix.workflow.entity.WfParticipatorRun;

import java.util.Map;

/**
 * @Description 系统管理员
 */
public class AdminParticipator extends AbstractParticipator {

	public AdminParticipator(WfParticipatorRun participatorRun) {
		super(participatorRun);
	}

	@Override
	public Map execute(Map wfContextMap) {
		return null;
	}

}
