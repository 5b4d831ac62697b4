/*
 * Reads one string from a properties resource bundle, chosen by its base name and the JVM's
 * default locale.
 */
package nortavik.acl.impl.common.util;

import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.struts2.json.annotations.JSON;

/***
 * 获取属性文件工具类
 */
public class PropertiesFileUtil {

	@JSON(serialize=false)
	private static ResourceBundle getProperties(String strProfileName) {
		ResourceBundle resourceBundle = null;
		try {
			Locale locale = Locale.getDefault();
			resourceBundle = ResourceBundle.getBundle(strProfileName, locale);
		} catch (Exception e) {
			System.out.println("属性文件加载异常");
			e.printStackTrace();
		}
		return resourceBundle;
	}

	/***
	 * 获取.properties的属性值
	 * 
	 * @param strProFileName
	 *            属性文件名称
	 * @param strKey
	 *            属性文件对应的key
	 * @return 返回对应的属性值
	 */
	@JSON(serialize=false)
	public static String getPropertiesValueByKey(String strProFileName,
			String strKey) {
		ResourceBundle resourceBundle = getProperties(strProFileName);
		// A key absent from the bundle makes getString throw MissingResourceException.
		return resourceBundle.getString(strKey);

	}
}
