package cn.garlelix.workflow.dao.impl;

import cn.garlelix.core.dao.AbstractSpringDAO;
import cn.garlelix.workflow.dao.WfTraceDao;
import cn.garlelix.workflow.entity.WfTrace;

/**
 * 流程跟踪DaoImpl<br/>
 */
public class WfTraceDaoImpl extends AbstractSpringDAO<WfTrace,String>  implements WfTraceDao {
	

}
