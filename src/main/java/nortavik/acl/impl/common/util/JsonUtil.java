/*
 * Turns objects into JSON with Jackson and prints the text to a servlet response as UTF-8
 * application/json. The grid, list and map helpers all serialize through writeObject2Json and
 * print through writeJson2Page; an IOException from either becomes an unchecked
 * IllegalStateException.
 */
package nortavik.acl.impl.common.util;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.codehaus.jackson.io.JsonStringEncoder;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * 向页面输出JSON
 */
public class JsonUtil {
	public static void writeJson2Page(String json, HttpServletResponse response) {
		// Set before getWriter is called, so the writer encodes with UTF-8.
		response.setContentType("application/json;charset=UTF-8");
		try {
			response.getWriter().print(json);
			response.getWriter().flush();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** 输出表格数据：{"total":total,"rows":[...]} */
	public static void writeDataGridJson2Page(int total, List rows, HttpServletResponse response) {
		// A HashMap fixes no key order, so total and rows may come out in either order.
		Map<String, Object> grid = new HashMap<String, Object>();
		grid.put("total", total);
		grid.put("rows", rows);
		writeJson2Page(writeObject2Json(grid), response);
	}

	/** 列表转为JSON数组 */
	public static String writeList2Json(List list) {
		return writeObject2Json(list);
	}

	/** 输出JSON数组 */
	public static void writeListJson2Page(List list, HttpServletResponse response) {
		writeJson2Page(writeList2Json(list), response);
	}

	/** Map转为JSON对象 */
	public static String writeMap2Json(Map map) {
		return writeObject2Json(map);
	}

	/** 转义写在JSON字符串引号之间的值（null写作null） */
	public static String escape(Object value) {
		// String.valueOf turns null into the text null; no quotes are added, so the input a"b
		// comes back as a\"b.
		return new String(JsonStringEncoder.getInstance().quoteAsString(String.valueOf(value)));
	}

	private static String writeObject2Json(Object value) {
		try {
			// A new ObjectMapper per call, so calls share no mapper state.
			return new ObjectMapper().writeValueAsString(value);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
