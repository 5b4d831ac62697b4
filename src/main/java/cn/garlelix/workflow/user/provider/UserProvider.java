package cn.garlelix.workflow.user.provider;

/**
 * 用户提供者，用于某外部系统的用户管理器与流程内部提供的用户的处理逻辑关联，如集团门户系统中
 */
public interface UserProvider {

}
