/*
 * JPA entity for a row of T_WF_ACTIVITYRIGHT that ties one activity and one form to a named form
 * field and an integer field state. Its String key comes from Hibernate's uuid generator on save.
 * Both relations are lazy, so the activity and the form are loaded only when their getters are
 * first used inside a session.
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
 * 实体类节点权限对应表T_WF_ACTIVITYRIGHT
 */
@Entity(name = "WfActivityRight")
@Table(name = "T_WF_ACTIVITYRIGHT")
public class WfActivityRight extends BaseBusinessObject implements
		PersistenceObject, Serializable {

	@Id
	@Column(name = "ACTIVITYRIGHTID")
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	private String activityRightId;

	/**
	 * Despite the name, this holds the whole WfActivity entity joined on ACTIVITYID, not an id
	 * string; formid is likewise a WfForm entity.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ACTIVITYID")
	private WfActivity activityid;

	@ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "FORMID")
	private WfForm formid;

	@Column(name = "FORMFIELDNAME")
	private String formFieldName;

	@Column(name = "FIELDSTATE")
	private Integer fieldState;

	public String getActivityRightId() {
		return activityRightId;
	}

	public void setActivityRightId(String activityRightId) {
		this.activityRightId = activityRightId;
	}

	public WfActivity getActivityid() {
		return activityid;
	}

	public void setActivityid(WfActivity activityid) {
		this.activityid = activityid;
	}

	public WfForm getFormid() {
		return formid;
	}

	public void setFormid(WfForm formid) {
		this.formid = formid;
	}

	public String getFormFieldName() {
		return formFieldName;
	}

	public void setFormFieldName(String formFieldName) {
		this.formFieldName = formFieldName;
	}

	public Integer getFieldState() {
		return fieldState;
	}

	public void setFieldState(Integer fieldState) {
		this.fieldState = fieldState;
	}

	/**
	 * Returns null, and the setter ignores its value; the row's identity is activityRightId.
	 */
	@Override
	public Long getId() {
		return null;
	}

	@Override
	public void setId(Long id) {

	}

}
