/*
 * Maps T_WF_JUMPLIMIT rows, each pairing a limited activity with a target WfActivity plus an
 * integer isCondition code. The limited activity is held as the bare string LIMITACTIVITY_ID, and
 * the target is joined lazily through JUMPACTIVITYID. WfJumpCondition rows point to a limit
 * through their LIMIT_ID column.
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

@Entity(name="WfJumpLimit")
@Table(name="T_WF_JUMPLIMIT")
public class WfJumpLimit extends BaseBusinessObject implements PersistenceObject,Serializable{
	@Id
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    @Column(name="LIMIT_ID")
    private String  limitId;
    /**
     * A plain String, so JPA neither loads nor checks the activity it names, unlike jumpactivity
     * below.
     */
    @Column(name="LIMITACTIVITY_ID")
    private String  limitactivityId;
    /**
     * Lazy proxy; its fields need an open Hibernate session to load.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name="JUMPACTIVITYID")
    private WfActivity jumpactivity;
    /**
     * Primitive int, so a new limit persists 0 unless set, and the field cannot represent null.
     */
    @Column(name="ISCONDITION")
    private int isCondition;
    
	public String getLimitId() {
		return limitId;
	}
	public void setLimitId(String limitId) {
		this.limitId = limitId;
	}
	public String getLimitactivityId() {
		return limitactivityId;
	}
	public void setLimitactivityId(String limitactivityId) {
		this.limitactivityId = limitactivityId;
	}
	public WfActivity getJumpactivity() {
		return jumpactivity;
	}
	public void setJumpactivity(WfActivity jumpactivity) {
		this.jumpactivity = jumpactivity;
	}
	public int getIsCondition() {
		return isCondition;
	}
	public void setIsCondition(int isCondition) {
		this.isCondition = isCondition;
	}
	@Override
	public Long getId() {
		return null;
	}
	@Override
	public void setId(Long id) {
	}
}
