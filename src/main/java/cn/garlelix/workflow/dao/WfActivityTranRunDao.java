package cn.garlelix.workflow.dao;

/**
 * @description:(===办理信息表DAO层接口)
 */
public interface WfActivityTranRunDao {

}
