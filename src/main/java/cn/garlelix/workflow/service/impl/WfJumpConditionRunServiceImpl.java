package cn.garlelix.workflow.service.impl;

import cn.garlelix.core.service.impl.AbstractBaseServiceImpl;
import cn.garlelix.workflow.entity.WfJumpConditionRun;
import cn.garlelix.workflow.service.WfJumpConditionRunService;

import java.util.List;

public class WfJumpConditionRunServiceImpl extends AbstractBaseServiceImpl implements WfJumpConditionRunService {

	public WfJumpConditionRunServiceImpl(){
		throw new Error("Unresolved compilation problems: \n\tThe import cn.garlelix.core cannot be resolved\n\tAbstractBaseServiceImpl cannot be resolved to a type\n\tdao cannot be resolved\n");
	}

	@Override
	public List<WfJumpConditionRun> getJumpConditionRunByTranSysCode(
			String tranSysCode) {
		throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
	}
}
