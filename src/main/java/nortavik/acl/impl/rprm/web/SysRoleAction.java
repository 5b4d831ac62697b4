/*
 * Serves role administration requests: paged role lists, name lookup, create or update, soft
 * delete, enable and disable, assigning modules to a role, and a module tree marked with one
 * role's rights. Most handlers read request parameters or bound fields, call the role and module
 * services, write a JSON string straight to the response and return null. getCanassignRoleinfo
 * instead fills roleVolist and returns SUCCESS, so the JSON-annotated getters produce its output.
 * Paged handlers set total before building JSON, because RoleList2Json reads that field. The tree
 * handler fills sbtree, roleResMaps and allModulelist before its builder methods read them.
 */
package nortavik.acl.impl.rprm.web;

import nortavik.acl.impl.common.util.DateUtil;
import nortavik.acl.impl.common.util.JsonUtil;
import nortavik.acl.impl.common.web.BaseAction;
import nortavik.acl.impl.hrm.model.SysDepartment;
import nortavik.acl.impl.rprm.model.SysModule;
import nortavik.acl.impl.rprm.model.SysRight;
import nortavik.acl.impl.rprm.model.SysRole;
import nortavik.acl.impl.rprm.service.SysActionService;
import nortavik.acl.impl.rprm.service.SysModuleService;
import nortavik.acl.impl.rprm.service.SysRoleService;
import nortavik.acl.impl.rprm.vo.SysRoleVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.struts2.json.annotations.JSON;

public class SysRoleAction extends BaseAction {
	
	private static final long serialVersionUID = 4656959323176682251L;
	
	/**
	 * Filled through setRole for saveRole and replaced by the loaded role in deleteRole; kept out
	 * of JSON output by the annotation on its getter.
	 */
	private SysRole role;
	private SysRoleService roleservice;
	private SysModuleService moduleservice;
	private SysActionService	actionservice;
	/**
	 * Role view objects serialized under the name rows. This is instance state, so
	 * getCanassignRoleinfo clears it before refilling; otherwise a reused action object would
	 * repeat earlier entries.
	 */
	private List<SysRoleVo>		roleVolist	= new ArrayList<SysRoleVo>();

	@JSON(serialize = false)
	public SysRole getRole() {
		return role;
	}

