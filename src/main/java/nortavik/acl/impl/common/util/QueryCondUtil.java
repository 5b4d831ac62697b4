/*
 * Assembles an SQL where clause from a column-to-value map and a raw condition string, then
 * appends an order string. The result starts with " where " when any condition text exists;
 * otherwise it is empty or only the order part.
 */
package nortavik.acl.impl.common.util;

import java.util.Map;

/**
 * 通用查询条件工具类
 * 
 */
public class QueryCondUtil {

	/**
	 * 
	 * @param condition
	 *            包含条件key/value的Map
	 * @param extraWhere
	 *            字串格式的额外where条件，多个条件用and连接
	 * @param orderStr
	 *            字串格式的排序条件
	 * @return
	 */
	public static String BuildWhere(Map<String, Object> condition,
			String extraWhere, String orderStr) {

		StringBuilder sb = new StringBuilder();

		if (condition != null) {
			for (Map.Entry<String, Object> cmap : condition.entrySet()) {
				String keyField = cmap.getKey();
				Object valueField = cmap.getValue();
				sb.append(keyField);
				sb.append("=");
				if (valueField instanceof Number) {
					sb.append(valueField);
				} else if (valueField instanceof String) {
					sb.append("'");
					// 转义单引号，防止SQL注入
					sb.append(((String) valueField).replace("'", "''"));
					sb.append("'");
				} else if (valueField == null) {
					sb.append("null");
				}
				sb.append("  and ");
			}

		}

		if (extraWhere != null && !"".equals(extraWhere)) {
			// extraWhere directly follows the last "  and ", so it is joined to the map conditions
			// with and.
			sb.append(extraWhere);
		} else {
			if (sb.length() != 0) {
				// Deletes only the word "and" and leaves three trailing spaces. For example,
				// {age=3} first gives "age=3  and ", then "age=3   ", and finally " where age=3
				// ".
				sb.delete(sb.length() - 4, sb.length() - 1);
			}
		}

		String where = sb.toString();

		if (sb.length() != 0) {
			where = " where " + where;
		}

		if (orderStr != null && orderStr != "") {
			where = where + " " + orderStr;
		}

		return where;
	}
}
