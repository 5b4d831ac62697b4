/*
 * Maps one participator definition to T_WF_PARTICIPATOR, linking an activity to a role, user,
 * department or class by type code, id and name. The owning WfActivity is a lazy many-to-one
 * through ACTIVITY_ID. The String id is generated by Hibernate on save.
 */
package cn.garlelix.workflow.entity;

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
 * 实体类活动参与者定义，对应表T_WF_PARTICIPATOR
 * <p>
 * 主键属性名为 id（String）：页面以 getId() 的值回传删除（HQL "where id = ?"），
 * 因此不继承 BaseBusinessObject（其 getId() 为 Long）。
 */
@Entity(name = "WfParticipator")
@Table(name = "T_WF_PARTICIPATOR")
public class WfParticipator implements Serializable {

	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	@Column(name = "ID")
	private String id;

	/** 所属活动（WfActivity.wfparticipatorSet 的 mappedBy） */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ACTIVITY_ID")
	private WfActivity activityId;

	/** 参与者类型：1角色 2用户 3部门 4类（见 ConstParticipatorType） */
	@Column(name = "PARTICIPATOR_TYPE")
	private Integer participatorType;

	/** 角色、用户、部门编号或类子类型编号 */
	@Column(name = "PARTICIPATOR_ID")
	private String participatorId;

	/** 角色、用户、部门或类名称 */
	@Column(name = "PARTICIPATOR_NAME")
	private String participatorName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Returns the WfActivity object, not a key; under LAZY fetch it can be an uninitialised proxy
	 * that needs an open Session before its fields are read.
	 */
	public WfActivity getActivityId() {
		return activityId;
	}

	/**
	 * This side holds the join column, so the value set here is what Hibernate writes to
	 * ACTIVITY_ID; adding to WfActivity's set alone does not change it.
	 */
	public void setActivityId(WfActivity activityId) {
		this.activityId = activityId;
	}

	/**
	 * Codes 1 to 4 carry the meanings in the field comment; nothing in this class rejects other
	 * values.
	 */
	public Integer getParticipatorType() {
		return participatorType;
	}

	public void setParticipatorType(Integer participatorType) {
		this.participatorType = participatorType;
	}

	public String getParticipatorId() {
		return participatorId;
	}

	public void setParticipatorId(String participatorId) {
		this.participatorId = participatorId;
	}

	public String getParticipatorName() {
		return participatorName;
	}

	public void setParticipatorName(String participatorName) {
		this.participatorName = participatorName;
	}

}
