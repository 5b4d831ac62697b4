/*
 * Holds one approval-history row: activity name, handler code and name, start and end times, and
 * the remark. Each property is a plain getter and setter pair, and alias-based population matches
 * against these setter names. Renaming a property therefore means renaming the matching column
 * alias in every query that fills it.
 */
package cn.garlelix.workflow.vo;

import java.util.Date;

/**
 * 审批信息VO，流程历史（审批意见）界面显示用。
 * <p>
 * 由原生SQL经 aliasToBean 填充：SQL 的列别名须与属性名一致
 * （PostgreSQL 上驼峰别名须加双引号，如 "actName"）。
 */
public class ApproveInfoVO {

	/** 活动名称 */
	private String actName;

	/** 办理人编号 */
	private String userSysCode;

	/** 办理人名称 */
	private String userName;

	/** 开始时间 */
	private Date startDate;

	/** 完成时间 */
	private Date endDate;

	/** 审批意见 */
	private String traceRemark;

	public String getActName() {
		return actName;
	}

	public void setActName(String actName) {
		this.actName = actName;
	}

	public String getUserSysCode() {
		return userSysCode;
	}

	public void setUserSysCode(String userSysCode) {
		this.userSysCode = userSysCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	/**
	 * Nothing here checks that endDate follows startDate; it holds whatever the query returned,
	 * including null.
	 */
	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getTraceRemark() {
		return traceRemark;
	}

	public void setTraceRemark(String traceRemark) {
		this.traceRemark = traceRemark;
	}
}
