package cn.garlelix.workflow.service.impl;

import cn.garlelix.core.service.impl.AbstractBaseServiceImpl;
import cn.garlelix.workflow.entity.WfParticipatorRun;
import cn.garlelix.workflow.service.WfParticipatorRunService;

import java.util.List;

public class WfParticipatorRunServiceImpl extends AbstractBaseServiceImpl implements WfParticipatorRunService {

    public WfParticipatorRunServiceImpl(){
        throw new Error("Unresolved compilation problems: \n\tThe import cn.garlelix.core cannot be resolved\n\tAbstractBaseServiceImpl cannot be resolved to a type\n");
    }

    @Override
    public List<WfParticipatorRun> find(String hql, Object... values) {
        return dao.find(hql, values);
    }
}
