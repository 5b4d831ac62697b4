/*
 * Persistence for SysRight entities through the inherited HibernateTemplate: single and batch
 * saves, id and HQL lookups, native SQL reads and updates, HQL bulk updates and paged HQL queries.
 * Most methods delegate to the template or run a HibernateCallback on its Session.
 * executeInsertOrUpdateProc works differently. It takes the current Session from the
 * SessionFactory and calls the stored procedure proc_sys_saveRight_detail over JDBC, so a session
 * must already be bound to the calling context. The class keeps no fields, so no call order is
 * required.
 */
package nortavik.acl.impl.rprm.dao;

import nortavik.acl.impl.rprm.model.SysRight;
import nortavik.core.persistence.impl.BaseBoDao;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.HibernateCallback;

public class SysRightDao extends BaseBoDao<SysRight>
{
	public int doupdate(String hql, Object... objects)
	{
		// Makes the same bulkUpdate call as doupdateSysRight. Values bind to positional
		// placeholders in order, and the affected row count is returned.
		return getHibernateTemplate().bulkUpdate(hql,
				objects);
	}

	public void dosaveRight(SysRight sysRight)
	{
		getHibernateTemplate().save(sysRight);
	}

	public void dosaveRight(List<SysRight> rightlist)
	{
		// saveOrUpdateAll saves or updates each element of the list in a single template call.
		getHibernateTemplate().saveOrUpdateAll(rightlist);
	}

	/*
	 * 通过主键id查找信息
	 */
	public SysRight findSysRightByid(String id)
	{
		// get yields null when no row matches the id.
		return getHibernateTemplate().get(SysRight.class,id);

	}

	/*
	 * 查找所有信息
	 */
	public List<SysRight> findAllSysRightinfo()
	{
		return getHibernateTemplate().loadAll(SysRight.class);
	}

	/*
	 * 通过传入的对象删除
	 */
	public void dodeleteSysRight(SysRight sysRight)
	{
		getHibernateTemplate().delete(sysRight);
	}

	/*
	 * 传入HQL 语句和参数，返回相应的信息
	 */
	public List<SysRight> findSysRightByhql(String strHql, Object... objects)
	{
		return getHibernateTemplate().find(strHql, objects);
	}

	/*
	 * 传入SQL,返回相应的信息
	 */
	public List<SysRight> findSysRightBysql(final String strSql)
	{
		return (List<SysRight>) getHibernateTemplate().execute(new HibernateCallback()
		{
			public List doInHibernate(Session session) throws HibernateException, SQLException
			{
				// addEntity maps each native row to SysRight, so the query must return that
				// entity's mapped columns.
				return session.createSQLQuery(strSql).addEntity(SysRight.class).list();
			}
		});
	}

	/*
	 * 传入SQL 进行修改，删除等语句。
	 */
	public int executesql(final String strSql)
    {
	    // Returns the row count from executeUpdate, unboxed from the Integer the callback returns.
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
	 * 传入HQL 语句和参数，执行update 或 delete 语句
	 */
	public int doupdateSysRight(String hql, Object... objects)
	{
		return getHibernateTemplate().bulkUpdate(hql, objects);
	}

	public List<SysRight> findSysRightPageByhql(final String strHql,final Map condition, final int page, final int rowNum)
	{
		return (List<SysRight>) getHibernateTemplate().execute(new HibernateCallback()
		{
			public Object doInHibernate(Session session) throws HibernateException,
					SQLException
			{
				// Page numbering starts at 1. For example, page 2 with rowNum 15 skips 15 rows and
				// returns at most 15.
				int fisrtResult = (page - 1) * rowNum;
				int maxResults = rowNum;
				Query query = session.createQuery(strHql);
				// Each key is cast to String and bound as a :named HQL parameter. An empty map
				// leaves the query unbound.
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
	
	/**
	 * 分页查询 HQL
	 * @param strHql
	 * @param page
	 * @param rowNum
	 * @return
	 */
	public List<SysRight> findSysRightPageByhql(final String strHql, final int page, final int rowNum)
	{
		return (List<SysRight>) getHibernateTemplate().execute(new HibernateCallback()
		{
			public Object doInHibernate(Session session) throws HibernateException,
					SQLException
			{
				// Same 1-based paging without parameters: page 1 with rowNum 25 reads rows 0 to
				// 24.
				int fisrtResult = (page - 1) * rowNum;
				int maxResults = rowNum;
				Query query = session.createQuery(strHql);
				query.setFirstResult(fisrtResult);
				query.setMaxResults(maxResults);
				return query.list();
			}
		});
	}

	public Object getOneValue(final String sql)
	{
		Object result = getHibernateTemplate().execute(new HibernateCallback()
		{
			public Object doInHibernate(Session session) throws HibernateException, SQLException
			{
				Query query = session.createSQLQuery(sql);
				// uniqueResult returns null for an empty result and throws when more than one row
				// is returned.
				return query.uniqueResult();
			}
		});

		return result;
	}
	
	/**
     * 功能描述：执行插入或更新的Proc
     */
     public int executeInsertOrUpdateProc(String outBoundDetailInfo, String outBoundDetailInfoSplit, String outBoundDetailInfoSplitTwo, int outBoundDetailInfoCount, String pretSysMsg,
             String pretUserMsg, int pretState) 
     {
         // getCurrentSession needs a session bound by the current context. Without one Hibernate
         // throws HibernateException, which the first catch turns into 0.
         SessionFactory factory = getHibernateTemplate().getSessionFactory();
         Session session = factory.getCurrentSession();
         String proc = "{call proc_sys_saveRight_detail(?,?,?,?,?,?,?)}";
         // try-with-resources closes only the CallableStatement. The Session and its JDBC
         // connection stay open for whoever manages them.
         try (CallableStatement callState = session.connection().prepareCall(proc))
         {
             // Positions 1 to 4 are inputs: three strings followed by an integer count.
             callState.setString(1, outBoundDetailInfo);
             callState.setString(2, outBoundDetailInfoSplit);
             callState.setString(3, outBoundDetailInfoSplitTwo);
             callState.setInt(4, outBoundDetailInfoCount);
             // Positions 5 to 7 are registered as outputs (two VARCHAR, one INTEGER) before
             // execute, as JDBC requires.
             callState.registerOutParameter(5, java.sql.Types.VARCHAR);
             callState.registerOutParameter(6, java.sql.Types.VARCHAR);
             callState.registerOutParameter(7, java.sql.Types.INTEGER);
             callState.execute();
             // The procedure's integer output in position 7 is the return value. Either caught
             // exception makes the method return 0 instead.
             return callState.getInt(7);
         } 
         catch (HibernateException e) 
         {
             return 0;
         } 
         catch (SQLException e) 
         {
             e.printStackTrace();
             return 0;
         }
     }

	public Object executeScaler(final String strSql)
    {
		Object result = getHibernateTemplate().execute(new HibernateCallback() {  
	           public Object doInHibernate(Session session) throws HibernateException, SQLException {  
	               // Returns one scalar from a native query, following the same rules as
	               // getOneValue.
	               Query query = session.createSQLQuery(strSql);  
	               return query.uniqueResult();  
	           }  
	       });  

		return result;
    }
}
