/*
 * Base class for participator rules. It keeps the WfParticipatorRun that a rule was built from, so
 * each subclass can read it inside execute.
 */
package cn.garlelix.workflow.engine.participator;

import cn.garlelix.workflow.entity.WfParticipatorRun;

import java.util.Map;

public abstract class AbstractParticipator implements IParticipator {

	// 该参与者运行实体
	protected WfParticipatorRun participatorRun;

	public AbstractParticipator(WfParticipatorRun participatorRun) {
		this.participatorRun = participatorRun;
	}

	/***
	 * 
	 * @Description 参与者执行方法
	 * @param wfContextMap
	 * @return 
	 */
	@Override
	public abstract Map execute(Map wfContextMap);

}
