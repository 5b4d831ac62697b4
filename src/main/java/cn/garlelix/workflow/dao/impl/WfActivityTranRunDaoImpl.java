package cn.garlelix.workflow.dao.impl;

import cn.garlelix.core.dao.AbstractSpringDAO;
import cn.garlelix.workflow.dao.WfActivityTranRunDao;

/**
 * @description:(===办理信息表DAO层接口实现类)
 */
public class WfActivityTranRunDaoImpl extends AbstractSpringDAO implements WfActivityTranRunDao {

}
