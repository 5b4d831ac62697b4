/*
 * Runs the login session and answers in JSON. login checks the credentials through the user
 * service, then stores the user, a comma-joined role string, the user's rights and a menu module
 * list in the session. Each handler writes its own reply with JsonUtil and returns null.
 * getLoginUserMenuRight and changePassword act only when the posted userCode matches
 * getCurrentSysUserCode(), so a login must come first. The menu reply is a tree of TreeBean nodes
 * built from the modules behind the user's rights: roots are the modules with no parent, and
 * makeChildTreeBean fills in the children by recursive scans of one sorted list.
 */
package nortavik.acl.impl.common.web;

import nortavik.acl.impl.common.exception.AccountNotFoundException;
import nortavik.acl.impl.common.exception.PasswordInvalidException;
import nortavik.acl.impl.common.util.JsonUtil;
import nortavik.acl.impl.common.util.TreeBean;
import nortavik.acl.impl.rprm.model.SysModule;
import nortavik.acl.impl.rprm.model.SysRight;
import nortavik.acl.impl.rprm.model.SysRole;
import nortavik.acl.impl.rprm.service.SysModuleService;
import nortavik.acl.impl.rprm.util.ComparatorModelUtil;
import nortavik.acl.impl.users.model.SysUser;
import nortavik.acl.impl.users.service.SysUserService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.struts2.json.annotations.JSON;
import org.codehaus.jackson.map.ObjectMapper;

public class LoginRightAction extends  BaseAction  {
 
	private static final long serialVersionUID = 1L;
	/**
	 * Reused on every menu request to turn the TreeBean list into JSON array text.
	 */
	private ObjectMapper objectMapper=new ObjectMapper();
	/**
	 * username and password are written only by their setters, from request parameters, and are
	 * read by login and changePassword.
	 */
	private String username;
	private String password;
	/** 用户编号 */
	private String userCode;
	 
	private  SysUserService sysUserService;
	private  SysModuleService sysModuleService;
	
	public void setUsername(String username) {
		this.username = username;
	}
	public void setPassword(String password) {
		this.password = password;
	}
  
	public String getUserCode() {
		return userCode;
	}
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
	 
	public void setSysUserService(SysUserService sysUserService) {
		this.sysUserService = sysUserService;
	}
	public void setSysModuleService(SysModuleService sysModuleService) {
		this.sysModuleService = sysModuleService;
	}
	/**
	 * serialize=false stops the Struts2 JSON plugin from treating this handler as a property when
	 * it serializes the action.
	 */
	@JSON(serialize = false)
	public String login() {
		try{
			SysUser loginUser=new SysUser();
			loginUser.setUserLoginName(username);
			loginUser.setPassWord(password);
			 
			// The service returns the stored user or null, or it throws one of the two account
			// exceptions; each of these outcomes maps to its own JSON reply below.
			loginUser= sysUserService.login(loginUser);
 
			if(loginUser!=null){  
				// A null collection code and the code "gs1000" are both stored as an empty string,
				// so later readers of the session user see one value for both cases.
				if(loginUser.getUserCollcode()==null || loginUser.getUserCollcode().equals("gs1000"))
					loginUser.setUserCollcode(""); 
				session.setAttribute("user", loginUser);
				session.setAttribute("rolename", findRolesOfUser(loginUser));
				// getLoginUserRightinfo catches its own errors, so the success reply is still
				// written even if rights or menus fail to load.
				getLoginUserRightinfo(loginUser);
				JsonUtil.writeJson2Page("{\"success\":true}", response); //登录成功
			}
			else{
			    JsonUtil.writeJson2Page("{\"success\":false,\"message\":\"账号或密码不正确\"}", response);
			}
		}catch(AccountNotFoundException e){
			JsonUtil.writeJson2Page("{\"success\":false,\"message\":\"登录账号不存在\"}", response);
		}catch(PasswordInvalidException e){
			JsonUtil.writeJson2Page("{\"success\":false,\"message\":\"登录密码错误\"}", response);
		}catch(Exception ex){
			//登录失败
			JsonUtil.writeJson2Page("{\"success\":false,\"message\":\"数据库连接异常，确保服务开启！\"}", response);
			ex.printStackTrace();
		}			
		return null;
	}
	 
