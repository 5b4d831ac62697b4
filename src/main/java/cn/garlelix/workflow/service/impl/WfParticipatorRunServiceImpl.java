/*
 * Runs a caller-supplied HQL query for runtime participators, handing the query and its parameter
 * values straight to the dao.
 */
package cn.garlelix.workflow.service.impl;

import cn.garlelix.core.service.impl.AbstractBaseServiceImpl;
import cn.garlelix.workflow.entity.WfParticipatorRun;
import cn.garlelix.workflow.service.WfParticipatorRunService;

import java.util.List;

public class WfParticipatorRunServiceImpl extends AbstractBaseServiceImpl implements WfParticipatorRunService {

    public WfParticipatorRunServiceImpl(){
    }

    @Override
    public List<WfParticipatorRun> find(String hql, Object... values) {
        // The varargs array is forwarded whole, so its values must match the query's placeholders
        // in order.
        return dao.find(hql, values);
    }
}
