/*
 * Gives data access for SysUsergroup rows through Spring's HibernateTemplate. Native SQL runs
 * inside HibernateCallback instances on the template's session, while plain HQL lookups and saves
 * go through the inherited BaseBoDao helpers. The paged finders limit an HQL query by page number
 * and page size. Several methods run a caller-supplied query string exactly as given, and no state
 * is kept between calls.
 */
package nortavik.acl.impl.users.dao;

import nortavik.acl.impl.users.model.SysUsergroup;
import nortavik.core.persistence.impl.BaseBoDao;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

public class SysUsergroupDao extends BaseBoDao<SysUsergroup> {
	/**
	 * Runs one native SQL statement in the template's session and returns the affected-row count
	 * from executeUpdate, cast back from the callback's Object result.
	 */
	public int excuteSql(final String strSql) {
		return (Integer) this.getHibernateTemplate().execute(
		new HibernateCallback() {
			public Object doInHibernate(Session session)
			throws HibernateException, SQLException {
				
				return session.createSQLQuery(strSql).executeUpdate();
			}
		});
	}
	
	
	public List<SysUsergroup> findAllSysUsergroupinfo() {
		return this.findAll();
	}
	

	/**
	 * An empty argument array makes the inherited find run the HQL with nothing bound.
	 */
	public List<SysUsergroup> findSysUsergroupByHql(String strHql) {
		return this.find(strHql, new Object[] {});
	}

	public List<SysUsergroup> findSysUsergroupBySql(final String strSql) {
		return (List<SysUsergroup>) this.getHibernateTemplate().execute(
				new HibernateCallback() {
					@SuppressWarnings("unchecked")
					public List doInHibernate(Session session)
							throws HibernateException, SQLException {
						// addEntity maps each row onto SysUsergroup, so the SQL must select the
						// columns that entity is mapped to.
						return session.createSQLQuery(strSql).addEntity(SysUsergroup.class).list();
					}
				});
	}

	/**
	 * Looks the group up by its String primary key; get returns null when no row matches.
	 */
	public SysUsergroup findSysUsergroupByid(String id) {
		return this.getHibernateTemplate().get(
				SysUsergroup.class, id);
	}

	public void dosaveUsergroup(SysUsergroup userGroup) {
		this.save(userGroup);

	}

	public int doupdateUsergroup(final String queryString) {
		return (Integer) this.getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				return session.createSQLQuery(queryString).executeUpdate();
			}
		});
	}

	public List<SysUsergroup> findSysUsergroupByHql(String strHql,
			Object... objects) {

		return this.find(strHql, objects);
	}

	/**
	 * Runs an HQL update or delete, binding objects to the positional parameters in order, and
	 * returns the number of rows changed.
	 */
	public int doupdateUsergroup(String queryString, Object... objects) {
		return this.getHibernateTemplate().bulkUpdate(queryString, objects);
	}

	/**
	 * saveOrUpdate inserts the group when it is transient and updates it otherwise, judged by its
	 * identifier.
	 */
	public void doupdateUsergroup(SysUsergroup usergroup) {

		this.getHibernateTemplate().saveOrUpdate(usergroup);
	}

	@SuppressWarnings("unchecked")
	public List<SysUsergroup> findSysUsergroupPageByHql(final String strHql,
			final Map condition, final int page, final int rownum) {
		return (List<SysUsergroup>) this.getHibernateTemplate().execute(
				new HibernateCallback() {

					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						// Pages are 1-based: page 3 with rownum 20 skips 40 rows and returns at
						// most 20.
						int fisrtResult = (page - 1) * rownum;
						int maxResults = rownum;

						Query query = session.createQuery(strHql);

						// Each key is cast to String and bound as a named parameter, so every key
						// must match a :name in the HQL; an empty map binds nothing.
						Iterator it = condition.keySet().iterator();
						while (it.hasNext()) {
							Serializable key = (Serializable) it.next();

							query.setParameter((String) key, condition.get(key));
						}
						query.setFirstResult(fisrtResult);
						query.setMaxResults(maxResults);
						return query.list();
					}
				});
	}

	@SuppressWarnings("unchecked")
	public List<SysUsergroup> findSysUsergroupPageByHql(final String strHql,
			final int page, final int rownum) {
		return (List<SysUsergroup>) this.getHibernateTemplate().execute(
				new HibernateCallback() {

					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						// Uses the same 1-based offset as the named-parameter variant, for HQL
						// that takes no parameters.
						int fisrtResult = (page - 1) * rownum;
						int maxResults = rownum;

						Query query = session.createQuery(strHql);

						query.setFirstResult(fisrtResult);
						query.setMaxResults(maxResults);
						return query.list();
					}
				});
	}

	public Object returnAggregationFunValue(String strsql) {
		return this.executeScaler(strsql);
	}

	public Object executeScaler(final String strSql) {
		Object result = getHibernateTemplate().execute(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						Query query = session
								.createSQLQuery(strSql);
						// uniqueResult gives null when there is no row and throws when there is
						// more than one; a single selected column comes back as that value itself.
						return query.uniqueResult();
					}
				});
		return result;
	}

}
