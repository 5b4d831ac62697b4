/*
 * Looks up runtime jump conditions for one runtime transition, matching the given code against
 * tranRunSysCode.
 */
package cn.garlelix.workflow.service.impl;

import cn.garlelix.core.service.impl.AbstractBaseServiceImpl;
import cn.garlelix.workflow.entity.WfJumpConditionRun;
import cn.garlelix.workflow.service.WfJumpConditionRunService;

import java.util.List;

public class WfJumpConditionRunServiceImpl extends AbstractBaseServiceImpl implements WfJumpConditionRunService {

	public WfJumpConditionRunServiceImpl(){
	}

	@Override
	public List<WfJumpConditionRun> getJumpConditionRunByTranSysCode(
			String tranSysCode) {
		// Despite the parameter name, the filter field is tranRunSysCode, the runtime transition
		// key.
		return dao.find("from WfJumpConditionRun where tranRunSysCode = ?", tranSysCode);
	}
}
