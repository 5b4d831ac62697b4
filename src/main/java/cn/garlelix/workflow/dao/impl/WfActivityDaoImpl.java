/*
 * Persists and queries WfActivity records by passing each call on to the generic operations
 * inherited from AbstractSpringDAO, keyed by a String id. It keeps no state of its own, and every
 * method is a one-line delegation except the id lookup, which adds error handling.
 */
package cn.garlelix.workflow.dao.impl;

import cn.garlelix.core.dao.AbstractSpringDAO;
import cn.garlelix.workflow.dao.WfActivityDao;
import cn.garlelix.workflow.entity.WfActivity;

import java.util.List;

/**
 * @description:(===用户流程信息保存DAO)
 */
public class WfActivityDaoImpl extends AbstractSpringDAO<WfActivity, String> implements WfActivityDao {
    /**
     * @description:(===存储用户流程信息)
     */
    public void doSaveWfActivity(WfActivity wfActivity) {
        this.save(wfActivity);
    }

    /**
     * @description:(===保存并更新用户流程信息)
     */
    public void doUpdateWfActivity(WfActivity wfActivity) {
        // Goes through saveOrUpdate rather than the plain save used by doSaveWfActivity.
        this.saveOrUpdate(wfActivity);
    }

    /**
     * @description:(===删除用户流程信息)
     */
    public void doDeleteWfActivity(WfActivity wfActivity) {
        this.delete(wfActivity);
    }

    public List<WfActivity> findWfActivityByHql(String hql, Object... values) {
        return this.find(hql, values);
    }

    /**
     * Overload for HQL with no bound parameters; the varargs version above passes its values on to
     * find.
     */
    public List<WfActivity> findWfActivityByHql(String hql) {
        return this.find(hql);
    }


    /**
     * @description:(===根据ID查询流程信息)
     * @param id java.lang.String
     */
    public WfActivity findWfActivityByid(String id) {
        WfActivity wfActivity = null;
        try {
            // Any exception from findById is caught and dropped, so the caller then gets the
            // initial null instead of an error.
            wfActivity = this.findById(id);
        } catch (Exception e) {
        }
        return wfActivity;
    }

    public List<WfActivity> findWfActivityPageByHql(String hql, int pageNo,
                                                    int pageSize) {
        return this.pageindex(hql, pageNo, pageSize);
    }

    public Object returnAggregationFunValue(String strhql) {
        return this.find1(strhql);
    }

    /**
     * Returns the int result of the inherited update call for the given HQL and values.
     */
    public int updateWfActivityByHql(String hql, Object... values) {
        return this.update(hql, values);
    }
}
