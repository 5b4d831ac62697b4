/*
 * Adds no fields. getId returns null and setId discards its value.
 */
package nortavik.acl.impl.rprm.vo;

import nortavik.core.concept.impl.BaseViewObject;

/**
 * 功能点视图对象
 */
public class SysActionVo extends BaseViewObject {

	@Override
	public Long getId() {
		return null;
	}

	@Override
	public void setId(Long id) {

	}

}
