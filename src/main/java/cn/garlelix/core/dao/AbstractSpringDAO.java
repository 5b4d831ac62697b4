/*
 * Generic Hibernate DAO base on Spring's HibernateTemplate. Plain saves, updates and deletes go
 * straight to the template. Map-based lookups, paged lists and aggregates all pass through the
 * private query builder, which writes HQL against the entity aliased as obj and binds named
 * parameters p0, p1 and so on inside a HibernateCallback. The entity class comes from the
 * subclass's generic declaration in the constructor, or later from setEntityClass. Every call that
 * needs it goes through requireEntityClass.
 */
package cn.garlelix.core.dao;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;


import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 基于 Spring HibernateDaoSupport 的DAO基类（需注入 sessionFactory）。
 * <p>
 * 实体类型的确定：子类声明为 extends AbstractSpringDAO&lt;实体, 主键&gt; 时从泛型参数取得；
 * 原始类型（未带泛型参数）的子类需通过 Spring 属性 entityClass 指定（例如 &lt;property name="entityClass" value="cn.garlelix.workflow.entity.WfCommission"/&gt;）。
 * 只有按主键查询、Map 条件查询、聚合查询和 createCriteria 需要实体类型。
 */
public abstract class AbstractSpringDAO<T, ID extends Serializable> extends HibernateDaoSupport implements BaseDao<T, ID> {

	/** 顶级实体在 Map 条件查询中的别名 */
	public static final String ALIAS = "obj";

	/**
	 * Null when the subclass declared no type arguments; a later setEntityClass call replaces
	 * whatever the constructor found.
	 */
	private Class<T> entityClass;

	public AbstractSpringDAO() {
		this.entityClass = resolveEntityClass();
	}

	/**
	 * 从子类声明的泛型参数中取实体类型，未声明时返回 null
	 */
	@SuppressWarnings("unchecked")
	private Class<T> resolveEntityClass() {
		// Only the direct superclass is read. Example: FooDao extends AbstractSpringDAO<Foo,
		// String> yields Foo, but a class extending FooDao sees plain FooDao, not a
		// ParameterizedType, and gets null.
		Type type = getClass().getGenericSuperclass();
		return type instanceof ParameterizedType
				? (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0] : null;
	}

	public Class<T> getEntityClass() {
		return entityClass;
	}

	/**
	 * 指定实体类型（用于原始类型的子类）
	 */
	public void setEntityClass(Class<T> entityClass) {
		this.entityClass = entityClass;
	}

	private Class<T> requireEntityClass() {
		// Checked on use rather than in the constructor, so raw subclasses that only run HQL
		// strings never need entityClass.
		if (entityClass == null) {
			throw new IllegalStateException(getClass().getName()
					+ " 未确定实体类型，请通过属性 entityClass 指定");
		}
		return entityClass;
	}

	public Serializable save(T entity) {
		return getHibernateTemplate().save(entity);
	}

	/**
	 * A null list does nothing; each element is saved by its own template call and the generated
	 * ids are not returned.
	 */
	public void save(List<T> entities) {
		if (entities != null) {
			for (T entity : entities) {
				getHibernateTemplate().save(entity);
			}
		}
	}

	public void saveOrUpdate(T entity) {
		getHibernateTemplate().saveOrUpdate(entity);
	}

	public void update(T entity) {
		getHibernateTemplate().update(entity);
	}

	public int update(String hql, Object... values) {
		return getHibernateTemplate().bulkUpdate(hql, values);
	}

	public void delete(T entity) {
		getHibernateTemplate().delete(entity);
	}

	public void delete(List<T> entities) {
		if (entities != null) {
			getHibernateTemplate().deleteAll(entities);
		}
	}

	public T findById(ID id) {
		return getHibernateTemplate().get(requireEntityClass(), id);
	}

	public <E> E get(Class<E> entityClass, Serializable id) {
		return getHibernateTemplate().get(entityClass, id);
	}

	/**
	 * Uses the class passed in, not the entityClass field, so it works even when that field was
	 * never resolved.
	 */
	public List<T> findAll(Class<T> entityClass) {
		return getHibernateTemplate().loadAll(entityClass);
	}

	@SuppressWarnings("unchecked")
	public List<T> find(String hql, Object... values) {
		return (List<T>) getHibernateTemplate().find(hql, values);
	}

