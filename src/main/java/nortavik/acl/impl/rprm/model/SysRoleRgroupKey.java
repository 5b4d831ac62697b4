/*
 * Composite key for the role-group-to-role link, holding the same two references as the entity's
 * @Id fields.
 */
package nortavik.acl.impl.rprm.model;

import java.io.Serializable;

public class SysRoleRgroupKey implements Serializable {

	private static final long serialVersionUID = -2166646484772450883L;

	private SysRoleGroup roleGroup;

	private SysRole role;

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

	public boolean equals(Object obj) {
		if (obj instanceof SysRoleRgroupKey) {
			SysRoleRgroupKey sysRoleRgroupKey = (SysRoleRgroupKey) obj;
			// The role group must be the very same instance, while the role is compared with its
			// own equals; a null role on this key throws.
			if ((this.roleGroup == sysRoleRgroupKey.getRoleGroup())
					&& this.role.equals(sysRoleRgroupKey.getRole())) {
				return true;
			}
		}
		return false;
	}

	public int hashCode() {
		// Only the role group feeds the hash, which keeps it consistent with equals because equal
		// keys share that instance; roleGroup must be non-null.
		return roleGroup.hashCode();
	}
}
