/*
 * JPA entity for T_SYS_USRGROUP_ROLEGROUP, linking a user group to a role group with a grant name
 * and date. Its id is the pair of @Id associations, mapped onto SysURGroupKey, whose userGroup and
 * roleGroup fields match these names. That key compares user groups by reference and hashes on the
 * role group.
 */
package nortavik.acl.impl.users.model;

import nortavik.acl.impl.rprm.model.SysRoleGroup;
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

@Entity(name = "SysUsergroupRolegroup")
@Table(name = "T_SYS_USRGROUP_ROLEGROUP")
@IdClass(SysURGroupKey.class)
public class SysUsergroupRolegroup extends BaseBusinessObject implements
PersistenceObject {
	/**
	 * UserGroupCode foreign key column, the user group half of the composite id.
	 */
	@Id
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "UserGroupCode")
	private SysUsergroup userGroup;
	
	/**
	 * GroupRoleCode foreign key column, the role group half of the composite id.
	 */
	@Id
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "GroupRoleCode")
	private SysRoleGroup roleGroup;

	@Column(name = "GrantName")
	private String grantName;

	@Column(name = "GrantDate")
	private Date grantDate;

	// composite key via SysURGroupKey; no single id
	public Long getId() {
		// Always null, because the row has no single numeric key.
		return null;
	}

	/**
	 * No-op, so the id cannot be changed through this method.
	 */
	public void setId(Long id) {

	}

	public SysUsergroup getUserGroup() {
		return userGroup;
	}

	public void setUserGroup(SysUsergroup userGroup) {
		this.userGroup = userGroup;
	}

	public SysRoleGroup getRoleGroup() {
		return roleGroup;
	}

	public void setRoleGroup(SysRoleGroup roleGroup) {
		this.roleGroup = roleGroup;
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

	/**
	 * Stores the caller's Date object itself, so later changes to it show up in this entity.
	 */
	public void setGrantDate(Date grantDate) {
		this.grantDate = grantDate;
	}

}
