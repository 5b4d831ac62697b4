/*
 * Implements Role; getRoleId and getRoleName both return null, so callers receive neither value.
 */
package cn.garlelix.workflow.user.provider.hibernate;

import cn.garlelix.workflow.user.provider.Role;

//集团门户负责实现此接口
public class HibernateRole implements Role {

	@Override
	public String getRoleId() {
		return null;
	}

	@Override
	public String getRoleName() {
		return null;
	}

}
