/*
 * Stores, removes, updates and queries WfForm records through the generic methods inherited from
 * AbstractSpringDAO, keyed by a String id. Each method is a one-line delegation with no state of
 * its own.
 */
package cn.garlelix.workflow.dao.impl;

import cn.garlelix.core.dao.AbstractSpringDAO;
import cn.garlelix.workflow.dao.WfFormDao;
import cn.garlelix.workflow.entity.WfForm;

import java.util.List;

/**
 * @description:(===表单信息处理Dao)
 */
public class WfFormDaoImpl extends AbstractSpringDAO<WfForm, String> implements WfFormDao {
    public void saveWfForm(WfForm form) {
        save(form);
    }

    public void deleteWfForm(WfForm form) {
        delete(form);
    }

    public void deleteWfFormById(String id) {
        // Loads the entity through findWfFormById first and then hands that object to delete, so
        // each removal costs one lookup.
        delete(findWfFormById(id));
    }

    public void updateWfForm(WfForm form) {
        update(form);
    }

    public WfForm findWfFormById(String id) {
        return findById(id);
    }

    public List<WfForm> findWfFormPageByHql(String hql, int pageNo, int pageSize) {
        return pageindex(hql, pageNo, pageSize);
    }

    public List<WfForm> findWfFormByHql(String hql, Object... values) {
        return find(hql, values);
    }

    public List<WfForm> findWfformByHql(String hql) {
        return find(hql);
    }

    public Object returnAggregationFunValue(String hql) {
        return find1(hql);
    }

    public void updateWfFormById(String hql, Object... values) {
        // Unlike updateWfActivityByHql, this ignores the int result of update.
        update(hql, values);
    }

}
