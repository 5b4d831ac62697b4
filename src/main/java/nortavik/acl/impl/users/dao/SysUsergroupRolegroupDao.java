/*
 * Reads and writes the assignment rows that link user groups to role groups, using Spring's
 * HibernateTemplate. Saves and deletes act on single entities, and native SQL and HQL strings run
 * as the caller supplies them. findSysUsergroupRolegroupBykey builds its HQL filter from whichever
 * of a user group and a role group is given. No state is kept between calls.
 */
package nortavik.acl.impl.users.dao;

import nortavik.acl.impl.rprm.model.SysRoleGroup;
import nortavik.acl.impl.users.model.SysUsergroup;
import nortavik.acl.impl.users.model.SysUsergroupRolegroup;
import nortavik.core.persistence.impl.BaseBoDao;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * SysUsergroupRolegroupDao
 * 用户组，角色组分配表
 */

public class SysUsergroupRolegroupDao extends BaseBoDao<SysUsergroupRolegroup> {
	
	public void dodeleteUsergroupRolegroup(SysUsergroupRolegroup userRoleGroup) {
		this.getHibernateTemplate().delete(userRoleGroup);
	}
	
	/**
	 * Runs one native SQL statement and returns the affected-row count reported by executeUpdate.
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
	
	
	public List<SysUsergroupRolegroup> findAllSysUsergroupRolegroupinfo() {
		return this.findAll();
	}

	public List<SysUsergroupRolegroup> findSysUsergroupRolegroupByHql(String strHql) {
		// Passes an empty argument array, so the HQL must contain no parameters.
		return this.find(strHql, new Object[] {});
	}

	public List<SysUsergroupRolegroup> findSysUsergroupRolegroupBySql(final String strSql) {
		return (List<SysUsergroupRolegroup>) this.getHibernateTemplate().execute(
				new HibernateCallback() {
					@SuppressWarnings("unchecked")
					public List doInHibernate(Session session)
							throws HibernateException, SQLException {
						// addEntity maps each result row onto SysUsergroupRolegroup, so the
						// selected columns must match that entity's mapping.
						return session.createSQLQuery(strSql).addEntity(SysUsergroupRolegroup.class).list();
					}
				});
	}

	public void dosaveUsergroupRolegroup(SysUsergroupRolegroup userRoleGroup) {
		this.save(userRoleGroup);

	}

	public int doupdateUsergroupRolegroup(final String querystring) {
		return (Integer) this.getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				// Follows the same native-update path as excuteSql and returns the number of rows
				// changed.
				return session.createSQLQuery(querystring).executeUpdate();
			}
		});
	}

	public int doupdateUsergroupRolegroup(String querystring, Object... objects) {
		// Runs bulk HQL with the objects bound to the positional parameters in order, and returns
		// the row count.
		return this.getHibernateTemplate().bulkUpdate(querystring, objects);
	}

	public List<SysUsergroupRolegroup> findSysUsergroupRolegroupBykey(SysUsergroup usergroup
	        , SysRoleGroup rolegroup) {
		List<SysUsergroupRolegroup> userroleGrouplist = null;
		StringBuffer strhql = new StringBuffer();
		strhql.append("from SysUsergroupRolegroup ");
		// The three null checks exclude one another, so at most one where clause is appended and
		// at most one query runs; with both arguments null, no query runs and the result stays
		// null.
		if (usergroup!=null&& rolegroup==null){
			strhql.append(" where userGroup= ?");
			userroleGrouplist = this.find(strhql.toString(), new Object[] {usergroup });
		}
		if (rolegroup!=null&& usergroup==null){
			strhql.append(" where roleGroup= ?");
			userroleGrouplist = this.find(strhql.toString(), new Object[] {rolegroup });
		}
		if (usergroup!=null&& rolegroup!=null){
			// The arguments are bound in clause order, usergroup first and then rolegroup,
			// matching the assignment for that pair.
			strhql.append(" where userGroup= ? and roleGroup= ?");
			userroleGrouplist = this.find(strhql.toString(), new Object[] {usergroup ,rolegroup});	
		}

		// An empty result becomes null, so callers must test for null rather than for an empty
		// list.
		return (userroleGrouplist!=null&&userroleGrouplist.size()!=0 ?userroleGrouplist: null );
	}

}
