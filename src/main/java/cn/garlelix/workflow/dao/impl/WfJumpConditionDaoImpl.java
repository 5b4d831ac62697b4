/*
 * Persists, changes and queries the workflow's transfer-mode records, each method handing its
 * arguments straight to an AbstractSpringDAO helper typed for WfJumpCondition with String ids.
 * Single-entity and List overloads of save and delete let callers handle one record or many under
 * the same method name.
 */
package cn.garlelix.workflow.dao.impl;

import cn.garlelix.core.dao.AbstractSpringDAO;
import cn.garlelix.workflow.dao.WfJumpConditionDao;
import cn.garlelix.workflow.entity.WfJumpCondition;

import java.util.List;

/**
 * @description:(===转交模式表DAO接口实现core)
 */
public class WfJumpConditionDaoImpl extends AbstractSpringDAO<WfJumpCondition, String> implements WfJumpConditionDao {

    /**
     * @description:(===实现保存操作)
     */
    public void saveWfJumpCondition(WfJumpCondition jumpdata) {
        save(jumpdata);
    }

    /**
     * @description:(===实现批量保存操作)
     */
    public void saveWfJumpCondition(List<WfJumpCondition> jumpdata) {
        // Java chooses this overload by the declared argument type, so a call reaches the batch
        // save only when its argument is declared as a List<WfJumpCondition>.
        save(jumpdata);
    }

    /**
     * @description:(===实现更新保存操作)
     */
    public void updateWfJumpCondition(WfJumpCondition jumpdata) {
        update(jumpdata);
    }

    /**
     * @description:(===实现删除操作)
     */
    public void deleteWfJumpCondition(WfJumpCondition jumpdata) {
        delete(jumpdata);
    }


    /**
     * @description:(===执行批量删除操作)
     *
     * @param jumpdata java.util.List
     */
    public void deleteWfJumpCondition(List<WfJumpCondition> jumpdata){
        delete(jumpdata);
    }

    /**
     * @description:(===按条件执行HQL语句)
     *
     * @param hql java.lang.String
     * @return java.util.List
     */
    public List<WfJumpCondition> findWfJumpConditionByHql(String hql ,Object... values){
        return find(hql,values);
    }

    /**
     * @description:(===按HQL分页查询)
     *
     * @param hql java.lang.String
     * @param pageNum int
     * @param pageSize int
     * @return java.util.List
     */
    public List<WfJumpCondition> findWfJumpConditionPageByHql(String hql,int pageNum,int pageSize){
        // pageNum and pageSize go to pageindex unchanged, so whether pages count from zero or one
        // follows that helper.
        return pageindex(hql,pageNum,pageSize);
    }

    /**
     * @description:(===执行聚合函数查询)
     *
     * @param hql java.lang.String
     * @return Object
     */
    public Object returnAggregationFunValue(String hql){
        return find1(hql);
    }


    /**
     * @description:(===根据条件更新转交模式表信息)
     *
     * @param hql java.lang.String
     */
    public void updateWfJumpConditionByHql(String hql,Object... values){
        // The int returned by the inherited update is dropped, so callers cannot learn how many
        // rows changed.
        update(hql,values);
    }

}
