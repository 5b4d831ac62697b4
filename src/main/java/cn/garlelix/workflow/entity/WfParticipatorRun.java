/*
 * Stores a participator resolved for one process instance in T_WF_PARTICIPATOR_RUN, under a
 * generated String key. It is tied to the instance by procSysCode and to the activity definition
 * by actSysCodeRef. When filled from native SQL through aliasToBean, only the aliased fields are
 * set and the rest stay null.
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
 * 实体类活动参与者运行期明细，对应表T_WF_PARTICIPATOR_RUN
 * <p>
 * 也是原生SQL结果（列别名 partId、partName）的 aliasToBean 目标。
 */
@Entity(name = "WfParticipatorRun")
@Table(name = "T_WF_PARTICIPATOR_RUN")
public class WfParticipatorRun extends BaseBusinessObject implements
		PersistenceObject, Serializable {

	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	@Column(name = "PART_R_SYS_CODE")
	private String partRSysCode;

	/** 流程实例编号 */
	@Column(name = "PROC_SYS_CODE")
	private String procSysCode;

	/** 活动定义编号（同一流程实例中与 WfActivityRun.actSysCodeRef 对应） */
	@Column(name = "ACT_SYS_CODE_REF")
	private String actSysCodeRef;

	/** 参与者类型：1角色 2用户 3部门 4类（见 ConstParticipatorType） */
	@Column(name = "PART_TYPE")
	private Integer partType;

	/** 角色、用户、部门编号或类子类型编号 */
	@Column(name = "PART_ID")
	private String partId;

	/** 角色、用户、部门或类名称 */
	@Column(name = "PART_NAME")
	private String partName;

	public String getPartRSysCode() {
		return partRSysCode;
	}

	public void setPartRSysCode(String partRSysCode) {
		this.partRSysCode = partRSysCode;
	}

	public String getProcSysCode() {
		return procSysCode;
	}

	public void setProcSysCode(String procSysCode) {
		this.procSysCode = procSysCode;
	}

	/**
	 * A definition code can appear in many instances, so finding the activity of one run needs
	 * procSysCode as well.
	 */
	public String getActSysCodeRef() {
		return actSysCodeRef;
	}

	public void setActSysCodeRef(String actSysCodeRef) {
		this.actSysCodeRef = actSysCodeRef;
	}

	public Integer getPartType() {
		return partType;
	}

	public void setPartType(Integer partType) {
		this.partType = partType;
	}

	public String getPartId() {
		return partId;
	}

	/**
	 * aliasToBean calls setPartId and setPartName by alias name, so renaming these accessors
	 * breaks the native SQL mapping.
	 */
	public void setPartId(String partId) {
		this.partId = partId;
	}

	public String getPartName() {
		return partName;
	}

	public void setPartName(String partName) {
		this.partName = partName;
	}

	/**
	 * Returns null, and setId ignores its argument; the identifier is partRSysCode.
	 */
	@Override
	public Long getId() {
		return null;
	}

	@Override
	public void setId(Long id) {

	}

}
