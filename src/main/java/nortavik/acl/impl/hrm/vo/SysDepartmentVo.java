/*
 * Adds no fields beyond BaseViewObject. getId returns null and setId discards its value.
 */
package nortavik.acl.impl.hrm.vo;

import nortavik.core.concept.impl.BaseViewObject;

/**
 * 部门视图对象
 */
public class SysDepartmentVo extends BaseViewObject {

	@Override
	public Long getId() {
		return null;
	}

	@Override
	public void setId(Long id) {

	}

}
