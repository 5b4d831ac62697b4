/*
 * Contract for a role record exposing an identifier and a display name.
 */
package cn.garlelix.workflow.user.provider;

public interface Role {

	/**
	 * 一般为组织机构系统中的岗位编码
	 */
	String getRoleId();

	String getRoleName();
}
