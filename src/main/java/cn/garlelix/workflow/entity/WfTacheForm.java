/*
 * Maps one row of T_WF_TACHE_FORM, which pairs a WfWorkTache with a WfForm and stores a widget
 * name and a field name for that pairing.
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

@Entity(name="WfTacheForm")
@Table(name = "T_WF_TACHE_FORM")
public class WfTacheForm  extends BaseBusinessObject implements PersistenceObject,Serializable{

	/**
	 * Hibernate's "uuid" strategy generates this String key when a new row is saved.
	 */
	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	@Column(name = "TACHE_FORM_ID" )
	private String tacheFormId;
	
	/**
	 * Under JPA defaults, TACHE_CODE holds the primary key of the referenced WfWorkTache (its
	 * TACHE_ID), not its tacheCode column. The target is loaded lazily, so reading its fields
	 * needs an open session.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name="TACHE_CODE")
	private WfWorkTache tacheCode;
	
	/**
	 * FORM_ID likewise holds the primary key of the referenced WfForm, which is fetched only on
	 * first access.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name="FORM_ID")
	private WfForm formId;
	
	@Column(name = "WIDGET_NAME" )
	private String widgetName;
	
	@Column(name = "FIELD_NAME" )
	private String fieldName;

	public String getTacheFormId() {
		return tacheFormId;
	}

	public void setTacheFormId(String tacheFormId) {
		this.tacheFormId = tacheFormId;
	}

	public WfWorkTache getTacheCode() {
		return tacheCode;
	}

	public void setTacheCode(WfWorkTache tacheCode) {
		this.tacheCode = tacheCode;
	}

	public WfForm getFormId() {
		return formId;
	}

	public void setFormId(WfForm formId) {
		this.formId = formId;
	}

	public String getWidgetName() {
		return widgetName;
	}

	public void setWidgetName(String widgetName) {
		this.widgetName = widgetName;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	/**
	 * Always returns null because the key is the String tacheFormId; setId below ignores its
	 * argument.
	 */
	public Long getId() {
		return null;
	}

	@Override
	public void setId(Long id) {
		
	}
	
	
}
