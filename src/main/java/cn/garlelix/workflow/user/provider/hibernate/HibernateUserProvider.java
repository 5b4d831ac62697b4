package cn.garlelix.workflow.user.provider.hibernate;

import cn.garlelix.workflow.user.provider.UserProvider;

/**
 * 使用 hibernate 方式提供用户信息, 即将人员、组织机构、岗位、人员/组织机构/岗位属性等信息保存在数据库中，一般为集团门户等独立系统
 */
//集团门户负责实现此接口
public class HibernateUserProvider implements UserProvider {

}
