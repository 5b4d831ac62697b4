package cn.garlelix.workflow.dao;

import cn.garlelix.core.dao.BaseDao;

/**
 * @description:(===办理信息表DAO层接口)
 */
public interface WfActivityTranRunDao extends BaseDao {

}
