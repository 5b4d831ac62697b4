/*
 * Serves user-administration requests: paged listing and search, creating and editing users,
 * login-name checks, delete, enable, disable and password reset, and linking users to roles and
 * departments. Most handlers read request parameters, call the user, role or department service,
 * write a hand-built JSON string to the response and return null so no Struts result runs.
 * getCanAssignUsers instead fills the userlist field and returns SUCCESS. The role and department
 * tree handlers share instance fields with their private helpers and clear them on entry, so those
 * helpers only give correct output when called from their handlers.
 */
package nortavik.acl.impl.users.web;

import nortavik.acl.impl.common.util.CodeUtil;
import nortavik.acl.impl.common.util.DateUtil;
import nortavik.acl.impl.common.util.JsonUtil;
import nortavik.acl.impl.common.web.BaseAction;
import nortavik.acl.impl.hrm.model.SysDepartment;
import nortavik.acl.impl.hrm.service.SysDepartmentService;
import nortavik.acl.impl.rprm.model.SysRole;
import nortavik.acl.impl.rprm.service.SysRoleService;
import nortavik.acl.impl.users.model.SysUser;
import nortavik.acl.impl.users.service.SysUserService;
import nortavik.acl.impl.users.vo.SysUserVo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.struts2.json.annotations.JSON;

/**
 * 平台系统用户信息管理Action
 * 
 */
public class SysUserAction extends BaseAction {
	/**
	 * Bound from the request for saveUser, and overwritten with a looked-up entity by the handlers
	 * that load a user by code; its getter is hidden from JSON output.
	 */
	private SysUser user;
	private SysUserService userservice;
	private SysRoleService roleservice;// 平台角色管理Service
	private SysDepartmentService sysDepartmentService;
	/**
	 * Result list for getCanAssignUsers, serialized under the key rows. The paged handlers build
	 * their own local lists and only clear this one.
	 */
	private List<SysUserVo> userlist = new ArrayList<SysUserVo>();
	/**
	 * Page number and page size, handed unchanged to findSysUserPageByhql by both paged handlers.
	 */
	private int page;
	private int rows;
	 /**
	  * Row count from the last count query. Both JSON builders write it first, so it must be set
	  * before they run.
	  */
	 private int total; 
	
	/**
	 * Default password for new users; saveUser hashes it with CodeUtil.md5 before storing it.
	 */
	private final  String strDefaultPwd="123456";
	@JSON(serialize = false)
	public SysUser getUser() {
		return user;
	}

