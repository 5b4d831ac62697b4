/*
 * Participator resolver whose execute ignores the context map and returns null, so callers receive
 * no participator map from it.
 */
package cn.garlelix.workflow.engine.participator;

import cn.garlelix.workflow.entity.WfParticipatorRun;

import java.util.Map;

/**
 * @Description 由配置文件(xml)指定的实现类确定参与者（尚未实现，与 AdminParticipator、UserDeptParticipator 一样不返回参与者）
 */
public class ClassImplParticipator extends AbstractParticipator {

	public ClassImplParticipator(WfParticipatorRun participatorRun) {
		super(participatorRun);
	}

	@Override
	public Map execute(Map wfContextMap) {
		return null;
	}

}
