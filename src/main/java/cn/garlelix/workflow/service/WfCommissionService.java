/*
 * Declares the service contract for work commissions: saving, updating, enabling and disabling one
 * record, plus paged queries returning total and rows.
 */
package cn.garlelix.workflow.service;

import cn.garlelix.workflow.entity.WfCommission;

import java.util.Map;

/**
 * 工作代理（委托）服务接口
 */
public interface WfCommissionService {

	void save(WfCommission commission);

	/**
	 * 用户的代理信息，返回 {total, rows}
	 */
	Map getWfCommissionByUserSysCode(String userId, int iPage, int iPageSize);

	Boolean updateWfCommission(WfCommission commission);

	/**
	 * Enable and disable both need the commission key together with the granting user's key.
	 */
	Boolean enableWfCommission(String sysCode, String grantorSysCode);

	Boolean disableWfCommission(String sysCode, String grantorSysCode);

	/**
	 * 按条件查询代理信息，返回 {total, rows}
	 */
	Map findWfCommission(String where, String condition, int pageNo, int pageSize);
}
