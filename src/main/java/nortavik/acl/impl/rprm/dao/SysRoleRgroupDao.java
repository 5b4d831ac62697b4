/*
 * Data access for SysRoleRgroup link records, each tying a SysRole to a SysRoleGroup. Besides
 * delete, save, native SQL and HQL reads and updates, findSysRoleRgroupBykey builds an HQL query
 * from whichever of role and group are non-null and returns the matching links. It returns null
 * when there are none.
 */
package nortavik.acl.impl.rprm.dao;

import nortavik.acl.impl.rprm.model.SysRole;
import nortavik.acl.impl.rprm.model.SysRoleGroup;
import nortavik.acl.impl.rprm.model.SysRoleRgroup;
import nortavik.core.persistence.impl.BaseBoDao;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

public class SysRoleRgroupDao extends BaseBoDao<SysRoleRgroup>
{
	/*
	 * 通过传入的对象删除
	 */

	public void dodeleteRoleGroup(SysRoleRgroup roleRgroup)
	{
		// Deletes the given link entity through the template.
		getHibernateTemplate().delete(roleRgroup);
	}

	public int excuteSql(final String strSql)
	{
		return (Integer) getHibernateTemplate().execute(
				new HibernateCallback()
				{
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException
					{
						// Runs strSql as native SQL and returns the number of rows affected.
						return session.createSQLQuery(strSql).executeUpdate();
					}
				});
	}

	public List<SysRoleRgroup> findAllSysRoleRgroupinfo()
	{
		return findAll();
	}

	public List<SysRoleRgroup> findSysRoleRgroupByHql(String strHql)
	{
		return getHibernateTemplate().find(strHql);
	}

	public List<SysRoleRgroup> findSysRoleRgroupBySql(final String strSql)
	{
		return (List<SysRoleRgroup>) getHibernateTemplate().execute(
				new HibernateCallback()
				{
					public List doInHibernate(Session session)
							throws HibernateException, SQLException
					{
						// addEntity maps native rows to SysRoleRgroup, so the SQL must return that
						// entity's mapped columns.
						return session.createSQLQuery(strSql).addEntity(SysRoleRgroup.class).list();
					}
				});
	}

	/**
	 * 保存
	 * 
	 * @param sysRoleRgroup
	 */
	public void dosaveRoleGroup(SysRoleRgroup sysRoleRgroup)
	{
		save(sysRoleRgroup);
	}

	/**
	 * 修改
	 */

	public int doupdateRoleGroup(final String querystring)
	{
		return (Integer) getHibernateTemplate().execute(
				new HibernateCallback()
				{
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException
					{
						// Treated as native SQL. A call with only a string resolves to this
						// fixed-arity overload rather than the varargs HQL overload below.
						return session.createSQLQuery(querystring)
								.executeUpdate();
					}
				});
	}

	public int doupdateRoleGroup(String querystring, Object... values)
	{
		// HQL bulk update with values bound to positional placeholders in order. Returns the
		// affected row count.
		return getHibernateTemplate().bulkUpdate(querystring, values);
	}

	/**
	 *
	 * 方法描述: 根据角色、权限组信息查找其中间表记录
	 * @param role
	 * @param group
	 * @return List<SysRoleRgroup>
	 */
	public List<SysRoleRgroup> findSysRoleRgroupBykey(SysRole role,
			SysRoleGroup group)
	{
		// Stays null when role and group are both null, because none of the branches below runs.
		List<SysRoleRgroup> rolegroup=null;
		StringBuffer strhql=new StringBuffer();
		strhql.append("from SysRoleRgroup ");
		
		// The three conditions exclude one another, so exactly one where clause is appended when
		// at least one argument is given. For example, a role with a null group gives "from
		// SysRoleRgroup  where role= ?" bound to that role.
		if(group!=null&&role==null)
		{
			strhql.append(" where roleGroup= ?");
			rolegroup=find(strhql.toString(),group);
		}
		if(role!=null&&group==null)
		{
			strhql.append(" where role= ?");
			rolegroup=find(strhql.toString(), role);
		}
		if(group!=null&&role!=null)
		{
			strhql.append(" where roleGroup= ? and role= ?");
			// Placeholders bind in order: group to roleGroup, then role to role.
			rolegroup=find(strhql.toString(), group,role);
		}
		
		// An empty result is turned into null, so callers receive either null or a non-empty list.
		if(rolegroup==null||rolegroup.size()==0)
			return null;
		else
			return rolegroup;
	}
}
