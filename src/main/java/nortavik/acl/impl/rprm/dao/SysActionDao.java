/*
 * Data access for SysAction rows through the HibernateTemplate inherited from BaseBoDao. The class
 * holds no state of its own, so its methods can be called in any order. Saves, id lookups,
 * load-all and deletes pass an entity or key straight to the template. HQL finds and bulk updates
 * bind positional arguments in order. Native SQL, paged HQL and map-bound queries run inside a
 * HibernateCallback against the Session the template supplies, and the template returns the
 * callback's result.
 */
package nortavik.acl.impl.rprm.dao;

import nortavik.acl.impl.rprm.model.SysAction;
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

public class SysActionDao extends BaseBoDao<SysAction>
{
	public void dosaveAction(SysAction action)
	{
		// save assigns the identifier and schedules the insert; the Serializable id that save
		// returns is dropped here.
		getHibernateTemplate().save(action);
	}
	/*
	 * 通过主键id查找信息
	 */
	public SysAction findSysActionByid(String id)
	{
		// get returns null rather than throwing when no row has this primary key.
		return getHibernateTemplate()
				.get(SysAction.class,id);
	}
	
	/*
	 * 查找所有信息
	 */
	public List<SysAction> findAllSysActioninfo()
	{
		return getHibernateTemplate().loadAll(SysAction.class);
	}
	
	/*
	 * 通过传入的对象删除
	 */
	public void dodeleteSysAction(SysAction action)
	{
		getHibernateTemplate().delete(action);
	}
	
	/*
	 * 传入HQL 语句和参数，返回相应的信息
	 */
	public List<SysAction> findSysActionByhql(String strHql,Object...objects)
	{
		// Each element of objects binds to the next positional ? in order. The list is cast
		// unchecked, so an HQL select of single columns yields raw values or arrays, not SysAction
		// objects.
		return  getHibernateTemplate().find(strHql,objects);
		
	}
	/*
	 * 传入SQL,返回相应的信息
	 */
	public List<SysAction> findSysActionBysql(final String strSql)
	{
		return (List<SysAction>) getHibernateTemplate().execute(new HibernateCallback()
		{
			public List doInHibernate(Session session) throws HibernateException,
					SQLException
			{
				// addEntity maps each result row onto SysAction, so the SQL must return the
				// columns that entity maps.
				return session.createSQLQuery(strSql).addEntity(SysAction.class).list();
			}
	    });
	}
	/*
	 * 传入SQL 进行修改，删除等语句。
	 */
	public int executesql(final String strSql)
    {
	    // executeUpdate returns the affected row count, boxed to Integer inside the callback and
	    // unboxed by the cast on return.
	    return (Integer) getHibernateTemplate().execute(new HibernateCallback()
	    {
			public Object doInHibernate(Session session) throws HibernateException,
					SQLException
			{
				return session.createSQLQuery(strSql).executeUpdate();
			}
		});
    }
	/*
	 * 传入HQL 语句和参数，执行update  或  delete 语句
	 */
	public int doupdateSysAction(String hql,Object...objects)
	{
		// bulkUpdate runs the statement in the database without touching objects already loaded in
		// the session, and returns the affected row count.
		return	 getHibernateTemplate().bulkUpdate(hql,objects);
	}
	/*
	 * 分页查询
	 */
	public List<SysAction> findSysActionPageByhql(final String strHql,final int page,final int rowNum)
	{
		return (List<SysAction>) getHibernateTemplate().execute(new HibernateCallback()
		{
			public Object doInHibernate(Session session) throws HibernateException,
					SQLException
			{
				// Pages count from 1. For example, page 3 with rowNum 20 skips (3-1)*20 = 40 rows
				// and returns at most 20, so page must be at least 1.
				int fisrtResult=(page-1)*rowNum;
				int maxResults=rowNum;
				Query query=session.createQuery(strHql);
				query.setFirstResult(fisrtResult);
				query.setMaxResults(maxResults);
				return query.list();
			}
		});
	}
	/*
	 * 分页查询
	 */
	public List<SysAction> findSysActionPageByhql(final String strHql,final Map condition,final int page,final int rowNum)
	{
		return (List<SysAction>) getHibernateTemplate().execute(new HibernateCallback()
		{
			public Object doInHibernate(Session session) throws HibernateException,
					SQLException
			{
				int fisrtResult=(page-1)*rowNum;
				int maxResults=rowNum;
				Query query=session.createQuery(strHql);
				
				// Each map key is cast to String and bound as a named parameter (:key) of the HQL.
				// An empty map binds nothing.
				for(Iterator iterator=condition.keySet().iterator();iterator.hasNext();)
				{
					Serializable key=(Serializable) iterator.next();
					query.setParameter((String) key,condition.get(key));
				}
				query.setFirstResult(fisrtResult);
				query.setMaxResults(maxResults);
				return query.list();
			}
		});
	}
	/**
	 * 查询返回一个值
	 * @param sql SQL语句
	 * @return
	 */
	public Object getOneValue(final String sql)
	{
		// uniqueResult yields null when no row comes back and throws when more than one does. For
		// a one-column query it returns that column's value directly.
		Object result = getHibernateTemplate().execute(new HibernateCallback() {  
	           public Object doInHibernate(Session session) throws HibernateException, SQLException {  
	               Query query = session.createSQLQuery(sql);  
	               return query.uniqueResult();  
	           }  
	       });  

		return result;
	}

	/**
	 * Runs the same single-value native query as getOneValue under a different name.
	 */
	public Object executeScaler(final String strSql)
    {
		Object result = getHibernateTemplate().execute(new HibernateCallback() {  
	           public Object doInHibernate(Session session) throws HibernateException, SQLException {  
	               Query query = session.createSQLQuery(strSql);  
	               return query.uniqueResult();  
	           }  
	       });  

		return result;
    }
}
