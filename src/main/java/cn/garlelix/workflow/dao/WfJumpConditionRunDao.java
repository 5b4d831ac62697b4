package cn.garlelix.workflow.dao;

/**
 * @description:(===转交模式表DAO层接口)
 */
public interface WfJumpConditionRunDao {

}
