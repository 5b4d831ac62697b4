/*
 * Data access for user-to-group links that combines inherited BaseBoDao helpers (findAll, find,
 * save) with Hibernate template calls for native SQL and bulk HQL. findSysUserUgroupBykey builds
 * an HQL query from whichever of user and group it is given.
 */
package nortavik.acl.impl.users.dao;

import nortavik.acl.impl.users.model.SysUser;
import nortavik.acl.impl.users.model.SysUserUgroup;
import nortavik.acl.impl.users.model.SysUsergroup;
import nortavik.core.persistence.impl.BaseBoDao;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

public class SysUserUgroupDao extends BaseBoDao<SysUserUgroup> {
	/**
	 * 删除用户群组关联
	 * 
	 * @param userGroup
	 */
	public void dodeleteUserGroup(SysUserUgroup userGroup) {
		
		getHibernateTemplate().delete(userGroup);
	}
	
	/**
	 * 执行SQL语句
	 * 
	 * @param strSql
	 * @return
	 */
	public int excuteSql(final String strSql) {
		return (Integer) getHibernateTemplate().execute(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						// Native SQL update, insert or delete; returns the number of rows
						// affected.
						Query query = session.createSQLQuery(strSql);
						int result = query.executeUpdate();
						return Integer.valueOf(result);
					}
				});
	}

	/**
	 * 查询所有用户群组关联
	 * 
	 * @return
	 */
	public List<SysUserUgroup> findAllSysUserUgroupinfo() {
		return findAll();
	}



	/**
	 * findSysUserUgroupByHql根据hql条件查询
	 * 
	 * @param strHql
	 * @return
	 */
	public List<SysUserUgroup> findSysUserUgroupByHql(String strHql) {
		// Passes an empty parameter array, so strHql must contain no placeholders.
		return find(strHql, new Object[0]);
	}
	
	
	/**
	 * findSysUserUgroupBySql sql查询
	 * 
	 * @param strSql
	 * @return
	 */
	public List<SysUserUgroup> findSysUserUgroupBySql(final String strSql) {
		return (List<SysUserUgroup>) getHibernateTemplate().execute(
				new HibernateCallback() {
					public List doInHibernate(Session session)
							throws HibernateException, SQLException {
						// addEntity maps rows onto SysUserUgroup, so the SQL must select that
						// entity's columns.
						Query query = session.createSQLQuery(strSql).addEntity(SysUserUgroup.class);
						return query.list();
					}
				});
	}
	
	/**
	 * 添加用户群组关联
	 * 
	 * @param userGroup
	 */
	public void dosaveUserGroup(SysUserUgroup userGroup) {
		save(userGroup);
	}

	/**
	 * 执行SQL更新语句
	 * 
	 * @param querystring
	 * @return
	 */
	public int doupdateUserGroup(final String querystring) {
		return (Integer) getHibernateTemplate().execute(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						// Like excuteSql, this text runs as native SQL, not HQL.
						Query query = session.createSQLQuery(querystring);
						int result = query.executeUpdate();
						return Integer.valueOf(result);
					}
				});
	}
	
	public int doupdateUserGroup(String querystring,Object... objects) {
		
		// This overload runs HQL through bulkUpdate, binding objects to ? in order.
		return getHibernateTemplate().bulkUpdate(querystring,objects);
	}
	
	/**
	 * 从T_SYS_USERUGROUP表中查询符合条件的记录
	 * @param user、group
	 * @return 
	 */
	public List<SysUserUgroup>findSysUserUgroupBykey(SysUser user,SysUsergroup group){
		// With both arguments it matches rows holding that user and that group; with one it
		// filters on that one alone; with neither no query runs. An empty or missing result is
		// returned as null, never as an empty list.
		List<SysUserUgroup> usergroup=null;
		StringBuffer strhql = new StringBuffer("from SysUserUgroup  ");
		if(user!=null&&group!=null){
			strhql.append("where user = ? and usergroup = ?");
			usergroup=find(strhql.toString(),new Object[]{user,group});
		}else if(user!=null){
			strhql.append("where user = ?" );
			usergroup=find(strhql.toString(),new Object[]{user});
		}else if(group!=null){
			strhql.append("where usergroup = ?");
			usergroup=find(strhql.toString(),new Object[]{group});
		}
		return (usergroup!=null&&usergroup.size()!=0)?usergroup:null; 
	}
}
