/*
 * Pairs a user and a role as a serializable key, with equality and hashing defined over that pair.
 */
package nortavik.acl.impl.users.model;

import nortavik.acl.impl.rprm.model.SysRole;

import java.io.Serializable;

/**
 * @filename SysUserroleKey.java
 * @description 用户角色复合主键
 * @System nortavik
 */

public class SysUserroleKey implements Serializable {

	private static final long serialVersionUID = -3524460617213306781L;

	private SysUser user;

	private SysRole role;

	@Override
	public boolean equals(Object obj) {
		if(obj instanceof SysUserroleKey){
			SysUserroleKey k = (SysUserroleKey)obj;
			// The user is compared by reference, so two keys match only when they hold the same
			// SysUser instance and equal roles.
			if(user == k.getUser() && role.equals(k.getRole()))
				return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Hashing the role alone stays consistent with equals, since keys that are equal always
		// have equal roles.
		return role.hashCode();
	}

	public SysUser getUser() {
		return user;
	}

	public void setUser(SysUser user) {
		this.user = user;
	}

	public SysRole getRole() {
		return role;
	}

	public void setRole(SysRole role) {
		this.role = role;
	}

}
