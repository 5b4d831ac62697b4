/*
 * Maps one delegation record to T_WF_COMMISSION: a grantor, an agent, a start and end date, and an
 * enable flag that starts at 1. The String key is generated by Hibernate's uuid strategy on save.
 * The Long id accessors inherited through BaseBusinessObject are overridden without touching that
 * key.
 */
package cn.garlelix.workflow.entity;

import nortavik.core.concept.PersistenceObject;
import nortavik.core.concept.impl.BaseBusinessObject;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 实体类工作代理（委托）信息，对应表T_WF_COMMISSION
 */
@Entity(name = "WfCommission")
@Table(name = "T_WF_COMMISSION")
public class WfCommission extends BaseBusinessObject implements
		PersistenceObject, Serializable {

	/**
	 * Null on a new object until save fills it; saveOrUpdate treats a non-null key as an existing
	 * row.
	 */
	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	@Column(name = "COMMISSION_SYS_CODE")
	private String commissionSysCode;

	/** 委托人编号 */
	@Column(name = "GRANTOR_SYS_CODE")
	private String grantorSysCode;

	/** 代理人编号 */
	@Column(name = "AGENT_SYS_CODE")
	private String agentSysCode;

	/** 代理开始时间 */
	@Column(name = "START_DATE")
	private Date startDate;

	/** 代理结束时间 */
	@Column(name = "END_DATE")
	private Date endDate;

	/** 状态：0禁用 1启用 */
	@Column(name = "COMMISSION_STATE")
	private Integer commissionState = 1;

	public String getCommissionSysCode() {
		return commissionSysCode;
	}

	public void setCommissionSysCode(String commissionSysCode) {
		this.commissionSysCode = commissionSysCode;
	}

	public String getGrantorSysCode() {
		return grantorSysCode;
	}

	public void setGrantorSysCode(String grantorSysCode) {
		this.grantorSysCode = grantorSysCode;
	}

	public String getAgentSysCode() {
		return agentSysCode;
	}

	public void setAgentSysCode(String agentSysCode) {
		this.agentSysCode = agentSysCode;
	}

	/**
	 * Returns the stored Date instance itself, as getEndDate does, so changing it changes this
	 * entity.
	 */
	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	/**
	 * Integer, so a null column value comes back as null and unboxing it to int throws
	 * NullPointerException.
	 */
	public Integer getCommissionState() {
		return commissionState;
	}

	public void setCommissionState(Integer commissionState) {
		this.commissionState = commissionState;
	}

	/**
	 * Returns null, and setId ignores its argument; the row key is read and written through
	 * commissionSysCode.
	 */
	@Override
	public Long getId() {
		return null;
	}

	@Override
	public void setId(Long id) {

	}

}
