/*
 * Maps a runtime condition row to T_WF_JUMPCONDITION_RUN, using the same name, type, variable,
 * operator, value and multi-type columns as WfJumpCondition. Instead of associations it stores two
 * plain String codes, relationSysCode and tranRunSysCode, so JPA fetches nothing related and
 * callers join or look up those rows themselves. The tranRunSysCode column has the same name as
 * the key column of WfActivityTranRun.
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

@Entity(name="WfJumpConditionRun")
@Table(name="T_WF_JUMPCONDITION_RUN")
public class WfJumpConditionRun extends BaseBusinessObject implements PersistenceObject,Serializable{

	/**
	 * The key is a new uuid string made by Hibernate on persist, separate from the CONDITION_ID of
	 * any WfJumpCondition.
	 */
	@Id
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    @Column(name="CONDITION_SYS_CODE")
    private String conditionSysCode;
    
    @Column(name="CONDITION_CNNAME")
    private String condtionCNName;
    
    /**
     * The 0 defaults here and on condtionMutiType match WfJumpCondition, so a new run row holds 0
     * in both unless set otherwise.
     */
    @Column(name="CONDITION_TYPE")
    private Integer condtionType=0;
    
    @Column(name="CONDITION_VARID")
    private String condtionVarId;
    
    @Column(name="CONDTION_OPER")
    private String condtionOper;
    
    @Column(name="CONDTION_OPER_VALUE")
    private String condtionOperValue;
    
    @Column(name="CONDTION_MUTI_TYPE")
    private Integer condtionMutiType=0;
    
    @Column(name="RELATION_SYS_CODE")
    private String relationSysCode;
    

	/**
	 * A plain String rather than a many-to-one, so deleting or changing the matching transition
	 * run row is not tracked through this object.
	 */
	@Column(name="TRAN_RUN_SYS_CODE")
	private String tranRunSysCode;
    
	public String getConditionSysCode() {
		return conditionSysCode;
	}

	public void setConditionSysCode(String conditionSysCode) {
		this.conditionSysCode = conditionSysCode;
	}

	public String getCondtionCNName() {
		return condtionCNName;
	}

	public void setCondtionCNName(String condtionCNName) {
		this.condtionCNName = condtionCNName;
	}

	public Integer getCondtionType() {
		return condtionType;
	}

	public void setCondtionType(Integer condtionType) {
		this.condtionType = condtionType;
	}

	public String getCondtionVarId() {
		return condtionVarId;
	}

	public void setCondtionVarId(String condtionVarId) {
		this.condtionVarId = condtionVarId;
	}

	public String getCondtionOper() {
		return condtionOper;
	}

	public void setCondtionOper(String condtionOper) {
		this.condtionOper = condtionOper;
	}

	public String getCondtionOperValue() {
		return condtionOperValue;
	}

	public void setCondtionOperValue(String condtionOperValue) {
		this.condtionOperValue = condtionOperValue;
	}

	public Integer getCondtionMutiType() {
		return condtionMutiType;
	}

	public void setCondtionMutiType(Integer condtionMutiType) {
		this.condtionMutiType = condtionMutiType;
	}

	public String getRelationSysCode() {
		return relationSysCode;
	}

	public void setRelationSysCode(String relationSysCode) {
		this.relationSysCode = relationSysCode;
	}

	public String getTranRunSysCode() {
		return tranRunSysCode;
	}

	public void setTranRunSysCode(String tranRunSysCode) {
		this.tranRunSysCode = tranRunSysCode;
	}

	@Override
	public Long getId() {
		return null;
	}

	@Override
	public void setId(Long id) {
	}
    
}
