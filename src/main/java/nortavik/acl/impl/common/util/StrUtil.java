package nortavik.acl.impl.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StrUtil {
	/**
	 * 切割字符串
	 * 
	 * @param str
	 * @param regex
	 * @return 切割后的String数组
	 */
	public static String[] split(String str, String regex) {
		if (str == null) {
			return null;
		}

		String[] strs = str.split(regex);
		return strs;
	}

	/**
	 * 获取当前时间
	 * 
	 * @param str
	 * @return
	 */
	public static String getNewDate(String str) {
		SimpleDateFormat from = new SimpleDateFormat(str);
		return from.format(new Date());
	}
}
