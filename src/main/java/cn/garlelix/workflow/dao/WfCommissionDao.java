package cn.garlelix.workflow.dao;

/**
 * @description:(===工作代理信息表DAO层接口)
 */
public interface WfCommissionDao {

}
