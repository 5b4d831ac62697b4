package cn.garlelix.workflow.service.impl;

import cn.garlelix.core.service.impl.AbstractBaseServiceImpl;
import cn.garlelix.workflow.entity.WfJumpCondition;
import cn.garlelix.workflow.service.WfJumpConditionService;

import java.util.List;
import java.util.Map;

public class WfJumpConditionServiceImpl extends AbstractBaseServiceImpl implements WfJumpConditionService {

    public WfJumpConditionServiceImpl(){
        throw new Error("Unresolved compilation problems: \n\tThe import cn.garlelix.core cannot be resolved\n\tAbstractBaseServiceImpl cannot be resolved to a type\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n");
    }
    @Override
    public void saveWfJumpCondition(WfJumpCondition obj) {
        throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
    }

    @Override
    public void saveWfJumpCondition(List<WfJumpCondition> objs) {
        throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
    }

    @Override
    public void updateWfJumpCondition(WfJumpCondition obj) {
        throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
    }

    @Override
    public void updateWfJumpConditionByHql(String where, Object... condition) {
        throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
    }

    @Override
    public void deleteWfJumpCondition(WfJumpCondition obj) {
        throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
    }

    @Override
    public void deleteWfJumpCondition(List<WfJumpCondition> obj) {
        throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
    }

    @Override
    public List<WfJumpCondition> findWfJumpConditionByHql(String hql,
                                                          Object... condition) {
        throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
    }

    @Override
    public List<WfJumpCondition> findWfJumpConditionByHql(Map map, String where, String orderBy) {
        throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
    }

    @Override
    public List<WfJumpCondition> findWfJumpConditionPageByHql(String hql,
                                                              int pageNo, int pageSize) {
        throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
    }

    @Override
    public List<WfJumpCondition> findWfJumpConditionPageByHql(Map map, String where, String orderBy, int pageNo, int pageSize) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public Object returnAggregationFunValue(String aggExpress, Map map, String where) {
        throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
    }
}
