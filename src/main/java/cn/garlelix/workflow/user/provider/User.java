/*
 * Contract for a user record exposing an identifier and a display name.
 */
package cn.garlelix.workflow.user.provider;

public interface User {
	/**
	 * 此处的userId为用户名，一般为组织机构系统中的人员编码
	 */
	String getUserId();

	String getUserName();
}
