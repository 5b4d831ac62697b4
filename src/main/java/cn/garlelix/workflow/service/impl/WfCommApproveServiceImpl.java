/*
 * Records who handled the current step of a process and reads back that process's approval
 * history. getApproveInfoVO builds a native SQL query over T_WF_TRACE, ordered by start date, and
 * maps the rows onto ApproveInfoVO through the dao cast to WfCommApproveDao. The four-argument
 * save uses the injected WfTraceService to find the current activity trace, so setWfTraceService
 * must be called first. It then hands off to the five-argument save, which writes commId and
 * userId onto that trace.
 */
package cn.garlelix.workflow.service.impl;

import cn.garlelix.core.service.impl.AbstractBaseServiceImpl;
import cn.garlelix.workflow.dao.WfCommApproveDao;
import cn.garlelix.workflow.entity.WfTrace;
import cn.garlelix.workflow.service.WfCommApproveService;
import cn.garlelix.workflow.service.WfTraceService;
import cn.garlelix.workflow.vo.ApproveInfoVO;

import java.util.List;
import java.util.Map;

public class WfCommApproveServiceImpl extends AbstractBaseServiceImpl implements WfCommApproveService {
    /**
     * Set only through the setter; until it is set, the four-argument saveApproveInfo throws
     * NullPointerException.
     */
    WfTraceService wfTraceService;

    public WfCommApproveServiceImpl(){
    }

    public void setWfTraceService(WfTraceService wfTraceService) {
        this.wfTraceService = wfTraceService;
    }

    @Override
    @Deprecated
    public void saveApproveInfo(WfTrace wfTrace, String processId, String commId, Map dataMap){
        // Unlike the newer overload, this one has no null check, so a null wfTrace throws
        // NullPointerException, and it leaves userName unchanged.
        wfTrace.setUserSysCode(commId);
        dao.update(wfTrace);
    }


    @Override
    public void saveApproveInfo(String processId, String commId, String userId, Map dataMap) {
        // If no current trace is found, the five-argument overload receives null and saves
        // nothing.
        saveApproveInfo(wfTraceService.getCurrActivityTrace(processId), processId, commId, userId, dataMap);
    }

    /* (non-Javadoc)
     * @see cn.garlelix.workflow.service.WfCommApproveService#getApproveInfoVO(java.lang.String)
     */
    @Override
    public List<ApproveInfoVO> getApproveInfoVO(String processId) {
        // 审批信息即流程环节跟踪记录
        String sql = "select t.ACT_NAME as \"actName\", t.USER_SYS_CODE as \"userSysCode\", t.USER_NAME as \"userName\","
                + " t.START_DATE as \"startDate\", t.END_DATE as \"endDate\", t.TRACE_REMARK as \"traceRemark\""
                + " from T_WF_TRACE t where t.PROC_SYS_CODE = '" + String.valueOf(processId).replace("'", "''") + "' order by t.START_DATE";
        // The cast fails with ClassCastException unless the injected dao is a WfCommApproveDao.
        // Single quotes in processId are doubled, so O'x becomes O''x, and a null id becomes the
        // literal text null.
        return ((WfCommApproveDao) dao).execSql2Class(sql, ApproveInfoVO.class);
    }

    /* (non-Javadoc)
     * @see cn.garlelix.workflow.service.WfCommApproveService#saveApproveInfo(cn.garlelix.workflow.entity.WfTrace, java.lang.String, java.lang.String, java.lang.String, java.util.Map)
     */
    @Override
    public void saveApproveInfo(WfTrace wfTrace, String processId,String commId,String userId, Map dataMap) {
        // 在当前环节跟踪上记录办理人
        if (wfTrace != null) {
            wfTrace.setUserSysCode(commId);
            // userId is stored in the userName column, not in a user code column.
            wfTrace.setUserName(userId);
            dao.update(wfTrace);
        }
    }

}
