/*
 * Implements Group; both getGroupId and getGroupName return null, so callers receive no id or name
 * from this class.
 */
package cn.garlelix.workflow.user.provider.hibernate;

import cn.garlelix.workflow.user.provider.Group;

/**
 * 集团门户负责实现此接口
 */
public class HibernateGroup implements Group {

	@Override
	public String getGroupId() {
		return null;
	}

	@Override
	public String getGroupName() {
		return null;
	}

}
