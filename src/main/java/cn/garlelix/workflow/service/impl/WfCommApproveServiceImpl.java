package cn.garlelix.workflow.service.impl;

import cn.garlelix.core.service.impl.AbstractBaseServiceImpl;
import cn.garlelix.workflow.entity.WfTrace;
import cn.garlelix.workflow.service.WfCommApproveService;
import cn.garlelix.workflow.service.WfTraceService;
import cn.garlelix.workflow.vo.ApproveInfoVO;

import java.util.List;
import java.util.Map;

public class WfCommApproveServiceImpl extends AbstractBaseServiceImpl implements WfCommApproveService {
    WfTraceService wfTraceService;

    public WfCommApproveServiceImpl(){
        throw new Error("Unresolved compilation problems: \n\tThe import cn.garlelix.core cannot be resolved\n\tAbstractBaseServiceImpl cannot be resolved to a type\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n");
    }

    public void setWfTraceService(WfTraceService wfTraceService) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    @Deprecated
    public void saveApproveInfo(WfTrace wfTrace, String processId, String commId, Map dataMap){
        throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
    }


    @Override
    public void saveApproveInfo(String processId, String commId, String userId, Map dataMap) {
        throw new Error("Unresolved compilation problem: \n");
    }

    /* (non-Javadoc)
     * @see cn.garlelix.workflow.service.WfCommApproveService#getApproveInfoVO(java.lang.String)
     */
    @Override
    public List<ApproveInfoVO> getApproveInfoVO(String processId) {
        throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
    }

    /* (non-Javadoc)
     * @see cn.garlelix.workflow.service.WfCommApproveService#saveApproveInfo(cn.garlelix.workflow.entity.WfTrace, java.lang.String, java.lang.String, java.lang.String, java.util.Map)
     */
    @Override
    public void saveApproveInfo(WfTrace wfTrace, String processId,String commId,String userId, Map dataMap) {
        throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
    }

}
