/*
 * Stores and reads SysFinalRight rows, which pair a user with a module, through the inherited
 * HibernateTemplate. Rows are updated by finalRightCode, looked up or deleted by user or by user
 * and module, and saved with their code returned. Callers can also run their own HQL, with
 * positional or named parameters and optional paging.
 */
package nortavik.acl.impl.hrm.dao;

import nortavik.acl.impl.hrm.model.SysFinalRight;
import nortavik.acl.impl.rprm.model.SysModule;
import nortavik.acl.impl.users.model.SysUser;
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

public class SysFinalRightDao extends BaseBoDao<SysFinalRight>{
	/**
	 * Rewrites each listed column of the row whose finalRightCode equals sr's and returns the row
	 * count, 0 when no row has that code. The array order must follow the placeholders in the SET
	 * list, with the key last.
	 */
	public int doupdateUserFinalRight(SysFinalRight sr){
		return getHibernateTemplate().bulkUpdate("update SysFinalRight SET orderId = ?,userCode = ?,moduleCode = ?,moduleName =?,"+
				"moduleParentCode = ?,moduleParentName =? " +
				" ,moduleLocation = ? " +
				" ,modelCls = ? " +
				" ,iconUrl = ? " +
				" ,methods = ? " +
				",isLeaf =? " +
				",lastUpDate =?" +
				",creator = ? " +
				",createDate = ? " +
				",menuType = ? " +
				" where finalRightCode=?",
				new Object[]{sr.getOrderId(),sr.getUserCode(),sr.getModuleCode(),sr.getModuleName(), sr.getModuleParentCode(),sr.getModuleParentName(),sr.getModuleLocation(),sr.getModelCls(),sr.getIconUrl(),sr.getMethods(),sr.getIsLeaf(),sr.getLastUpDate(),sr.getCreator(),sr.getCreateDate(),sr.getMenuType(),sr.getFinalRightCode()});
	}
	/**
	 * userCode is matched against the SysUser object itself, while moduleCode uses the module's
	 * code. Only the first match is returned, or null when none match; sysmodule must not be null.
	 */
	public SysFinalRight findSysFinalRight(SysUser userCode,SysModule sysmodule){
		List<SysFinalRight> f = getHibernateTemplate().find("from SysFinalRight where userCode=? and moduleCode=?", new Object[]{userCode,sysmodule.getModuleCode()});
		return  (f != null && f.size()>0)?f.get(0):null;
	}
	public List<SysFinalRight> findSysFinalRightByUser(SysUser userCode){
		return getHibernateTemplate().find("from SysFinalRight where userCode=?", userCode);
	}
	/**
	 * Returns the number of rows deleted for that user.
	 */
	public int dodeleteFinalRightByUser(SysUser userCode){
		return getHibernateTemplate().bulkUpdate("delete from SysFinalRight where userCode=?", userCode);
	}
	public int dodeleteUserFinalRight(SysUser userCode,SysModule sysmodule){
		return getHibernateTemplate().bulkUpdate("delete from SysFinalRight where userCode=? and moduleCode=?", new Object[]{userCode,sysmodule.getModuleCode()});
	}
	/**
	 * The code is read after save, so it includes any identifier Hibernate assigned during the
	 * save.
	 */
	public String saveUserFinalRight(SysFinalRight sysFinalRight){
		getHibernateTemplate().save(sysFinalRight);
		return sysFinalRight.getFinalRightCode();
	}
	/**
	 * The caller's HQL and positional values are passed on unchanged.
	 */
	public List<SysFinalRight> findSysFinalRights(String hql,Object... values){
		return getHibernateTemplate().find(hql, values);
	}
	public int doupdateFinalRight(String hql,Object... values){
		return getHibernateTemplate().bulkUpdate(hql, values);
	}
    public List<SysFinalRight> findSysFinalRights(final String hql,int page,int rowNum){
    	
    	return (List) getHibernateTemplate().execute(new HibernateCallback(){
			@Override
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
	    		// page is 1-based: page 3 with rowNum 20 gives offset 40, so rows 41 to 60 are
	    		// returned.
	    		int fisrtResult = (page - 1) * rowNum;
	    		int maxResults = rowNum;
	    		Query query =session.createQuery(hql);
	    		query.setFirstResult(fisrtResult);
	    		query.setMaxResults(maxResults);
				return query.list();
			}});
    }
    /**
     * Same paging as above, but condition values are bound as named parameters.
     */
    public List<SysFinalRight> findSysFinalRights(final String hql,final Map condition,int page,int rowNum){
    	
    	return (List) getHibernateTemplate().execute(new HibernateCallback(){
			@Override
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
	    		int fisrtResult = (page - 1) * rowNum;
	    		int maxResults = rowNum;
	    		Query query =session.createQuery(hql);
	    		for(Iterator iterator = condition.keySet().iterator(); iterator.hasNext();){
					// Each key is cast to String and must name a parameter in hql.
					Serializable key = (Serializable)iterator.next();
                    query.setParameter((String)key, condition.get(key));
                }
	    		query.setFirstResult(fisrtResult);
	    		query.setMaxResults(maxResults);
				return query.list();
			}});
    }
}
