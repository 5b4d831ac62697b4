package cn.garlelix.workflow.dao;

/**
 * @description:(===工作日志跟踪表DAO层接口)
 */
public interface WfTraceDao {

}
