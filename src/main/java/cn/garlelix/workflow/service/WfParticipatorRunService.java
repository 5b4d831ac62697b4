package cn.garlelix.workflow.service;

import cn.garlelix.workflow.entity.WfParticipatorRun;

import java.util.List;

/**
 * 活动参与者实例服务接口
 */
public interface WfParticipatorRunService {

	/**
	 * 执行 HQL 查询（参数以 ? 占位）
	 */
	List<WfParticipatorRun> find(String hql, Object... values);
}
