/*
 * Maps one form column to T_WF_FORM_COL, holding its name and its owning WfForm through the
 * FORM_ID foreign key. This side controls that key for the WfForm.wfFormCol collection.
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

@Entity(name="WfFormCol")
@Table(name="T_WF_FORM_COL")
public class WfFormCol extends BaseBusinessObject implements PersistenceObject,Serializable{
	@Id
	@GeneratedValue(generator="system-uuid")  
	@GenericGenerator(name="system-uuid", strategy="uuid")
	@Column(name="COL_CODE")
	private String formColCode;
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name="FORM_ID")
	private WfForm wfFrom;
	@Column(name="COL_NAME")
	private String formColName;
	
	/**
	 * JPA needs this no-argument constructor to build instances when it loads rows.
	 */
	public WfFormCol(){}
	/**
	 * Sets only this object's three fields and does not add the column to the wfFormCol set of
	 * wfFrom. That in-memory set lacks the new column until the form is reloaded or the caller
	 * adds it.
	 */
	public WfFormCol(String formColCode,WfForm wfFrom,String formColName){
		this.formColCode=formColCode;
		this.wfFrom=wfFrom;
		this.formColName=formColName;
	}
	
	
	public String getFormColCode() {
		return formColCode;
	}
	public void setFormColCode(String formColCode) {
		this.formColCode = formColCode;
	}
	public WfForm getWfFrom() {
		return wfFrom;
	}
	public void setWfFrom(WfForm wfFrom) {
		this.wfFrom = wfFrom;
	}
	public String getFormColName() {
		return formColName;
	}
	public void setFormColName(String formColName) {
		this.formColName = formColName;
	}
	@Override
	public Long getId() {
		return null;
	}
	@Override
	public void setId(Long id) {
	}

}
