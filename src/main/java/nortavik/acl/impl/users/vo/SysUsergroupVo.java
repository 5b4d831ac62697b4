/*
 * View object for user groups whose id accessors return null and store nothing.
 */
package nortavik.acl.impl.users.vo;

import nortavik.core.concept.impl.BaseViewObject;

/**
 * 用户组视图对象
 */
public class SysUsergroupVo extends BaseViewObject {

	@Override
	public Long getId() {
		return null;
	}

	@Override
	public void setId(Long id) {

	}

}
