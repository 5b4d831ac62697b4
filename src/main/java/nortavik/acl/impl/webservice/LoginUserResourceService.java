/*
 * Exposes the logged-in user to browser clients as JSON: session user details, form-based login,
 * menu rights as a nested tree, password change and department data rights. Each endpoint fetches
 * the user service bean from the Spring web context per call. Every endpoint except login reads
 * the session attribute "user" to decide whose data may be returned. Menu rights become a tree by
 * sorting the modules, taking those with no parent as roots and filling their children through the
 * recursive makeChildTreeBean.
 */
package nortavik.acl.impl.webservice;

import nortavik.acl.impl.common.exception.AccountNotFoundException;
import nortavik.acl.impl.common.exception.PasswordInvalidException;
import nortavik.acl.impl.common.util.TreeBean;
import nortavik.acl.impl.hrm.model.SysDepartment;
import nortavik.acl.impl.rprm.model.SysModule;
import nortavik.acl.impl.rprm.model.SysRight;
import nortavik.acl.impl.rprm.util.ComparatorModelUtil;
import nortavik.acl.impl.users.model.SysUser;
import nortavik.acl.impl.users.service.SysUserService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.BeansException;
import org.springframework.stereotype.Component;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

@Component
@Path("/loginUserResource")
public class LoginUserResourceService {

	// JSONP 回调名只允许 JavaScript 标识符形式
	private static final Pattern CALLBACK_PATTERN = Pattern
			.compile("[A-Za-z_$][A-Za-z0-9_$.]*");

	private ObjectMapper objectMapper = new ObjectMapper();

	@Context
	ServletContext context;
	@Context
	HttpServletRequest request; // 登录用户在会话的 "user" 中
	/**
	 * Used only by getLoginUserMenuRight, where it must equal the session user's code.
	 */
	@QueryParam("userCode")
	String strUserCode;
	@QueryParam("callback")
	String strCallBack;

	/**
	 * 获得当前登录用户信息
	 */
	@GET
	@Path("getUserinfo")
	@Produces(MediaType.APPLICATION_JSON)
	public Map<String, Object> getLoginUserInfo() {
		try {
			final WebApplicationContext webcontext = WebApplicationContextUtils
					.getRequiredWebApplicationContext(context);
			final SysUserService userService = (SysUserService) webcontext
					.getBean("users.sysUserServiceFacade");
			final Map<String, Object> loginMap = new HashMap<String, Object>();
			// The session copy supplies only the userCode; name and department come from a fresh
			// lookup by that code.
			final SysUser loginUser = (SysUser) request.getSession()
					.getAttribute("user");
			// With no session user or no match the map stays empty, and department keys are added
			// only when a department is set. Keys here are lower case ("usercode", "departcode"),
			// unlike the login endpoint's "userCode".
			if (loginUser != null) {
				final Map<String, Object> conds = new HashMap<String, Object>();
				conds.put("userCode", loginUser.getUserCode());
				final List<SysUser> userList = userService.findSysUserByhql(
						conds, null);
				if (userList != null && userList.size() > 0) {
					loginMap.put("usercode", userList.get(0).getUserCode());
					loginMap.put("username", userList.get(0).getUserName());
					if (userList.get(0).getDepartment() != null) {
						loginMap.put("departcode", userList.get(0)
								.getDepartment().getDeptCode());
						loginMap.put("departName", userList.get(0)
								.getDepartment().getDeptName());
					}
				}

			}
			return loginMap;
		} catch (final RuntimeException ex) {
			ex.printStackTrace();
			throw new WebApplicationException();
		}

	}

