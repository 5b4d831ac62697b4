/*
 * Form service that forwards each public call to the WfFormDao in wfFormDao, which must be
 * injected through setWfFormDao before use. Most methods are one-line delegations. Paged and
 * filtered finds take a parameter map plus where and orderBy fragments, which the dao combines
 * into one query. A private helper builds a named-parameter WHERE clause from a map, and
 * updateWfFormById changes a form's state with an HQL update.
 */
package cn.garlelix.workflow.service.impl;

import cn.garlelix.core.service.impl.AbstractBaseServiceImpl;
import cn.garlelix.workflow.dao.WfFormDao;
import cn.garlelix.workflow.entity.WfForm;
import cn.garlelix.workflow.service.WfFormService;

import java.util.List;
import java.util.Map;

public class WfFormServiceImpl extends AbstractBaseServiceImpl implements
        WfFormService {
    private WfFormDao wfFormDao;

    public WfFormServiceImpl() {
    }

    public WfFormDao getWfFormDao() {
        return wfFormDao;
    }

    public void setWfFormDao(WfFormDao wfFormDao) {
        this.wfFormDao = wfFormDao;
    }

    /* (non-Javadoc)
     * @see cn.garlelix.workflow.service.WfFormService#saveWfForm(cn.garlelix.workflow.entity.WfForm)
     */
    @Override
    public void saveWfForm(WfForm form) {
        wfFormDao.saveWfForm(form);
    }

    /* (non-Javadoc)
     * @see cn.garlelix.workflow.service.WfFormService#deleteWfForm(cn.garlelix.workflow.entity.WfForm)
     */
    @Override
    public void deleteWfForm(WfForm form) {
        wfFormDao.deleteWfForm(form);
    }

    /* (non-Javadoc)
     * @see cn.garlelix.workflow.service.WfFormService#deleteWfFormById(java.lang.String)
     */
    @Override
    public void deleteWfFormById(String sysCode) {
        wfFormDao.deleteWfFormById(sysCode);
    }

    /* (non-Javadoc)
     * @see cn.garlelix.workflow.service.WfFormService#updateWfForm(cn.garlelix.workflow.entity.WfForm)
     */
    @Override
    public void updateWfForm(WfForm form) {
        wfFormDao.updateWfForm(form);
    }

    /* (non-Javadoc)
     * @see cn.garlelix.workflow.service.WfFormService#findWfFormById(java.lang.String)
     */
    @Override
    public WfForm findWfFormById(String sysCode) {
        return wfFormDao.findWfFormById(sysCode);
    }

    /* (non-Javadoc)
     * @see cn.garlelix.workflow.service.WfFormService#findWfFormPageByHql(java.util.Map, int, int, java.lang.String, java.lang.String)
     */
    @Override
    public List<WfForm> findWfFormPageByHql(Map map, int pageNo, int pageSize, String where, String orderBy) {
        return wfFormDao.findListpages(map, pageNo, pageSize, where, orderBy);
    }

    /* (non-Javadoc)
     * @see cn.garlelix.workflow.service.WfFormService#findWfFormByHql(java.util.Map, java.lang.String, java.lang.String)
     */
    @Override
    public List<WfForm> findWfFormByHql(Map map, String where, String orderBy) {
        return wfFormDao.find(map, where, orderBy);
    }

    /* (non-Javadoc)
     * @see cn.garlelix.workflow.service.WfFormService#returnAggregationFunValue(java.lang.String, java.util.Map, java.lang.String, java.lang.String)
     */
    @Override
    public Object returnAggregationFunValue(String aggFunName, Map map, String where, String condition) {
        // Returns the value of the aggregate expression, such as count(*), that the dao evaluates
        // over rows matching map and where.
        return wfFormDao.getResObject(aggFunName, map, where);
    }

    /**
     * Turns each map key into an equality against a named parameter of the same name, joins them
     * with and, then appends the ordering. Example: keys formId and formState with alias f and
     * orderBy "f.formName" give " where f.formId = :formId and f.formState = :formState order by
     * f.formName". The map's iteration order sets the order of the conditions.
     */
    private String BuildWhere(Map<String, Object> map, String alias, String orderBy) {
        // A null or empty map returns an empty string, so orderBy is dropped as well in that case.
        if (map == null || map.isEmpty()) {
            return "";
        }
        StringBuffer sWhere = new StringBuffer(" where");
        for (String key : map.keySet()) {
            sWhere.append(" " + alias + "." + key + " = :" + key + " and");
        }
        // Cuts off the trailing " and" left by the last loop pass. The map is non-empty at this
        // point, so there is always one to remove.
        sWhere.setLength(sWhere.length() - " and".length());
        if (orderBy != null && orderBy.length() > 0) {
            sWhere.append(" order by " + orderBy);
        }
        return sWhere.toString();
    }

    /* (non-Javadoc)
     * @see cn.garlelix.workflow.service.WfFormService#updateWfFormById(java.lang.String, int)
     */
    @Override
    public void updateWfFormById(String sysFormCode, int formState) {
        // formState is written into the HQL text as a number, while sysFormCode is bound to the
        // placeholder. Rows are matched on formId.
        wfFormDao.updateWfFormById("update WfForm set formState = " + formState + " where formId = ?", sysFormCode);
    }
}
