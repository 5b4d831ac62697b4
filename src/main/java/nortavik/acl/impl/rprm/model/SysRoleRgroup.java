/*
 * Maps one row of T_SYS_ROLE_RGROUP, linking a role group to a role and recording who granted the
 * link and when. The two eagerly loaded many-to-one references together form the primary key,
 * which SysRoleRgroupKey mirrors field for field through @IdClass, so both must be set before the
 * entity is persisted.
 */
package nortavik.acl.impl.rprm.model;

import nortavik.core.concept.PersistenceObject;
import nortavik.core.concept.impl.BaseBusinessObject;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * 角色-角色组关系事实类
 * 
 */
@Entity(name = "SysRoleRgroup")
@Table(name = "T_SYS_ROLE_RGROUP")
@IdClass(SysRoleRgroupKey.class)
public class SysRoleRgroup extends BaseBusinessObject implements
		PersistenceObject {

	@Id
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "GroupRoleCode")
	private SysRoleGroup roleGroup;

	@Id
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "RoleCode")
	private SysRole role;

	@Column(name = "GrantName")
	private String grantName;

	@Column(name = "GrantDate")
	private Date grantDate;

	/**
	 * 复合主键由 roleGroup 和 role 组成，没有单独的数字编号
	 * 
	 * @see nortavik.core.concept.PersistenceObject#getId()
	 */
	@Override
	public Long getId() {
		// Always null, so code that looks rows up by numeric id cannot tell these rows apart; the
		// role group and role identify a row instead.
		return null;
	}

	/**
	 * @see nortavik.core.concept.PersistenceObject#setId(java.lang.Long)
	 */
	@Override
	public void setId(Long id) {
	}

	public SysRoleGroup getRoleGroup() {
		return roleGroup;
	}

	public void setRoleGroup(SysRoleGroup roleGroup) {
		this.roleGroup = roleGroup;
	}

	public SysRole getRole() {
		return role;
	}

	public void setRole(SysRole role) {
		this.role = role;
	}

	public String getGrantName() {
		return grantName;
	}

	public void setGrantName(String grantName) {
		this.grantName = grantName;
	}

	public Date getGrantDate() {
		return grantDate;
	}

	public void setGrantDate(Date grantDate) {
		this.grantDate = grantDate;
	}

}
