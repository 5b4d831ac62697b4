/*
 * Runs native SQL supplied by the caller through the Hibernate template, returning raw rows, rows
 * mapped onto a bean class by column alias (paged or not), or a single value. Each query runs
 * inside a HibernateCallback, so the template opens and closes the session.
 */
package nortavik.acl.impl.users.dao;

import nortavik.acl.impl.users.model.SysUser;
import nortavik.core.persistence.impl.BaseBoDao;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;
import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * 科室用户DAO
 */
public class DepartUserDao extends BaseBoDao<SysUser> {

	/**
	 * 执行自定义SQL返回 List<SysUser>
	 */
	public List<SysUser> executeSql(final String strSql) {

		return (List<SysUser>) getHibernateTemplate().execute(
				new HibernateCallback() {
					@Override
					public List doInHibernate(Session session)
							throws HibernateException, SQLException {
						// No entity or transformer is attached, so the elements are raw rows as
						// Hibernate returns them: an Object[] per row, or one value per row when a
						// single column is selected.
						Query query = session.createSQLQuery(strSql);
						return query.list();
					}
				});
	}

	/**
	 * 分页执行自定义SQL，结果按clazz转换后返回
	 */
	public List execSql(final int page, final int rows, final String sql,
			final Class clazz) {
		// page is 1-based: page 3 with 10 rows skips 20 rows and returns up to 10.
		final int fisrtResult = (page - 1) * rows;
		final int maxResults = rows;
		return getHibernateTemplate().execute(
				new HibernateCallback<List>() {
					public List doInHibernate(Session session)
							throws HibernateException, SQLException {
						// aliasToBean copies each result column onto the clazz property with the
						// same alias, so column aliases must match bean property names.
						Query query = session
								.createSQLQuery(sql)
								.setResultTransformer(
										    Transformers.aliasToBean(clazz));
						query.setMaxResults(maxResults);
						query.setFirstResult(fisrtResult);
						return query.list();
					}
				});
	}

	/**
	 * 执行自定义SQL，结果按clazz转换后返回
	 */
	public List execSql(final String sql, final Class clazz) {
		return getHibernateTemplate().execute(
				new HibernateCallback<List>() {
					public List doInHibernate(Session session)
							throws HibernateException, SQLException {
						Query query = session.createSQLQuery(sql)
								.setResultTransformer(
										    Transformers.aliasToBean(clazz));
						return query.list();
					}
				});
	}

	/**
	 * 执行SQL查询并返回单个值
	 */
	public Object executeScaler(final String sql) {
		Object result = getHibernateTemplate().execute(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						Query query = session.createSQLQuery(sql);
						// uniqueResult gives null when no row comes back and throws when more than
						// one row does.
						return query.uniqueResult();
					}
				});
		return result;
	}
}
