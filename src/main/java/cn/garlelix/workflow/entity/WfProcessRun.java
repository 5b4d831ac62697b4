/*
 * Maps one process instance to T_WF_PROCESS_RUN: its definition id, application code and title,
 * the applicant, and a state code that starts at 0. Unlike the generated keys on WfParticipatorRun
 * and WfRelationRunData, procSysCode has no generator. It must be assigned before save, and run
 * rows can copy it before the instance itself is stored.
 */
package cn.garlelix.workflow.entity;

import nortavik.core.concept.PersistenceObject;
import nortavik.core.concept.impl.BaseBusinessObject;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;


/**
 * 实体类流程实例，对应表T_WF_PROCESS_RUN
 */
@Entity(name = "WfProcessRun")
@Table(name = "T_WF_PROCESS_RUN")
public class WfProcessRun extends BaseBusinessObject implements
		PersistenceObject, Serializable {

	/** 由装载流程实例的服务赋值，活动、参与者实例在保存前即可引用 */
	@Id
	@Column(name = "PROC_SYS_CODE")
	private String procSysCode;

	/** 流程定义编号 */
	@Column(name = "WF_ID")
	private String wfId;

	/** 申请编号 */
	@Column(name = "APPLY_CODE")
	private String applyCode;

	/** 申请标题 */
	@Column(name = "APPLY_NAME")
	private String applyName;

	/** 申请人编号 */
	@Column(name = "APPLY_USER_SYS_CODE")
	private String applyUserSysCode;

	/** 申请人名称 */
	@Column(name = "APPLY_USER_NAME")
	private String applyUserName;

	/** 流程状态：0未启动 1运行 2挂起 3终止 4中止 5完成 6取消 */
	@Column(name = "PROC_STATE")
	private Integer procState = 0;

	public String getProcSysCode() {
		return procSysCode;
	}

	/**
	 * With no generator Hibernate treats the key as assigned, so saving with a null value fails.
	 */
	public void setProcSysCode(String procSysCode) {
		this.procSysCode = procSysCode;
	}

	public String getWfId() {
		return wfId;
	}

	public void setWfId(String wfId) {
		this.wfId = wfId;
	}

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

	public String getApplyUserName() {
		return applyUserName;
	}

	public void setApplyUserName(String applyUserName) {
		this.applyUserName = applyUserName;
	}

	public Integer getProcState() {
		return procState;
	}

	/**
	 * Accepts any Integer; codes 0 to 6 have the meanings in the field comment, and no transition
	 * between them is checked here.
	 */
	public void setProcState(Integer procState) {
		this.procState = procState;
	}

	/**
	 * Returns null, and setId ignores its argument; procSysCode is the real identifier.
	 */
	@Override
	public Long getId() {
		return null;
	}

	@Override
	public void setId(Long id) {

	}

}
