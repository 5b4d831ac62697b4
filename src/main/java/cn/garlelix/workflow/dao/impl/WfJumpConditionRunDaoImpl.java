package cn.garlelix.workflow.dao.impl;

import cn.garlelix.core.dao.AbstractSpringDAO;
import cn.garlelix.workflow.dao.WfJumpConditionRunDao;

/**
 * @description:(===转交模式表DAO接口实现core)
 */
public class WfJumpConditionRunDaoImpl extends AbstractSpringDAO implements WfJumpConditionRunDao {

}
