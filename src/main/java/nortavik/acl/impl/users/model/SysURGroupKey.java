/*
 * Composite primary key pairing a user group with a role group, used as the id class of
 * SysUsergroupRolegroup; its two field names mirror that entity's two @Id fields.
 */
package nortavik.acl.impl.users.model;

import nortavik.acl.impl.rprm.model.SysRoleGroup;

import java.io.Serializable;

public class SysURGroupKey implements Serializable {

	private static final long serialVersionUID = 4662395194327722137L;

	private SysUsergroup userGroup;
	
	private SysRoleGroup roleGroup;
	
	/**
	 * Two keys are equal only when they hold the very same user group instance (a reference check)
	 * and role groups that are equal by equals; roleGroup must be non-null here.
	 */
	@Override
	public boolean equals(Object obj) {
		if(obj instanceof SysURGroupKey){
			SysURGroupKey k = (SysURGroupKey)obj;
			if(userGroup == k.getUserGroup() && roleGroup.equals(k.getRoleGroup()))
				return true;
		}
		return false;
	}

	/**
	 * Hashes on the role group alone, which stays consistent with equals because equal keys always
	 * share an equal role group; throws if roleGroup is unset.
	 */
	@Override
	public int hashCode() {
		return roleGroup.hashCode();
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

	
	
}
