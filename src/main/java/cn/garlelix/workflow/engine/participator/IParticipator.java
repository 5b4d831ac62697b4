package cn.garlelix.workflow.engine.participator;

import java.util.Map;

public interface IParticipator {

	/***
	 * 
	 * @Description 参与者执行方法
	 * @param wfContextMap
	 * @return 
	 */
	public abstract Map execute(Map wfContextMap);

}
