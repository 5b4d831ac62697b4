/*
 * Thin service over the inherited generic dao for WfJumpCondition records. Each method passes its
 * arguments straight to the matching dao call and returns the result unchanged. Save and delete
 * have one overload for a single entity and one for a list. Queries come either as a full HQL
 * string with positional values or as a parameter map with where and orderBy fragments, and page
 * numbering is whatever the dao uses.
 */
package cn.garlelix.workflow.service.impl;

import cn.garlelix.core.service.impl.AbstractBaseServiceImpl;
import cn.garlelix.workflow.entity.WfJumpCondition;
import cn.garlelix.workflow.service.WfJumpConditionService;

import java.util.List;
import java.util.Map;

public class WfJumpConditionServiceImpl extends AbstractBaseServiceImpl implements WfJumpConditionService {

    public WfJumpConditionServiceImpl(){
    }
    @Override
    public void saveWfJumpCondition(WfJumpCondition obj) {
        dao.save(obj);
    }

    @Override
    public void saveWfJumpCondition(List<WfJumpCondition> objs) {
        dao.save(objs);
    }

    @Override
    public void updateWfJumpCondition(WfJumpCondition obj) {
        dao.update(obj);
    }

    @Override
    public void updateWfJumpConditionByHql(String hql, Object... values) {
        // hql and values reach the dao as given, so callers write the whole statement, and its
        // placeholders must match values in number and order.
        dao.update(hql, values);
    }

    @Override
    public void deleteWfJumpCondition(WfJumpCondition obj) {
        dao.delete(obj);
    }

    @Override
    public void deleteWfJumpCondition(List<WfJumpCondition> objs) {
        dao.delete(objs);
    }

    @Override
    public List<WfJumpCondition> findWfJumpConditionByHql(String hql,
                                                          Object... values) {
        return dao.find(hql, values);
    }

    @Override
    public List<WfJumpCondition> findWfJumpConditionByHql(Map map, String where, String orderBy) {
        return dao.find(map, where, orderBy);
    }

    @Override
    public List<WfJumpCondition> findWfJumpConditionPageByHql(String hql,
                                                              int pageNo, int pageSize) {
        return dao.findListpages(hql, pageNo, pageSize);
    }

    @Override
    public List<WfJumpCondition> findWfJumpConditionPageByHql(Map map, String where, String orderBy, int pageNo, int pageSize) {
        // This dao overload takes the page arguments last, after map, where and orderBy.
        return dao.findListpages(map, where, orderBy, pageNo, pageSize);
    }

    @Override
    public Object returnAggregationFunValue(String aggExpress, Map map, String where) {
        return dao.getResObject(aggExpress, map, where);
    }
}
