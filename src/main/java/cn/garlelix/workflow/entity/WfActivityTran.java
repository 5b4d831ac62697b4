/*
 * JPA entity for a row of T_WF_ACTIVITY_TRAN, describing a transition between activities with a
 * type string and an integer state. It references three activities (from, current and to) through
 * lazy many-to-one joins, while the owning flow is kept only as the WF_ID string. The key is a
 * uuid string assigned by Hibernate on save, and the Long id from the base type is not used.
 */
package cn.garlelix.workflow.entity;

import nortavik.core.concept.PersistenceObject;
import nortavik.core.concept.impl.BaseBusinessObject;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 实体类节点关系对应表T_WF_ACTIVITY_TRAN
 */
@Entity(name = "WfActivityTran")
@Table(name = "T_WF_ACTIVITY_TRAN")
public class WfActivityTran extends BaseBusinessObject implements
		PersistenceObject, Serializable {

	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	@Column(name="TRAN_SYS_CODE")
	private String tranSysCode;
	
	/**
	 * A plain String column, not a WfWorkFlow relation as in WfActivity, so no flow entity is
	 * loaded with a transition.
	 */
	@Column(name="WF_ID")
	private String workFlowid;
	
	@Column(name="TRAN_NAME")
	private String tranName;
	
	@Column(name="TRAN_TYPE")
	private String tranType;
	
	/**
	 * New transitions start with tranState 1; a loaded row takes the column value, including null.
	 */
	@Column(name="TRAN_STATE")
	private Integer tranState=1;

	/**
	 * Each of the three activity links is fetched on first access, so reading them needs an open
	 * persistence session.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "TRAN_ACT_FROM")
	private WfActivity tranActFrom;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "TRAN_CURR_ACT")
	private WfActivity tranCurrAct;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "TRAN_ACT_TO")
	private WfActivity tranActTo;

	public String getTranSysCode() {
		return tranSysCode;
	}

	public void setTranSysCode(String tranSysCode) {
		this.tranSysCode = tranSysCode;
	}

	public String getWorkFlowid() {
		return workFlowid;
	}

	public void setWorkFlowid(String workFlowid) {
		this.workFlowid = workFlowid;
	}

	public String getTranName() {
		return tranName;
	}

	public void setTranName(String tranName) {
		this.tranName = tranName;
	}

	public String getTranType() {
		return tranType;
	}

	public void setTranType(String tranType) {
		this.tranType = tranType;
	}

	public Integer getTranState() {
		return tranState;
	}

	public void setTranState(Integer tranState) {
		this.tranState = tranState;
	}

	public WfActivity getTranActFrom() {
		return tranActFrom;
	}

	public void setTranActFrom(WfActivity tranActFrom) {
		this.tranActFrom = tranActFrom;
	}

	public WfActivity getTranCurrAct() {
		return tranCurrAct;
	}

	public void setTranCurrAct(WfActivity tranCurrAct) {
		this.tranCurrAct = tranCurrAct;
	}

	public WfActivity getTranActTo() {
		return tranActTo;
	}

	public void setTranActTo(WfActivity tranActTo) {
		this.tranActTo = tranActTo;
	}

	@Override
	public Long getId() {
		return null;
	}

	@Override
	public void setId(Long id) {

	}

}
