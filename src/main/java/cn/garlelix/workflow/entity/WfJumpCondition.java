/*
 * Maps a jump condition to T_WF_JUMPCONDITION: a display name, a type code, a variable id, an
 * operator and its operand value as strings, and a multi-type code. Each condition hangs off one
 * WfActivityTran through TRAN_SYS_CODE and refers to one WfJumpLimit through LIMIT_ID, both loaded
 * lazily. The operator and value are stored as text only, and nothing here evaluates them.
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

@Entity(name="WfJumpCondition")
@Table(name="T_WF_JUMPCONDITION")
public class WfJumpCondition extends BaseBusinessObject implements PersistenceObject,Serializable{

	@Id
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    @Column(name="CONDITION_ID")
    private String conditionId;
    
    @Column(name="CONDITION_CNNAME")
    private String condtionCNName;
    
    /**
     * condtionType and condtionMutiType start at 0, so a new condition persists 0 rather than null
     * unless a setter passes null.
     */
    @Column(name="CONDITION_TYPE")
    private Integer condtionType=0;
    
    @Column(name="CONDITION_VARID")
    private String condtionVarId;
    
    /**
     * These column names use the CONDTION spelling while the ones above use CONDITION. The
     * annotations must keep matching the table exactly as written.
     */
    @Column(name="CONDTION_OPER")
    private String condtionOper;
    
    @Column(name="CONDTION_OPER_VALUE")
    private String condtionOperValue;
    
    @Column(name="CONDTION_MUTI_TYPE")
    private Integer condtionMutiType=0;
    
    /**
     * Lazy proxy; reading its properties needs an open session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name="TRAN_SYS_CODE")
    private WfActivityTran actTran;
    
    /**
     * Despite its name, this field holds the WfJumpLimit entity, not an id. The LIMIT_ID column
     * stores that limit's key.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name="LIMIT_ID")
    private WfJumpLimit limitId;

	public String getConditionId() {
		return conditionId;
	}

	public void setConditionId(String conditionId) {
		this.conditionId = conditionId;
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

	public WfActivityTran getActTran() {
		return actTran;
	}

	public void setActTran(WfActivityTran actTran) {
		this.actTran = actTran;
	}

	public WfJumpLimit getLimitId() {
		return limitId;
	}

	public void setLimitId(WfJumpLimit limitId) {
		this.limitId = limitId;
	}

	@Override
	public Long getId() {
		return null;
	}

	@Override
	public void setId(Long id) {
	}
    
}
