/*
 * Data access for SysRoleGroup, holding no state of its own. It combines BaseBoDao helpers (find,
 * findAll, save) with HibernateTemplate calls and HibernateCallback blocks on the template's
 * Session. It runs native SQL updates and reads, entity saves and saveOrUpdate, HQL bulk updates,
 * plain and paged HQL finds, and single-value native queries. returnAggregationFunValue forwards
 * to executeScaler. The two doupdateRoleGroup string overloads differ in query language: the
 * fixed-arity one runs native SQL and the varargs one runs HQL.
 */
package nortavik.acl.impl.rprm.dao;

import nortavik.acl.impl.rprm.model.SysRoleGroup;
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

public class SysRoleGroupDao extends BaseBoDao<SysRoleGroup>
{

	public int excuteSql(final String strSql)
	{
		return (Integer) getHibernateTemplate().execute(new HibernateCallback()
		{
			public Object doInHibernate(Session session) throws HibernateException, SQLException
			{
				// Executes strSql as native SQL and returns the affected row count.
				return session.createSQLQuery(strSql).executeUpdate();
			}
		});
	}

	public List<SysRoleGroup> findAllSysRoleGroupinfo()
	{
		return findAll();
	}

	public List<SysRoleGroup> findSysRoleGroupByHql(String strHql)
	{
		return find(strHql);
	}

	public List<SysRoleGroup> findSysRoleGroupBySql(final String strSql)
	{
		return (List<SysRoleGroup>) getHibernateTemplate().execute(new HibernateCallback()
		{
			public List doInHibernate(Session session) throws HibernateException,
					SQLException
			{
				// addEntity maps each native row to SysRoleGroup, so the SQL must select its
				// mapped columns.
				return session.createSQLQuery(strSql).addEntity(SysRoleGroup.class).list();
			}
		});
	}

	/*
	 * 通过主键id查找信息
	 */
	public SysRoleGroup findSysRoleGroupByid(String id)
	{
		// get returns null when no role group has this id.
		return getHibernateTemplate().get(SysRoleGroup.class,
				id);
	}

	/**
	 * 保存
	 * 
	 * @param roleGroup
	 */
	public void dosaveRoleGroup(SysRoleGroup roleGroup)
	{
		// Saves through BaseBoDao's save rather than the template directly.
		save(roleGroup);
	}

	/**
	 * 修改
	 */

	public int doupdateRoleGroup(final String queryString)
	{
		return (Integer) getHibernateTemplate().execute(new HibernateCallback()
		{
			public Object doInHibernate(Session session) throws HibernateException,
					SQLException
			{
				// createSQLQuery treats queryString as native SQL. A call with only a string
				// resolves to this fixed-arity overload, not the varargs HQL overload below.
				return session.createSQLQuery(queryString).executeUpdate();
			}
		});
	}

	public void doupdateRoleGroup(SysRoleGroup roleGroup)
	{
		// saveOrUpdate inserts a group whose identifier marks it as unsaved and updates it
		// otherwise.
		getHibernateTemplate().saveOrUpdate(roleGroup);
	}

	public List<SysRoleGroup> findSysRoleGroupByHql(String hql,
			Object... values)
	{
		return find(hql, values);
	}

	public int doupdateRoleGroup(String queryString, Object... values)
	{
		// Runs queryString as HQL, binding values to positional placeholders in order, and returns
		// the affected row count.
		return getHibernateTemplate().bulkUpdate(queryString, values);
	}

	/*
	 * 分页
	 */
	public List<SysRoleGroup> findSysRoleGroupPageByHql(final String strHql,
			final int page, final int rownum)
	{
		return (List<SysRoleGroup>)getHibernateTemplate().execute(new HibernateCallback()
		{
			public Object doInHibernate(Session session) throws HibernateException,
					SQLException
			{
				// Pages start at 1. For example, page 2 with rownum 50 gives offset 50 and at most
				// 50 rows.
				int fisrtResult = (page - 1) * rownum;
				int maxResults = rownum;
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
	public List<SysRoleGroup> findSysRoleGroupPageByHql(final String strHql,final Map condition,
			final int page, final int rownum)
	{
		return (List<SysRoleGroup>)getHibernateTemplate().execute(new HibernateCallback()
		{
			public Object doInHibernate(Session session) throws HibernateException,
					SQLException
			{
				int fisrtResult = (page - 1) * rownum;
				int maxResults = rownum;
				Query query = session.createQuery(strHql);
				// Map keys are cast to String and bound as :named HQL parameters. A key that is
				// not in strHql makes setParameter throw.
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
		// Forwards to executeScaler and returns its single value unchanged.
		return  executeScaler(strsql);
	}

	public Object executeScaler(final String strSql)
    {
		Object result = getHibernateTemplate().execute(new HibernateCallback() {  
	           public Object doInHibernate(Session session) throws HibernateException, SQLException {  
	               Query query = session.createSQLQuery(strSql);  
	               // Returns null when no row comes back and throws when more than one does.
	               return query.uniqueResult();  
	           }  
	       });  

		return result;
    }

}
