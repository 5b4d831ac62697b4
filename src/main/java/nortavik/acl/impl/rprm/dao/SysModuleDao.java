/*
 * Persistence for SysModule entities via the HibernateTemplate inherited from BaseBoDao, with no
 * state held in the class. Saves, updates, deletes and id lookups take an entity or key. HQL reads
 * bind positional or named parameters. Paged and native-SQL queries run in a HibernateCallback on
 * the template's Session. The two id lookups make identical template calls, and so do the two
 * single-string HQL finds.
 */
package nortavik.acl.impl.rprm.dao;

import nortavik.acl.impl.rprm.model.SysModule;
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

public class SysModuleDao extends BaseBoDao<SysModule>
{
	public void dosaveModuleDao(SysModule sysModule)
	{
		getHibernateTemplate().save(sysModule);
	}

	public void doupdateSysModule(SysModule sysModule)
	{
		// saveOrUpdate inserts when the entity's identifier marks it as unsaved and updates it
		// otherwise.
		getHibernateTemplate().saveOrUpdate(sysModule);
	}

	/*
	 * 通过主键id查找信息
	 */
	public SysModule findSysModuleByid(String id)
	{
		// Returns null when no SysModule has this id.
		return getHibernateTemplate()
				.get(SysModule.class,id);
	}
	/*
	 * 查找所有信息
	 */
	public List<SysModule> findAllSysModuleinfo()
	{
		return getHibernateTemplate().loadAll(SysModule.class);
	}
	/*
	 * 通过传入的对象删除
	 */
	public void dodeleteSysModule(SysModule sysModule)
	{
		getHibernateTemplate().delete(sysModule);
	}
	/*
	 * 传入HQL 语句和参数
	 */
	public List<SysModule> findSysModulePageByhql(String strHql,Object...objects)
	{
		// This overload sets no row limits: it binds objects to the positional placeholders in
		// order and returns every match.
		return getHibernateTemplate().find(strHql, objects);
	}
	/*
	 * 分页
	 */
	public List<SysModule> findSysModulePageByhql(final String strHql,final int page,final int rowNum)
	{
		return (List<SysModule>)getHibernateTemplate().execute(new HibernateCallback()
		{
			public Object doInHibernate(Session session)throws HibernateException, SQLException
			{
			// Page 1 with rowNum 10 gives offset 0 and up to 10 rows, and page 2 gives offset 10,
			// so page must be 1 or more.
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
	 * 传入SQL
	 */
	@SuppressWarnings("unchecked")
	public List<SysModule> findSysModuleBysql(final String strSql)
	{
		return (List<SysModule>)getHibernateTemplate().execute(new HibernateCallback()
		{
			public List doInHibernate(Session session)throws HibernateException,
			SQLException
			{
				// addEntity turns each native row into a SysModule, so the SQL has to select that
				// entity's mapped columns.
				return session.createSQLQuery(strSql).addEntity(SysModule.class).list();
			}
		});
	}
	/*
	 * 传入HQL 语句和参数，执行update  或  delete 语句
	 */
	public int doupdateSysModule(String hql,Object...objects)
	{
		// Unlike the entity overload above, this one runs a bulk HQL update or delete and returns
		// the number of rows affected.
		return getHibernateTemplate().bulkUpdate(hql, objects);
	}
	/*
	 * 传入HQL，返回相应的信息
	 */
	public List<SysModule> findSysModuleByhql(String strHql)
	{
		return getHibernateTemplate().find(strHql);
	}
	/*
	 * 分页查询
	 */
	public List<SysModule> findSysModulePageByhql(final String strHql,final Map condition,final int page,final int rowNum)
	{
		return (List<SysModule>) getHibernateTemplate().execute(new HibernateCallback()
		{
			public Object doInHibernate(Session session) throws HibernateException, 
			 SQLException
			 {
				int fisrtResult=(page-1)*rowNum;
				int maxResults=rowNum;
				Query query=session.createQuery(strHql);
				// Map keys must be the String names of :named parameters in the HQL. An unknown
				// name makes setParameter throw.
				for(Iterator iterator=condition.keySet().iterator();iterator.hasNext();)
				{
					Serializable key=(Serializable)iterator.next();
					query.setParameter((String) key,condition.get(key));
				}
				query.setFirstResult(fisrtResult);
				query.setMaxResults(maxResults);
				List list=query.list();
				return list;
			 }
		});
	}
	
	public Object getOneValue(final String sql)
	{
		Object result = getHibernateTemplate().execute(new HibernateCallback() {
			   public Object doInHibernate(Session session) throws HibernateException, SQLException {
				   Query query = session.createSQLQuery(sql);
				   // Returns the single value of a one-row, one-column SQL result, null for no
				   // row, and throws if several rows come back.
				   return query.uniqueResult();
			   }
		  });
		return result;
	}

	public SysModule findSysResByid(String id)
	{
		return getHibernateTemplate().get(SysModule.class, id);
	}

	public List<SysModule> findSysResourByhql(String strHql)
	{
		return getHibernateTemplate().find(strHql);
	}

}
