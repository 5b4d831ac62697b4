/*
 * Stores, updates and queries workflow-instance form records by handing each call straight to the
 * generic AbstractSpringDAO helpers, typed for WfActivityworkTab with String ids.
 */
package cn.garlelix.workflow.dao.impl;

import cn.garlelix.core.dao.AbstractSpringDAO;
import cn.garlelix.workflow.dao.WfActivityworkTabDao;
import cn.garlelix.workflow.entity.WfActivityworkTab;

import java.util.List;

/**
 * @description:(===流程实例表单DAO层接口)
 */
public class WfActivityworkTabDaoImpl extends AbstractSpringDAO<WfActivityworkTab, String> implements WfActivityworkTabDao {
    public void saveWfActivityForm(WfActivityworkTab wfActivityWorkTab) {
        save(wfActivityWorkTab);
    }

    public int updateWfActivityFormByHql(String hql, Object... values) {
        // The HQL positional values pass through in order, and the int comes unchanged from the
        // inherited update.
        return update(hql, values);
    }


    public List<WfActivityworkTab> findWfActivityformByHql(String hql, Object... values) {
        return find(hql, values);
    }

}
