/*
 * JPA entity for one row of T_SYS_USERRIGHT, granting a right to a user. Its identity is the pair
 * of its two @Id associations, which JPA maps onto SysUserRightKey, whose fields carry the same
 * names. Both associations load eagerly together with the row.
 */
package nortavik.acl.impl.users.model;

import nortavik.acl.impl.rprm.model.SysRight;
import nortavik.core.concept.PersistenceObject;
import nortavik.core.concept.impl.BaseBusinessObject;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * @filename SysUserRight.java
 * @description 用户权限表
 * @System nortavik
 */

@Entity(name = "SysUserRight")
@Table(name = "T_SYS_USERRIGHT")
@IdClass(SysUserRightKey.class)
public class SysUserRight extends BaseBusinessObject implements PersistenceObject
, Serializable {

	private static final long serialVersionUID = -2305067275977923134L;

	/**
	 * UserCode foreign key column, the user half of the composite id.
	 */
	@Id
	@ManyToOne( fetch = FetchType.EAGER)
	@JoinColumn(name ="UserCode")
	private SysUser sysUser;

	/**
	 * RoleRightCode foreign key column, the right half of the composite id and the only part
	 * SysUserRightKey hashes on.
	 */
	@Id
	@ManyToOne( fetch = FetchType.EAGER)
	@JoinColumn(name ="RoleRightCode")
	private SysRight sysRight;

	
	public SysUserRight() {
	}

	// composite key via SysUserRightKey; no single id
	public Long getId() {
		// Callers asking for a single numeric id get null; identify rows by the user and right
		// pair instead.
		return null;
	}

	/**
	 * Discards its argument, so no id can be assigned through this method.
	 */
	public void setId(Long id) {
	}
	
	public SysUser getSysUser() {
		return sysUser;
	}

	public void setSysUser(SysUser sysUser) {
		this.sysUser = sysUser;
	}

	public SysRight getSysRight() {
		return sysRight;
	}

	public void setSysRight(SysRight sysRight) {
		this.sysRight = sysRight;
	}



}
