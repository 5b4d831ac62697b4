package cn.garlelix.workflow.service.impl;

import cn.garlelix.workflow.service.WfParticipatorRunService;

public class WfParticipatorRunServiceImpl implements WfParticipatorRunService {

    public WfParticipatorRunServiceImpl(){
        throw new Error("Unresolved compilation problems: \n\tThe import cn.garlelix.core cannot be resolved\n\tAbstractBaseServiceImpl cannot be resolved to a type\n");
    }

}
