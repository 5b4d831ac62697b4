/*
 * Declares the department operations offered to callers: saving, finding, updating and deleting
 * departments, paged and condition-based queries, single-value lookups such as counts, and adding
 * users to or removing them from departments. Queries are given either as raw HQL or SQL text, or
 * as a condition map plus an extra where fragment and an order string. User-department links come
 * back as SysDepartUser records.
 */
package nortavik.acl.impl.hrm.service;

import nortavik.acl.impl.hrm.model.SysDepartUser;
import nortavik.acl.impl.hrm.model.SysDepartment;
import nortavik.acl.impl.users.model.SysUser;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface SysDepartmentService {
	//保存部门
	public void dosaveDepartment(SysDepartment depart);
	//根据ID查询部门
	public SysDepartment findSysDepartmentByid(String id);
	//查询所有部门
	public List<SysDepartment> findAllSysDepartmentinfo();
	//删除部门
	public void dodeleteSysDepartment(SysDepartment depart);
	//根据hql查询部门
	public List<SysDepartment> findSysDepartmentByhql(String hql,Object... params);

	/**
	 * Takes a condition map, an extra where fragment and an order string in place of a finished
	 * HQL string.
	 */
	public List<SysDepartment> findSysDepartmentByhql(Map condition,String extraWhere, String orderStr);
	//查找所有的部门带分页
	public List<SysDepartment> findSysDepartmentPageByhql(String strHql,Map condition, int page, int rowNum,String orderStr);
	//查找所有的部门带分页
	public List<SysDepartment> findSysDepartmentPageByhql(Map condition, int page, int rowNum, String extraWhere, String orderStr);
	//使用SQL查询SysDepartment类
	public List<SysDepartment> findSysDepartmentBysql(String strSql);
	//修改部门
	public int doupdateSysDepartment(SysDepartment depart);
	//修改部门信息
	public void doupdateDepartment(SysDepartment depart);

	public boolean isExistSysDepartment(String id);
	//动态查询用户所属部门列表
	public List<SysDepartUser> getUserByDepartment(Map condition,int page, int rowNum,
			String extraWhere,String orderStr);

	public void dosaveUser2Department(SysUser user,SysDepartment depart,Date time,String assignUser);
	//撤销用户与部门的关系
        public void docancelUser2Department(SysUser user,SysDepartment depart);

        /**
         * Runs the given SQL and returns one value, unlike the overload below, which assembles the
         * query from parts.
         */
        public Object getOneValue(String sql);
	//获取sql语句的结果－一般用于取出count(*)
	public Object getOneValue(String aggregate, String tableName, Map conds,String extraWhere);
	//将部门分配给用户
        public void dosaveUserToDepartment(List<SysUser> users,SysDepartment department ,Date intoDate,final String assignUser);
        //使用部门添加用户
        public void dosaveDepartmentHaveUsers(List<SysUser> users,
                SysDepartment department,
                Date joinTime, String assignUser) ;

        /**
         * Returns the user-department links for one department id.
         */
        public List<SysDepartUser> getUserByDepartId(String departId);

}
