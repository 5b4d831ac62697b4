/*
 * Declares the department-scoped user service contract, joining a facade typed on the SysUserVo
 * view object with base operations on the SysUser model, and adding paged and unpaged user lookups
 * and department trees keyed by department code or id.
 */
package nortavik.acl.impl.users.service;

import nortavik.acl.impl.users.model.SysUser;
import nortavik.acl.impl.users.vo.SysUserVo;
import nortavik.core.service.BaseService;
import nortavik.core.service.BaseServiceFacade;

import java.util.List;
import java.util.Map;

/**
 * Any implementation must satisfy both parent contracts as well as the four lookups declared here.
 */
public interface DepartUserService extends BaseServiceFacade<SysUserVo>,BaseService<SysUser> {
	
	/**
	 * 根据部门编码 分页获取该部门及下级部门的用户(list)和总数(total)
	 */
	public Map getSysUserByDepart(Map conds,int page,int rows,String extWhere,String sysCode);
	/**
	 * 获取该部门下所有部门和人员
	 */
	public List getDeptUserTree(String deptId);
	/**
	 * 获取部门树(根root-子父)
	 */
	public List getDeptTree(String deptCode);
	/**
	 * 不分页
	 */
	public List getUserBydepartmentNoPage(String deptCode);
}
