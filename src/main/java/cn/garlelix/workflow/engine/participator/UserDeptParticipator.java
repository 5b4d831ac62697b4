/*
 * Rule for the department participator type. execute returns null, so it adds no users to the
 * merged result.
 */
package cn.garlelix.workflow.engine.participator;

import cn.garlelix.workflow.entity.WfParticipatorRun;

import java.util.Map;

/**
 * @Description 部门的处理
 */
public class UserDeptParticipator extends AbstractParticipator {

	public UserDeptParticipator(WfParticipatorRun participatorRun) {
		super(participatorRun);
	}

	@Override
	public Map execute(Map wfContextMap) {
		return null;
	}
}
