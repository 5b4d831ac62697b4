/*
 * Manages departments through two DAOs: the inherited department DAO for department rows and the
 * injected link DAO for department–user rows. Most methods pass straight through to a DAO, and the
 * rest build HQL or SQL text before the call. The map-based queries all go through BuildWhere,
 * which turns a field-to-value map, an extra clause and a sort string into a where/order suffix
 * that is appended to a from or select clause. Deleting a department only flags it with isDel=1,
 * and the all-departments and SQL queries filter on isDel=0. The link DAO must be set through its
 * setter before any method that touches department–user rows is called.
 */
package nortavik.acl.impl.hrm.service.impl;

import cn.garlelix.aoplog.annotation.LogTag;

import nortavik.acl.impl.hrm.dao.SysDepartUserDao;
import nortavik.acl.impl.hrm.dao.SysDepartmentDao;
import nortavik.acl.impl.hrm.model.SysDepartUser;
import nortavik.acl.impl.hrm.model.SysDepartment;
import nortavik.acl.impl.hrm.service.SysDepartmentService;
import nortavik.acl.impl.hrm.vo.SysDepartmentVo;
import nortavik.acl.impl.users.model.SysUser;
import nortavik.core.service.impl.BaseServiceSupport;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 描述: 部门Service实现类
 */

