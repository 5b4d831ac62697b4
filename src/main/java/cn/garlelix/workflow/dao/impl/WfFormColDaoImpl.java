/*
 * Manages form-field records by passing each call straight to the generic AbstractSpringDAO
 * helpers, typed for WfFormCol with String ids, so this class adds no checks or mapping of its
 * own.
 */
package cn.garlelix.workflow.dao.impl;

import cn.garlelix.core.dao.AbstractSpringDAO;
import cn.garlelix.workflow.dao.WfFormColDao;
import cn.garlelix.workflow.entity.WfFormCol;

import java.util.List;
import java.util.Map;

/**
 * @description:(===表单字段处理Dao)
 */
public class WfFormColDaoImpl extends AbstractSpringDAO<WfFormCol, String> implements WfFormColDao {


    public void saveWfFormCol(WfFormCol wffc) {
        save(wffc);

    }

    public WfFormCol findWfFormColColById(String id) {
        return findById(id);
    }

    public List<WfFormCol> findAllWfFormColInfo() {
        return findAll(WfFormCol.class);
    }

    public void deleteWfFormCol(WfFormCol wffc) {
        delete(wffc);
    }

    public List<WfFormCol> findWfFormColByHql(String hql, Object... values) {
        return find(hql, values);
    }

    public void updateWfFormCol(WfFormCol wffc) {
        update(wffc);

    }

    public int updateWfFormColByHql(String hql, Object... values) {
        // The HQL positional values pass through in order, and the int comes unchanged from the
        // inherited bulk update.
        return update(hql, values);
    }


    public List<WfFormCol> findAllWfFormColPageByHql(String hql, Map map, int pageNo, int pageSize) {
        return pageindex(hql, pageNo, pageSize);
    }

    public Object returnAggregationFunValue(String hql) {
        // The result of find1 comes back as a plain Object, so the caller must cast it to whatever
        // type its HQL produces, e.g. the numeric type of a count.
        return find1(hql);
    }
}
