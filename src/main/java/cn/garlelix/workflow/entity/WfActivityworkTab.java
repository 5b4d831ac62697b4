/*
 * Maps T_WF_WORKTAB rows, each tied to one WfActivity through the ACTIVITY_ID foreign key and
 * carrying a type code, a name and a content string. Some fields are declared after the accessors,
 * but JPA reads the annotations on the fields whatever their order. The key is a string generated
 * by Hibernate on persist.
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

@Entity(name="WfActivityworkTab")
@Table(name="T_WF_WORKTAB")
public class WfActivityworkTab extends BaseBusinessObject implements PersistenceObject,Serializable{
	@Id
	@GeneratedValue(generator="system-uuid")  
	@GenericGenerator(name="system-uuid", strategy="uuid")
	@Column(name="WORKTAB_ID")
	private String worktabId;

	public String getWorktabId() {
		return worktabId;
	}
	public void setWorktabId(String worktabId) {
		this.worktabId = worktabId;
	}
	public Integer getWorktabType() {
		return worktabType;
	}
	public void setWorktabType(Integer worktabType) {
		this.worktabType = worktabType;
	}
	public String getWorktabName() {
		return worktabName;
	}
	public void setWorktabName(String worktabName) {
		this.worktabName = worktabName;
	}
	public String getWorktabContent() {
		return worktabContent;
	}
	public void setWorktabContent(String worktabContent) {
		this.worktabContent = worktabContent;
	}
	@Column(name="WORKTAB_TYPE")
	private Integer worktabType;
	@Column(name="WORKTAB_NAME")
	private String worktabName;
	@Column(name="WORKTAB_CONTENT")
	private String worktabContent;
	/**
	 * Lazy many-to-one: loading a tab gives a proxy for the activity. Reading the proxy's fields
	 * outside an open Hibernate session can raise a lazy initialization error.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name="ACTIVITY_ID")
	private  WfActivity activity;
	public WfActivity getActivity() {
		return activity;
	}
	public void setActivity(WfActivity activity) {
		this.activity = activity;
	}
	/**
	 * Stored as a bare String column rather than an association, so nothing in the mapping checks
	 * that the value matches an existing row.
	 */
	@Column(name="STANDARDACT_ID")
	private String standardActivityId;
	public String getStandardActivityId() {
		return standardActivityId;
	}
	public void setStandardActivityId(String standardActivityId) {
		this.standardActivityId = standardActivityId;
	}
	@Override
	public Long getId() {
		return null;
	}
	@Override
	public void setId(Long id) {
	}
}
