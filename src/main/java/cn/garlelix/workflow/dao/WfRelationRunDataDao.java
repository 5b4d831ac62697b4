package cn.garlelix.workflow.dao;

/**
 * @description:(===启动流程保存关联对象信息DAO)
 */
public interface WfRelationRunDataDao {
}
