/*
 * Data access for WfRelationData entities keyed by String; the empty body relies wholly on
 * AbstractSpringDAO.
 */
package cn.garlelix.workflow.dao.impl;

import cn.garlelix.core.dao.AbstractSpringDAO;
import cn.garlelix.workflow.dao.WfRelationDataDao;
import cn.garlelix.workflow.entity.WfRelationData;

public class WfRelationDataDaoImpl extends AbstractSpringDAO<WfRelationData, String> implements WfRelationDataDao {

}
