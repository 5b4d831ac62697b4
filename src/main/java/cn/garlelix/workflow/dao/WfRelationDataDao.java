package cn.garlelix.workflow.dao;

/**
 * @description:(===关联对象数据处理Dao)
 */
public interface WfRelationDataDao {
}
