/*
 * Persists one row of T_WF_ACTIVITY_TRAN_RUN per runtime transition record, mapped through JPA
 * field annotations with a Hibernate-generated string key. Every link it holds is a plain String
 * column: to a transition definition, to a process, and to the from, current and to activities.
 * JPA therefore loads no related object and enforces no join for them, and callers resolve those
 * codes themselves. The only state is the fields, which are read and written through the
 * accessors.
 */
package cn.garlelix.workflow.entity;

import nortavik.core.concept.PersistenceObject;
import nortavik.core.concept.impl.BaseBusinessObject;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

@Entity(name="WfActivityTranRun")
@Table(name="T_WF_ACTIVITY_TRAN_RUN")
public class WfActivityTranRun extends BaseBusinessObject implements PersistenceObject,Serializable{

	/**
	 * Hibernate's uuid strategy fills this 32-character hex key when the object is first
	 * persisted, and this key is the entity's working identity.
	 */
	@Id
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    @Column(name="TRAN_RUN_SYS_CODE")
    private String tranRunSysCode;
    @Column(name="TRAN_SYS_CODE_REF")
    private String tranSysCodeRef;
    @Column(name="PROC_SYS_CODE")
    private String procSysCode;
    @Column(name="TRAN_NAME")
    private String tranName;
    /**
     * Primitive int, so a new record persists 0 unless set and the field can never hold null.
     * tranState below is an Integer and can stay null.
     */
    @Column(name="TRAN_TYPE")
    private int tranType;
    @Column(name="TRAN_STATE")
    private Integer tranState;
    @Column(name="TRAN_ACT_FROM")
    private String tranActFrom;
    @Column(name="TRAN_ACT_CURR")
    private String tranActCurr;
    @Column(name="TRAN_ACT_TO")
    private String tranActTo;
	public String getTranRunSysCode() {
		return tranRunSysCode;
	}
	public void setTranRunSysCode(String tranRunSysCode) {
		this.tranRunSysCode = tranRunSysCode;
	}
	public String getTranSysCodeRef() {
		return tranSysCodeRef;
	}
	public void setTranSysCodeRef(String tranSysCodeRef) {
		this.tranSysCodeRef = tranSysCodeRef;
	}
	public String getProcSysCode() {
		return procSysCode;
	}
	public void setProcSysCode(String procSysCode) {
		this.procSysCode = procSysCode;
	}
	public String getTranName() {
		return tranName;
	}
	public void setTranName(String tranName) {
		this.tranName = tranName;
	}
	public int getTranType() {
		return tranType;
	}
	public void setTranType(int tranType) {
		this.tranType = tranType;
	}
	public Integer getTranState() {
		return tranState;
	}
	public void setTranState(Integer tranState) {
		this.tranState = tranState;
	}
	public String getTranActFrom() {
		return tranActFrom;
	}
	public void setTranActFrom(String tranActFrom) {
		this.tranActFrom = tranActFrom;
	}
	public String getTranActCurr() {
		return tranActCurr;
	}
	public void setTranActCurr(String tranActCurr) {
		this.tranActCurr = tranActCurr;
	}
	public String getTranActTo() {
		return tranActTo;
	}
	public void setTranActTo(String tranActTo) {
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
