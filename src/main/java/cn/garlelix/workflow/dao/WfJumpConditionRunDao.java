package cn.garlelix.workflow.dao;

import cn.garlelix.core.dao.BaseDao;

/**
 * @description:(===转交模式表DAO层接口)
 */
public interface WfJumpConditionRunDao extends BaseDao {

}
