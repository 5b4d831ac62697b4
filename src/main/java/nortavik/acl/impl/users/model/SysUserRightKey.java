/*
 * Composite primary key for SysUserRight, holding the user and the right under the same names as
 * that entity's @Id fields.
 */
package nortavik.acl.impl.users.model;

import nortavik.acl.impl.rprm.model.SysRight;

import java.io.Serializable;

public class SysUserRightKey implements Serializable {

	private static final long serialVersionUID = 4112214426500813788L;

	private SysUser sysUser;
	
	private SysRight sysRight;

	
	/**
	 * True only for another key holding the identical user instance, compared by reference, and an
	 * equal right; sysRight must be non-null.
	 */
	@Override
	public boolean equals(Object obj) {
		if(obj instanceof SysUserRightKey){
			SysUserRightKey k = (SysUserRightKey)obj;
			if(sysUser == k.getSysUser() && sysRight.equals(k.getSysRight()))
				return true;
		}
		return false;
	}

	/**
	 * Uses only the right's hash, so keys for different users on the same right collide, yet this
	 * stays consistent with equals.
	 */
	@Override
	public int hashCode() {
		return sysRight.hashCode();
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
