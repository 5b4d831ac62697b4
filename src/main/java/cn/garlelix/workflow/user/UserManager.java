/*
 * Holds only an Environment reference and declares no methods.
 */
package cn.garlelix.workflow.user;

import cn.garlelix.workflow.wraper.Environment;

/**
 * 用户管理，此处为某外部系统的用户管理器，如集团门户系统中
 */
public class UserManager {

	private Environment environment;
}
