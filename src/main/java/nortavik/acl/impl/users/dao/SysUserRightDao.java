/*
 * Write-only data access for user rights: single and batch saves and deletes through the Hibernate
 * template, plus a bulk HQL update with parameters that returns the number of rows affected.
 */
package nortavik.acl.impl.users.dao;

import nortavik.acl.impl.users.model.SysUserRight;
import nortavik.core.persistence.impl.BaseBoDao;

import java.util.List;

public class SysUserRightDao extends BaseBoDao<SysUserRight>{

	public void dosaveSysUserRight(SysUserRight sysUserRight) {
		getHibernateTemplate().save(sysUserRight);
	}
	
	public void dodeleteSysUserRight(SysUserRight sysUserRight){
		getHibernateTemplate().delete(sysUserRight); 
	}
	
	public int doupdateSysUserRight(String querystring,Object... objects) {
		
		return getHibernateTemplate().bulkUpdate(querystring,objects);
	}
	
	public void dosaveSysUserRights(List<SysUserRight> sysUserRights){
		// saveOrUpdateAll inserts the new entries and updates the existing ones in one call.
		getHibernateTemplate().saveOrUpdateAll(sysUserRights);
	}
	

	public void dodeleteSysUserRights(List<SysUserRight> sysUserRights){
		getHibernateTemplate().deleteAll(sysUserRights);
	}	
}
