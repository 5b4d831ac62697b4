package cn.garlelix.workflow.dao.impl;

import cn.garlelix.core.dao.AbstractSpringDAO;
import cn.garlelix.workflow.dao.WfCommissionDao;

/**
 * @description:(===工作代理信息表DAO层接口实现类)
 */
public class WfCommissionDaoImpl extends AbstractSpringDAO implements WfCommissionDao {

}
