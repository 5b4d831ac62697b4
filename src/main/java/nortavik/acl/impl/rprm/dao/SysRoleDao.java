/*
 * Data access for SysRole, using BaseBoDao's own find and findAll helpers alongside direct
 * HibernateTemplate calls and HibernateCallback blocks on the template's Session. It offers native
 * SQL updates and reads, HQL updates, save and saveOrUpdate, plain and paged HQL finds, and
 * single-value native queries. returnAggregationFunValue forwards to executeScaler.
 */
package nortavik.acl.impl.rprm.dao;

import nortavik.acl.impl.rprm.model.SysRole;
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

public class SysRoleDao extends BaseBoDao<SysRole>
{

	public int excuteSql(final String strSql)
	{
		return (Integer) getHibernateTemplate().execute(new HibernateCallback()
		{
			public Object doInHibernate(Session session) throws HibernateException, SQLException
			{
				// The text is run as native SQL, and the affected row count is returned.
				return session.createSQLQuery(strSql).executeUpdate();
			}
		});
	}

	public List<SysRole> findAllSysRoleinfo()
	{
		return findAll();
	}

	public List<SysRole> findSysRoleByHql(String strHql)
	{
		return find(strHql);
	}

	public List<SysRole> findSysRoleBySql(final String strSql)
	{
		return (List<SysRole>) getHibernateTemplate().execute(new HibernateCallback()
		{
			public List doInHibernate(Session session) throws HibernateException, SQLException
			{
				// addEntity maps native rows onto SysRole, so all of its mapped columns must be
				// selected.
				return session.createSQLQuery(strSql).addEntity(SysRole.class).list();
			}
		});
	}

	/*
	 * 通过主键id查找信息
	 */
	public SysRole findSysRoleByid(String id)
	{
		// Returns null when no role has this id.
		return getHibernateTemplate().get(SysRole.class, id);
	}

	/**
	 * 保存
	 * 
	 * @param role
	 */
	public void dosaveRole(SysRole role)
	{
		getHibernateTemplate().save(role);
	}

	/**
	 * 修改
	 */

	public int doupdateRole(final String queryString)
	{
		// Unlike excuteSql, this runs queryString as HQL, so it refers to entity and property
		// names, not tables and columns. A call with only a string resolves to this fixed-arity
		// overload rather than the varargs one below.
		return (Integer) getHibernateTemplate().execute(new HibernateCallback()
		{
			public Object doInHibernate(Session session) throws HibernateException, SQLException
			{
				return session.createQuery(queryString).executeUpdate();
			}
		});
	}

	public int doupdateRole(String hql, Object... values)
	{
		// Values bind to positional placeholders in order, and bulkUpdate returns the affected row
		// count.
		return getHibernateTemplate().bulkUpdate(hql, values);
	}

	public void doupdateRole(SysRole role)
	{
		// saveOrUpdate inserts a role whose identifier marks it as unsaved and updates it
		// otherwise.
		getHibernateTemplate().saveOrUpdate(role);
	}

	public List<SysRole> findSysRoleByHql(String hql, Object... values)
	{
		return find(hql, values);
	}

	/*
	 * 分页
	 */
	public List<SysRole> findSysRolePageByhql(final String strHql, final int page,final int rowNum)
	{
		return (List<SysRole>) getHibernateTemplate().execute(new HibernateCallback()
		{
			public Object doInHibernate(Session session) throws HibernateException,
					SQLException
			{
				// Pages start at 1. For example, page 4 with rowNum 10 skips 30 rows and returns
				// at most 10.
				int fisrtResult = (page - 1) * rowNum;
				int maxResults = rowNum;
				Query query = session.createQuery(strHql);
				query.setFirstResult(fisrtResult);
				query.setMaxResults(maxResults);
				return query.list();
			}
		});
	}
	/*
	 * 分页
	 */
	public List<SysRole> findSysRolePageByhql(final String strHql,final Map condition,final int page,final int rowNum)
	{
		return (List<SysRole>) getHibernateTemplate().execute(new HibernateCallback()
		{
			public Object doInHibernate(Session session) throws HibernateException,
					SQLException
			{
				int fisrtResult = (page - 1) * rowNum;
				int maxResults = rowNum;
				Query query = session.createQuery(strHql);
				// Each key becomes a :named HQL parameter after a cast to String, so keys must
				// match names in strHql.
				for(Iterator iterator=condition.keySet().iterator();iterator.hasNext();)
				{
					Serializable key=(Serializable) iterator.next();
					query.setParameter((String) key, condition.get(key));
				}
				query.setFirstResult(fisrtResult);
				query.setMaxResults(maxResults);
				return query.list();
			}
		});
	}
	/*
	 * 聚合函数
	 */
	public Object returnAggregationFunValue(String strsql)
	{
		// Runs strsql through executeScaler and hands back whatever single value it returns.
		return  executeScaler(strsql);
	}

	public Object executeScaler(final String strSql)
    {
		Object result = getHibernateTemplate().execute(new HibernateCallback() {  
	           public Object doInHibernate(Session session) throws HibernateException, SQLException {  
	               Query query = session.createSQLQuery(strSql);  
	               // uniqueResult gives null for no row and throws on several rows. The Java type
	               // of the value follows the JDBC type the database reports, so numeric results
	               // are best read through Number.
	               return query.uniqueResult();  
	           }  
	       });  

		return result;
    }
}
