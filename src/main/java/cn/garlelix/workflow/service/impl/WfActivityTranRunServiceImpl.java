/*
 * Reads runtime transition records through the inherited dao, selecting them either by the process
 * they belong to or by the activity they leave from.
 */
package cn.garlelix.workflow.service.impl;

import cn.garlelix.core.service.impl.AbstractBaseServiceImpl;
import cn.garlelix.workflow.entity.WfActivityTranRun;
import cn.garlelix.workflow.service.WfActivityTranRunService;

import java.util.List;

public class WfActivityTranRunServiceImpl extends AbstractBaseServiceImpl implements WfActivityTranRunService {

    public WfActivityTranRunServiceImpl(){
    }

    @Override
    public List<WfActivityTranRun> getWfActivityTranRunsByProcessId(String processId) {
        // The id is bound to the positional parameter rather than spliced into the query text, so
        // quotes in it cannot change the query.
        return dao.find("from WfActivityTranRun where procSysCode = ?", processId);
    }

    @Override
    public List<WfActivityTranRun> getWfActivityTranRunsByActivityId(String activityId) {
        return dao.find("from WfActivityTranRun where tranActFrom = ?", activityId);
    }

}
