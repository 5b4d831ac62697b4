/*
 * Holds the Hibernate and JDBC templates that DAOs share, each built from the session factory or
 * data source injected into it.
 */
package nortavik.core.persistence.impl;

import javax.sql.DataSource;

import org.hibernate.SessionFactory;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 持久化管理器：Hibernate 与 JDBC 模板
 */
public class PersistenceManager {
	private BoHibernateTemplate hibernateTemplate;
	private JdbcTemplate simpleJdbcTemplate;

	/**
	 * Each call builds a new template and replaces the one handed out before; until it is called,
	 * the getter returns null.
	 */
	public void setSessionFactory(SessionFactory sessionFactory) {
		this.hibernateTemplate = new BoHibernateTemplate(sessionFactory);
	}

	public void setDataSource(DataSource dataSource) {
		this.simpleJdbcTemplate = new JdbcTemplate(dataSource);
	}

	public BoHibernateTemplate getHibernateTemplate() {
		return hibernateTemplate;
	}

	public JdbcTemplate getSimpleJdbcTemplate() {
		return simpleJdbcTemplate;
	}
}