	/**
	 * 获得登录用户信息（账号、密码以表单提交，不放在地址中）
	 */
	@POST
	@Path("getCurLoginUserInfo")
	@Produces(MediaType.APPLICATION_JSON)
	public Map<String, Object> getCurLoginUserInfo(@FormParam("username") final String strUserName,
			@FormParam("password") final String strPassWord) {
		final Map<String, Object> loginMap = new HashMap<String, Object>();
		try {
			final WebApplicationContext webcontext = WebApplicationContextUtils
					.getRequiredWebApplicationContext(context);
			final SysUserService userService = (SysUserService) webcontext
					.getBean("users.sysUserServiceFacade");
			SysUser loginUser = new SysUser();
			loginUser.setUserLoginName(strUserName);
			loginUser.setPassWord(strPassWord);
			// The account and password exceptions caught below are both answered with IsSuccess 0,
			// the same as any runtime failure.
			loginUser = userService.login(loginUser);
			loginMap.put("userCode", loginUser.getUserCode());
			loginMap.put("userName", loginUser.getUserName());
			// userType 0 is labelled super administrator; any other value, e.g. 1, is labelled
			// ordinary user.
			loginMap.put("userType", loginUser.getUserType().intValue() == 0 ? "超级管理员"
					: "普通用户");
			if (loginUser.getDepartment() != null) {
				loginMap.put("departCode", loginUser.getDepartment()
						.getDeptCode());
				loginMap.put("departName", loginUser.getDepartment()
						.getDeptName());
			}
			loginMap.put("IsSuccess", 1);
		} catch (final AccountNotFoundException e) {
			loginMap.put("IsSuccess", 0);
			e.printStackTrace();
		} catch (final PasswordInvalidException e) {
			loginMap.put("IsSuccess", 0);
			e.printStackTrace();
		} catch (final RuntimeException ex) {
			// A runtime failure after some keys were put, e.g. a null userType, leaves those keys
			// in the reply next to IsSuccess 0.
			loginMap.put("IsSuccess", 0);
			ex.printStackTrace();
		}
		return loginMap;

	}

