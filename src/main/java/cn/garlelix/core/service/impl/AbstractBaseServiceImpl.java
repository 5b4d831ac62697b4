package cn.garlelix.core.service.impl;

import cn.garlelix.core.dao.BaseDao;

/**
 * 服务实现基类：持有本服务的DAO（Spring 属性 dao）。
 * 子类可声明为 extends AbstractBaseServiceImpl&lt;具体DAO接口&gt; 以使用该DAO自身的方法；
 * 以原始类型继承时 dao 的类型为 BaseDao。
 */
public abstract class AbstractBaseServiceImpl<D extends BaseDao> {

	protected D dao;

	public void setDao(D dao) {
		this.dao = dao;
	}
}