	public void setUser(SysUser user) {
		this.user = user;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public void setUserservice(SysUserService userservice) {
		this.userservice = userservice;
	}

	public void setRoleservice(SysRoleService roleservice) {
		this.roleservice = roleservice;
	}

	public void setSysDepartmentService(SysDepartmentService sysDepartmentService) {
		this.sysDepartmentService = sysDepartmentService;
	}

	/**
	 * Renamed so that serializing the action yields an object with total and rows keys, the same
	 * shape UserList2Json_new writes by hand.
	 */
	@JSON(name = "total")
	public int getTotal() {
		return total;
	}

	@JSON(name = "rows")
	public List<SysUserVo> getUserlist() {
		return userlist;
	}

	/**
	 * Writes one page of non-deleted users. The count query uses the plain isDel key against
	 * SysUser, while the page query uses the aliased t.isDel key, so the two condition maps must
	 * be kept in step. Exceptions are only printed, which leaves the response empty.
	 */
	@JSON(serialize = false)
	public  String doGetAllUser()
	{
		   try
		   {
			   //首先查询总的记录数
			   Map<String,Object> condition=new HashMap<String,Object>();
			   condition.put("isDel",0);
			   Map<String,Object> condition1=new HashMap<String,Object>();
			   condition1.put("t.isDel",0);
			   
			   String strexawhere = null;
			   // The count comes back as an object; its string form is parsed, so a non-integer
			   // result throws into the catch.
			   total = Integer.parseInt(userservice.returnAggregationFunValue("count(*)","SysUser", condition, strexawhere).toString());
			  
			   // This local list shadows the field and is turned into JSON directly, using the
			   // total set just above.
			   List<SysUserVo> userlist = userservice.findSysUserPageByhql(condition1, page, rows, strexawhere);
			   JsonUtil.writeJson2Page(UserList2Json_new(userlist), response);
				
			}catch(Exception ex)
			{
				ex.printStackTrace();
			}
		   return null;
	}
	
	/**
	 * Appends one view object per SysUser to the userlist field without clearing it first, so
	 * callers must clear it beforehand. Null or empty input adds nothing.
	 */
	private void makeUserVo(List<SysUser> userlist)
	{
		if(userlist!=null&&userlist.size()>0)
		{
			for(SysUser sysUser:userlist)
			{
				this.userlist.add(SysUserVo.makeSysUserVoModel(sysUser));
			}
			return;
		}else return;
		
	}
	
	/**
	 * The method is named like a getter, so the annotation stops the JSON serializer from calling
	 * it as a property. It loads users with isDel 0 and userStatus 1 into userlist and returns
	 * SUCCESS, even after an exception, when the list may be empty.
	 */
	@JSON(serialize = false)
	public  String getCanAssignUsers()
	{
		   try{
			   Map<String,Object> condition=new HashMap<String,Object>();
			   condition.put("isDel",0);
			   condition.put("userStatus",1);
			   // Clearing first is needed because makeUserVo only appends.
			   if (this.userlist!=null){
				   this.userlist.clear();
			   } 
			   
			   List<SysUser> userlist =userservice.findSysUserByhql(condition,null);
			   makeUserVo(userlist);
	      }catch(Exception ex)
		   {
			   ex.printStackTrace();
		   }
		   return SUCCESS;
	}
	

	/**
	 * Inserts or updates the bound user, then writes success:true, or error:true on any exception.
	 * An empty userCode marks a new record; a null userCode takes the update path, because only
	 * the empty string matches.
	 */
	@JSON(serialize = false)
	public  String saveUser()
	{   
		try
		{
			// A department code of -1 stands for no department, so the reference is dropped before
			// saving.
			if(user != null && user.getDepartment() != null && "-1".equals(user.getDepartment().getDeptCode())){
				user.setDepartment(null);
			}
			if (user != null) {
				if (("").equals(user.getUserCode())) {
					// New users get the hashed default password, an empty photo, isDel 0 and
					// userStatus 1, and are stamped with the current time and the current user's
					// name as creator.
					String strmd5pass = CodeUtil.md5(strDefaultPwd);
					user.setPassWord(strmd5pass);
					user.setPhotoUrl("");
					user.setIsDel(0);
					user.setUserStatus(1);
					user.setCreateaDate(DateUtil.formatLongDate(DateUtil.getNow()));
					user.setCreator(currentUserName);
					userservice.dosaveSysUser(user);
				} else {
					// 列表不带出密码，编辑时保留原密码
					user.setPassWord(userservice.findSysUserByid(user.getUserCode()).getPassWord());
					// Only lastUpdate is stamped on edit; the creation fields are saved as the
					// bound object holds them.
					user.setLastUpdate(DateUtil.formatLongDate(DateUtil.getNow()));
					userservice.doupdateSysUser(user);
				}

			}
			JsonUtil.writeJson2Page("{\"success\":\"true\"}", response);
		}catch(Exception e)
		{
			JsonUtil.writeJson2Page("{\"error\":\"true\"}", response);
			e.printStackTrace();
		}
		
		return null;
    }
	
	/**
	 * Finds non-deleted users by the userloginname parameter. On a match it writes isexsist, the
	 * match count and the first match's code; otherwise it writes Notexsist, resultNum 0 and
	 * ExsistCode -1, so callers must test for two differently named keys. Exceptions are not
	 * caught here.
	 */
	public  String isExsistLoginName()
	{
		String loginname= request.getParameter("userloginname");
		Map<String,Object> condition=new HashMap<String,Object>();
		condition.put("isDel",0);
		condition.put("userLoginName",loginname);
		List<SysUser> userList =userservice.findSysUserByhql(condition, null);
		if (userList != null && userList.size()>0)
		{
			JsonUtil.writeJson2Page("{\"isexsist\":\"true\",\"resultNum\":"+userList.size()+",\"ExsistCode\":\""+JsonUtil.escape(userList.get(0).getUserCode())+"\"}", response);
		}else
		{
			JsonUtil.writeJson2Page("{\"Notexsist\":\"true\",\"resultNum\":0,\"ExsistCode\":\"-1\"}", response);
		}
		return null;
	}
	
	
	
	
	
	/**
	 * Assigns the roles in the comma-separated roleCodes parameter to the user. For example, a,b,a
	 * becomes the set {a,b} and two SysRole objects that carry only a code. An absent or empty
	 * parameter yields an empty list, which is still passed to doassignRoleByUser.
	 */
	public  String assignRoleToUser()
	{
		   try
		   {
			   String usercode=request.getParameter("userCode");
			   String rolecodes=request.getParameter("roleCodes");
			   user=userservice.findSysUserByid(usercode);
			   String[] strroleCodes=null;
			   if((rolecodes!=null)&&(rolecodes.length()>0)&&(!"".equals(rolecodes)))
			   {
				   strroleCodes=rolecodes.split(",");
			   }
			   
			   Set<String> rolecodeSet=new HashSet<String>();
			   if((strroleCodes!=null)&&(strroleCodes.length>0))
			   {
				   for(int i=0;i<strroleCodes.length;i++)
				   {
					   rolecodeSet.add(strroleCodes[i]);
				   }
			   }
			   List<SysRole> rolelist=new ArrayList<SysRole>();
			   // The stub roles carry only the code; their name and other fields stay unset.
			   if((rolecodeSet!=null)&&(rolecodeSet.size()>0))
			   {
				   for(String str:rolecodeSet)
				   {
					   SysRole temp=new SysRole();
					   temp.setRoleCode(str);
					   rolelist.add(temp);
				   }
			   }
			   userservice.doassignRoleByUser(user, rolelist, currentUserName);
			   JsonUtil.writeJson2Page("{\"success\":\"true\"}", response);
		   }catch(Exception ex)
		   {
			   
			   ex.printStackTrace();
			   JsonUtil.writeJson2Page("{\"error\":\"true\"}", response);
		   }
		   return null;
	}
	/**
	 * Shared by getUserAllRoleinfo and makeRoleTree during one call; the map keys are the codes of
	 * roles the user already holds.
	 */
	StringBuilder sbRoleTree = new StringBuilder(0);
	Map<String,Object> userRoleMap=new HashMap<String,Object>();
	
	/**
	 * Writes a JSON array of enabled, non-deleted roles, each marked checked when the user
	 * identified by usercode holds it, optionally filtered by the URL-encoded rolename parameter.
	 * The annotation keeps the JSON serializer from calling this getter-named method.
	 */
	@JSON(serialize = false)
	public  String getUserAllRoleinfo()
	{
		   String userCode=request.getParameter("usercode");
		   user=userservice.findSysUserByid(userCode);
		   //找出用户已有的角色
		   userRoleMap.clear();
		   List<SysRole> userRolelist=null;
		   userRolelist=userservice.getUserAllRole(user);
		   if((userRolelist!=null)&&(userRolelist.size()>0))
		   {
			   for (SysRole temp:userRolelist)
		   	   {
		   	      userRoleMap.put(temp.getRoleCode(), temp.getRoleName());	
		   	   }
		   }
		   //获取查询的权限名称
		   String strSearchRolename=request.getParameter("rolename");
		   String strexawhere=null;
		   if((strSearchRolename!=null)&&(!("".equals(strSearchRolename))))
		   {
			   try {
				// If decoding fails, the raw parameter is kept and still used in the filter.
				strSearchRolename=URLDecoder.decode(strSearchRolename, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			   // Single quotes are doubled before the name goes into the LIKE clause: O'Neil
			   // becomes roleName like '%O''Neil%'.
			   strexawhere = " roleName like '%" + strSearchRolename.replace("'", "''") + "%'";
		   }
		   
		   // The builder is emptied so that output from an earlier call on this instance is not
		   // repeated.
		   sbRoleTree.delete(0, sbRoleTree.length());
		   Map<String,Object> condition=new HashMap<String,Object>();
		   condition.put("isDel",0);
		   condition.put("isenable",1);
		   
		   List<SysRole> allRolelist=roleservice.findRoleinfoByHql(condition, strexawhere, null);
		   makeRoleTree(allRolelist);
		   
		   String strroleTreeJson=null;
		   // makeRoleTree leaves a comma after every entry, so the last comma is removed before
		   // the brackets are added; with no roles the result is [].
		   if(sbRoleTree.length() > 0){
			   strroleTreeJson=new StringBuilder("[")
			     .append(sbRoleTree.deleteCharAt(sbRoleTree.length() - 1).toString())
			     .append("]").toString();  
		   }else{
			   strroleTreeJson="[]";   
		   }
		   JsonUtil.writeJson2Page(strroleTreeJson, response);
		   return null;
	}
	
	/**
	 * Appends one object with id, text and checked, followed by a comma, for each role, escaping
	 * code and name. checked is true when the code is a key of userRoleMap. For roles A and B
	 * where the user holds A, the builder ends up as
	 * {"id":"A","text":"…","checked":true},{"id":"B","text":"…","checked":false},
	 */
	private void makeRoleTree(List<SysRole> rolelist)
	{
		if((rolelist!=null)&&(rolelist.size()>0))
		{
			for(SysRole temp:rolelist)
			{
				 sbRoleTree.append("{\"id\":\"");
				 sbRoleTree.append(JsonUtil.escape(temp.getRoleCode()));
				 sbRoleTree.append("\"");
			 	 sbRoleTree.append(",\"text\":\"");
			 	 sbRoleTree.append(JsonUtil.escape(temp.getRoleName()));
			 	 sbRoleTree.append("\"");
			 	 if(userRoleMap.containsKey(temp.getRoleCode()))
			 	 {
					  sbRoleTree.append(",\"checked\":true");    
			 	 }else
			 	 {
					  sbRoleTree.append(",\"checked\":false");  
			 	 }
			 	 
				 sbRoleTree.append("},");
			}
			return;
		}else return;
		
	}
	
	/**
	 * Writes one page of non-deleted users filtered by the optional username (substring), usertype
	 * (integer) and userCollcode parameters. It builds two matching where clauses, one on SysUser
	 * properties for the count and one on the t alias for the page query, so any new filter must
	 * be added to both. Only NumberFormatException is caught.
	 */
	public  String findUserinfoByCondition()
	{
		   try{
			    String username=request.getParameter("username");
			    String usertype=request.getParameter("usertype");
			    String deptcode=request.getParameter("userCollcode");
			    StringBuilder strexwhere=new StringBuilder();
			    StringBuilder whereSql=new StringBuilder();
			    strexwhere.append(" isDel = 0 ");
			    whereSql.append(" t.isDel = 0 ");
				
			    if((username!=null)&&(!("".equals(username))))
			    {
			    	// Quotes are doubled before the name is embedded in both LIKE clauses.
			    	String safeUsername=username.replace("'", "''");
			    	strexwhere.append(" and userName like '%"+safeUsername+"%'");
			    	whereSql.append(" and t.userName like '%"+safeUsername+"%'");
			    }
			   
			    if((usertype!=null)&&(!("".equals(usertype))))
			    {
			    	// Parsing to int lets only a number into the clause; anything else throws
			    	// NumberFormatException and leaves the response empty.
			    	int safeUsertype=Integer.parseInt(usertype);
			    	strexwhere.append(" and userType ="+safeUsertype);
			    	whereSql.append(" and t.userType ="+safeUsertype);
			    }
			    
			    if((deptcode!=null)&&(!("".equals(deptcode))))
			    {
			    	String safeDeptcode=deptcode.replace("'", "''");
			    	// A user matches either on its own userCollcode or on the linked department's
			    	// code.
			    	strexwhere.append(" and (userCollcode ='"+safeDeptcode+"' or department.deptCode='"+safeDeptcode+"')");
			    	whereSql.append(" and (userCollcode ='"+safeDeptcode+"' or t.deptCode='"+safeDeptcode+"')");
			    }
			    if (this.userlist!=null){
					   this.userlist.clear();
				}
			    
			    // The condition map is null here, so the whole filter travels in the extra where
			    // string.
			    total = Integer.parseInt(userservice.returnAggregationFunValue("count(*)","SysUser", null, strexwhere.toString()).toString());
			    
			    List<SysUserVo> userlist = userservice.findSysUserPageByhql(null,page,rows,whereSql.toString());
			    
			    JsonUtil.writeJson2Page(UserList2Json_new(userlist), response);
		   }catch(NumberFormatException e)
		   {
			   e.printStackTrace();
		   }
		   return null;
	}
	
	/**
	 * Loads the user named by usercode and passes the entity to dodeleteSysUserByupdate. The
	 * start, forbid and reset handlers below pass only the code.
	 */
	@JSON(serialize = false)
	public  String deleteUserByid()
	{
		   try{
				 String usercode=request.getParameter("usercode");
			     user=userservice.findSysUserByid(usercode);
			     userservice.dodeleteSysUserByupdate(user);
			     JsonUtil.writeJson2Page("{\"success\":\"true\"}", response);
		   }catch(Exception ex)
		   {
			  ex.printStackTrace();
			  JsonUtil.writeJson2Page("{\"error\":\"true\"}", response);
		   }
		   return null;
	}
	/**
	 * This handler and the two below each forward the usercode parameter to one service call and
	 * write success:true, or error:true on any exception.
	 */
	public  String startUserByid()
	{
		   try{
				 String usercode=request.getParameter("usercode");
			     userservice.dostartUserByid(usercode);
			     JsonUtil.writeJson2Page("{\"success\":\"true\"}", response);
		   }catch(Exception ex)
		   {
			  ex.printStackTrace();
			  JsonUtil.writeJson2Page("{\"error\":\"true\"}", response);
		   }
		   return null;
	}
	public  String forbiddenUserByid()
	{
		   try{
				 String usercode=request.getParameter("usercode");
			     userservice.doforbiddenUserByid(usercode);
			     JsonUtil.writeJson2Page("{\"success\":\"true\"}", response);
		   }catch(Exception ex)
		   {
			  ex.printStackTrace();
			  JsonUtil.writeJson2Page("{\"error\":\"true\"}", response);
		   }
		   return null;
	}
	
	public  String resetUserPwdByid()
	{
		   try{
				 String usercode=request.getParameter("usercode");
			     userservice.doresetUserPwd(usercode);
			     JsonUtil.writeJson2Page("{\"success\":\"true\"}", response);
		   }catch(Exception ex)
		   {
			  ex.printStackTrace();
			  JsonUtil.writeJson2Page("{\"error\":\"true\"}", response);
		   }
		   return null;
	}
	
	//用户关联部门
	public  String saveUserTodepart()
	{
		 // docancelUser2Department runs with a null department before anything is saved. Then one
		 // link is saved for each code in the comma-separated departcode parameter, stamped with
		 // the current time and user. Codes are not de-duplicated, so d1,d1 calls
		 // dosaveUser2Department twice for d1.
		 try{
			  String departCodes=request.getParameter("departcode");
			  String userCode=request.getParameter("usercode");
			  user=userservice.findSysUserByid(userCode);
			  String[] strdepartCodes=null;
			  if((departCodes!=null)&&(departCodes.length()>0)&&(!"".equals(departCodes)))
			   {
			  	strdepartCodes=departCodes.split(",");
			  }
			  sysDepartmentService.docancelUser2Department(user,null);
			  if((strdepartCodes!=null)&&(strdepartCodes.length>0))
			  {
				  for(int i=0;i<strdepartCodes.length;i++)
				  {
					  SysDepartment temp=sysDepartmentService.findSysDepartmentByid(strdepartCodes[i]);
					  sysDepartmentService.dosaveUser2Department(user, temp,DateUtil.formatLongDate(DateUtil.getNow()),currentUserName);
				  }
			  }
			  JsonUtil.writeJson2Page("{\"success\":\"true\"}", response);
		  }catch(Exception ex)
		  {
			  JsonUtil.writeJson2Page("{\"error\":\"true\"}", response);
			  ex.printStackTrace();
		  }
		 return null;
	}
	
	/**
	 * Shared by getDepartinfoByUser and the recursive makedepartTree; the map keys are the codes
	 * of departments the user is linked to.
	 */
	StringBuilder sbtree = new StringBuilder(0);
	Map<String,Object> userdepartMaps=new HashMap<String,Object>();
	
	/**
	 * Writes the department tree as nested JSON, each node checked when the user identified by
	 * usercode is linked to it. Roots are non-deleted departments with no parent, ordered by
	 * orderId and optionally filtered by the URL-encoded departname parameter. The name filter
	 * applies only to roots, so children of a matching root are listed in full. An unknown user
	 * leaves the map empty, so every node gets checked false.
	 */
	@JSON(serialize = false)
	public  String getDepartinfoByUser()
	{
		  String userCode=request.getParameter("usercode");
		  user=userservice.findSysUserByid(userCode);
		  userdepartMaps.clear();
		   if(user!=null)
		   {
			   List<SysDepartment> departmentlist=null;
		   	  departmentlist=userservice.getUserAllDepart(user);
		   	  if((departmentlist!=null)&&(departmentlist.size()>0))
		   	  {
		   		 for (SysDepartment temp:departmentlist)
		   		 {
			   	  	   userdepartMaps.put(temp.getDeptCode(), temp.getDeptName());	
		   		 }
		   	  }
		   }
		 
		   
		   sbtree.delete(0, sbtree.length());
		   //获取查询的部门名称
		   String strSearchDepartName=request.getParameter("departname");
		   String strexawhere=null;
		   if((strSearchDepartName!=null)&&(!("".equals(strSearchDepartName))))
		   {
			   try {
				strSearchDepartName=URLDecoder.decode(strSearchDepartName, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			   // Quotes are doubled before the name goes into the LIKE clause, as in the role
			   // search.
			   strexawhere = " deptName like '%" + strSearchDepartName.replace("'", "''") + "%'";
		   }
		   
		   Map<String,Object> conds=new HashMap<String,Object>();
		   conds.put("isDel",0);
		   conds.put("parentCode",null);
		   List<SysDepartment> parentDepartlist=sysDepartmentService.findSysDepartmentByhql(conds, strexawhere, " order by  orderId asc");
		   if((parentDepartlist!=null)&&(parentDepartlist.size()>0))
		   {
			   for(SysDepartment temp:parentDepartlist)
			   {
				   makedepartTree(temp);
			   }
		   }
		   String userdepartTree=null;
		   // Each top-level node ends with a comma, so the last comma is removed before the
		   // brackets are added.
		   if(sbtree.length() > 0){
			   userdepartTree=new StringBuilder("[")
		     .append(sbtree.deleteCharAt(sbtree.length() - 1).toString())
		     .append("]").toString();  
		   }else{
			   userdepartTree="[]";   
		   }
		   JsonUtil.writeJson2Page(userdepartTree, response);
		   return null;
	}
	
	/**
	 * Appends one node, then recurses into its non-deleted children, found by parentCode.deptCode
	 * and ordered by orderId; every node is followed by a comma. After the children loop, the last
	 * child's comma is deleted before ] closes the array. For root R with children C1 and C2, the
	 * output is {"id":"R",…,"children":[{"id":"C1",…},{"id":"C2",…}]}, followed by a comma. One
	 * query runs per node.
	 */
	private void makedepartTree(SysDepartment depart)
	{
		 sbtree.append("{\"id\":\"");
		 sbtree.append(JsonUtil.escape(depart.getDeptCode()));
		 sbtree.append("\"");
	 	 sbtree.append(",\"text\":\"");
	 	 sbtree.append(JsonUtil.escape(depart.getDeptName()));
	 	 sbtree.append("\"");
	 	 if(userdepartMaps.containsKey(depart.getDeptCode()))
	 	 {
			  sbtree.append(",\"checked\":true");    
	 	 }else
	 	 {
			  sbtree.append(",\"checked\":false");  
	 	 }
	     //查询子部门列表
	 	 List<SysDepartment> childdepartList=null;
	 	 Map<String,Object> childcondition=new HashMap<String,Object>();
	 	 childcondition.put("isDel",0);
	 	 childcondition.put("parentCode.deptCode",depart.getDeptCode());
	 	 childdepartList=sysDepartmentService.findSysDepartmentByhql(childcondition, null, " order by  orderId asc");
	 	 if((childdepartList!=null)&&(childdepartList.size()>0))
	 	 {
	 		  sbtree.append(",\"children\":[");  
	 		  for(SysDepartment temp:childdepartList)
	 		  {
	 			 makedepartTree(temp);
	 		  }
	 		  sbtree=sbtree.deleteCharAt(sbtree.length()-1);
	 		  sbtree.append("]");
	 	 }
	 	 sbtree.append("},");
	}

	//系统用户
	private String UserList2Json(List<SysUser> sysUserList) {

		// Builds the total-and-rows JSON from SysUser entities. Null getters print as the text
		// null inside quotes, and the final replaceAll turns them into JSON null; a user with no
		// department gets deptCode and deptName written the same way.
		StringBuffer sb = new StringBuffer("{");

		sb.append("\"total\":");
		sb.append(total);

		sb.append(",\"rows\":[");

		for (int i = 0; i < sysUserList.size(); i++) {
			SysUser sysUser = sysUserList.get(i);
			sb.append("{");

			sb.append("\"userCode\":");
			sb.append("\"");
			sb.append(sysUser.getUserCode());
			sb.append("\",");
			
			sb.append("\"birthday\":");
			sb.append("\"");
			sb.append(sysUser.getBirthday());
			sb.append("\",");
			
			sb.append("\"cnName\":");
			sb.append("\"");
			sb.append(sysUser.getCnName());
			sb.append("\",");
			
			sb.append("\"companyMail\":");
			sb.append("\"");
			sb.append(sysUser.getCompanyMail());
			sb.append("\",");
			
			sb.append("\"createaDate\":");
			sb.append("\"");
			sb.append(sysUser.getCreateaDate());
			sb.append("\",");
			
			sb.append("\"creator\":");
			sb.append("\"");
			sb.append(sysUser.getCreator());
			sb.append("\",");
			
			if(sysUser.getDepartment() != null){
				sb.append("\"deptCode\":");
				sb.append("\"");
				sb.append(sysUser.getDepartment().getDeptCode());
				sb.append("\",");
				
				sb.append("\"deptName\":");
				sb.append("\"");
				sb.append(sysUser.getDepartment().getDeptName());
				sb.append("\",");
			}else{
				sb.append("\"deptCode\":");
				sb.append("\"");
				sb.append("null");
				sb.append("\",");
				
				sb.append("\"deptName\":");
				sb.append("\"");
				sb.append("null");
				sb.append("\",");
			}
		
			sb.append("\"userCollcode\":");
			sb.append("\"");
			sb.append(sysUser.getUserCollcode());
			sb.append("\",");
			
			sb.append("\"userCollname\":");
			sb.append("\"");
			sb.append(sysUser.getUserCollname());
			sb.append("\",");
			
			sb.append("\"email\":");
			sb.append("\"");
			sb.append(sysUser.getEmail());
			sb.append("\",");
			
			sb.append("\"enName\":");
			sb.append("\"");
			sb.append(sysUser.getEnName());
			sb.append("\",");
			
			sb.append("\"extension\":");
			sb.append("\"");
			sb.append(sysUser.getExtension());
			sb.append("\",");
			
			sb.append("\"homeTel\":");
			sb.append("\"");
			sb.append(sysUser.getHomeTel());
			sb.append("\",");
			
			sb.append("\"idcardNum\":");
			sb.append("\"");
			sb.append(sysUser.getIdcardNum());
			sb.append("\",");
			
			sb.append("\"isDel\":");
			sb.append(sysUser.getIsDel());
			sb.append(",");
			
			sb.append("\"lastLoginDate\":");
			sb.append("\"");
			sb.append(sysUser.getLastLoginDate());
			sb.append("\",");
			
			sb.append("\"lastLoginIp\":");
			sb.append("\"");
			sb.append(sysUser.getLastLoginIp());
			sb.append("\",");
			
			sb.append("\"lastUpdate\":");
			sb.append("\"");
			sb.append(sysUser.getLastUpdate());
			sb.append("\",");
			
			sb.append("\"licence\":");
			sb.append("\"");
			sb.append(sysUser.getLicence());
			sb.append("\",");
			
			sb.append("\"loginName\":");
			sb.append("\"");
			sb.append(sysUser.getLoginName());
			sb.append("\",");
			
			sb.append("\"macAddress\":");
			sb.append("\"");
			sb.append(sysUser.getMacAddress());
			sb.append("\",");
			
			sb.append("\"mobileNum\":");
			sb.append("\"");
			sb.append(sysUser.getMobileNum());
			sb.append("\",");
			
			sb.append("\"passWord\":");
			sb.append("\"");
			sb.append(sysUser.getPassWord());
			sb.append("\",");
			
			sb.append("\"phoneNumber\":");
			sb.append("\"");
			sb.append(sysUser.getPhoneNumber());
			sb.append("\",");
			
			sb.append("\"photoUrl\":");
			sb.append("\"");
			sb.append(sysUser.getPhotoUrl());
			sb.append("\",");
			
			sb.append("\"sex\":");
			sb.append(sysUser.getSex());
			sb.append(",");
			
			sb.append("\"userLoginName\":");
			sb.append("\"");
			sb.append(sysUser.getUserLoginName());
			sb.append("\",");
			
			sb.append("\"userName\":");
			sb.append("\"");
			sb.append(sysUser.getUserName());
			sb.append("\",");
			
			sb.append("\"userStatus\":");
			sb.append(sysUser.getUserStatus());
			sb.append(",");
			
			sb.append("\"userType\":");
			sb.append(sysUser.getUserType());
			sb.append(",");
			
			sb.append("\"workEndDate\":");
			sb.append("\"");
			sb.append(sysUser.getWorkEndDate());
			sb.append("\",");
			
			sb.append("\"workStartDate\":");
			sb.append("\"");
			sb.append(sysUser.getWorkStartDate());
			sb.append("\"");

			sb.append("},");
		}

		// Drops the comma after the last row; an empty list leaves rows as [].
		if (sysUserList.size() != 0)
			sb.deleteCharAt(sb.length() - 1);

		sb.append("]}");
		// Every quoted null becomes a bare null, for example "email":"null" becomes "email":null.
		// A real value that is exactly the text null changes too.
		String nonullstr = sb.toString().replaceAll("\"null\"","null");

		return nonullstr;
	}
	
	/**
	 * Builds the total-and-rows JSON used by both paged handlers from SysUserVo rows, escaping
	 * text fields and writing null strings as empty ones. isDel, sex, userStatus and userType are
	 * quoted, so a client sees "1" rather than 1. createaDate has no null guard, so a missing date
	 * prints as "null", which the replaceAll below turns into JSON null.
	 */
	private String UserList2Json_new(List<SysUserVo> sysUserList) {

		StringBuffer sb = new StringBuffer("{");

		sb.append("\"total\":");
		sb.append(total);

		sb.append(",\"rows\":[");

		for (int i = 0; i < sysUserList.size(); i++) {
			SysUserVo sysUser = sysUserList.get(i);
			sb.append("{");

			sb.append("\"userCode\":");
			sb.append("\"");
			sb.append(JsonUtil.escape(sysUser.getUserCode()==null ? "":sysUser.getUserCode()));
			sb.append("\",");
			
			sb.append("\"birthday\":");
			sb.append("\"");
			sb.append(sysUser.getBirthday()==null ? "":sysUser.getBirthday());
			sb.append("\",");
			
			sb.append("\"createaDate\":");
			sb.append("\"");
			sb.append(sysUser.getCreateaDate());
			sb.append("\",");
			
			sb.append("\"creator\":");
			sb.append("\"");
			sb.append(JsonUtil.escape(sysUser.getCreator()));
			sb.append("\",");
			
			sb.append("\"deptCode\":");
			sb.append("\"");
			sb.append(JsonUtil.escape(sysUser.getDeptCode()==null ? "":sysUser.getDeptCode()));
			sb.append("\",");
			
			sb.append("\"deptName\":");
			sb.append("\"");
			sb.append(JsonUtil.escape(sysUser.getDeptName()==null ? "":sysUser.getDeptName()));
			sb.append("\",");
		
			sb.append("\"userCollcode\":");
			sb.append("\"");
			sb.append(JsonUtil.escape(sysUser.getUserCollcode()==null ? "":sysUser.getUserCollcode()));
			sb.append("\",");
			
			sb.append("\"userCollname\":");
			sb.append("\"");
			sb.append(JsonUtil.escape(sysUser.getUserCollname()==null ? "":sysUser.getUserCollname()));
			sb.append("\",");
			
			sb.append("\"email\":");
			sb.append("\"");
			sb.append(JsonUtil.escape(sysUser.getEmail()==null ? "":sysUser.getEmail()));
			sb.append("\",");
			
			sb.append("\"isDel\":");
			sb.append("\"");
			sb.append(sysUser.getIsDel());
			sb.append("\",");
			
			sb.append("\"loginName\":");
			sb.append("\"");
			sb.append(JsonUtil.escape(sysUser.getLoginName()==null ? "":sysUser.getLoginName()));
			sb.append("\",");
		
			sb.append("\"phoneNumber\":");
			sb.append("\"");
			sb.append(JsonUtil.escape(sysUser.getPhoneNumber()==null ? "":sysUser.getPhoneNumber()));
			sb.append("\",");
			
			sb.append("\"sex\":");
			sb.append("\"");
			sb.append(sysUser.getSex()==null ? "":sysUser.getSex());
			sb.append("\",");
			
			sb.append("\"userLoginName\":");
			sb.append("\"");
			sb.append(JsonUtil.escape(sysUser.getUserLoginName()==null ? "":sysUser.getUserLoginName()));
			sb.append("\",");
			
			sb.append("\"userName\":");
			sb.append("\"");
			sb.append(JsonUtil.escape(sysUser.getUserName()==null ? "":sysUser.getUserName()));
			sb.append("\",");
			
			sb.append("\"userStatus\":");
			sb.append("\"");
			sb.append(sysUser.getUserStatus()==null ? "":sysUser.getUserStatus());
			sb.append("\",");
			
			sb.append("\"userType\":");
			sb.append("\"");
			sb.append(sysUser.getUserType()==null ? "":sysUser.getUserType());
			sb.append("\",");
			
			sb.append("\"rolename\":");
			sb.append("\"");
			sb.append(JsonUtil.escape(sysUser.getRolename()==null ? "":sysUser.getRolename()));
			// rolename is the last field and has no trailing comma, so the row closes directly
			// with }.
			sb.append("\"");
			
			sb.append("},");
		}

		// Removes the comma after the last row; with no rows the array stays [].
		if (sysUserList.size() != 0)
			sb.deleteCharAt(sb.length() - 1);

		sb.append("]}");
		String nonullstr = sb.toString().replaceAll("\"null\"","null");

		return nonullstr;
	}
}