public class SysDepartmentServiceImpl extends
		BaseServiceSupport<SysDepartmentDao, SysDepartmentVo, SysDepartment> implements SysDepartmentService { 
	/**
	 * DAO for department–user link rows; it stays null until the setter runs, so every method that
	 * uses it needs the setter called first.
	 */
	private SysDepartUserDao sysDepartUserDao;

	public SysDepartUserDao getSysDepartUserDao() {
		return sysDepartUserDao;
	}
	public void setSysDepartUserDao(SysDepartUserDao sysDepartUserDao) {
		this.sysDepartUserDao = sysDepartUserDao;
	}
	
	/**
	 * 功 能 ： 保存或修改部门信息
	 *        
	 * 参     数：@param sysDepartment
	 * 返	 回： void
	 * 
	 * @see nortavik.acl.impl.hrm.service.SysDepartmentService#dosaveDepartment(nortavik.acl.impl.hrm.model.SysDepartment)
	 */
	public void dosaveDepartment(SysDepartment sysDepartment){
	
			dao.dosaveDepartment(sysDepartment);
			
		
	}
	/**
	 * 功 能 ： 查询一个部门信息
	 *        
	 * 参     数：@param id
	 * 返	 回：SysDepartment
	 * 
	 * @see nortavik.acl.impl.hrm.service.SysDepartmentService#findSysDepartmentByid(java.lang.String)
	 */
	public SysDepartment findSysDepartmentByid(String id){
			
			return dao.findSysDepartmentByid(id);
		
	}
	/**
	 * 功 能 ： 取出所有的部门信息
	 *        
	 * 返	 回：List
	 * 
	 * @see nortavik.acl.impl.hrm.service.SysDepartmentService#findAllSysDepartmentinfo()
	 */
	public List<SysDepartment> findAllSysDepartmentinfo(){
		
			// Only rows not flagged as deleted are returned, which matches the soft delete in
			// dodeleteSysDepartment.
			return dao.findSysDepartmentByhql("from SysDepartment where isDel=0");
		
	}
	/**
	 * 功 能 ： 删除部门
	 * 参     数：@param sysDepartment
	 * 返	 回： void
	 * @see nortavik.acl.impl.hrm.service.SysDepartmentService#dodeleteSysDepartment(nortavik.acl.impl.hrm.model.SysDepartment)
	 */
	public void dodeleteSysDepartment(SysDepartment sysDepartment){
		// A null department makes the call do nothing.
		if(null != sysDepartment){	
		// Soft delete: the row is kept but flagged isDel=1 and stamped with the current time,
		// matched by deptCode, so it drops out of the isDel=0 queries.
		dao.doupdateSysDepartment("update SysDepartment set isDel=1 ,lastUpdate=? where deptCode=? ", new Date(),sysDepartment.getDeptCode());
		// Link rows are removed for real so that users are detached from the flagged department;
		// they are matched by the department entity itself rather than by deptCode.
		sysDepartUserDao.doupdateSysDepartUser("delete from SysDepartUser where sysDepartment = ?", sysDepartment);
		}
	}
	
	/**
	 * 根据hql条件查询结果列表
	 * @param strHql
	 * @param objs
	 * @return
	 */
	public List<SysDepartment> findSysDepartmentByhql(String strHql,
			Object... objs) {
		
		return dao.findSysDepartmentByhql(strHql,objs);
	}
	

	
	/**
	 * 功 能 ： 按附加的sql条件查询未删除的部门
	 *        
	 * 参     数：@param strWhere
	 * 返	 回：List
	 * 
	 * @see nortavik.acl.impl.hrm.service.SysDepartmentService#findSysDepartmentBysql(java.lang.String)
	 */
	public List<SysDepartment> findSysDepartmentBysql(String strWhere) {
		// IsDel=0 opens the where clause so that any extra condition can always be joined with
		// and.
		StringBuffer sb = new StringBuffer("select * from T_SYS_DEPARTMENT where IsDel=0 ");
		// A null strWhere returns every undeleted department; a non-null one is inserted as raw
		// SQL, e.g. x=1 gives ... where IsDel=0  and x=1.
		if(null != strWhere){
		
			sb.append(" and " );
			sb.append( strWhere );
		}
		return dao.findSysDepartmentBysql(sb.toString());
	}

	public int doupdateSysDepartment(SysDepartment sysDepartment) {

		// Updates nine fields by deptCode in one statement; the positional values follow the
		// placeholder order, so a new column needs both its placeholder and its value in the same
		// position. Returns the count the DAO reports.
		return dao.doupdateSysDepartment("update SysDepartment set orderId = ?,deptName = ?,parentCode = ?,isDel = ?,creator = ?,createDate = ?,lastUpdate =?,remark =? ,deptType =? where deptCode=?", sysDepartment.getOrderId(), sysDepartment.getDeptName(), sysDepartment.getParentCode(),sysDepartment.getIsDel(), sysDepartment.getCreator(), sysDepartment.getCreateDate(), 
				sysDepartment.getLastUpdate(),sysDepartment.getRemark(),sysDepartment.getDeptType(),sysDepartment.getDeptCode());
	}
	/**
	 * 功 能 ： 更改部门信息
	 *        
	 * 参     数：@param sysDepartment
	 * 返	 回： void
	 * 
	 * @see nortavik.acl.impl.hrm.service.SysDepartmentService#doupdateDepartment(nortavik.acl.impl.hrm.model.SysDepartment)
	 */
	public void doupdateDepartment(SysDepartment sysDepartment){
	
			
			dao.doupdateSysDepartment(sysDepartment);
		
	}
	/**
	 * 
	 * 功 能 ： 根据部门id，判断系统中是否存在这个部门
	 *        
	 * 参     数：@param id
	 * 返	 回：boolean
	 * 
	 * @see nortavik.acl.impl.hrm.service.SysDepartmentService#isExistSysDepartment(java.lang.String)
	 */
	public boolean isExistSysDepartment( String id){
			
			// A department counts as existing when the id lookup returns a non-null entity.
			return null != dao.findSysDepartmentByid(id);
		
	}

	/**
	 * 功 能 ： 保存用户所在的部门 ,然后插入表T_SYS_DEPARTUSER
	 *        
	 * 参     数：@param sysUser
	 * 参     数：@param sysDepartment
	 * 参     数：@param assignDate
	 * 参     数：@param assignUser
	 * 返	 回： void
	 * 
	 * @see nortavik.acl.impl.hrm.service.SysDepartmentService#dosaveUser2Department(nortavik.acl.impl.users.model.SysUser, nortavik.acl.impl.hrm.model.SysDepartment, java.util.Date, java.lang.String)
	 */
	@LogTag(actionType = 1, objectName = "为部门添加用户", objectKeyAndName = "userName%用户名称")
	public void dosaveUser2Department(SysUser sysUser, SysDepartment sysDepartment, Date assignDate, String assignUser) {
		// Builds one link row per call, recording who made the assignment and when.
		SysDepartUser sysDepartUser = new SysDepartUser();
		sysDepartUser.setSysDepartment(sysDepartment);
		sysDepartUser.setSysUser(sysUser);
		sysDepartUser.setAssignDate(assignDate);
		sysDepartUser.setAssignUser(assignUser);
		sysDepartUserDao.dosaveSysDepartUser(sysDepartUser);
		
		
	}
	/**
	 * 功 能 ： 保存一组用户所在的部门 ,逐个插入表T_SYS_DEPARTUSER
	 *        
	 * 参     数：@param userlist  List
	 * 参     数：@param sysDepartment SysDepartment
	 * 参     数：@param assignDate Date
	 * 参     数：@param assignUser String
	 * 返	 回： void
	 * 
	 */
	public void dosaveUserToDepartment(List<SysUser> userlist, SysDepartment sysDepartment,
			Date assignDate, String assignUser) {
		//循环取出每个用户跟选中的部门进行插入
		if (userlist!=null && userlist.size()>0) {
			// One link row is saved per list entry, each in its own DAO call; a null or empty list
			// saves nothing.
			for(int i=0;i<userlist.size();i++){
				SysDepartUser sysDepartUser = new SysDepartUser();
				sysDepartUser.setSysDepartment(sysDepartment);
				sysDepartUser.setSysUser(userlist.get(i));
				sysDepartUser.setAssignDate(assignDate);
				sysDepartUser.setAssignUser(assignUser);
				sysDepartUserDao.dosaveSysDepartUser(sysDepartUser);
			}
		}
	}
	/**
	 * 功 能 ： 撤销用户的部门分配，按用户删除其所有部门关联
	 *        
	 * 参     数：@param sysUser SysUser
	 * 参     数：@param sysDepartment SysDepartment
	 * 返	 回： void
	 * 
	 */
	public void docancelUser2Department(SysUser sysUser, SysDepartment sysDepartment) {
		// Matches on the user alone, so the user is removed from every department at once.
		sysDepartUserDao.doupdateSysDepartUser("delete from SysDepartUser where sysUser=?", sysUser);
	}
/**
 * 功 能 ： 往部门里添加用户，先按sysdepartment删除原有用户，
 *        再把userlist插入到sysdepartuser表中
 * 参     数：@param userlist  List
 * 参     数：@param sysDepartment SysDepartment
 * 参     数：@param assignDate Date
 * 参     数：@param assignUser String
 * 返	 回： void
 * 
 */
	public void dosaveDepartmentHaveUsers(List<SysUser> userlist, SysDepartment sysDepartment,
			Date assignDate, String assignUser) { 
		
		//删除与该部门相关的所有用户
		sysDepartUserDao.doupdateSysDepartUser("delete from SysDepartUser where sysDepartment=?", sysDepartment);
		
		// Runs after the delete above, so the department ends with just the users in userlist; in
		// the other order the new rows would be deleted as well.
		dosaveUserToDepartment(userlist,sysDepartment,assignDate,assignUser);
		
	}
	
    public List<SysDepartment> findSysDepartmentPageByhql(String strHql, Map condition, int startPage, int pageSize, String sort) {
        
        // A null or empty map selects the DAO overload without conditions; otherwise the map is
        // handed to the DAO together with the HQL.
        if (condition == null || condition.size() == 0) {
            return dao.findSysDepartmentPageByhql(strHql, startPage, pageSize);
        }
        else {
            return dao.findSysDepartmentPageByhql(strHql, condition, startPage, pageSize);
        }
    }

    public Object getOneValue(String sql) {
        
        // Runs the given query text unchanged and returns the single value the DAO yields.
        return dao.getOneValue(sql);
    }
    
    public List<SysDepartment> findSysDepartmentPageByhql(Map condition, int startPage, int pageSize, String where, String sort) {
        // The BuildWhere suffix already begins with a space and where, so it joins directly after
        // the entity name; with no conditions the query lists every department, including flagged
        // ones.
        String strWhere = BuildWhere(condition, where, sort);
        StringBuilder sb = new StringBuilder();
        sb.append("from SysDepartment ");
        sb.append(strWhere);
        return dao.findSysDepartmentPageByhql(sb.toString(), startPage, pageSize);
    }
    
    
    /**
     * 功 能 ： 根据查询条件拼接Hql语句
     * 参     数：@param condition 查询条件
     * 参     数：@param where 额外的查询信息
     * 参     数：@param sort 排序语句
     * 参     数：@return String
     * 
     */
    private String BuildWhere(Map<String, Object> condition, String where, String sort) {
        StringBuilder sb = new StringBuilder();
        if (null != condition) {
            // Each entry becomes key=value followed by two spaces, and, and one space; Numbers are
            // written as they are, Strings go in single quotes with each quote doubled, and null
            // is written as the word null.
            Iterator  cmaps = condition.entrySet().iterator();
            while(cmaps.hasNext()){
                Map.Entry cmap = (Map.Entry)cmaps.next();
                 String keyField = (String)cmap.getKey();

                 Object valueField = cmap.getValue();

                 sb.append(keyField);
                 sb.append("=");
                 if (valueField instanceof Number) {
                     sb.append(valueField);
                 }
                 else if (valueField instanceof String) {
                     sb.append("'");
                     // 转义单引号，防止拼接注入
                     sb.append(((String) valueField).replace("'", "''"));
                     sb.append("'");
                 }else if(valueField == null){
                     sb.append("null");
                 }
                 sb.append("  and ");
             }
            
        }
        // A non-empty extra clause fills the slot after the trailing and, so it acts as the last
        // condition; with an empty map it becomes the whole condition.
        if (where != null && !"".equals(where)) {
            sb.append(where);
        }
        else if(sb.length() != 0)
        {
            // With no extra clause the last and is cut: deleting from length-4 to length-1 removes
            // its three letters and keeps the spaces. Example: {deptName: "A'B"} gives
            // deptName='A''B'  and , which becomes deptName='A''B' followed by spaces, and then
            // where deptName='A''B'.
            sb.delete(sb.length() - 4, sb.length() - 1);
        }
        String strWhere = sb.toString();
        if(sb.length() != 0)
        {
            // The where keyword is added only when some condition text exists, so an empty map
            // with no extra clause yields an empty string.
            strWhere = " where " + strWhere;
        }
        if(sort != null && sort != "")
        {
            // The sort text, such as order by orderId, is appended after a space whether or not a
            // where clause was built.
            strWhere = strWhere + " " + sort;
        }
        return strWhere;
    }

    public List<SysDepartment> findSysDepartmentByhql(Map conds, String where, String sort) {
        
            String strWhere = BuildWhere(conds, where, sort);
            StringBuilder sb = new StringBuilder();
            sb.append("from SysDepartment ");
            sb.append(strWhere);
            return dao.findSysDepartmentByhql(sb.toString());

    }
    public Object getOneValue(String aggregate, String tableName, Map conds,
            String where) {
        StringBuilder sb = new StringBuilder();
        sb.append("select ");
        sb.append(aggregate);
        sb.append(" from ");
        sb.append(tableName);
        // Builds select aggregate from tableName plus the BuildWhere suffix with no sort; e.g.
        // count(*) over table T with {isDel: 0} gives select count(*) from T  where isDel=0.
        String strWhere = BuildWhere(conds, where, null);
        sb.append(" ");
        sb.append(strWhere);
        return dao.getOneValue(sb.toString());
    }
    
    public List<SysDepartUser> getUserByDepartment(Map conditions, int startPage,
            int pageSize, String extra, String orderStr) {
         String strwhere = BuildWhere(conditions,extra,orderStr);
         
         // No space is added after the entity name because a non-empty suffix begins with " where
         // "; with no conditions but a sort, the sort brings its own leading space.
         List<SysDepartUser> deptUserList = sysDepartUserDao.findSysDepartUserByHql("from SysDepartUser"+strwhere,startPage,pageSize);
         
        return deptUserList;
    }
    public List<SysDepartUser> getUserByDepartId(String deptCode){
    	
    	// Matches link rows through the linked department's deptCode, with the code passed as a
    	// bound parameter.
    	List<SysDepartUser> deptUserList = sysDepartUserDao.findSysDepartUserByHql("from SysDepartUser where sysDepartment.deptCode = ?",deptCode);
        
        return deptUserList;
    }

	
	
}
