/*
 * Manages WfCommission records through the inherited generic dao. Paged lookups return a map
 * holding a total count and one page of rows. Enable and disable set commissionState to 1 or 0 for
 * a comma-separated list of commission codes, and each update is also filtered by grantorSysCode,
 * so records of other grantors stay unchanged. save chooses insert or update by whether the
 * commission code is empty.
 */
package cn.garlelix.workflow.service.impl;

import cn.garlelix.core.service.impl.AbstractBaseServiceImpl;
import cn.garlelix.workflow.entity.WfCommission;
import cn.garlelix.workflow.service.WfCommissionService;

import java.util.HashMap;
import java.util.Map;

public class WfCommissionServiceImpl extends AbstractBaseServiceImpl implements WfCommissionService {

    public WfCommissionServiceImpl(){
    }

    /**
     * The count and the page use the same grantorSysCode condition, so total counts the records
     * the pages are drawn from. Rows are ordered newest startDate first. Example: with 23 matching
     * records and page size 10, total is 23 and rows holds at most 10 entries.
     */
    @Override
    public Map getWfCommissionByUserSysCode(String userId, int iPage,int iPageSize) {
        Map<String, Object> condition = new HashMap<String, Object>();
        condition.put("grantorSysCode", userId);
        Map<String, Object> result = new HashMap<String, Object>();
        result.put("total", dao.getResObject("count(*)", condition, null));
        result.put("rows", dao.findListpages(condition, iPage, iPageSize, null, "startDate desc"));
        return result;
    }

    /* (non-Javadoc)
     * @see cn.garlelix.workflow.service.WfCommissionService#updateWfCommission(cn.garlelix.workflow.entity.WfCommission)
     */
    @Override
    public Boolean updateWfCommission(WfCommission commission) {
        dao.update(commission);
        return true;
    }

    /* (non-Javadoc)
     * @see cn.garlelix.workflow.service.WfCommissionService#enableWfCommission(java.lang.String, java.lang.String)
     */
    @Override
    public Boolean enableWfCommission(String sysCode, String grantorSysCode) {
        // Splitting on ',' runs one update per code, so "a,b" runs two. An empty sysCode still
        // gives one update with an empty id, and a null sysCode throws NullPointerException.
        for (String id : sysCode.split(",")) {
            dao.update("update WfCommission set commissionState = 1 where commissionSysCode = ? and grantorSysCode = ?", id, grantorSysCode);
        }
        return true;
    }

    /* (non-Javadoc)
     * @see cn.garlelix.workflow.service.WfCommissionService#disableWfCommission(java.lang.String, java.lang.String)
     */
    @Override
    public Boolean disableWfCommission(String sysCode, String grantorSysCode) {
        // Same loop as enableWfCommission but writes state 0. Each code is updated in its own dao
        // call.
        for (String id : sysCode.split(",")) {
            dao.update("update WfCommission set commissionState = 0 where commissionSysCode = ? and grantorSysCode = ?", id, grantorSysCode);
        }
        return true;
    }

    /* (non-Javadoc)
     * @see cn.garlelix.workflow.service.WfCommissionService#findWfCommission(java.lang.String, java.lang.String, int, int)
     */
    @Override
    public Map findWfCommission(String where, String condition, int pageNo, int pageSize) {
        Map<String, Object> result = new HashMap<String, Object>();
        // The count gets no map and only the raw where fragment. The page call gets condition in
        // the ordering position, the same slot that holds "startDate desc" in
        // getWfCommissionByUserSysCode.
        result.put("total", dao.getResObject("count(*)", null, where));
        result.put("rows", dao.findListpages(null, pageNo, pageSize, where, condition));
        return result;
    }

    @Override
    public void save(WfCommission commission) {
        // A null or empty commission code means a new record to insert. Any other value is treated
        // as an existing record and updated.
        if (commission.getCommissionSysCode() == null || "".equals(commission.getCommissionSysCode())) {
            dao.save(commission);
        } else {
            dao.update(commission);
        }
    }
}
