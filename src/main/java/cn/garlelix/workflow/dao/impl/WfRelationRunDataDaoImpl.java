/*
 * Data access for WfRelationRunData entities with String keys, every WfRelationRunDataDao method
 * coming from AbstractSpringDAO.
 */
package cn.garlelix.workflow.dao.impl;

import cn.garlelix.core.dao.AbstractSpringDAO;
import cn.garlelix.workflow.dao.WfRelationRunDataDao;
import cn.garlelix.workflow.entity.WfRelationRunData;

public class WfRelationRunDataDaoImpl extends AbstractSpringDAO<WfRelationRunData, String> implements WfRelationRunDataDao {

}
