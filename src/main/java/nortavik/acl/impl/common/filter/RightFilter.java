/*
 * Gates web requests on the HTTP session: a logged-in user is the session attribute "user", and
 * their permitted module locations come from the "userMenu" and "userRight" lists. init fills a
 * set of exempt paths from the comma-separated "notCheckURLList" parameter. doFilter lets exempt
 * paths through, except three frame pages that still need a user. For other paths it redirects to
 * login.jsp when there is no user. Otherwise it passes any path containing ".do" or ".action", and
 * any other path only if it equals a permitted module location with its query string removed.
 */
package nortavik.acl.impl.common.filter;

import nortavik.acl.impl.rprm.model.SysModule;
import nortavik.acl.impl.rprm.model.SysRight;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * 直接访问jsp或者模块url的权限控制 - 权限过滤器
 * 
 */

public class RightFilter implements Filter {

	protected FilterConfig filterConfig = null;
	private String redirectURL = null;
	/**
	 * Context-relative paths (servlet path plus path info) that skip the login and rights checks;
	 * filled by init and emptied by destroy.
	 */
	private Set<String> notCheckURLList = new HashSet<String>();

	public void destroy() {
		this.notCheckURLList.clear();
	}

	public void doFilter(ServletRequest req, ServletResponse resp,
			FilterChain chain) throws IOException, ServletException {
		HttpServletResponse response = (HttpServletResponse) resp;
		HttpServletRequest request = (HttpServletRequest) req;
		// getSession() creates a session when none exists, so the attribute reads below never face
		// a null session.
		HttpSession session = request.getSession();

		// 对于免过滤的url不检查用户session
		if (checkRequestURIIntNotFilterList(request)) {
			// 但是对于本项目中的frame中的主页面的index.jsp、index_left.jsp和welcome.jsp，如果session中无用户信息
			// 则也会把页面引到登录页
			if (session.getAttribute("user") == null
					&& (request.getRequestURI().endsWith("/index.jsp")
							|| request.getRequestURI().endsWith("/index_left.jsp") || request
							.getRequestURI().endsWith("/welcome.jsp"))) {
				// Exempt paths normally pass even without a user, but these three frame pages
				// still send an anonymous visitor to login.
				response.sendRedirect(request.getContextPath() + "/login.jsp");
				return;
			}
			chain.doFilter(req, resp);
			return;
		}

		if (session.getAttribute("user") == null) {
			response.sendRedirect(request.getContextPath() + "/login.jsp");
			return;
		} else {
			// 否则为需要检查权限的URI
			String strCurrentPath = request.getContextPath()
					+ request.getServletPath()
					+ (request.getPathInfo() == null ? "" : request.getPathInfo());

			// Unlike the exempt-list key, strCurrentPath includes the context path, e.g. "/app" +
			// "/x/list.jsp" gives "/app/x/list.jsp"; any path containing ".do" or ".action" passes
			// for a logged-in user with no rights lookup.
			if(strCurrentPath.contains(".do") || strCurrentPath.contains(".action")){
				chain.doFilter(req, resp);
				return;
			}
			else{
				boolean isHaveRight = false;
				List<SysModule> userMenuist = (List<SysModule>) session.getAttribute("userMenu");
				if(userMenuist != null && userMenuist.size() > 0) {
					for(SysModule tempModel : userMenuist) {
						// The location is cut at its first "?" before an exact comparison, so
						// "/app/x/list.jsp?id=1" matches "/app/x/list.jsp"; locations must
						// therefore be stored with the context path.
						if(tempModel.getModuleLocation() != null && 
								tempModel.getModuleLocation().substring(0,tempModel.getModuleLocation().indexOf("?") > -1 ? tempModel.getModuleLocation().indexOf("?"):tempModel.getModuleLocation().length()).equals(strCurrentPath)) {
							isHaveRight = true;
							break;
						}
					}
					
					if(isHaveRight) {
						chain.doFilter(req, resp);
						return;
					}
				}
				
				// Reached only when the menu gave no match or was null or empty, so isHaveRight is
				// still false here and the rights list is the second source of permission.
				List<SysRight> rightsList = (List<SysRight>) session.getAttribute("userRight");
				if(rightsList != null && rightsList.size() > 0) {
					for(SysRight tempRight : rightsList) {
						if(tempRight.getSysModule() != null && tempRight.getSysModule().getModuleLocation() != null && 
								tempRight.getSysModule().getModuleLocation().substring(0, tempRight.getSysModule().getModuleLocation().indexOf("?") > -1 ? tempRight.getSysModule().getModuleLocation().indexOf("?"):tempRight.getSysModule().getModuleLocation().length()).equals(strCurrentPath)) { 
							isHaveRight = true;
							break;
						}
					}
					if(!isHaveRight) {
						response.sendRedirect(request.getContextPath() + "/login.jsp");
					}else {
						chain.doFilter(req, resp);
					}
					// Returning here keeps the final redirect from running after the request has
					// already been passed on or redirected.
					return;
				}
				// 没有任何权限时同样转到登录页
				response.sendRedirect(request.getContextPath() + "/login.jsp");
			}
		}
	}

	public void init(FilterConfig filterConfig) throws ServletException {
		this.filterConfig = filterConfig;
		redirectURL = filterConfig.getInitParameter("redirectURL");
		// 读取不检查的uri地址到this.notCheckURLList
		String notCheckURLListStr = filterConfig
				.getInitParameter("notCheckURLList");
		if (notCheckURLListStr != null) {
			// The parameter is split on commas and each entry trimmed, so "/login.jsp, /css/a.css"
			// yields two exact-match keys.
			String[] params = notCheckURLListStr.split(",");
			for (int i = 0; i < params.length; i++) {
				this.notCheckURLList.add(params[i].trim());
			}
		}
	}

	/**
	 * 此段主要用于动态把某个目录下的所有jsp文件加入到this.notCheckURLList
	 * 
	 * @param strDirPath
	 */
	@SuppressWarnings("unused")
	private void makeNotCheckURLList(String strDirPath) {
		try {
			String strFilePath = new RightFilter().getClass().getResource("/")
					.getPath().replaceFirst("/", "").replaceAll("WEB-INF/classes/", "")
					+ strDirPath;
			File notCheckfile = new File(strFilePath);
			File[] arrayFile = notCheckfile.listFiles();
			if (arrayFile != null) {
				for (int i = 0; i < arrayFile.length; i++) {
					if (arrayFile[i].isFile()
							&& arrayFile[i].getName().endsWith(".jsp")) {
						this.notCheckURLList.add(strDirPath
								+ arrayFile[i].getName());
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 是否为不检查的请求URI
	 * 
	 * @param request
	 * @return
	 */
	private boolean checkRequestURIIntNotFilterList(HttpServletRequest request) {
		// Leaves out the context path, so configured exempt entries must be written relative to
		// the web application root.
		String uri = request.getServletPath()
				+ (request.getPathInfo() == null ? "" : request.getPathInfo());
		return notCheckURLList.contains(uri);
	}
}
