/*
 * Generic base DAO that reaches Hibernate through an injected PersistenceManager and offers find,
 * load-all and save for entity type T.
 */
package nortavik.core.persistence.impl;

import java.lang.reflect.ParameterizedType;
import java.util.List;

/**
 * 业务对象DAO基类
 */
public abstract class BaseBoDao<T> {
	protected PersistenceManager persistenceManager;

	/**
	 * Resolved once per instance from the concrete subclass's generic superclass; for example, a
	 * class extending BaseBoDao<SysUser> gets SysUser.class. A subclass without a direct type
	 * argument fails with ClassCastException when constructed.
	 */
	@SuppressWarnings("unchecked")
	private final Class<T> entityClass = (Class<T>) ((ParameterizedType) getClass()
			.getGenericSuperclass()).getActualTypeArguments()[0];

	public void setPersistenceManager(PersistenceManager persistenceManager) {
		this.persistenceManager = persistenceManager;
	}

	/**
	 * persistenceManager must be set before any data method runs, since every one of them goes
	 * through this call.
	 */
	public BoHibernateTemplate getHibernateTemplate() {
		return persistenceManager.getHibernateTemplate();
	}

	@SuppressWarnings("unchecked")
	public List<T> find(String hql, Object... params) {
		return getHibernateTemplate().find(hql, params);
	}

	public List<T> findAll() {
		return getHibernateTemplate().loadAll(entityClass);
	}

	public void save(T entity) {
		getHibernateTemplate().save(entity);
	}
}
