package cn.garlelix.workflow.dao;

import cn.garlelix.core.dao.BaseDao;
import cn.garlelix.workflow.entity.WfRelationRunData;

/**
 * @description:(===启动流程保存关联对象信息DAO)
 */
public interface WfRelationRunDataDao extends BaseDao<WfRelationRunData, String> {
}