	/**
	 * 获取用户的角色名称，以逗号分隔
	 * @param loginUser
	 * @return
	 */
	private String findRolesOfUser(SysUser loginUser){
		// For roles A and B the loop builds "A,B," and the cut at the last comma leaves "A,B".
		// With no roles the string stays empty and the cut is skipped, because lastIndexOf would
		// return -1.
		String roles="";
		List<SysRole> roleList= sysUserService.findRolesByUser(loginUser);
		for(SysRole role:roleList){
			roles+=role.getRoleName()+",";
		}	
		if(!roles.equals(""))
			roles=roles.substring(0,roles.lastIndexOf(","));
		return roles;
	}
	/**
	 * 获取登录用户具有的权限目录
	 * @param loginUser
	 */
	@JSON(serialize = false)
	private void getLoginUserRightinfo(SysUser loginUser){
		try{
			List<SysRight> rightsList	=	sysUserService.getUserAllRight(loginUser);
			session.setAttribute("userRight", rightsList);
			
			Map<String,Object> conds=new HashMap<String,Object>();
			// The menu list is filtered only by these three flags and not by user; the user's own
			// rights are stored separately as "userRight".
			conds.put("isDel", 0);
			conds.put("menuType", 1);
			conds.put("isEnable", 1);
			List<SysModule> userMenuist=sysModuleService.findSysModuleByhql(conds,null,null);
			session.setAttribute("userMenu", userMenuist);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	@JSON(serialize = false)
	public String loginOut(){
		session.removeAttribute("user");
		// Invalidating the request's existing session throws away everything else that login
		// stored in it.
		request.getSession(false).invalidate();
		
		JsonUtil.writeJson2Page("{\"success\":\"true\"}", response);
		return null;
	}
	
	
	/**
	 * 更改当前登录用户的密码
	 * 
	 * @return
	 */
	public String changePassword() {
		// Only the logged-in user may change their own password; any other userCode gets success
		// "false" and nothing is stored.
		if (userCode.equals(getCurrentSysUserCode())) {
			SysUser user;
			try {
				user = sysUserService.findSysUserByid(userCode);
				user.setPassWord(password);
				// Success is written only when doupdatePwd reports a nonzero count.
				int value = sysUserService.doupdatePwd(user);
				if (value != 0) {

					JsonUtil.writeJson2Page("{\"success\":\"true\"}", response);
				}
			} catch (Exception e) {

				JsonUtil.writeJson2Page("{\"success\":\"false\"}", response);
				e.printStackTrace();
			}
		} else {
			JsonUtil.writeJson2Page("{\"success\":\"false\"}", response);
		}
		return null;
	}
	@JSON(serialize = false)
	public String getLoginUserMenuRight(){
		// The reply stays "[]" when userCode is not the current user's or the user has no rights,
		// so the client always receives an array.
		String strReturnjson="[]";
		try{
			SysUser loginUser=new SysUser();
			loginUser.setUserCode(userCode);
			// 只给出当前登录用户的菜单权限
			List<SysRight> rightsList	=	getCurrentSysUserCode().equals(userCode) ? sysUserService.getUserAllRight(loginUser) : null;
			 
			if(rightsList!=null && rightsList.size()>0){
				
				List<SysModule> modulelist=new ArrayList<SysModule>();
				for(SysRight sysRight:rightsList)
					modulelist.add(sysRight.getSysModule());
				ComparatorModelUtil comparator=new ComparatorModelUtil();
				// This single sort sets the order of the roots and, because makeChildTreeBean
				// walks the same list, the order of every child level.
				Collections.sort(modulelist,comparator);
				
				List<TreeBean> treeBeanList=new ArrayList<TreeBean>();
				for(SysModule moduletemp:modulelist){
					if(moduletemp.getModuleParentCode()==null){
						TreeBean parentBean=new TreeBean();
						parentBean.setId(moduletemp.getModuleCode());
						parentBean.setText(moduletemp.getModuleName());
						
						Map attr=new HashMap();
						attr.put("url", moduletemp.getModuleLocation());
						parentBean.setAttributes(attr);
						List<TreeBean> children=makeChildTreeBean(modulelist,moduletemp.getModuleCode());
						parentBean.setChildren(children);
						treeBeanList.add(parentBean);
					}
				}
				// If serialization throws, the catch only prints the stack trace and no reply is
				// written.
				strReturnjson=objectMapper.writeValueAsString(treeBeanList);
				
			}
			JsonUtil.writeJson2Page(strReturnjson, response);
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * Returns one node for each module whose parent module's code equals parentSyscode, each with
	 * its own children from a recursive call. For example, M1, M2 (parent M1) and M3 (parent M2)
	 * give M1→M2→M3. Leaves get an empty list, not null.
	 */
	private List<TreeBean> makeChildTreeBean(List<SysModule> reslist,String parentSyscode){
		 
		List<TreeBean> childrenlist=new ArrayList<TreeBean>();
		for(SysModule sysResource:reslist){
			if(sysResource.getModuleParentCode()!=null
					&& parentSyscode.equals(sysResource.getModuleParentCode().getModuleCode())){
				
				TreeBean childBean=new TreeBean();
				childBean.setId(sysResource.getModuleCode());
				childBean.setText(sysResource.getModuleName());
				
				Map attr=new HashMap();
				attr.put("url", sysResource.getModuleLocation());
				childBean.setAttributes(attr);
				
				List<TreeBean> children=makeChildTreeBean(reslist,sysResource.getModuleCode());
				childBean.setChildren(children);
				
				childrenlist.add(childBean);
			}
		}
		
		return childrenlist;
	}
	
	
}