	/**
	 * 执行返回单个值的 HQL（如聚合函数），无结果时返回 null
	 */
	public Object find1(String hql) {
		// Runs without parameters and keeps only the first row, e.g. a count query yields one
		// number.
		List<?> list = getHibernateTemplate().find(hql);
		return list == null || list.isEmpty() ? null : list.get(0);
	}

	/**
	 * HQL 分页查询，page 从 1 开始；pageSize 不大于 0 时不分页
	 */
	@SuppressWarnings("unchecked")
	public List<T> pageindex(final String hql, final int page, final int pageSize) {
		return (List<T>) getHibernateTemplate().execute(new HibernateCallback<List<?>>() {
			public List<?> doInHibernate(Session session) throws HibernateException, SQLException {
				Query query = session.createQuery(hql);
				setPage(query, page, pageSize);
				return query.list();
			}
		});
	}

	/**
	 * 本DAO实体的离线查询条件
	 */
	public DetachedCriteria createCriteria() {
		return DetachedCriteria.forClass(requireEntityClass());
	}

	public List<T> find(Map params, String where, String orderBy) {
		return query(null, params, where, orderBy, 0, 0);
	}

	public List<T> findListpages(String hql, int page, int pageSize) {
		return pageindex(hql, page, pageSize);
	}

	public List<T> findListpages(Map params, int page, int pageSize, String where, String orderBy) {
		return query(null, params, where, orderBy, page, pageSize);
	}

	public List<T> findListpages(Map params, String where, String orderBy, int page, int pageSize) {
		return query(null, params, where, orderBy, page, pageSize);
	}

	public Object getResObject(String aggregate, Map params, String where) {
		// Same builder with the aggregate as the select clause and no ordering or paging; the
		// first row is returned as Object, not as an entity.
		List<T> list = query(aggregate, params, where, null, 0, 0);
		return list == null || list.isEmpty() ? null : list.get(0);
	}

	/**
	 * 拼接并执行 Map 条件查询：select 聚合 from 实体 obj where ... order by ...
	 */
	@SuppressWarnings("unchecked")
	private List<T> query(String select, Map params, String where, String orderBy,
			final int page, final int pageSize) {
		StringBuilder hql = new StringBuilder();
		if (select != null && select.trim().length() > 0) {
			hql.append("select ").append(select).append(" ");
		}
		hql.append("from ").append(requireEntityClass().getName()).append(" ").append(ALIAS);
		final List<Object> values = new ArrayList<Object>();
		// Starts as where and becomes and after the first term, so the free where text joins
		// correctly whether or not the map added terms.
		String conj = " where ";
		if (params != null) {
			for (Object o : params.entrySet()) {
				Map.Entry entry = (Map.Entry) o;
				hql.append(conj).append(ALIAS).append(".").append(entry.getKey());
				// Null becomes is null, because comparing with = null matches no rows in SQL.
				if (entry.getValue() == null) {
					hql.append(" is null");
				} else {
					// The index is read before add, so p0, p1 line up with list positions and null
					// entries take no slot. Example: {a=null, b=5} gives obj.a is null and obj.b =
					// :p0 with values [5].
					hql.append(" = :p").append(values.size());
					values.add(entry.getValue());
				}
				conj = " and ";
			}
		}
		if (where != null && where.trim().length() > 0) {
			// Wrapping the caller's text in parentheses keeps an or inside it from escaping the
			// and chain.
			hql.append(conj).append("(").append(where).append(")");
		}
		if (orderBy != null && orderBy.trim().length() > 0) {
			// Case-insensitive: "name desc" becomes order by name desc, while "ORDER BY name" is
			// appended unchanged.
			if (!orderBy.trim().toLowerCase().startsWith("order by")) {
				hql.append(" order by");
			}
			hql.append(" ").append(orderBy);
		}
		final String queryString = hql.toString();
		return (List<T>) getHibernateTemplate().execute(new HibernateCallback<List<?>>() {
			public List<?> doInHibernate(Session session) throws HibernateException, SQLException {
				Query query = session.createQuery(queryString);
				for (int i = 0; i < values.size(); i++) {
					query.setParameter("p" + i, values.get(i));
				}
				setPage(query, page, pageSize);
				return query.list();
			}
		});
	}

	private static void setPage(Query query, int page, int pageSize) {
		if (pageSize > 0) {
			// Example: page 3 with pageSize 10 skips 20 rows and returns at most 10; page 0 or
			// below is treated as page 1.
			query.setFirstResult((Math.max(page, 1) - 1) * pageSize);
			query.setMaxResults(pageSize);
		}
	}
}
