package nortavik.acl.impl.common.util;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

/**
 * 向页面输出JSON
 */
public class JsonUtil {
	public static void writeJson2Page(String json, HttpServletResponse response) {
		response.setContentType("application/json;charset=UTF-8");
		try {
			response.getWriter().print(json);
			response.getWriter().flush();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
