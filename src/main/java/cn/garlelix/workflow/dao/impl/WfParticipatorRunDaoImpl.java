/*
 * Data access for WfParticipatorRun entities keyed by String, with every operation inherited from
 * AbstractSpringDAO.
 */
package cn.garlelix.workflow.dao.impl;

import cn.garlelix.core.dao.AbstractSpringDAO;
import cn.garlelix.workflow.dao.WfParticipatorRunDao;
import cn.garlelix.workflow.entity.WfParticipatorRun;

public class WfParticipatorRunDaoImpl extends AbstractSpringDAO<WfParticipatorRun,String> implements WfParticipatorRunDao{
	
}