	/**
	 * 获得当前登录用户下的菜单权限
	 */
	@GET
	@Path("getLoginUserMenuRight")
	@Produces(MediaType.APPLICATION_JSON)
	public String getLoginUserMenuRight() {
		final String strReturnjson = "[]";
		try {
			final WebApplicationContext webcontext = WebApplicationContextUtils
					.getRequiredWebApplicationContext(context);
			final SysUserService userService = (SysUserService) webcontext
					.getBean("users.sysUserServiceFacade");
			final SysUser loginUser = new SysUser();
			loginUser.setUserCode(strUserCode);
			// 只给出当前登录用户的菜单权限
			final SysUser sessionUser = (SysUser) request.getSession().getAttribute("user");
			// Rights are loaded only when the session user's code equals the userCode parameter.
			// Otherwise rightsList is null and the method returns "[]", the same as for a user
			// with no rights.
			final List<SysRight> rightsList = sessionUser != null && sessionUser.getUserCode().equals(strUserCode)
					? userService.getUserAllRight(loginUser) : null;
			if (rightsList != null && rightsList.size() > 0) {
				final List<SysModule> modulelist = new ArrayList<SysModule>();
				for (final SysRight sysRight : rightsList) {
					modulelist.add(sysRight.getSysModule());
				}
				// Sorting first fixes the order of the roots and of each child list, since both
				// follow modulelist order.
				final ComparatorModelUtil comparator = new ComparatorModelUtil();
				Collections.sort(modulelist, comparator);
				final List<TreeBean> treeBeanList = new ArrayList<TreeBean>();
				for (final SysModule moduletemp : modulelist) {
					// Modules without a parent become top-level menu entries, each carrying its
					// location as the "url" attribute.
					if (moduletemp.getModuleParentCode() == null) {
						final TreeBean parentBean = new TreeBean();
						parentBean.setId(moduletemp.getModuleCode());
						parentBean.setText(moduletemp.getModuleName());
						final Map attr = new HashMap();
						attr.put("url", moduletemp.getModuleLocation());
						parentBean.setAttributes(attr);

						final List<TreeBean> children = makeChildTreeBean(
								modulelist, moduletemp.getModuleCode());
						parentBean.setChildren(children);
						treeBeanList.add(parentBean);
					}
				}
				// With callback=show the reply is show([...]) for JSONP; a missing or non-matching
				// callback gives bare JSON.
				if (strCallBack != null && !"".equals(strCallBack)
						&& CALLBACK_PATTERN.matcher(strCallBack).matches()) {
					return strCallBack
							+ "(" + objectMapper.writeValueAsString(treeBeanList)
							+ ")";
				} else {
					return objectMapper.writeValueAsString(treeBeanList);
				}

			}
		} catch (final RuntimeException ex) {
			// Runtime and JSON failures here are only logged, so the client receives "[]" rather
			// than an error status.
			ex.printStackTrace();
		} catch (final JsonGenerationException e) {
			e.printStackTrace();
		} catch (final JsonMappingException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		return strReturnjson;

	}

	/**
	 * 构建导航菜单数据结构
	 */
	private List<TreeBean> makeChildTreeBean(final List<SysModule> reslist,
			final String parentSyscode) {
		// Scans the whole module list for entries whose parent code equals parentSyscode. Each
		// match becomes a node whose children come from a recursive call with its own code, so
		// every level rescans the list. For modules A and B with B's parent A, calling with A's
		// code yields [B], and B's children are []. parentSyscode is dereferenced, so it must not
		// be null.
		final List<TreeBean> childrenlist = new ArrayList<TreeBean>();
		for (final SysModule sysResource : reslist) {
			if (sysResource.getModuleParentCode() != null
					&& parentSyscode.equals(sysResource.getModuleParentCode()
							.getModuleCode())) {
				final TreeBean childBean = new TreeBean();
				childBean.setId(sysResource.getModuleCode());
				childBean.setText(sysResource.getModuleName());
				final Map attr = new HashMap();
				attr.put("url", sysResource.getModuleLocation());
				childBean.setAttributes(attr);
				final List<TreeBean> children = makeChildTreeBean(reslist,
						sysResource.getModuleCode());
				childBean.setChildren(children);
				childrenlist.add(childBean);
			}

		}
		return childrenlist;

	}

	/**
	 * 修改当前登录用户密码（新密码以表单提交，不放在地址中）
	 */
	@POST
	@Path("changeCurUserPassword")
	@Produces(MediaType.APPLICATION_JSON)
	public Map<String, Object> changeCurUserPassword(@FormParam("userCode") final String strCurUserCode,
			@FormParam("newpassWord") final String strNewPassWord) {
		final Map<String, Object> resultMap = new HashMap<String, Object>();
		try {
			final WebApplicationContext webcontext = WebApplicationContextUtils
					.getRequiredWebApplicationContext(context);
			final SysUserService userService = (SysUserService) webcontext
					.getBean("users.sysUserServiceFacade");
			final SysUser user = new SysUser();
			user.setUserCode(strCurUserCode);
			user.setPassWord(strNewPassWord);
			// 只能修改当前登录用户的密码
			final SysUser loginUser = (SysUser) request.getSession().getAttribute("user");
			// doupdatePwd runs only when the form userCode equals the session user's code. A
			// mismatch or no session user gives 0 and so IsSuccess 0, as does a zero result from
			// the service.
			final int value = loginUser != null && loginUser.getUserCode().equals(strCurUserCode)
					? userService.doupdatePwd(user) : 0;
			if (value != 0) {
				resultMap.put("IsSuccess", 1);
			} else {
				resultMap.put("IsSuccess", 0);
			}
		} catch (final BeansException e) {
			// Only a bean lookup failure or a missing Spring context (IllegalStateException) is
			// turned into IsSuccess 0; other runtime exceptions propagate to JAX-RS.
			resultMap.put("IsSuccess", 0);
			e.printStackTrace();
		} catch (final IllegalStateException e) {
			resultMap.put("IsSuccess", 0);
			e.printStackTrace();
		}
		return resultMap;

	}

	/**
	 * 获得当前登录用户下的数据权限
	 */
	@GET
	@Path("getUserDataRightinfo")
	@Produces(MediaType.APPLICATION_JSON)
	public String getLoginUserDataRight() {
		final String strReturnjson = "[]";
		try {
			final WebApplicationContext webcontext = WebApplicationContextUtils
					.getRequiredWebApplicationContext(context);
			final SysUserService userService = (SysUserService) webcontext
					.getBean("users.sysUserServiceFacade");
			final SysUser loginUser = (SysUser) request.getSession()
					.getAttribute("user");
			List<SysDepartment> departmentlist = null;
			if (loginUser != null) {
				departmentlist = userService.getUserAllDepart(loginUser);
			}
			// When no user is in the session the list stays null and Jackson writes the literal
			// null, not "[]". The "[]" fallback is returned only after a JSON failure.
			return objectMapper.writeValueAsString(departmentlist);
		} catch (final RuntimeException ex) {
			ex.printStackTrace();
			throw new WebApplicationException();
		} catch (final JsonGenerationException e) {
			e.printStackTrace();
		} catch (final JsonMappingException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		return strReturnjson;

	}

}
