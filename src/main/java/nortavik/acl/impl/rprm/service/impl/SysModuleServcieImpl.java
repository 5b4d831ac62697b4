/*
 * Manages system module records through the injected module dao, and deletes by setting isDel to 1
 * instead of removing rows. Deleting a module first soft-deletes its active actions and role
 * rights through the two extra daos, then soft-deletes the module itself. Several queries take a
 * map of equality conditions, an extra where fragment and optional order text. BuildWhere turns
 * these into a clause that is appended to "from SysModule" or to a select statement, doubling
 * single quotes in string values on the way.
 */
package nortavik.acl.impl.rprm.service.impl;

import nortavik.acl.impl.hrm.dao.SysFinalRightDao;
import nortavik.acl.impl.rprm.dao.SysActionDao;
import nortavik.acl.impl.rprm.dao.SysModuleDao;
import nortavik.acl.impl.rprm.dao.SysRightDao;
import nortavik.acl.impl.rprm.model.SysAction;
import nortavik.acl.impl.rprm.model.SysModule;
import nortavik.acl.impl.rprm.service.SysModuleService;
import nortavik.acl.impl.rprm.vo.SysResourceVO;
import nortavik.core.service.impl.BaseServiceSupport;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * EXT系统模块服务接口实现类
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class SysModuleServcieImpl
		extends
		BaseServiceSupport<SysModuleDao, SysResourceVO, SysModule>
		implements SysModuleService {
	
	// Counts, soft-deletes and lists the actions that belong to a module.
	private  SysActionDao sysActionDao;
	
	// Used only when deleting a module, to soft-delete the role rights tied to its module code.
	private SysRightDao sysRightDao;
	
	private SysFinalRightDao sysFinalRightDao;
	
	public SysFinalRightDao getSysFinalRightDao() {
		return sysFinalRightDao;
	}

	public void setSysFinalRightDao(SysFinalRightDao sysFinalRightDao) {
		this.sysFinalRightDao = sysFinalRightDao;
	}
	
	public SysActionDao getSysActionDao() {
		return sysActionDao;
	}
 
	public void setSysActionDao(SysActionDao sysActionDao) {
		this.sysActionDao = sysActionDao;
	}
	
	public SysRightDao getSysRightDao() {
		return sysRightDao;
	}

	public void setSysRightDao(SysRightDao sysRightDao) {
		this.sysRightDao = sysRightDao;
	}

	/**
	 * 保存实体对象
	 */
	@Override
	public void dosaveSysModule(SysModule resource) {
		dao.save(resource);
	}

	/**
	 * 通过ID查找实体对象
	 */
	@Override
	public SysModule findSysModuleByid(String id) {
		return dao.findSysModuleByid(id);
	}
 
	/**
	 * 查找所有实体对象
	 */
	@Override
	public List<SysModule> findAllSysModuleinfo() {
		// Only rows not marked deleted (isDel=0) are returned.
		return dao.findSysModuleByhql("from SysModule where isDel=0");
	}

	/**
	 * 删除实体对象
	 */
	@Override
	public void dodeleteSysModule(SysModule sysModule) {
		// A null module is ignored. The count queries embed the module code as a quoted literal,
		// so escapeSql doubles its quotes first. Each count result is read through toString and
		// parsed as an int.
		if(sysModule!=null){
			int actionCount=Integer.parseInt(sysActionDao.executeScaler("select count(1) from T_SYS_ACTION a where  IsDel=0 and a.ModuleCode='"+escapeSql(sysModule.getModuleCode())+"'").toString());
			 // Child rows are marked deleted before the module, and each update runs only when the
			 // count found active rows.
			 if(actionCount>0){
				//删除功能点
				 sysActionDao.doupdateSysAction("update SysAction set isDel = 1 where moduleCode=?", sysModule);
			 }
			 int rightCount=Integer.parseInt(sysRightDao.executeScaler("select count(1) from T_SYS_RIGHT r  where  IsDel=0 and r.ModuleCode='"+escapeSql(sysModule.getModuleCode())+"'").toString());
			 if(rightCount>0){
				  //删除角色模块功能点
				 sysRightDao.doupdateSysRight("update SysRight set isDel=1 where moduleCode=?", sysModule);
			 }
			// The module itself is soft-deleted last, with lastUpdate stamped to the current time.
			dao.doupdateSysModule("update SysModule set isDel = 1 ,lastUpdate=? where moduleCode=? ",new Date(),sysModule.getModuleCode());
		}
	}

	@Override
	public List<SysModule> findSysModuleByhql(String strHql) {
		return dao.findSysModuleByhql(strHql);
	}

	@Override
	public List<SysModule> findSysModuleBysql(String strSql) {
		return dao.findSysModuleBysql(strSql);
	}

	/**
	 * 修改实体对象
	 */
	@Override
	public int doupdateSysModule(SysModule sysModule) {
		// Only a non-deleted module matching moduleCode is changed. lastUpdate is set to now
		// rather than taken from the entity, and the dao's return value is passed back.
		return dao.doupdateSysModule(
				"update SysModule set orderId = ?,moduleName = ?,moduleParentCode = ? ,moduleLocation = ?,modelCls = ?,iconUrl = ?,isLeaf = ?,lastUpdate = ?,isEnable = ?,creator = ?,createDate = ?,menuType = ?,remark = ?  where isDel=0 and moduleCode =?",
				sysModule.getOrderId(), sysModule.getModuleName(), sysModule.getModuleParentCode(),sysModule.getModuleLocation(), 
				sysModule.getModuleCls(),sysModule.getIconUrl(),sysModule.getIsLeaf(),new Date(),
				sysModule.getIsEnable(),sysModule.getCreator(),sysModule.getCreateDate(),sysModule.getMenuType(),sysModule.getRemark(),
				sysModule.getModuleCode());
	}
	/**
	 * 按实体对象更新
	 * @param sysModule 模块实体
	 */
	@Override
	public void doupdateModule(SysModule sysModule) {
		dao.doupdateSysModule(sysModule);
	}
	
	@Override
	public boolean isExistSysModule(String id) {
		// True whenever the id lookup returns a module, false when it returns null.
		return dao.findSysModuleByid(id) == null ? false : true;
	}

	@Override
	public List<SysAction> getActionsByModule(SysModule sysModule) {
		// Returns the actions whose sysModule equals the given entity, with no isDel filter.
		return sysActionDao.findSysActionByhql("from SysAction where sysModule=?",sysModule);
	}
 
	@Override
	public List<SysModule> findSysModulePageByhql(String strHql, Map condition,
			int page, int rowNum) {
		return dao.findSysModulePageByhql(strHql, condition, page, rowNum);
	}
	
	@Override
	public List<SysModule> findSysModulePageByhql(String strHql, int page,
			int rowNum) {
		return dao.findSysModulePageByhql(strHql, page, rowNum);
	}

	@Override
	public Object getOneValue(String sql) {
		return dao.getOneValue(sql);
	}
 
	@Override
	public List<SysModule> findSysModulePageByhql(Map condition, int page,
			int rowNum,String extraWhere,String orderStr) {
		// The generated where clause and optional order text are appended to "from SysModule"
		// before the paged dao query runs.
		String where=BuildWhere(condition, extraWhere,orderStr);
		return dao.findSysModulePageByhql("from SysModule "+where, page, rowNum);
	}
	
    /** 
     * 类似于：select count(*) from role where status_id=1 and role_id>2 
     * 简单精华通用型：灵活查询一个字段值 
     * @param aggregate 查询的字段或聚合表达式
     * @param tableName 查询的表名称 
     * @param conds 等值条件
     * @param extraWhere 附加条件
     * @return 查询结果
     */  
	@Override
	public Object getOneValue(String aggregate, String tableName, Map conds,
			String extraWhere) {
		// aggregate and tableName go into the statement as given. Example: count(*), role,
		// {status_id=1} and role_id>2 give "select count(*) from role  where status_id=1  and
		// role_id>2".
		String sql="select "+aggregate+" from "+tableName;
		String where=BuildWhere(conds, extraWhere,null);
		return dao.getOneValue(sql+" "+where);
	}
	
    // 转义字符串常量中的单引号，防止值中的引号破坏查询语句
    private static String escapeSql(String value) {
        // Example: O'Neil becomes O''Neil, so the value stays inside one quoted literal.
        return value == null ? null : value.replace("'", "''");
    }

    // Returns " where ..." followed by optional order text, or only the order text, or an empty
    // string. It is built from equality conditions plus a raw extra fragment, and the caller
    // supplies the rest of the query.
    private String BuildWhere(Map<String, Object> condition,
			String extraWhere, String orderStr) {
    	  // 拼接where条件
        StringBuilder sb = new StringBuilder();  
        if (condition != null) {  
                for (Iterator<Entry<String, Object>> iter = condition.entrySet()  
                                .iterator(); iter.hasNext();) {  
                        Entry<String, Object> cmap = iter.next();  
                        String keyField = cmap.getKey();  
                        Object valueField = cmap.getValue(); 
                        sb.append(keyField);  
                        sb.append("=");  
                        // Numbers are written bare, strings are quoted with their quotes escaped,
                        // and null is written as the word null.
                        if (valueField instanceof Number) { // 如果不是文本  
                                sb.append(valueField);  
                        } else if (valueField instanceof String) {  
                                sb.append("'");  
                                sb.append(escapeSql((String) valueField));  
                                sb.append("'");  
                        } else if (valueField == null) {// 空值特殊处理  
                                sb.append("null");  
                        }  
                        // Each pair ends with "  and ", so the extra fragment, if any, can follow
                        // directly.
                        sb.append("  and ");  
                }
        }
        // With no extra fragment the trailing "and" is cut. Deleting from length-4 to length-1
        // removes only the three letters of "  and ", so "a=1  and " becomes "a=1   ".
        if (extraWhere != null && !"".equals(extraWhere)) {  
                sb.append(extraWhere);  
        } else if (sb.length() != 0){  
                sb.delete(sb.length() - 4, sb.length() - 1);  
        }  
        String where=sb.toString();
        // The where keyword is added only when some condition text exists, so empty input yields
        // no where clause.
        if (sb.length()!=0)
        	  where=" where " + where;
		// Order text is appended after all conditions, separated by one space.
		if(orderStr!=null&&orderStr!="")
			 where+=" "+orderStr;
	     return where;
	}
    
	@Override
	public List<SysModule> findSysModuleByhql(Map conds, String extraWhere,
			String orderStr) {
		// Like the paged variant, but returns every matching module in one list.
		String where=BuildWhere(conds, extraWhere,orderStr);
		//执行
		return dao.findSysModuleByhql("from SysModule "+where);
	}
	
	@Override
	public List<SysModule> findSysModuleByhql(Map conds, String extraWhere) {
		String where=BuildWhere(conds, extraWhere,null);
		//执行
		return dao.findSysModuleByhql("from SysModule "+where);
	}
	
	@Override
	public void doupdateSysModule(String hql, Object... objects) {
		  dao.doupdateSysModule(hql, objects);
	}
	
	@Override
	public SysModule findSysResourceByid(String id) {
		return dao.findSysResByid(id);
	}

	@Override
	public List<SysModule> findSysResourByhql(Map conds, String extraWhere,
			String orderStr) {
		// Builds the same where clause as findSysModuleByhql, but routes it through the dao's
		// resource query.
		String where=BuildWhere(conds, extraWhere,orderStr);
		//执行
		return dao.findSysResourByhql("from SysModule "+where);
	}
}
