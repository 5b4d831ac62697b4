package cn.garlelix.workflow.dao;

import cn.garlelix.core.dao.BaseDao;
import cn.garlelix.workflow.entity.WfRelationData;

/**
 * @description:(===关联对象数据处理Dao)
 */
public interface WfRelationDataDao extends BaseDao<WfRelationData, String> {
}
