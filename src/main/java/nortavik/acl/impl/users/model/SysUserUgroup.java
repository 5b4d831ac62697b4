/*
 * JPA entity for T_SYS_USER_UGROUP, recording that a user belongs to a user group, along with a
 * grant name and date. The user and group associations together form the id, mapped through
 * SysUserUgroupKey, whose fields must carry the names user and usergroup to match. Both
 * associations load eagerly, while the grant columns are plain values that callers set.
 */
package nortavik.acl.impl.users.model;

import nortavik.core.concept.PersistenceObject;
import nortavik.core.concept.impl.BaseBusinessObject;

import java.io.Serializable;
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
 * @filename SysUserUgroup.java
 * @description 用户对应的用户组
 * @System nortavik
 */

@Entity(name = "SysUserUgroup")
@Table(name = "T_SYS_USER_UGROUP")
@IdClass(SysUserUgroupKey.class)
public class SysUserUgroup extends BaseBusinessObject implements PersistenceObject
, Serializable {

	private static final long serialVersionUID = -9129136845018296012L;

	/**
	 * UserCode foreign key column, the first half of the composite id.
	 */
	@Id
	@ManyToOne( fetch = FetchType.EAGER)
	@JoinColumn(name ="UserCode")
	private SysUser user;
	
	/**
	 * UserGroupCode foreign key column, the second half of the composite id.
	 */
	@Id
	@ManyToOne( fetch = FetchType.EAGER)
	@JoinColumn(name ="UserGroupCode")
	private SysUsergroup usergroup;
	
	/**
	 * GrantName is stored exactly as a caller sets it; nothing in this class fills it in.
	 */
	@Column(name ="GrantName")
	private String grantName;

	@Column(name ="GrantDate")
	private Date grantDate;

	public SysUserUgroup() {
	}

	// composite key via SysUserUgroupKey; no single id
	public Long getId() {
		// Null for every row, so lookups go through the user and group pair.
		return null;
	}

	/**
	 * Ignores its argument.
	 */
	public void setId(Long id) {
	}
	
	
	public SysUser getUser() {
		return user;
	}


	public void setUser(SysUser user) {
		this.user = user;
	}


	

	public SysUsergroup getUsergroup() {
		return usergroup;
	}

	public void setUsergroup(SysUsergroup usergroup) {
		this.usergroup = usergroup;
	}

	/**
	 * Method getGrantName.
	 * @return String
	 */
	public String getGrantName() {
		return grantName;
	}

	/**
	 * Method setGrantName.
	 * @param grantName String
	 */
	public void setGrantName(String grantName) {
		this.grantName = grantName;
	}

	/**
	 * Method getGrantDate.
	 * @return Date
	 */
	public Date getGrantDate() {
		return grantDate;
	}

	/**
	 * Method setGrantDate.
	 * @param grantDate Date
	 */
	public void setGrantDate(Date grantDate) {
		// Keeps the caller's Date object itself, so later changes to that object show up in this
		// entity.
		this.grantDate = grantDate;
	}

	
	
}
