/*
 * Holds one pairing of a role group and a role for display, along with a grant name and a grant
 * date; each field is set and read through its own plain setter and getter, with no checks between
 * them.
 */
package nortavik.acl.impl.rprm.vo;

import nortavik.acl.impl.rprm.model.SysRole;
import nortavik.acl.impl.rprm.model.SysRoleGroup;
import nortavik.core.concept.impl.BaseViewObject;

import java.util.Date;

public class SysRoleRgroupVo  extends BaseViewObject {
	/**
	 * Both references are stored as given, so either can be null.
	 */
	private SysRoleGroup roleGroup;
	private SysRole role;
	
	
	private String grantName;
	private Date grantDate;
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
	@Override
	public Long getId() {
		return null;
	}
	@Override
	public void setId(Long id) {
		
	}

}