	public void setRole(SysRole role) {
		this.role = role;
	}
	/**
	 * total is returned as the JSON field total and is also copied into the output by
	 * RoleList2Json; page and rows are the paging inputs passed to findSysRolePageByhql.
	 */
	private int	total;
	private int	page;
	private int	rows;
	public void setPage(int page) {
		this.page = page;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	@JSON(name="rows")
	public List<SysRoleVo> getRoleVolist() {
		return roleVolist;
	}
	@JSON(name="total")
	public int getTotal() {
		return total;
	}

	public void setModuleservice(SysModuleService moduleservice) {
		this.moduleservice = moduleservice;
	}

	public void setActionservice(SysActionService actionservice) {
		this.actionservice = actionservice;
	}
	
	

	public void setRoleservice(SysRoleService roleservice) {
		this.roleservice = roleservice;
	}
	
	/**
	 * Counts and pages only roles whose isDel is 0. The count uses the same condition, so total
	 * matches the paged set. If a service call throws, the stack trace is printed and nothing is
	 * written to the response.
	 */
	@JSON(serialize = false)
	public String getAllRole()
	{
		try{
			Map<String,Object> condition=new HashMap<String,Object>();
			condition.put("isDel", 0);
			// total must be set here, before RoleList2Json runs, because that method copies
			// this.total into the output.
			total=Integer.parseInt(roleservice.returnAggregationFunValue("count(*)", "T_SYS_ROLE", condition, null).toString());
			List<SysRole> rolelist=roleservice.findSysRolePageByhql(condition, page, rows, null);
			if(rolelist.size()>0){
				JsonUtil.writeJson2Page(RoleList2Json(rolelist), this.response);
			}else{
				// With no rows on this page, null is passed to the writer instead of an empty rows
				// array.
				JsonUtil.writeJson2Page(null, this.response);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Appends one view object per role to roleVolist without clearing it first, so callers clear
	 * it themselves; a null or empty list adds nothing.
	 */
	private void makeRoleVo(List<SysRole> rolelist)
	{
		if(rolelist!=null&&rolelist.size()>0)
		{
			for(SysRole role:rolelist)
			{
				roleVolist.add(SysRoleVo.makeSysRoleVoModel(role));
			}
		}
	}
	
	/**
	 * Lists every role with isDel 0 and isenable 1, with no paging, and converts them into
	 * roleVolist. It then returns SUCCESS, so the output comes from the annotated getters:
	 * roleVolist as rows, and total as total, which this method leaves unchanged.
	 */
	@JSON(serialize = false)
	public String getCanassignRoleinfo()
	{
		try {
			Map<String,Object> condition=new HashMap<String,Object>();
			condition.put("isDel", 0);
			condition.put("isenable", 1);
			if(this.roleVolist!=null)
			{
				roleVolist.clear();
			}
			List<SysRole> rolelist=this.roleservice.findRoleinfoByHql(condition, null, null);
			makeRoleVo(rolelist);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return SUCCESS;
	}

	/**
	 * Filters through a where-clause string instead of a condition map, so a partial name match
	 * can be expressed; the same clause feeds both the count and the page query. Unlike
	 * getAllRole, this method does not catch exceptions.
	 */
	public String findRoleByCondition()
	{
		String rolename = request.getParameter("rolename");
		StringBuilder strexwhere=new StringBuilder();
		strexwhere.append("isDel = 0");
		if (rolename != null && rolename != "") {
			// quotes are doubled so the name stays inside the string literal
			strexwhere.append(" and roleName like '%" + rolename.replace("'", "''") + "%'");
		}
		if(this.roleVolist!=null)
		{
			roleVolist.clear();
		}
		// Example: rolename ab'c gives the clause isDel = 0 and roleName like '%ab''c%', and total
		// is counted with that exact clause.
		this.total=Integer.parseInt(roleservice.returnAggregationFunValue("count(*)", "T_SYS_ROLE", null, strexwhere.toString()).toString());
		List<SysRole> rolelist=this.roleservice.findSysRolePageByhql(null, page, rows, strexwhere.toString());
		if(rolelist.size()>0){
			JsonUtil.writeJson2Page(RoleList2Json(rolelist), this.response);
		}else{
			JsonUtil.writeJson2Page(null, this.response);
		}
		return null;
	}
	
	/**
	 * Reports whether a non-deleted role has exactly the given name. A match writes isexsist, the
	 * match count and the first match's role code. No match writes a different key, Notexsist,
	 * with resultNum 0 and ExsistCode -1, so clients must test for either key.
	 */
	public String isExsistRoleName()
	{
		String strRoleName=request.getParameter("rolename");
		Map<String,Object>		condition=new HashMap<String,Object>();
		condition.put("isDel", 0);
		condition.put("roleName", strRoleName);
		List<SysRole> roleList=this.roleservice.findRoleinfoByHql(condition, null, null);
		if(roleList!=null&&roleList.size()>0)
		{
			JsonUtil.writeJson2Page("{\"isexsist\":true,\"resultNum\":"+roleList.size()+",\"ExsistCode\":\""+roleList.get(0).getRoleCode()+"\"}", this.response);
		}else{
			JsonUtil.writeJson2Page("{\"Notexsist\":true,\"resultNum\":0,\"ExsistCode\":\"-1\"}", this.response);
		}
		return null;
	}
	
	/**
	 * A non-empty roleCode marks an existing role and leads to an update. A null or empty code
	 * marks a new role, which is also enabled and stamped with the creation time and current user.
	 * isDel is reset to 0 on both paths. When role is null, no service is called but success is
	 * still written.
	 */
	public String saveRole()
	{
		try {
			if(role!=null)
			{
				if((role.getRoleCode()!=null&&!"".equals(role.getRoleCode())))
				{
					role.setIsDel(0);
					roleservice.doupdateSysRole(role);
				}else{
					role.setIsDel(0);
					role.setIsenable(1);
					role.setCreateTime(DateUtil.formatLongDate(DateUtil.getNow()));
					role.setCreateBy(currentUserName);
					roleservice.dosaveRole(role);
				}
			}
			JsonUtil.writeJson2Page("{\"success\":true}", this.response);
		} catch (Exception ex) {
			JsonUtil.writeJson2Page("{\"error\":true}", this.response);
			ex.printStackTrace();
		}
		
		return null;
	}
	/**
	 * Builds stub role and module objects that carry only codes and hands them, with the current
	 * user name, to dosaveRightToRole. Example: modulecode M1,M2 yields two modules with codes M1
	 * and M2. An absent or empty modulecode yields an empty list, which is still passed on.
	 */
	public String saveRightToRole()
	{
		try {
			String modulecode=request.getParameter("modulecode");
			String roleCode=request.getParameter("rolecode");
			
			SysRole		roletemp=new SysRole();
			roletemp.setRoleCode(roleCode);
			
			String[] strmodulecodes=null;
			if(modulecode!=null&&modulecode.length()>0&&!"".equals(modulecode)){
				strmodulecodes=modulecode.split(",");
			}
			List<SysModule>		modulelist=new ArrayList<SysModule>();
			
			if(strmodulecodes!=null&&strmodulecodes.length>0)
			{
				for (int i = 0; i < strmodulecodes.length; i++) {
					SysModule temp=new SysModule();
					temp.setModuleCode(strmodulecodes[i]);
					modulelist.add(temp);
				}
			}
			
			roleservice.dosaveRightToRole(roletemp, modulelist, null, currentUserName);
			JsonUtil.writeJson2Page("{\"success\":true}", this.response);
		} catch (Exception ex) {
			JsonUtil.writeJson2Page("{\"error\":true}", this.response);
			ex.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Working state for the tree request. sbtree accumulates the JSON text, roleResMaps maps each
	 * module code the role holds to its name, and allModulelist holds every candidate module that
	 * the child lookups scan.
	 */
	StringBuilder		sbtree=new StringBuilder(0);
	Map<String,Object> 	roleResMaps=new HashMap<String,Object>();
	Map<String,Object>	roleActMaps=new HashMap<String,Object>();
	List<SysModule>		allModulelist=null;
	
	@JSON(serialize = false)
	public String getResourceTreeByrole()
	{
		String roleCode=request.getParameter("rolecode");
		roleResMaps.clear();
		roleActMaps.clear();
		if(roleCode!=null&&!roleCode.equals(""))
		{
			List<SysRight>   		roleRightlist=null;
			
			roleRightlist=roleservice.getRoleAllRight(roleCode);
			if(roleRightlist!=null&&roleRightlist.size()>0)
			{
				for (int i = 0; i < roleRightlist.size(); i++) {
					SysRight tempright=roleRightlist.get(i);
					roleResMaps.put(tempright.getSysModule().getModuleCode(), tempright.getSysModule().getModuleName());
				}
			}
		}
		
		// Clearing the builder first keeps the output of an earlier call on the same object from
		// leaking into this one.
		sbtree.delete(0, sbtree.length());
		Map<String,Object>		condition=new HashMap<String,Object>();
		condition.put("isDel", 0);
		condition.put("isEnable", 1);
		condition.put("menuType", 0);
		
		if(allModulelist!=null)
		{
			allModulelist.clear();
		}
		allModulelist=moduleservice.findSysModuleByhql(condition, null);
		if(allModulelist!=null&&allModulelist.size()>0)
		{
			// makeResourceTreeNew ignores modules that have a parent, so each module enters the
			// output only as a root or through moduleIterator under its parent.
			for (SysModule sysModule : allModulelist) {
				makeResourceTreeNew(sysModule);
			}
		}
		String roleModleTree=null;
		if(sbtree.length()>0){
			// Each node ends with a closing brace and a comma, so the last comma is dropped before
			// the brackets are added; a single root A becomes an array holding one object.
			roleModleTree="["+sbtree.deleteCharAt(sbtree.length()-1).toString()+"]";
		}else{
			roleModleTree="[]";
		}
		JsonUtil.writeJson2Page(roleModleTree, this.response);
		return null;
	}
	
	/**
	 * Emits one root node (a module with no parent) and its subtree, followed by a trailing comma.
	 * A module the role holds gets checked true only if a fresh query finds no enabled child
	 * modules for it. A held module that has children gets no checked key, and a module the role
	 * does not hold gets checked false.
	 */
	private void makeResourceTreeNew(SysModule module)
	{
		if(module.getModuleParentCode()==null)
		{
			sbtree.append("{\"id\":\"");
			sbtree.append(JsonUtil.escape(module.getModuleCode()));
			sbtree.append("\"");
			sbtree.append(",\"text\":\"");
			sbtree.append(JsonUtil.escape(module.getModuleName()));
			sbtree.append("\"");
			sbtree.append(",\"attributes\":{");
			sbtree.append("\"type\":\"Module\"");
			sbtree.append("}");
			
			if(roleResMaps.containsKey(module.getModuleCode()))
			{
				Map<String,Object>		condition=new HashMap<String,Object>();
				condition.put("isDel", 0);
				condition.put("isenable", 1);
				condition.put("moduleParentCode", module.getModuleCode());
				// This child query is separate from allModulelist and has no menuType filter, so a
				// child that is not in the tree still keeps its parent from being checked.
				List<SysModule>  tempModulelist=moduleservice.findSysModuleByhql(condition, null);
				
				if(tempModulelist==null||tempModulelist.size()==0)
				{
					sbtree.append(",\"checked\":true");
				}
			}else{
				sbtree.append(",\"checked\":false");
			}
			
			List<SysModule>		secondModulelist=new ArrayList<SysModule>();
			// Children are found by scanning the whole allModulelist and comparing each module's
			// parent code with this module's code, one full pass per node.
			Iterator<SysModule> tempSecondModule=allModulelist.iterator();
			
			while(tempSecondModule.hasNext())
			{
				SysModule secondModule=tempSecondModule.next();
				if(secondModule.getModuleParentCode()!=null&&secondModule.getModuleParentCode().getModuleCode().equals(module.getModuleCode()))
				{
					secondModulelist.add(secondModule);
				}
			}
			
			if(secondModulelist.size()>0)
			{
				sbtree.append(moduleIterator(secondModulelist));
			}
			sbtree.append("},");
		}
	}
	
	/**
	 * Returns a builder holding a children array, prefixed with a comma so it can follow the
	 * attributes of the parent object. Each child's own children are added by recursion over
	 * allModulelist, to whatever depth the parent links reach. Checked marks follow the same rule
	 * as for roots. An empty list returns an empty builder, which the caller appends through its
	 * toString.
	 */
	private Object moduleIterator(List<SysModule> modulelist)
	{
		StringBuilder temptree=new StringBuilder();
		if(modulelist.size()>0)
		{
			temptree.append(",\"children\":[");
			for (SysModule secondModule : modulelist) {
				temptree.append("{\"id\":\"");
				temptree.append(JsonUtil.escape(secondModule.getModuleCode()));
				temptree.append("\"");
				temptree.append(",\"text\":\"");
				temptree.append(JsonUtil.escape(secondModule.getModuleName()));
				temptree.append("\"");
				temptree.append(",\"attributes\":{");
				temptree.append("\"type\":\"Module\"");
				temptree.append("}");
				
				if(roleResMaps.containsKey(secondModule.getModuleCode()))
				{
					Map<String,Object>		condition=new HashMap<String,Object>();
					condition.put("isDel", 0);
					condition.put("isenable", 1);
					condition.put("moduleParentCode", secondModule.getModuleCode());
					List<SysModule>  tempModulelist=moduleservice.findSysModuleByhql(condition, null);
					
					if(tempModulelist==null||tempModulelist.size()==0)
					{
						temptree.append(",\"checked\":true");
					}
				}else{
					temptree.append(",\"checked\":false");
				}
				
				List<SysModule>		nextModulelist=new ArrayList<SysModule>();
				for (SysModule nextModule : allModulelist) {
					if(nextModule.getModuleParentCode()!=null&&nextModule.getModuleParentCode().getModuleCode().equals(secondModule.getModuleCode()))
					{
						nextModulelist.add(nextModule);
					}
				}
				
				if(nextModulelist.size()>0)
				{
					temptree.append(moduleIterator(nextModulelist));
				}
				temptree.append("},");
			}
			// Removes the comma after the last child. The list is non-empty here, so at least one
			// closing brace and comma were appended.
			temptree=temptree.deleteCharAt(temptree.length()-1);
			temptree.append("]");
			
		}
		return temptree;
	}
	
	
	private void makeResourceTree(SysModule module)
	{
		if(module.getModuleParentCode()==null)
		{
			sbtree.append("{\"id\":\"");
			sbtree.append(JsonUtil.escape(module.getModuleCode()));
			sbtree.append("\"");
			sbtree.append(",\"text\":\"");
			sbtree.append(JsonUtil.escape(module.getModuleName()));
			sbtree.append("\"");
			sbtree.append(",\"attributes\":{");
			sbtree.append("\"type\":\"Module\"");
			sbtree.append("}");
			
			if(roleResMaps.containsKey(module.getModuleCode()))
			{
				Map<String,Object>		condition=new HashMap<String,Object>();
				condition.put("isDel", 0);
				condition.put("isenable", 1);
				condition.put("moduleParentCode", module.getModuleCode());
				List<SysModule>  tempModulelist=moduleservice.findSysModuleByhql(condition, null);
				
				if(tempModulelist==null||tempModulelist.size()==0)
				{
					sbtree.append(",\"checked\":true");
				}
			}else{
				sbtree.append(",\"checked\":false");
			}
			
			List<SysModule>		secondModulelist=new ArrayList<SysModule>();
			Iterator<SysModule> tempSecondModule=allModulelist.iterator();
			
			while(tempSecondModule.hasNext())
			{
				SysModule secondModule=tempSecondModule.next();
				if(secondModule.getModuleParentCode()!=null&&secondModule.getModuleParentCode().getModuleCode().equals(module.getModuleCode()))
				{
					secondModulelist.add(secondModule);
				}
			}
			if(secondModulelist.size()>0)
			{
				sbtree.append(",\"children\":[");
				for (SysModule secondModule : secondModulelist) {
					
					sbtree.append("{\"id\":\"");
					sbtree.append(JsonUtil.escape(secondModule.getModuleCode()));
					sbtree.append("\"");
					sbtree.append(",\"text\":\"");
					sbtree.append(JsonUtil.escape(secondModule.getModuleName()));
					sbtree.append("\"");
					sbtree.append(",\"attributes\":{");
					sbtree.append("\"type\":\"Module\"");
					sbtree.append("}");
					
					if(roleResMaps.containsKey(secondModule.getModuleCode()))
					{
						Map<String,Object>		condition=new HashMap<String,Object>();
						condition.put("isDel", 0);
						condition.put("isenable", 1);
						condition.put("moduleParentCode", secondModule.getModuleCode());
						List<SysModule>  tempModulelist=moduleservice.findSysModuleByhql(condition, null);
						
						if(tempModulelist==null||tempModulelist.size()==0)
						{
							sbtree.append(",\"checked\":true");
							break;
						}
					}else{
						sbtree.append(",\"checked\":false");
					}
					
					List<SysModule>		thirdModulelist=new ArrayList<SysModule>();
					
					for (SysModule thirdModule : allModulelist) {
						if(thirdModule.getModuleParentCode()!=null&&thirdModule.getModuleParentCode().getModuleCode().equals(secondModule.getModuleCode()))
						{
							thirdModulelist.add(thirdModule);
						}
					}
					if(thirdModulelist.size()>0)
					{
						sbtree.append(",\"children\":[");
						for (SysModule thirdModule : thirdModulelist) {
							sbtree.append("{\"id\":\"");
							sbtree.append(JsonUtil.escape(thirdModule.getModuleCode()));
							sbtree.append("\"");
							sbtree.append(",\"text\":\"");
							sbtree.append(JsonUtil.escape(thirdModule.getModuleName()));
							sbtree.append("\"");
							sbtree.append(",\"attributes\":{");
							sbtree.append("\"type\":\"Module\"");
							sbtree.append("}");
							
							if(roleResMaps.containsKey(thirdModule.getModuleCode()))
							{
								Map<String,Object>		condition=new HashMap<String,Object>();
								condition.put("isDel", 0);
								condition.put("isenable", 1);
								condition.put("moduleParentCode", thirdModule.getModuleCode());
								List<SysModule>  tempModulelist=moduleservice.findSysModuleByhql(condition, null);
								
								if(tempModulelist==null||tempModulelist.size()==0)
								{
									sbtree.append(",\"checked\":true");
									break;
								}
							}else{
								sbtree.append(",\"checked\":false");
							}
							
							
							List<SysModule>		forthModulelist=new ArrayList<SysModule>();
							for (SysModule forthModule : allModulelist) {
								if(forthModule.getModuleParentCode()!=null&&forthModule.getModuleParentCode().getModuleCode().equals(thirdModule.getModuleCode()))
								{
									forthModulelist.add(forthModule);
								}
							}
							
							if(forthModulelist.size()>0)
							{
								sbtree.append(",\"children\":[");
								for (SysModule forthModule : forthModulelist) {
									sbtree.append("{\"id\":\"");
									sbtree.append(JsonUtil.escape(forthModule.getModuleCode()));
									sbtree.append("\"");
									sbtree.append(",\"text\":\"");
									sbtree.append(JsonUtil.escape(forthModule.getModuleName()));
									sbtree.append("\"");
									sbtree.append(",\"attributes\":{");
									sbtree.append("\"type\":\"Module\"");
									sbtree.append("}");
									
									if(roleResMaps.containsKey(forthModule.getModuleCode()))
									{
										sbtree.append(",\"checked\":true");
									}else{
										sbtree.append(",\"checked\":false");
									}
									sbtree.append("},");
								}
								
								sbtree=sbtree.deleteCharAt(sbtree.length()-1);
								sbtree.append("]");
							}
							sbtree.append("},");
						}
						sbtree=sbtree.deleteCharAt(sbtree.length()-1);
						sbtree.append("]");
					}
					sbtree.append("},");
				}
				sbtree=sbtree.deleteCharAt(sbtree.length()-1);
				sbtree.append("]");
			}
			sbtree.append("},");
		}
	}
	
	/**
	 * Loads the role by the roleCode parameter, keeps it in the role field and hands it to
	 * dodeleteRoleByupdate. Any exception, including one from the lookup, produces the error
	 * response.
	 */
	public String deleteRole()
	{
		try{
			String roleCode=request.getParameter("roleCode");
			this.role=roleservice.findRoleByid(roleCode);
			roleservice.dodeleteRoleByupdate(role);
			JsonUtil.writeJson2Page("{\"success\":true}", this.response);
		}catch(Exception ex){
			ex.printStackTrace();
			JsonUtil.writeJson2Page("{\"error\":true}", this.response);
		}
		return null;
	}
		
	/**
	 * Passes the raw roleCode parameter to the service. The response is success unless the service
	 * throws.
	 */
	public String enablerole()
	{
		try{
			String roleCode=request.getParameter("roleCode");
			roleservice.doenableRole(roleCode);
			JsonUtil.writeJson2Page("{\"success\":true}", this.response);
		}catch(Exception ex){
			ex.printStackTrace();
			JsonUtil.writeJson2Page("{\"error\":true}", this.response);
		}
		return null;
	}
	
	/**
	 * Mirrors enablerole: the roleCode parameter goes straight to dodisableRole, and any exception
	 * turns into the error response.
	 */
	public String disableRole()
	{
		try{
			String roleCode=request.getParameter("roleCode");
			this.roleservice.dodisableRole(roleCode);
			JsonUtil.writeJson2Page("{\"success\":true}", this.response);
		}catch(Exception ex){
			ex.printStackTrace();
			JsonUtil.writeJson2Page("{\"error\":true}", this.response);
		}
		return null;
	}
	
	
	/**
	 * Builds the total and rows JSON by hand and reads this.total, so callers must set total
	 * first. Text fields go through jsonValue; isDel and isenable are appended as raw values. A
	 * role without a department gets null deptCode and deptName. Example: two roles give total,
	 * then two objects separated by one comma.
	 */
	private String RoleList2Json(List<SysRole> sysRoleList) {
		StringBuffer sb = new StringBuffer("{");
		sb.append("\"total\":");
		sb.append(this.total);
		sb.append(",\"rows\":[");
		for (int i = 0; i < sysRoleList.size(); i++) {
			SysRole sysRole = sysRoleList.get(i);
			sb.append("{");
			sb.append("\"roleCode\":");
			sb.append(jsonValue(sysRole.getRoleCode()));
			sb.append(",");
			sb.append("\"roleName\":");
			sb.append(jsonValue(sysRole.getRoleName()));
			sb.append(",");
			sb.append("\"roleDescription\":");
			sb.append(jsonValue(sysRole.getRoleDescription()));
			sb.append(",");
			sb.append("\"roleRemark\":");
			sb.append(jsonValue(sysRole.getRoleRemark()));
			sb.append(",");
			sb.append("\"createBy\":");
			sb.append(jsonValue(sysRole.getCreateBy()));
			sb.append(",");
			sb.append("\"createTime\":");
			sb.append(jsonValue(sysRole.getCreateTime()));
			sb.append(",");
			sb.append("\"isDel\":");
			sb.append(sysRole.getIsDel());
			sb.append(",");
			if (sysRole.getDepartment() != null) {
				sb.append("\"deptCode\":");
				sb.append(jsonValue(sysRole.getDepartment().getDeptCode()));
				sb.append(",");
				sb.append("\"deptName\":");
				sb.append(jsonValue(sysRole.getDepartment().getDeptName()));
				sb.append(",");
			} else {
				sb.append("\"deptCode\":null,\"deptName\":null,");
			}
			sb.append("\"isenable\":");
			
			sb.append(sysRole.getIsenable());
			sb.append("},");
		}
		// The guard keeps an empty list from deleting the opening bracket of rows; with no roles
		// the output has an empty rows array.
		if(sysRoleList.size()!=0){
			sb.deleteCharAt(sb.length() - 1);
		}
		sb.append("]}");
		return sb.toString();
	}

	// string values are escaped and quoted; null stays a JSON null
	private static String jsonValue(Object value) {
		return value == null ? "null" : "\"" + JsonUtil.escape(value) + "\"";
	}
	
}
