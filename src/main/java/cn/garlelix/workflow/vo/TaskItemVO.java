/*
 * Mutable display holder for one workflow task row: application code and title, workflow id and
 * name, applicant, task and run identifiers, user and grantor codes, state, dates, time limit, URL
 * and several integer flags. Every member is a plain getter or setter with no validation, so
 * values come back exactly as they were set. Object fields start null. The int flags isLimit,
 * isAgent, isExpire and taskBat start at 0, which the field notes define as not limited, not
 * delegated, not expired and not batch. TaskItemAgentVO extends it with an agent name.
 */
package cn.garlelix.workflow.vo;

import java.util.Date;

/**
 * 任务VO，用于任务界面显示
 */
public class TaskItemVO {
	
	/**
	 * 申请编号
	 */
	private String applyCode;
	
	/**
	 * 申请标题
	 */
	private String applyName;
	
	/**
	 * 工作流编号
	 */
	private String wfId;
	
	/**
	 * 工作流名称
	 */
	private String workflowName;
	
	/**
	 * applyUserSysCode申请用户id
	 */
	private String applyUserSysCode;
	
	/**
	 * 申请用户名称
	 */
	private String userName;
	
	/**
	 * 任务 id
	 */
	private String taskSysCode;
	
	/**
	 * 任务名称
	 */
	private String taskName;
	
	/**
	 * actRunSysCode运行编号
	 */
	private String actRunSysCode;
	
	/**
	 * 用户编号
	 */
	private String userSysCode;
	
	/**
	 * 授权人编号
	 */
	private String grantorSysCode;
	
	/**
	 * taskState任务状态（0-未办理，1-正在办理，2-已办理完 ，5-代理办理，7-以接受但未处理）
	 */
	private Integer taskState;
	
	/**
	 * createDate任务创建时间（初始化）
	 */
	private Date createDate;
	
	/**
	 * receiveDate接获时间
	 */
	private Date receiveDate;
	
	/**
	 * getTimeLimit时限
	 */
	private Double timeLimit;
	
	/**
	 * getIsLimit是否限时任务（0-非1-是）
	 */
	private int isLimit;
	
	/**
	 * getTaskUrl任务打开的路径
	 */
	private String taskUrl;
	
	/**
	 * isAgent是否已经被代理(0-未代理 1-已代理)
	 */
	private int isAgent;
	
	/**
	 * completeDate任务完成时间
	 */
	private Date completeDate;
 
	/**
	 * isExpire是否过期（0-未过期，1-正常办理但已过期，2-不做办理且已过期）
	 */
	private int isExpire;
	
	/**
	 *是否批量办理（0-非，默认，1-是）
	 */
	private int taskBat;

	public String getApplyCode() {
		return applyCode;
	}

	public void setApplyCode(String applyCode) {
		this.applyCode = applyCode;
	}

	public String getApplyName() {
		return applyName;
	}

	public void setApplyName(String applyName) {
		this.applyName = applyName;
	}

	public String getApplyUserSysCode() {
		return applyUserSysCode;
	}

	public void setApplyUserSysCode(String applyUserSysCode) {
		this.applyUserSysCode = applyUserSysCode;
	}

	public String getTaskSysCode() {
		return taskSysCode;
	}

	public void setTaskSysCode(String taskSysCode) {
		this.taskSysCode = taskSysCode;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getActRunSysCode() {
		return actRunSysCode;
	}

	public void setActRunSysCode(String actRunSysCode) {
		this.actRunSysCode = actRunSysCode;
	}

	public String getUserSysCode() {
		return userSysCode;
	}

	public void setUserSysCode(String userSysCode) {
		this.userSysCode = userSysCode;
	}

	public String getGrantorSysCode() {
		return grantorSysCode;
	}

	public void setGrantorSysCode(String grantorSysCode) {
		this.grantorSysCode = grantorSysCode;
	}

	/**
	 * Boxed Integer, so this returns null while unset; the field note defines 0, 1, 2, 5 and 7 as
	 * the known states.
	 */
	public Integer getTaskState() {
		return taskState;
	}

	/**
	 * Stores any value, including null or a code outside the documented set, without checking.
	 */
	public void setTaskState(Integer taskState) {
		this.taskState = taskState;
	}

	public Date getCreateDate() {
		return createDate;
	}


	/**
	 * Keeps the caller's Date reference, and the getter hands back that same instance, so changing
	 * it later changes this object's value too.
	 */
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Date getReceiveDate() {
		return receiveDate;
	}

	public void setReceiveDate(Date receiveDate) {
		this.receiveDate = receiveDate;
	}

	/**
	 * Returns null when no limit was set; unboxing that into a primitive double would throw
	 * NullPointerException.
	 */
	public Double getTimeLimit() {
		return timeLimit;
	}

	public void setTimeLimit(Double timeLimit) {
		this.timeLimit = timeLimit;
	}

	public int getIsLimit() {
		return isLimit;
	}

	/**
	 * The field note defines 0 as not limited and 1 as limited; any other int is accepted as is.
	 */
	public void setIsLimit(int isLimit) {
		this.isLimit = isLimit;
	}

	public String getTaskUrl() {
		return taskUrl;
	}

	public void setTaskUrl(String taskUrl) {
		this.taskUrl = taskUrl;
	}

	public int getIsAgent() {
		return isAgent;
	}

	public void setIsAgent(int isAgent) {
		this.isAgent = isAgent;
	}

	public Date getCompleteDate() {
		return completeDate;
	}

	public void setCompleteDate(Date completeDate) {
		this.completeDate = completeDate;
	}

	public String getWorkflowName() {
		return workflowName;
	}

	public void setWorkflowName(String workflowName) {
		this.workflowName = workflowName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getIsExpire() {
		return isExpire;
	}

	/**
	 * The field note defines 0 as not expired, 1 as handled but expired and 2 as not handled and
	 * expired; nothing enforces that range.
	 */
	public void setIsExpire(int isExpire) {
		this.isExpire = isExpire;
	}

	public int getTaskBat() {
		return taskBat;
	}

	/**
	 * 0, the default, means single handling and 1 means batch handling, per the field note.
	 */
	public void setTaskBat(int taskBat) {
		this.taskBat = taskBat;
	}

	public String getWfId() {
		return wfId;
	}

	public void setWfId(String wfId) {
		this.wfId = wfId;
	}
	
	
	
}
