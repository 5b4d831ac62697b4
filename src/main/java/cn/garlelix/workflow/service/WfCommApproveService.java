/*
 * Declares saving approval data for a process and reading it back as ApproveInfoVO rows.
 */
package cn.garlelix.workflow.service;

import cn.garlelix.workflow.entity.WfTrace;
import cn.garlelix.workflow.vo.ApproveInfoVO;

import java.util.List;
import java.util.Map;

/**
 * 流程审批信息服务接口
 */
public interface WfCommApproveService {

	/**
	 * Deprecated, so calls raise a compiler warning; the other save overloads also take a userId.
	 */
	@Deprecated
	void saveApproveInfo(WfTrace wfTrace, String processId, String commId, Map dataMap);

	void saveApproveInfo(String processId, String commId, String userId, Map dataMap);

	void saveApproveInfo(WfTrace wfTrace, String processId, String commId, String userId, Map dataMap);

	List<ApproveInfoVO> getApproveInfoVO(String processId);
}
