/*
 * Formats the current time, and parses strings, in the single pattern yyyy-MM-dd HH:mm:ss.
 */
package nortavik.acl.impl.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {
	private static final String LONG_DATE = "yyyy-MM-dd HH:mm:ss";

	/** 当前时间，yyyy-MM-dd HH:mm:ss */
	public static String getNow() {
		return StrUtil.getNewDate(LONG_DATE);
	}

	/** 把 yyyy-MM-dd HH:mm:ss 格式的串转为日期 */
	public static Date formatLongDate(String date) {
		try {
			// Builds a new SimpleDateFormat on every call because that class is not thread-safe. A
			// string without the time part fails, and the ParseException is rethrown as an
			// IllegalArgumentException whose message is the input. Text that follows the seconds
			// is ignored.
			return new SimpleDateFormat(LONG_DATE).parse(date);
		} catch (ParseException e) {
			throw new IllegalArgumentException(date, e);
		}
	}
}
