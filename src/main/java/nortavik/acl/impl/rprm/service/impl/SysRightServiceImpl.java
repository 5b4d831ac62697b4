/*
 * Manages role right records through the injected right dao, and deletes by setting isDel to 1 for
 * a roleRightCode. Map-based queries use a local BuildWhere to turn equality conditions and an
 * extra fragment into a where clause. That clause is appended to "from SysRight" or to a select
 * statement, with single quotes in string values escaped. Unlike the module service's builder,
 * this one joins conditions with a single-space " and " and takes no order text.
 */
package nortavik.acl.impl.rprm.service.impl;

import nortavik.acl.impl.rprm.dao.SysRightDao;
import nortavik.acl.impl.rprm.model.SysRight;
import nortavik.acl.impl.rprm.service.SysRightService;
import nortavik.acl.impl.rprm.vo.SysRightVo;
import nortavik.core.service.impl.BaseServiceSupport;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * EXT系统模块角色权限接口实现类
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class SysRightServiceImpl
		extends
		BaseServiceSupport<SysRightDao, SysRightVo, SysRight>
		implements SysRightService {
	/**
	 * 保存实体对象
	 */
	@Override
	public void dosaveRightDao(SysRight sysRight) {
		dao.dosaveRight(sysRight);
	}

	/**
	 * 通过ID查找实体对象
	 */
	@Override
	public SysRight findSysRightByid(String id) {
		return dao.findSysRightByid(id);
	}
 
	/**
	 * 查找所有实体对象
	 */
	@Override
	public List<SysRight> findAllSysRightinfo() {
		// Returns only the rights not marked deleted.
		return dao.findSysRightByhql("from SysRight where isDel= 0");
	}

	/**
	 * 删除实体对象
	 */
	@Override
	public void dodeleteSysRight(SysRight sysRight) {
		// The row stays in the table. A null argument throws NullPointerException on
		// getRoleRightCode.
		dao.doupdateSysRight("update  SysRight set isDel = 1 where roleRightCode=?", sysRight.getRoleRightCode());
	}

	@Override
	public List<SysRight> findSysRightByhql(String strHql, Object... objects) {
		return dao.findSysRightByhql(strHql, objects);
	}

	@Override
	public List<SysRight> findSysRightBysql(String strSql) {
			return dao.findSysRightBysql(strSql);
		}

	/**
	 * 修改实体对象
	 */
	@Override
	public int doupdateSysRight(SysRight sysRight) {
		// isDel is copied from the entity too, so this update can set or clear the soft-delete
		// flag along with the other columns.
		return dao.doupdateSysRight(
				"update SysRight set creator = ? ,createDate =?, isDel = ? ,methods = ?,moduleCode = ? ,roleCode = ? where roleRightCode=?",
				sysRight.getCreator(),sysRight.getCreateDate(),sysRight.getIsDel(), sysRight.getMethods(),sysRight.getSysModule(), sysRight.getSysRole(),
				sysRight.getRoleRightCode());
	} 
	
	@Override
	public boolean isExistSysRight(String id) {
		// True when the id lookup returns a right, false when it returns null.
		return dao.findSysRightByid(id) == null ? false : true;
	}

	@Override
	@Deprecated
	public List<SysRight> findSysRightPageByhql(String strHql, Map condition, int page, int rowNum) {
		if(condition==null||condition.size()==0){
			dao.findSysRightByhql(strHql, page, rowNum);
		}
		return dao.findSysRightByhql(strHql, condition, page, rowNum);
	}
	
	@Override
	public Object getOneValue(String sql) {
		return dao.getOneValue(sql);
	}
 
	@Override
	public List<SysRight> findSysRightPageByhql(Map condition, int page,
			int rowNum,String extraWhere) {
		// The conditions become a where clause that is appended to "from SysRight" for the paged
		// dao query.
		String where=BuildWhere(condition, extraWhere);
		return dao.findSysRightPageByhql("from SysRight "+where, page, rowNum);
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
		// Example: count(*), T_SYS_RIGHT, {roleCode="R1"} and no extra fragment give "select
		// count(*) from T_SYS_RIGHT  where roleCode='R1'  ".
		String sql="select "+aggregate+" from "+tableName;
		String where=BuildWhere(conds, extraWhere);
		return dao.getOneValue(sql+" "+where);
	}
	
    private String BuildWhere(Map<String, Object> condition,
			String extraWhere) {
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
                        if (valueField instanceof Number) { // 如果不是文本  
                                sb.append(valueField);  
                        } else if (valueField instanceof String) {  
                                sb.append("'");  
                                // 单引号转义，防止值中的引号破坏查询语句
                                sb.append(((String) valueField).replace("'", "''"));  
                                sb.append("'");  
                        } else if (valueField == null) {// 空值特殊处理  
                                sb.append("null");  
                        }  
                        // Every pair is followed by " and ", so a non-empty extra fragment is
                        // joined to the last condition.
                        sb.append(" and ");  
                }
        }
        if (extraWhere != null && !"".equals(extraWhere)) {  
                sb.append(extraWhere);  
        } else if (sb.length() != 0){  
                // Removes only the letters "and" from the trailing " and ". For "a=1 and ", the
                // range length-4 to length-1 leaves "a=1  ".
                sb.delete(sb.length() - 4, sb.length() - 1);  
        }  
        String where=sb.toString();
        // An empty builder means no conditions and no fragment, which gives an empty string
        // instead of a bare where.
        if (sb.length()==0)
        	where="";
        else
        	where=" where " + where;
		
	     return where;
	}
    
	@Override
	public List<SysRight> findSysRightByhql(Map conds, String extraWhere
			) {
		// Returns all matching rights without paging.
		String where=BuildWhere(conds, extraWhere);
		//执行
		return dao.findSysRightByhql("from SysRight  "+where);
	}
}
