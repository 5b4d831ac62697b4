/*
 * Adds no fields. getId returns null and setId discards its value.
 */
package nortavik.acl.impl.hrm.vo;

import nortavik.core.concept.impl.BaseViewObject;

/**
 * 编码视图对象
 */
public class SysCodeVo extends BaseViewObject {

	@Override
	public Long getId() {
		return null;
	}

	@Override
	public void setId(Long id) {

	}

}
