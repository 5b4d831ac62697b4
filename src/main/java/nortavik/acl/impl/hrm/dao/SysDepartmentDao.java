/*
 * Stores and queries departments (SysDepartment) through Spring's HibernateTemplate. It covers
 * save, id lookup, loadAll, delete and saveOrUpdate, plus HQL bulk updates and finds with
 * positional parameters. Native SQL, paged HQL and scalar queries run as HibernateCallback blocks
 * on the template's session. The two paged finders differ only in whether they bind named
 * parameters from a map before setting the row window.
 */
package nortavik.acl.impl.hrm.dao;

import nortavik.acl.impl.hrm.model.SysDepartment;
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
 * 部门Dao
 */
public class SysDepartmentDao extends BaseBoDao<SysDepartment>{

	/**
	 * 部门信息保存
	 * @param sysDepartment			部门
	 */
	public void dosaveDepartment(SysDepartment sysDepartment){
		// Inserts a new department; doupdateSysDepartment(SysDepartment) calls saveOrUpdate for
		// one that may already be stored.
		getHibernateTemplate().save(sysDepartment);
	}
	/**
	 * 根据编号查询部门信息
	 * @param departmentId			部门编号
	 * @return						部门信息
	 */
	public SysDepartment findSysDepartmentByid(String departmentId){
		// get answers null for an unknown departmentId instead of throwing.
		return getHibernateTemplate().get(SysDepartment.class, departmentId);
	}
	/**
	 * 查询所有部门信息
	 * @return	部门信息
	 */
	public List<SysDepartment> findAllSysDepartmentinfo(){
		return getHibernateTemplate().loadAll(SysDepartment.class);
	}
	/**
	 * 删除指定部门信息
	 * @param sysDepartment			部门信息
	 */
	public void dodeleteSysDepartment(SysDepartment sysDepartment){
		getHibernateTemplate().delete(sysDepartment);
	}
	/**
	 * 根据Hql查询部门
	 * @param strHql
	 * @param objects
	 * @return
	 */
	public List<SysDepartment> findSysDepartmentByhql(String strHql,Object... objects){
		// objects bind to the ? placeholders in strHql in order.
		return (List<SysDepartment>)getHibernateTemplate().find(strHql,objects);
	}
	/**
	 * 根据Sql查询
	 * @param strSql
	 * @return
	 */
	public List<SysDepartment> findSysDepartmentBysql(final String strSql){
		return (List<SysDepartment>) getHibernateTemplate().execute(
			new  HibernateCallback(){  
  		    public List  doInHibernate(Session session) throws  HibernateException, SQLException    
			{  
			    // Each row is mapped to SysDepartment by addEntity, so the SQL must select that
			    // entity's mapped columns.
			    List  list =session.createSQLQuery( strSql).addEntity(SysDepartment.class).list();  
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
		// The cast unboxes the int row count that executeUpdate returned inside the callback.
		return (Integer)getHibernateTemplate().execute(
			new  HibernateCallback(){
				public Object doInHibernate(Session session) throws  HibernateException, SQLException{
					Query q =   session.createSQLQuery( strSql);  
				  	return q.executeUpdate();
				}
		});
	
	} 
	/**
	 * 根据HQL批量修改部门信息
	 * @param hql					修改HQL(与传递给Query.hql相同)
	 * @param objects				HQL参数
	 * @return						返回修改数量
	 */
	public int doupdateSysDepartment(String hql,Object... objects){
		// Returns how many rows the bulk HQL statement changed.
		return getHibernateTemplate().bulkUpdate(hql,objects);
	}
	/**
	 * 修改部门信息
	 * @param sysDepartment			部门信息
	 */
	public void doupdateSysDepartment(SysDepartment sysDepartment){
		// saveOrUpdate inserts an entity without an id and updates one that has an id.
		getHibernateTemplate().saveOrUpdate(sysDepartment);
	}
	/**
   	* 分页查询
   	* @param strHql
   	* @param page
   	* @param rowNum
   	* @return
   	*/
	public List<SysDepartment> findSysDepartmentPageByhql(final String strHql,final int page,final int rowNum){ 
   		return (List<SysDepartment>)getHibernateTemplate().execute(new HibernateCallback(){  
   			public Object doInHibernate(Session session) throws  HibernateException, SQLException{
   				// The window starts at (page-1)*rowNum; page 4 with rowNum 25 starts at offset 75
   				// and reads rows 76 to 100.
   				int fisrtResult=(page-1)*rowNum;
   				int maxResults=rowNum;
   				Query query = session.createQuery(strHql);
   				query.setFirstResult(fisrtResult);
   				query.setMaxResults(maxResults);
   				return query.list();
   			}
   		});
   	}
   	/**
   	* 分页查询
   	* @param strHql
   	* @param condition				查询参数名与查询条件
   	* @param page
   	* @param rowNum
   	* @return
   	*/
	@SuppressWarnings("unchecked")
	public List<SysDepartment> findSysDepartmentPageByhql(final String strHql,final Map condition,final int page,final int rowNum){ 
   		return  (List<SysDepartment>)getHibernateTemplate().execute( 
				new  HibernateCallback(){  
   				    public Object doInHibernate(Session session) throws  HibernateException, SQLException    
   					{
   						int fisrtResult=(page-1)*rowNum;
   						int maxResults=rowNum;
   						Query query = session.createQuery(strHql);
   						// Every key must be a String naming a parameter in strHql; its map value
   						// is bound to that parameter before the window is set.
   						for(  Iterator iterator = condition.keySet().iterator();iterator.hasNext(); )
   						{
   							Serializable key =(Serializable)iterator.next();
   							query.setParameter((String)key, condition.get(key));
   						}
   						query.setFirstResult(fisrtResult);
   						query.setMaxResults(maxResults);
   						return query.list();
   					}  
   				});  
   	}
	/**
	 * 根据HQL查询
	 * @param strHql
	 * @return
	 */
	public List<SysDepartment> findSysDepartmentByhql(String strHql){
		// Calls with just strHql pick this overload over the varargs one, so no parameters are
		// bound.
		return (List<SysDepartment>)getHibernateTemplate().find(strHql);
	}
    public Object getOneValue(final String sql)
    { 
      return getHibernateTemplate().execute(new HibernateCallback()
      {
        public Object doInHibernate(Session session)
  	    throws HibernateException, SQLException
  	  {
  	        Query query = session.createSQLQuery(sql);
  	       
  	        // uniqueResult yields null when there is no row and throws for several rows; a
  	        // one-column result is the column's value itself.
  	        return  query.uniqueResult();
  	  }
     });
    }
}
