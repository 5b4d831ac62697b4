/*
 * Holds the value of one process variable for one process instance in T_WF_RELATION_RUN_DATA,
 * linked to its definition only through the shared dataKey string.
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
 * 实体类流程关联数据运行期的值，对应表T_WF_RELATION_RUN_DATA
 */
@Entity(name = "WfRelationRunData")
@Table(name = "T_WF_RELATION_RUN_DATA")
public class WfRelationRunData extends BaseBusinessObject implements
		PersistenceObject, Serializable {

	/**
	 * Filled by the uuid strategy on save; finding a variable's row takes procSysCode plus
	 * dataKey, and no unique constraint on that pair is declared here.
	 */
	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	@Column(name = "RELATION_R_SYS_CODE")
	private String relationRSysCode;

	/** 流程实例编号（流程变量按流程实例保存） */
	@Column(name = "PROC_SYS_CODE")
	private String procSysCode;

	/** 数据键（对应 WfRelationData.dataKey） */
	@Column(name = "DATA_KEY")
	private String dataKey;

	/** 数据值 */
	@Column(name = "DATA_VALUE")
	private String dataValue;

	public String getRelationRSysCode() {
		return relationRSysCode;
	}

	public void setRelationRSysCode(String relationRSysCode) {
		this.relationRSysCode = relationRSysCode;
	}

	public String getProcSysCode() {
		return procSysCode;
	}

	public void setProcSysCode(String procSysCode) {
		this.procSysCode = procSysCode;
	}

	public String getDataKey() {
		return dataKey;
	}

	public void setDataKey(String dataKey) {
		this.dataKey = dataKey;
	}

	/**
	 * The value is kept as a String, so any other type must be converted to and from text around
	 * these accessors.
	 */
	public String getDataValue() {
		return dataValue;
	}

	public void setDataValue(String dataValue) {
		this.dataValue = dataValue;
	}

	/**
	 * Returns null, and setId ignores its argument; relationRSysCode is the key.
	 */
	@Override
	public Long getId() {
		return null;
	}

	@Override
	public void setId(Long id) {

	}

}
