/*
 * Flattens a SysRole into a plain view object. makeSysRoleVoModel copies each scalar field and
 * replaces the department entity with its code and name strings, so the result holds no entity
 * references. Every other member is a getter or setter over those copied fields, and the Long id
 * methods are stubs.
 */
package nortavik.acl.impl.rprm.vo;

import nortavik.acl.impl.rprm.model.SysRole;
import nortavik.core.concept.impl.BaseViewObject;

import java.util.Date;

/**
 * 角色视图对象
 */
public class SysRoleVo extends BaseViewObject {
	private String roleCode;
	private String roleName;
	private String roleDescription;
	private String roleRemark;
	private String createBy;
	private Date createTime;
	private Integer isDel;
	private Integer isenable;
	private String deptCode;
	private String deptName;

	/**
	 * 由角色实体生成视图对象
	 */
	public static SysRoleVo makeSysRoleVoModel(SysRole role) {
		// The role must be non-null; a null argument throws NullPointerException at the first
		// getter call below.
		SysRoleVo vo = new SysRoleVo();
		vo.setRoleCode(role.getRoleCode());
		vo.setRoleName(role.getRoleName());
		vo.setRoleDescription(role.getRoleDescription());
		vo.setRoleRemark(role.getRoleRemark());
		vo.setCreateBy(role.getCreateBy());
		vo.setCreateTime(role.getCreateTime());
		// The flags are copied as the same Integer values, so a role with a null isDel or isenable
		// yields null here too.
		vo.setIsDel(role.getIsDel());
		vo.setIsenable(role.getIsenable());
		// With no department, deptCode and deptName stay null rather than throwing. With a
		// department coded D1 and named Sales, the VO gets deptCode D1 and deptName Sales.
		if (role.getDepartment() != null) {
			vo.setDeptCode(role.getDepartment().getDeptCode());
			vo.setDeptName(role.getDepartment().getDeptName());
		}
		return vo;
	}

	/**
	 * Always returns null, and setId below ignores its argument, as in the other view objects.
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

}
