package cn.garlelix.workflow.dao;

/**
 * @description:(===参与者明细表DAO层接口)
 */
public interface WfParticipatorRunDao {

}
