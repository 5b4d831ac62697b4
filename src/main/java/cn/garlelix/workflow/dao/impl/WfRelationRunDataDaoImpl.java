package cn.garlelix.workflow.dao.impl;

import cn.garlelix.core.dao.AbstractSpringDAO;
import cn.garlelix.workflow.dao.WfRelationRunDataDao;

public class WfRelationRunDataDaoImpl extends AbstractSpringDAO<WfRelationRunDataDaoImpl, String> implements WfRelationRunDataDao {

}
