package nortavik.acl.impl.users.model;

import java.io.Serializable;

/**
 * @filename SysUserUgroupKey.java
 * @System nortavik
 */

public class SysUserUgroupKey implements Serializable {

	private static final long serialVersionUID = 9200461481096708708L;

	private SysUser user;
	
	private SysUsergroup usergroup;

	
	
	@Override
	public boolean equals(Object obj) {
		if(obj instanceof SysUserUgroupKey){
			SysUserUgroupKey k = (SysUserUgroupKey)obj;
			if(user == k.getUser() && usergroup.equals(k.getUsergroup()))
				return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return usergroup.hashCode();
	}

	
	/**
	 * Method getUser.
	 * @return SysUser
	 */
	public SysUser getUser() {
		return user;
	}

	/**
	 * Method setUser.
	 * @param user SysUser
	 */
	public void setUser(SysUser user) {
		this.user = user;
	}

	/**
	 * Method getUsergroup.
	 * @return SysUser
	 */
	public SysUsergroup getUsergroup() {
		return usergroup;
	}

	/**
	 * Method setUsergroup.
	 * @param sysUsergroup SysUser
	 */
	public void setUsergroup(SysUsergroup sysUsergroup) {
		this.usergroup = sysUsergroup;
	}

}
