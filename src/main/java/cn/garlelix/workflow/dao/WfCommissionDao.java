package cn.garlelix.workflow.dao;

import cn.garlelix.core.dao.BaseDao;

/**
 * @description:(===工作代理信息表DAO层接口)
 */
public interface WfCommissionDao extends BaseDao {

}
