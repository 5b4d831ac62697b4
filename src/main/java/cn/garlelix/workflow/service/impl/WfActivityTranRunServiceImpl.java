package cn.garlelix.workflow.service.impl;

import cn.garlelix.core.service.impl.AbstractBaseServiceImpl;
import cn.garlelix.workflow.entity.WfActivityTranRun;
import cn.garlelix.workflow.service.WfActivityTranRunService;

import java.util.List;

public class WfActivityTranRunServiceImpl extends AbstractBaseServiceImpl implements WfActivityTranRunService {

    public WfActivityTranRunServiceImpl(){
        throw new Error("Unresolved compilation problems: \n\tThe import cn.garlelix.core cannot be resolved\n\tAbstractBaseServiceImpl cannot be resolved to a type\n\tdao cannot be resolved\n\tdao cannot be resolved\n");
    }

    @Override
    public List<WfActivityTranRun> getWfActivityTranRunsByProcessId(String processId) {
        throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
    }

    @Override
    public List<WfActivityTranRun> getWfActivityTranRunsByActivityId(String activityId) {
        throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
    }

}
