/*
 * Base class for Struts 2 actions. The framework's ServletRequestAware and ServletResponseAware
 * callbacks store the request and the response. Storing the request also fetches the HTTP session
 * and copies the logged-in SysUser's name and coll code from the session attribute "user" into
 * protected fields for subclasses.
 */
package nortavik.acl.impl.common.web;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import nortavik.acl.impl.users.model.SysUser;

import org.apache.struts2.interceptor.ServletRequestAware;
import org.apache.struts2.interceptor.ServletResponseAware;

import com.opensymphony.xwork2.ActionSupport;

/**
 * Action基类：请求、响应、会话与当前登录用户
 */
public class BaseAction extends ActionSupport implements ServletRequestAware, ServletResponseAware {
	private static final long serialVersionUID = 1L;
	protected HttpServletRequest request;
	protected HttpServletResponse response;
	protected HttpSession session;
	protected String currentUserName;
	protected String currentCollCode;

	public void setServletRequest(HttpServletRequest request) {
		setRequest(request);
	}

	public void setServletResponse(HttpServletResponse response) {
		setResponse(response);
	}

	public void setRequest(HttpServletRequest request) {
		this.request = request;
		// The no-argument getSession() creates a session when none exists, so session is non-null
		// once this line has run.
		this.session = request.getSession();
		SysUser user = (SysUser) session.getAttribute("user");
		// With no user in the session, both fields keep their prior values, which are null on a
		// fresh action instance.
		if (user != null) {
			currentUserName = user.getUserName();
			currentCollCode = user.getUserCollcode();
		}
	}

	public void setResponse(HttpServletResponse response) {
		this.response = response;
	}

	/** 当前登录用户的用户编码 */
	protected String getCurrentSysUserCode() {
		// Reads the session attribute again on every call instead of caching it, so a login or
		// logout after setRequest is reflected here. It depends on setRequest having run first;
		// before that, session is null.
		SysUser user = (SysUser) session.getAttribute("user");
		return user == null ? null : user.getUserCode();
	}
}
