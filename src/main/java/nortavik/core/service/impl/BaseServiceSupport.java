/*
 * Base for services that keeps the setter-injected DAO typed as D, so subclasses can call that
 * DAO's own methods directly.
 */
package nortavik.core.service.impl;

import nortavik.core.service.BaseService;
import nortavik.core.service.BaseServiceFacade;

/**
 * 服务实现基类
 */
public abstract class BaseServiceSupport<D, V, T> implements BaseServiceFacade<V>, BaseService<T> {
	protected D dao;

	public void setDao(D dao) {
		this.dao = dao;
	}
}
