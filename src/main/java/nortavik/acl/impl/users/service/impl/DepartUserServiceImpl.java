/*
 * Lists users and departments under a department subtree, for paging, tree display and plain
 * lists. Each method builds SQL text around the database function fun_getDepartTree, called with a
 * department code and joined on departSysCode. Single quotes in the code are doubled before it is
 * spliced into the literal, and String.valueOf turns a null code into the text null. Results come
 * back through the inherited dao, either mapped to SysUser or as raw rows.
 */
package nortavik.acl.impl.users.service.impl;

import nortavik.acl.impl.common.util.QueryCondUtil;
import nortavik.acl.impl.users.dao.DepartUserDao;
import nortavik.acl.impl.users.model.SysUser;
import nortavik.acl.impl.users.service.DepartUserService;
import nortavik.acl.impl.users.vo.SysUserVo;
import nortavik.core.service.impl.BaseServiceSupport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DepartUserServiceImpl extends
		BaseServiceSupport<DepartUserDao, SysUserVo, SysUser> implements DepartUserService {

	
	@Override
	public Map getSysUserByDepart(Map conds,int page, int rows, String extWhere,String sysCode) {
		// The shared tail (from, join and where) feeds both the page query and the count query, so
		// total counts exactly the rows the list pages through; for example a code O'Hare becomes
		// 'O''Hare' inside the function call.
		String where=QueryCondUtil.BuildWhere(conds, extWhere, null); 
		String sql=new StringBuilder("from  T_SYS_USER u ")
		 .append("  inner join")
		 .append(" (select * from fun_getDepartTree(")
		 .append("'")
		 .append(String.valueOf(sysCode).replace("'", "''"))//所属部门 编号
		 .append("')) d on u.DeptCode = d.departSysCode ")
		 .append(where).toString();
		Map resMap=new HashMap();
		String querysql=new StringBuilder("select u.UserCode as \"userCode\",u.UserName as \"userName\",u.Sex as sex ,u.UserStatus as \"userStatus\" ").append(sql).toString();
		String countql=new StringBuilder("select count(u.UserCode) ").append(sql).toString();
		// Paging goes only to the list query; the count runs unpaged over the same tail.
		List list=dao.execSql( page,  rows, querysql,SysUser.class);
		Object total=dao.executeScaler(countql);
		resMap.put("list", list);
		resMap.put("total", total);
		return resMap;
	}
	@Override
	public List getDeptUserTree(String deptId) {
		String safeDeptId=String.valueOf(deptId).replace("'", "''");
		// Both selects return the same five columns (id, nodeName, pid, nodeType, nodeLevel) so
		// the union lines up.
		String deptIdSql=new StringBuilder("select d.departSysCode as id ,d.departName as nodeName,d.departParentSysCode as pid ,'dept' as nodeType,d.dLevel as nodeLevel from fun_getDepartTree('")
		.append(safeDeptId)
		.append("') d ").toString();
		// User rows take their DeptCode as pid, hanging each user under its department node, and
		// use '-1' as level; UNION also drops duplicate rows.
		String userIdSql=new StringBuilder("select u.UserCode as id,u.UserName as nodeName,u.DeptCode as pId,'user' as nodeType,'-1' as nodeLevel ")
		.append(" from T_SYS_USER u ")
		.append(" inner join fun_getDepartTree('")
		.append(safeDeptId)
		.append("') d on u.DeptCode=d.departSysCode").toString();
		String sql= deptIdSql +" union "+userIdSql;
		List list=dao.executeSql(sql);
		return list;
	}
	@Override
	public List getDeptTree(String deptCode) {
		String sql=new StringBuilder("select * from  fun_getDepartTree('")
		.append(String.valueOf(deptCode).replace("'", "''"))
		.append("')").toString();
		List list=dao.executeSql(sql);
		return list;
	}
	/**
	 * 不分页
	 */
	@Override
	public List getUserBydepartmentNoPage(String deptCode) {

		// Unlike the paged query, the filter here is fixed: only rows with isDel=0 and
		// userStatus=1, with no paging.
		String sql=new StringBuilder("select u.UserCode as \"userCode\",u.UserName as \"userName\",u.Sex as sex ,u.UserStatus as \"userStatus\"")
		.append(" from  T_SYS_USER u")
		.append(" inner join")
		.append(" (select * from fun_getDepartTree(")
		.append("'")
		.append(String.valueOf(deptCode).replace("'", "''"))//所属部门 编号
		.append("')) d on u.DeptCode = d.departSysCode")
		.append(" where  u.isDel=0 and u.userStatus=1 ")
		.toString();
		List list=dao.execSql(sql, SysUser.class);
		return list;
	}
	
}
