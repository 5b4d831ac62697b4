/*
 * Spring HibernateTemplate subclass whose find overloads simply delegate to the parent with raw
 * List return types, plus a helper that saves a collection element by element.
 */
package nortavik.core.persistence.impl;

import java.util.Collection;
import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * 保留DAO所用的旧接口：find 返回 List，saveOrUpdateAll 逐个保存
 */
public class BoHibernateTemplate extends HibernateTemplate {

	public BoHibernateTemplate(SessionFactory sessionFactory) {
		super(sessionFactory);
	}

	@Override
	@SuppressWarnings("rawtypes")
	public List find(String queryString) {
		return super.find(queryString);
	}

	@Override
	@SuppressWarnings("rawtypes")
	public List find(String queryString, Object value) {
		return super.find(queryString, value);
	}

	@Override
	@SuppressWarnings("rawtypes")
	public List find(String queryString, Object... values) {
		return super.find(queryString, values);
	}

	/**
	 * Calls saveOrUpdate on each element in iteration order, one template call apiece; an empty
	 * collection does nothing.
	 */
	public void saveOrUpdateAll(Collection<?> entities) {
		for (Object entity : entities) {
			saveOrUpdate(entity);
		}
	}
}
