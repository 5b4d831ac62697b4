/*
 * Reads and writes user-to-role assignment rows through Spring's HibernateTemplate. It runs native
 * SQL and HQL strings as they are supplied, and it saves or deletes single entities.
 * findSysUserroleBykey filters by a user, a role, or both. No state is kept between calls.
 */
package nortavik.acl.impl.users.dao;

import nortavik.acl.impl.rprm.model.SysRole;
import nortavik.acl.impl.users.model.SysUser;
import nortavik.acl.impl.users.model.SysUserrole;
import nortavik.core.persistence.impl.BaseBoDao;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

public class SysUserroleDao extends BaseBoDao<SysUserrole> {
	
	public void dodeleteUserrole(SysUserrole userrole) {
		this.getHibernateTemplate().delete(userrole);
	}
	
	/**
	 * Executes one native SQL statement and returns the affected-row count.
	 */
	public int excuteSql(final String strSql) {
		return (Integer) this.getHibernateTemplate().execute(
		new HibernateCallback() {
			public Object doInHibernate(Session session)
			throws HibernateException, SQLException {
				
				return session.createSQLQuery(strSql).executeUpdate();
			}
		});
	}
	
	
	public List<SysUserrole> findAllSysUserroleinfo() {
		return this.findAll();
	}

	public List<SysUserrole> findSysUserroleByHql(String strHql) {
		// The empty argument array means the HQL is run with nothing bound.
		return this.find(strHql, new Object[] {});
	}

	public List<SysUserrole> findSysUserroleBySql(final String strSql) {
		return (List<SysUserrole>) this.getHibernateTemplate().execute(
				new HibernateCallback() {
					@SuppressWarnings("unchecked")
					public List doInHibernate(Session session)
							throws HibernateException, SQLException {
						// addEntity maps result rows onto SysUserrole, so the SQL must select the
						// columns of its composite key and its other mapped columns.
						return session.createSQLQuery(strSql).addEntity(SysUserrole.class).list();
					}
				});
	}

	public List<SysUserrole> findSysUserroleBykey(SysUser user
	        , SysRole role) {
		List<SysUserrole> userrole = null;
		StringBuffer strhql = new StringBuffer();
		strhql.append("from SysUserrole ");
		// The branches exclude one another, so only one where clause is built; when both arguments
		// are null, no query runs.
		if (user!=null&& role==null){
			strhql.append(" where user= ?");
			userrole = this.find(strhql.toString(), new Object[] {user });
		}
		if (role!=null&& user==null){
			strhql.append(" where role= ?");
			userrole = this.find(strhql.toString(), new Object[] {role });
		}
		if (user!=null&& role!=null){
			strhql.append(" where user= ? and role= ?");
			// The user is bound before the role to match the order of the placeholders.
			userrole = this.find(strhql.toString(), new Object[] {user ,role});	
		}

		// Both an empty result and a skipped query return null rather than an empty list.
		return (userrole!=null&&userrole.size()!=0 ?userrole: null );
	}

	public void dosaveUserrole(SysUserrole userrole) {
		this.save(userrole);

	}

	public int doupdateUserrole(final String querystring) {
		return (Integer) this.getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				return session.createSQLQuery(querystring).executeUpdate();
			}
		});
	}

	public int doupdateUserrole(String querystring, Object... objects) {
		// Runs bulk HQL with positional objects bound in order and returns the number of rows
		// affected.
		return this.getHibernateTemplate().bulkUpdate(querystring, objects);
	}


}
