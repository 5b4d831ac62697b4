/*
 * Rule for a single named user. execute ignores the context map and returns the run's part id
 * mapped to its part name, or null when there is no run.
 */
package cn.garlelix.workflow.engine.participator;

import cn.garlelix.workflow.entity.WfParticipatorRun;

import java.util.HashMap;
import java.util.Map;

public class UserParticipator extends AbstractParticipator {

	public UserParticipator(WfParticipatorRun participatorRun) {
		super(participatorRun);
	}

	@Override
	public Map execute(Map wfContextMap) {
		if (participatorRun != null) {
			Map<String,String> resMap = new HashMap<String, String>();
			resMap.put(participatorRun.getPartId(), participatorRun.getPartName());
			return resMap;
		}
		return null;
	}

}
