/*
 * Stores and queries dictionary code types (SysCodeType) through Spring's HibernateTemplate. The
 * same operations cover plain save, id lookup, loadAll, delete and saveOrUpdate, plus
 * positional-parameter HQL bulk updates and finds. Native SQL, paged HQL and single-value queries
 * run in HibernateCallback blocks on the template's session. Paging takes a 1-based page and a row
 * count.
 */
package nortavik.acl.impl.hrm.dao;

import nortavik.acl.impl.hrm.model.SysCodeType;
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

public class SysCodeTypeDao extends BaseBoDao<SysCodeType>{

	/**
	 * 存储
	 * @param sysCodeType
	 */
	public void dosaveSysCodeType(SysCodeType sysCodeType){
		// save inserts a new code type; use doupdateSysCodeType(SysCodeType) for one that may
		// already exist, since that method calls saveOrUpdate.
		getHibernateTemplate().save(sysCodeType);
	}
	/**
	 * 根据id查询
	 * @param codeTypeId
	 * @return
	 */
	public SysCodeType findSysCodeTypeByid(String codeTypeId){
		// Returns null rather than throwing when codeTypeId matches no row.
		return getHibernateTemplate().get(SysCodeType.class, codeTypeId);
	}
	/**
	 * 查询所有
	 * @return
	 */
	public List<SysCodeType> findAllSysCodeTypeinfo(){
		return getHibernateTemplate().loadAll(SysCodeType.class);
	}
	/**
	 * 删除数据
	 * @param sysCodeType
	 */
	public void dodeleteSysCodeType(SysCodeType sysCodeType){
		getHibernateTemplate().delete(sysCodeType);
	}
	/**
	 * 批量更新
	 * @param hql
	 * @param objects
	 * @return
	 */
	public int doupdateSysCodeType(String hql,Object... objects){
		// The ? placeholders in hql are filled from objects in order, and the count of changed
		// rows is returned.
		return getHibernateTemplate().bulkUpdate(hql,objects);
	}
	/**
	 * 修改
	 * @param sysCodeType
	 */
	public void doupdateSysCodeType(SysCodeType sysCodeType){
		getHibernateTemplate().saveOrUpdate(sysCodeType);
	}
	/**
	 * 查询
	 * @param strHql
	 * @param values
	 * @return
	 */
	public List<SysCodeType> findSysCodeTypeByhql(String strHql,Object... values){
		return (List<SysCodeType>)getHibernateTemplate().find(strHql,values);
	}
	/**
	 * 根据SQL查询
	 * @param strSql
	 * @return
	 */
	public List<SysCodeType> findSysCodeTypeBysql(final String strSql){
		return (List<SysCodeType>) getHibernateTemplate().execute( new  HibernateCallback(){  
  		    public List  doInHibernate(Session sess) throws  HibernateException, SQLException    
			{  
			    // Rows are mapped to SysCodeType through addEntity, so the SQL has to return that
			    // entity's mapped columns.
			    List  list =sess.createSQLQuery( strSql).addEntity(SysCodeType.class).list();  
			    return list;  
			}  
		});  
	}
	/**
	 * 执行SQL语句
	 * @param strSql
	 * @return
	 */
	public int executesql(final String strSql){
		// The Integer cast unboxes the row count that executeUpdate produced inside the callback.
		return (Integer) getHibernateTemplate().execute(
		new  HibernateCallback(){
			public Object doInHibernate(Session sess) throws  HibernateException, SQLException    
				{  
			  		Query q =   sess.createSQLQuery( strSql);  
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
	public List<SysCodeType> findSysCodeTypePageByhql(final String strHql,final int page,final int rowNum){ 
   		return (List<SysCodeType>)getHibernateTemplate().execute( 
   			new HibernateCallback(){  
   				public Object doInHibernate(Session sess) throws  HibernateException, SQLException
   			{
   				// The offset is (page-1)*rowNum; page 1 with rowNum 10 reads rows 1 to 10, and
   				// page 2 reads rows 11 to 20.
   				int fisrtResult=(page-1)*rowNum;
   				int maxResults=rowNum;
				Query query = sess.createQuery(strHql);
				query.setFirstResult(fisrtResult);
				query.setMaxResults(maxResults);
				return query.list();
   			}
   		});  
   	}
   	public List<SysCodeType> findSysCodeTypePageByhql(final String strHql,final Map condition,final int page,final int rowNum){ 
   		return (List<SysCodeType>)getHibernateTemplate().execute( 
   			new HibernateCallback(){  
   				public Object doInHibernate(Session sess) throws  HibernateException, SQLException
   			{
   				int fisrtResult=(page-1)*rowNum;
   				int maxResults=rowNum;
				Query query = sess.createQuery(strHql);
				// Keys are cast to String and used as named parameter names in strHql, with the
				// mapped values as their bindings.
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
  	        // Gives null for an empty result and throws if more than one row comes back.
  	        return  query.uniqueResult();
  	  }
     });
    }
}
