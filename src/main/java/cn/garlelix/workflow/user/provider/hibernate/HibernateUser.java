/*
 * Implements User; getUserId and getUserName both return null for every instance.
 */
package cn.garlelix.workflow.user.provider.hibernate;

import cn.garlelix.workflow.user.provider.User;

public class HibernateUser implements User {

	@Override
	public String getUserId() {
		return null;
	}

	@Override
	public String getUserName() {
		return null;
	}

}
