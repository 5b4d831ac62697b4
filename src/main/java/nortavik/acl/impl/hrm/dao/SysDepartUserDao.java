/*
 * Persists and queries the links between departments and users (SysDepartUser) through Spring's
 * HibernateTemplate. findSysDepartUserBykey builds its HQL from whichever of a user and a
 * department is given and binds only the parameters it added. Other finders take caller-supplied
 * HQL or native SQL, including a paged form that works out a row offset from a 1-based page.
 */
package nortavik.acl.impl.hrm.dao;

import nortavik.acl.impl.hrm.model.SysDepartUser;
import nortavik.acl.impl.hrm.model.SysDepartment;
import nortavik.acl.impl.users.model.SysUser;
import nortavik.core.persistence.impl.BaseBoDao;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * 部门下属用户Dao
 */
public class SysDepartUserDao extends BaseBoDao<SysDepartUser>{

	
	/**
	 * 存储部门下属用户信息
	 * @param sysDepartUser			部门关联用户
	 */
	public void dosaveSysDepartUser(SysDepartUser sysDepartUser){
		// save inserts a new link row; this DAO has no saveOrUpdate, so changes go through
		// doupdateSysDepartUser with HQL.
		getHibernateTemplate().save(sysDepartUser);
	}
	/**
	 * 删除部门下属用户信息
	 * @param sysDepartUser			部门关联用户
	 */
	public void dodeleteSysDepartUser(SysDepartUser sysDepartUser){
		getHibernateTemplate().delete(sysDepartUser);
	}
	/**
	 * 批量更新部门下属用户信息
	 * @param querystring			更新HQL
	 * @param objects				HQL参数
	 * @return						更新数量
	 */
	public int doupdateSysDepartUser(String querystring,Object... objects){
		// Runs the HQL update or delete with objects bound to its ? placeholders in order, and
		// returns the affected row count.
		return getHibernateTemplate().bulkUpdate(querystring,objects);
	}

	/**
	 * 查询所有部门下属用户信息
	 * @return	部门下属用户信息
	 */
	public List<SysDepartUser> findAllSysDepartUserinfo(){
		return getHibernateTemplate().loadAll(SysDepartUser.class);
	}
	/**
	 * 通过用户或部门查询部门下属用户信息
	 * @return	部门下属用户信息
	 */
	public List<SysDepartUser> findSysDepartUserBykey(SysUser sysUser,SysDepartment sysDepartment){
		// isHaveWhere records whether the user clause was added, so the department clause knows
		// whether to open with "where" or "and".
		boolean	isHaveWhere=		false;
		int	countPara=0;
		StringBuffer	strhql=		new StringBuffer("from SysDepartUser");
 
		if(sysUser!=null){
			strhql.append(" where ");
			strhql.append(" sysUser=?");
			isHaveWhere=true;
			countPara++;
		}
		 
		if(sysDepartment!=null){
			if(isHaveWhere)
				strhql.append(" and sysDepartment=?");
			else{
				strhql.append(" where ");
				strhql.append("  sysDepartment=?");
			}
			countPara++;
		}
 
		List<SysDepartUser> sysDepartUsers;
		// Picks the find overload that matches the placeholders. With neither argument it runs
		// "from SysDepartUser" with no parameters. With only a user, isHaveWhere is true and the
		// user is bound. With only a department, isHaveWhere is false and the department is bound.
		// With both, they are bound in the order user, department.
		if(countPara==0){
			sysDepartUsers=getHibernateTemplate().find(strhql.toString());
		}else if(countPara==1 && isHaveWhere){
			sysDepartUsers=getHibernateTemplate().find(strhql.toString(),sysUser);
		}else if(countPara==1 && !isHaveWhere){
			sysDepartUsers=getHibernateTemplate().find(strhql.toString(),sysDepartment);
		}else {
			sysDepartUsers=	getHibernateTemplate().find(strhql.toString(),new Object[]{sysUser,sysDepartment});
		}		 
		// An empty result is returned as null, not as an empty list, so callers must check for
		// null.
		return (sysDepartUsers!=null && sysDepartUsers.size()>0)?sysDepartUsers:null;
	}
	/**
	 * 根据HQL查询部门下属用户信息
	 * @param strHql			HQL语句(与传递给query.hql相同)
	 * @return					结果集合
	 */
	public List<SysDepartUser> findSysDepartUserByHql(String strHql){
		return (List<SysDepartUser>)getHibernateTemplate().find(strHql);
	}
	/**
	 * 根据SQL查询部门下属用户信息
	 * @param strSql			查询SQL语句
	 * @return					结果集合
	 */
	public List<SysDepartUser> findSysDepartUserBySql(final String strSql){
		return (List<SysDepartUser>) getHibernateTemplate().execute(
			new  HibernateCallback(){  
  		    public List  doInHibernate(Session sess) throws  HibernateException, SQLException    
			{  
			    // addEntity turns each row into a SysDepartUser, so the SQL must return that
			    // entity's mapped columns.
			    List  list =sess.createSQLQuery( strSql).addEntity(SysDepartUser.class).list();  
			    return list;  
			}  
		});  
	}
	/**
   	* 分页查询
   	* @param strHql			HQL查询语句(结果集为分页后集合)
   	* @param page				页码数
   	* @param rowNum			每页多少条记录
   	* @return					分页后的结果集
   	*/
	public List<SysDepartUser> findSysDepartUserByHql(final String strHql,final int page,final int rowNum){ 
   		return (List<SysDepartUser>)getHibernateTemplate().execute(new HibernateCallback(){  
   			public Object doInHibernate(Session sess) throws  HibernateException, SQLException{
   				// Page 2 with rowNum 15 gives offset 15 and rows 16 to 30.
   				int fisrtResult=(page-1)*rowNum;
   				int maxResults=rowNum;
   				Query query = sess.createQuery(strHql);
   				query.setFirstResult(fisrtResult);
   				query.setMaxResults(maxResults);
   				return query.list();
   			}
   		});
   	}
    public Object getOneValue(final String sql)
    { 
      return getHibernateTemplate().execute(new HibernateCallback()
      {
        public Object doInHibernate(Session sess)
  	    throws HibernateException, SQLException
  	  {
  	        Query query = sess.createSQLQuery(sql);
  	       
  	        // Null when no row matches; more than one row makes uniqueResult throw.
  	        return  query.uniqueResult();
  	  }
     });
    }
	/**
	 * 根据HQL查询部门下属用户信息
	 * @param strHql			HQL语句(与传递给query.hql相同)
	 * @param objects			参数可变,根据hql传递参数
	 * @return					结果集合
	 */
	public List<SysDepartUser> findSysDepartUserByHql(String strHql,Object... objects){
		// A call with only strHql resolves to the one-argument findSysDepartUserByHql, because
		// Java prefers a non-varargs match.
		return (List<SysDepartUser>)getHibernateTemplate().find(strHql,objects);
	}
}
