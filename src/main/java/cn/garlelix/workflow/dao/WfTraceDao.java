package cn.garlelix.workflow.dao;

import cn.garlelix.core.dao.BaseDao;
import cn.garlelix.workflow.entity.WfTrace;

/**
 * @description:(===工作日志跟踪表DAO层接口)
 */
public interface WfTraceDao extends BaseDao<WfTrace, String> {

}
