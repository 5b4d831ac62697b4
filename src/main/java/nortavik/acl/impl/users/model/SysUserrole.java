package nortavik.acl.impl.users.model;

import nortavik.acl.impl.rprm.model.SysRole;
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
 * @filename SysUserrole.java
 * @description 用户对应角色
 * @System nortavik
 */

@Entity(name = "SysUserrole")
@Table(name = "T_SYS_USERROLE")
@IdClass(SysUserroleKey.class)
public class SysUserrole extends BaseBusinessObject implements PersistenceObject
, Serializable {

	private static final long serialVersionUID = 1345614148466040905L;

	@Id
	@ManyToOne( fetch = FetchType.EAGER)
	@JoinColumn(name ="UserCode")
	private SysUser user;
	
	@Id
	@ManyToOne( fetch = FetchType.EAGER)
	@JoinColumn(name ="RoleCode")
	private SysRole role;
	
	
	@Column(name ="GrantName")
	private String grantName;

	@Column(name ="GrantDate")
	private Date grantDate;

	public SysUserrole() {
	}

	// composite key via SysUserroleKey; no single id
	public Long getId() {
		return null;
	}

	public void setId(Long id) {
	}
	
	public SysUser getUser() {
		return user;
	}

	public void setUser(SysUser user) {
		this.user = user;
	}

	/**
	 * Method getRole.
	 * @return SysRole
	 */
	public SysRole getRole() {
		return role;
	}

	/**
	 * Method setRole.
	 * @param role SysRole
	 */
	public void setRole(SysRole role) {
		this.role = role;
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
		this.grantDate = grantDate;
	}

	
}
