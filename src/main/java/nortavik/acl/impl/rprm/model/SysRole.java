/*
 * Maps roles in T_SYS_ROLE. A role has a generated UUID string key, name, description, remark,
 * creator and creation time, soft-delete and enable flags, and an eager link to its owning
 * SysDepartment via DeptCode. SysRight points to this entity and SysRoleVo copies it into a flat
 * view; the Long id from PersistenceObject is not used.
 */
package nortavik.acl.impl.rprm.model;

import nortavik.acl.impl.hrm.model.SysDepartment;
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
 * <p>角色类</p>
 */
@Entity(name = "SysRole")
@Table(name = "T_SYS_ROLE")
public class SysRole extends BaseBusinessObject implements PersistenceObject {

	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	@Column(name="RoleCode")
	private String roleCode;

	@Column(name="RoleName")
	private String roleName;

	@Column(name="RoleDescription")
	private String roleDescription;

	@Column(name="RoleRemark")
	private String roleRemark;

	@Column(name="CreateBy")
	private String createBy;

	@Column(name="CreateTime")
	private Date createTime;

	/**
	 * Unlike the other entities in this package, isDel here has no default of 0, so a role saved
	 * without setting it carries null.
	 */
	@Column(name="IsDel")
	private Integer isDel;

	/** 1 启用 0 禁用（HQL 中写作 isenable） */
	@Column(name="IsEnable")
	private Integer isenable;

	/**
	 * EAGER pulls the department, and that department's parent chain, with every role. It is null
	 * when DeptCode is empty, a case SysRoleVo checks for.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "DeptCode")
	private SysDepartment department;

	/**
	 * JPA needs a no-argument constructor to build roles from rows, and this one does nothing
	 * else.
	 */
	public SysRole() {
	}

	/**
	 * Always returns null, and setId ignores its argument; roleCode is the identity.
	 */
	@Override
	public Long getId() {
		return null;
	}

	@Override
	public void setId(Long id) {

	}

	public String getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(String roleCode) {
		this.roleCode = roleCode;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleDescription() {
		return roleDescription;
	}

	public void setRoleDescription(String roleDescription) {
		this.roleDescription = roleDescription;
	}

	public String getRoleRemark() {
		return roleRemark;
	}

	public void setRoleRemark(String roleRemark) {
		this.roleRemark = roleRemark;
	}

	public String getCreateBy() {
		return createBy;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Integer getIsDel() {
		return isDel;
	}

	public void setIsDel(Integer isDel) {
		this.isDel = isDel;
	}

	public Integer getIsenable() {
		return isenable;
	}

	public void setIsenable(Integer isenable) {
		this.isenable = isenable;
	}

	public SysDepartment getDepartment() {
		return department;
	}

	public void setDepartment(SysDepartment department) {
		this.department = department;
	}

}
