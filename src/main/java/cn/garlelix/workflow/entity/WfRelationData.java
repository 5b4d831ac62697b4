/*
 * Defines one named process variable of a workflow definition in T_WF_RELATION_DATA: the
 * definition id, a key and a display name, under a Hibernate-generated String key.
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

/**
 * 实体类流程关联数据（流程变量）定义，对应表T_WF_RELATION_DATA
 */
@Entity(name = "WfRelationData")
@Table(name = "T_WF_RELATION_DATA")
public class WfRelationData extends BaseBusinessObject implements
		PersistenceObject, Serializable {

	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	@Column(name = "RELATION_SYS_CODE")
	private String relationSysCode;

	/** 所属流程定义编号 */
	@Column(name = "WF_ID")
	private String workflowid;

	/** 数据键 */
	@Column(name = "DATA_KEY")
	private String dataKey;

	/** 数据名称 */
	@Column(name = "DATA_NAME")
	private String dataName;

	public String getRelationSysCode() {
		return relationSysCode;
	}

	public void setRelationSysCode(String relationSysCode) {
		this.relationSysCode = relationSysCode;
	}

	/**
	 * The column is WF_ID but the HQL property is workflowid, so queries must use that name, not
	 * wfId as on WfProcessRun.
	 */
	public String getWorkflowid() {
		return workflowid;
	}

	public void setWorkflowid(String workflowid) {
		this.workflowid = workflowid;
	}

	/**
	 * Run-time values in WfRelationRunData point back by this same key string, not by
	 * relationSysCode.
	 */
	public String getDataKey() {
		return dataKey;
	}

	public void setDataKey(String dataKey) {
		this.dataKey = dataKey;
	}

	public String getDataName() {
		return dataName;
	}

	public void setDataName(String dataName) {
		this.dataName = dataName;
	}

	/**
	 * Returns null, and setId ignores its argument; relationSysCode is the key.
	 */
	@Override
	public Long getId() {
		return null;
	}

	@Override
	public void setId(Long id) {

	}

}
