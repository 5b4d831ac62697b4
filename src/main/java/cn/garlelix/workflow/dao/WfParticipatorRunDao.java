package cn.garlelix.workflow.dao;

import cn.garlelix.core.dao.BaseDao;
import cn.garlelix.workflow.entity.WfParticipatorRun;

/**
 * @description:(===参与者明细表DAO层接口)
 */
public interface WfParticipatorRunDao extends BaseDao<WfParticipatorRun, String> {

}
