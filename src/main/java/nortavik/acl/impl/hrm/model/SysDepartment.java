/*
 * Maps department rows of T_SYS_DEPARTMENT as a JPA entity. A department has a UUID string key, a
 * name, an eagerly loaded parent department that forms a hierarchy, type and owner codes, freeze
 * and ordering values, audit fields and a soft-delete flag defaulting to 0. The Long id required
 * by PersistenceObject is stubbed: getId returns null and setId ignores its argument, so identity
 * lives only in deptCode.
 */
package nortavik.acl.impl.hrm.model;

import nortavik.core.concept.PersistenceObject;
import nortavik.core.concept.impl.BaseBusinessObject;

import java.util.Date;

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
 * <p>系统部门类</p>
 */
@Entity(name = "SysDepartment")
@Table(name = "T_SYS_DEPARTMENT")
public class SysDepartment extends BaseBusinessObject implements PersistenceObject {

	/**
	 * Hibernate's uuid strategy fills deptCode with a generated 32-character hex string when a new
	 * department is saved.
	 */
	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	@Column(name="DeptCode")
	private String deptCode;

	@Column(name="DeptName")
	private String deptName;

	/** 上级部门 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "ParentCode")
	private SysDepartment parentCode;

	/** 部门类型（编码类型 DT_1001 的编码值） */
	@Column(name="DeptType")
	private String deptType;

	/** 所属组织 */
	@Column(name="BelongCode")
	private String belongCode;

	/**
	 * Boxed with no initial value, so the entity carries null here unless the caller sets it.
	 */
	@Column(name="IsFreeze")
	private Integer isFreeze;

	/**
	 * A plain sort key; nothing in this class keeps it unique among sibling departments.
	 */
	@Column(name="OrderId")
	private Integer orderId;

	@Column(name="Remark")
	private String remark;

	@Column(name="Creator")
	private String creator;

	@Column(name="CreateDate")
	private Date createDate;

	@Column(name="LastUpdate")
	private Date lastUpdate;

	/** 保存时不设置，默认未删除 */
	@Column(name="IsDel")
	private Integer isDel = 0;

	/**
	 * Always returns null, so getId cannot tell a saved department from a new one; use deptCode
	 * instead.
	 */
	@Override
	public Long getId() {
		return null;
	}

	/**
	 * The body is empty, so the Long passed in is discarded.
	 */
	@Override
	public void setId(Long id) {

	}

	public String getDeptCode() {
		return deptCode;
	}

	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	/**
	 * Returns the parent entity, not a code string, despite the name. A top-level department
	 * returns null. Because the fetch is EAGER, loading a department also loads every ancestor up
	 * to the root.
	 */
	public SysDepartment getParentCode() {
		return parentCode;
	}

	public void setParentCode(SysDepartment parentCode) {
		this.parentCode = parentCode;
	}

	public String getDeptType() {
		return deptType;
	}

	public void setDeptType(String deptType) {
		this.deptType = deptType;
	}

	public String getBelongCode() {
		return belongCode;
	}

	public void setBelongCode(String belongCode) {
		this.belongCode = belongCode;
	}

	public Integer getIsFreeze() {
		return isFreeze;
	}

	public void setIsFreeze(Integer isFreeze) {
		this.isFreeze = isFreeze;
	}

	public Integer getOrderId() {
		return orderId;
	}

	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Date getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(Date lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public Integer getIsDel() {
		return isDel;
	}

	public void setIsDel(Integer isDel) {
		this.isDel = isDel;
	}

}
