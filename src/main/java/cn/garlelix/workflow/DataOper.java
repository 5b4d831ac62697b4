package cn.garlelix.workflow;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Thin wrapper over the injected HibernateTemplate. Every method goes through it, so
 * setHibernateTemplate must be called before any other method is used.
 */
public class DataOper {
	private HibernateTemplate hibernateTemplate;

	public void setHibernateTemplate(HibernateTemplate hibernateTemplate) {
		this.hibernateTemplate = hibernateTemplate;
	}
	
	/**
	 * 保存数据
	 * @param entity 需要保存的对象
	 * @return 保存成功后返回的id
	 */
	public Serializable save(Object entity) {
		return hibernateTemplate.save(entity);
	}
	
	/**
	 * Uses saveOrUpdate for each entity, so, unlike save(Object), entities that already have an id
	 * are updated. No ids are returned.
	 */
	public void save(Collection entities){
		for (Object entity : entities) hibernateTemplate.saveOrUpdate(entity);
	}

	/**
	 * 更新数据
	 * @param entity 更新的实体对象
	 */
	public void update(Object entity) {
		hibernateTemplate.update(entity);
	}
	
	/**
	 * 根据过滤条件进行更新
	 * @param hql 过滤条件的 HQL 语句
	 * @return 总共更新了的数据条数
	 */
	public int update(final String hql) {
		Object obj = hibernateTemplate.execute(new HibernateCallback() {	
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
		        
		          return session.createQuery(hql) 
		          .executeUpdate();  	           
			}
		});
		// executeUpdate returns an int that comes back boxed as an Object, so it is turned back
		// into an int through its text form.
		return Integer.parseInt(obj.toString());
	}

	/**
	 * 根据 Hibernate 查询语句查询数据
	 * @param queryString HQL 语句
	 * @return 查询结果
	 */
	public List find(String queryString, Object... values) {
		return hibernateTemplate.find(queryString,values);
	}
	
	/**
	 * 根据 HQL 语句查询数据
	 * @param page 第几页
	 * @param rows 每页显示的数据条数
	 * @param queryString HQL 查询语句
	 * @return 查询的结果
	 */
	public List findByPageByHql(final int page, final int rows, final String queryString) {
		// Page numbers start at 1. For example, page 3 with 20 rows gives a first result of 40.
		// Page 0 or below gives a negative offset.
		final int fisrtResult = (page - 1) * rows;
        final int maxResults = rows;
        final String hql = queryString;
		return (List) hibernateTemplate.execute(new HibernateCallback<Object>() {
			public Object doInHibernate(Session session){
		          Query query = session.createQuery(hql); 
		          query.setFirstResult(fisrtResult);  
		          query.setMaxResults(maxResults);
		          List list = query.list();	          
		          return list;    
			}
		});
	}	
	
	/**
	 * 功能：根据 SQL 语句查询数据
	 * @param page 第几页
	 * @param rows 每页显示的数据条数
	 * @param sql SQL 查询语句
	 * @return 查询的结果
	 */
	public List findByPageBySql(final int page, final int rows, final String sql) {

		// Same 1-based paging as findByPageByHql, but the query is native SQL, so rows come back
		// as raw column values.
		final int fisrtResult = (page - 1) * rows;
        final int maxResults = rows;
        final String queryString = sql;
		return  hibernateTemplate.executeFind(new HibernateCallback<Object>() {
			public Object doInHibernate(Session session){
		          Query query = session.createSQLQuery(queryString);
		          query.setFirstResult(fisrtResult);  
		          query.setMaxResults(maxResults);
		          List list = query.list();	          
		          return list;               
			}
		});  
	}	
	
	/**
	 * 功能：根据 SQL 语句查询数据
	 * @param page 第几页
	 * @param rows 每页显示的数据条数
	 * @param sql SQL 查询语句
	 * @param clazz 查询结果需要填充的对象
	 * @return 查询的结果
	 */
	public List findByPageBySql(final int page, final int rows, final String sql, final Class clazz) {
		final int fisrtResult = (page - 1) * rows;
        final int maxResults = rows;
        final String queryString = sql;
		return hibernateTemplate.executeFind(new HibernateCallback<Object>() {
			public Object doInHibernate(Session session){
		          // addEntity maps each row onto clazz, so the SQL must select the columns that
		          // clazz is mapped to.
		          Query query = session.createSQLQuery(queryString).addEntity(clazz);
		          query.setFirstResult(fisrtResult);  
		          query.setMaxResults(maxResults);
		          List list = query.list();	          
		          return list;               
			}
		});
	}
	
	/**
	 * 功能：根据 HQL 语句返回聚合函数的值
	 * @param hql HQL 查询语句
	 * @return 聚合函数的第一行数据
	 */
	public Object returnAggregationFunValue(final String hql) {
			List list =  hibernateTemplate.executeFind(new HibernateCallback<Object>() {
			public Object doInHibernate(Session session){
		          Query query = session.createQuery(hql);		          
		          List result = query.list();		          
		          return result;               
			}
			});
			// An empty result returns Integer 0, not null. A count query that does find a row
			// returns the type Hibernate gives, for example Long, so callers should read the value
			// as a Number.
			if (list.size() > 0) {
				return list.get(0);
			}	
			return 0;
	}	
	
	/**
	 * 功能：根据 SQL 语句返回聚合函数的值
	 * @param sql SQL 查询语句
	 * @return 聚合函数的第一行数据
	 */
	public Object returnAggregationBySql(final String sql){
		List list =  hibernateTemplate.executeFind(new HibernateCallback<Object>() {
			public Object doInHibernate(Session session){
		          Query query = session.createSQLQuery(sql);		          
		          List result = query.list();		          
		          return result;               
			}
		});
		// Same empty-result rule as returnAggregationFunValue: no row gives Integer 0.
		if (list.size() > 0) {
			return list.get(0);
		}	
		return 0;		
	}
}
