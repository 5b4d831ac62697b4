/*
 * Contract for a group record exposing an identifier and a display name.
 */
package cn.garlelix.workflow.user.provider;

public interface Group {
	/**
	 * 一般为组织机构系统中的组织机构编码
	 */
	String getGroupId();

	String getGroupName();

}
