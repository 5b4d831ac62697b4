package cn.garlelix.workflow.dao.impl;

import cn.garlelix.core.dao.AbstractSpringDAO;
import cn.garlelix.workflow.dao.WfRelationDataDao;

public class WfRelationDataDaoImpl extends AbstractSpringDAO<WfRelationDataDaoImpl, String> implements WfRelationDataDao {

}
