/*
 * Stores and queries data-dictionary items (SysCode) through Spring's HibernateTemplate. It offers
 * single-entity save, lookup, delete and save-or-update, plus HQL bulk updates and finds with
 * positional parameters. Raw SQL and paged HQL run inside HibernateCallback blocks on the session
 * the template supplies. The paged finders turn a 1-based page number and a page size into a
 * first-row offset and a row limit.
 */
package nortavik.acl.impl.hrm.dao;

import nortavik.acl.impl.hrm.model.SysCode;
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

/**
 * 数据字典项Dao
 */
public class SysCodeDao extends BaseBoDao<SysCode>{

	/**
	 * 数据字典项信息保存
	 * @param sysCode			数据字典项
	 */
	public void dosaveSysCode(SysCode sysCode){
		// save always inserts a new row; doupdateSysCode(SysCode) uses saveOrUpdate instead, which
		// also accepts items that already have an id.
		getHibernateTemplate().save(sysCode);
	}
	/**
	 * 根据编号查询数据字典项信息
	 * @param codeId			数据字典项编号
	 */
	public SysCode findSysCodeByid(String codeId){
		// get returns null when no item has this id, instead of throwing.
		return getHibernateTemplate().get(SysCode.class, codeId);
	}
	/**
	 * 查询所有数据字典项信息
	 */
	public List<SysCode> findAllSysCodeinfo(){
		return getHibernateTemplate().loadAll(SysCode.class);
	}
	/**
	 * 删除指定数据字典项信息
	 * @param sysCode
	 */
	public void dodeleteSysCode(SysCode sysCode){
		getHibernateTemplate().delete(sysCode);
	}
	/**
	 * 根据HQL语句批量更新数据字典项信息
	 * @param hql				更新数据字典项HQL语句
	 * @param objects			HQL参数
	 * @return					更新记录数量
	 */
	public int doupdateSysCode(String hql,Object... objects){
		// Returns the number of rows the HQL update or delete touched; objects fill the ?
		// placeholders in order.
		return getHibernateTemplate().bulkUpdate(hql,objects);
	}
	/**
	 * 修改数据字典项信息
	 * @param sysCode			数据字典项信息
	 */
	public void doupdateSysCode(SysCode sysCode){
		getHibernateTemplate().saveOrUpdate(sysCode);
	}
	/**
	 * 根据HQL查询数据字典项信息
	 * @param strHql			HQL语句(与传递给query.hql相同)
	 * @param values			参数可变,根据hql传递参数
	 * @return					结果集合
	 */
	public List<SysCode> findSysCodeByhql(String strHql,Object... values){
		return (List<SysCode>)getHibernateTemplate().find(strHql,values);
	}
	/**
	 * 根据SQL查询数据字典项信息
	 * @param strSql			数据库查询SQL语句
	 */
	public List<SysCode> findSysCodeBysql(final String strSql){
		return (List<SysCode>) getHibernateTemplate().execute( new  HibernateCallback(){  
  		    public List doInHibernate(Session session) throws  HibernateException, SQLException    
			{  
			    // addEntity maps each row to a SysCode, so the SQL must select the columns that
			    // the SysCode mapping expects.
			    List  list =session.createSQLQuery( strSql).addEntity(SysCode.class).list();  
			    return list;  
			}  
		});
	}
	/**
	 * 执行SQL语句
	 * @param strSql			SQL语句
	 * @return					影响记录数量
	 */
	public int executesql(final String strSql){
		// executeUpdate returns an int, which the callback boxes and the Integer cast unboxes
		// here.
		return (Integer)getHibernateTemplate().execute(
				new  HibernateCallback(){
					public Object doInHibernate(Session session) throws  HibernateException, SQLException    
						{  
					  		Query q =   session.createSQLQuery( strSql);  
					  		return q.executeUpdate();
					  	}  
				});
	
	}
	/**
   	* pagination by hql statement
   	* @param strHql
   	* @param page
   	* @param rowNum
   	* @return
   	*/
	public List<SysCode> findSysCodePageByhql(final String strHql,final int page,final int rowNum){ 
   		return (List<SysCode>)getHibernateTemplate().execute( 
   			new HibernateCallback(){  
   				public Object doInHibernate(Session session) throws  HibernateException, SQLException
   			{
   				// Page 3 with rowNum 20 gives first result 40 and at most 20 rows, that is rows 41
   				// to 60; pages are numbered from 1.
   				int fisrtResult=(page-1)*rowNum;
   				int maxResults=rowNum;
				Query query = session.createQuery(strHql);
				query.setFirstResult(fisrtResult);
				query.setMaxResults(maxResults);
				return query.list();
   			}
   		});  
   	}
   	public List<SysCode> findSysCodePageByhql(final String strHql,final Map condition,final int page,final int rowNum){ 
   		return (List<SysCode>)getHibernateTemplate().execute( 
   			new HibernateCallback(){  
   				public Object doInHibernate(Session session) throws  HibernateException, SQLException
   			{
   				int fisrtResult=(page-1)*rowNum;
   				int maxResults=rowNum;
				Query query = session.createQuery(strHql);
				// Each map key is bound as a named HQL parameter, so the keys must be the String
				// parameter names used in strHql.
				for( Iterator iterator = condition.keySet().iterator();iterator.hasNext();){
					Serializable key =(Serializable)iterator.next();
					query.setParameter((String)key, condition.get(key));
				}
				query.setFirstResult(fisrtResult);
				query.setMaxResults(maxResults);
				List rut = query.list();
				return rut;
   			}  
   			});  
   	}
   	
    public Object getOneValue(final String sql)
    { 
      return getHibernateTemplate().execute(new HibernateCallback()
      {
        public Object doInHibernate(Session session)
  	    throws HibernateException, SQLException
  	  {
  	        Query query = session.createSQLQuery(sql);  
  	        // uniqueResult returns null when there is no row and throws when the query yields more
  	        // than one; a one-column row comes back as that column's value.
  	        return  query.uniqueResult();
  	  }
     });
    }
}
