/*
 * Adds no fields beyond BaseViewObject. getId returns null and setId discards its value.
 */
package nortavik.acl.impl.rprm.vo;

import nortavik.core.concept.impl.BaseViewObject;

/**
 * 权限视图对象
 */
public class SysRightVo extends BaseViewObject {

	@Override
	public Long getId() {
		return null;
	}

	@Override
	public void setId(Long id) {

	}

}
