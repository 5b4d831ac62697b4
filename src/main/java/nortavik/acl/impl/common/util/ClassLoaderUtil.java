/*
 * Finds classpath resources and classes by falling back across several class loaders.
 * getResourceAsStream opens whatever getResource finds, and loadClass chains its attempts through
 * nested catch blocks.
 */
package nortavik.acl.impl.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/*
 * ClassLoader的工具方法；
 * 依次尝试线程上下文类加载器、本类的类加载器和调用方类的类加载器。
 * */
public class ClassLoaderUtil {
	public static URL getResource(String name, Class clazz) {
		URL url;
		if ((url = Thread.currentThread().getContextClassLoader().getResource(name)) == null) {
			url = ClassLoaderUtil.class.getClassLoader().getResource(name);
		}
		ClassLoader classLoader;
		// clazz's loader is consulted last and is skipped when it is null, as it is for bootstrap
		// classes.
		if (url == null && (classLoader = clazz.getClassLoader()) != null) {
			url = classLoader.getResource(name);
		}

		// 找不到时加上前导'/'再试一次
		if (url == null && name != null) {
			// The retry name starts with '/', so the recursion stops after one level and a second
			// miss returns null.
			if (name.charAt(0) != '/') {
				return getResource('/' + name, clazz);
			}
		}

		return url;
	}

	public static InputStream getResourceAsStream(String name, Class clazz) {
		URL url = getResource(name, clazz);

		try {
			// Null means either that no loader found the name or that the stream failed to open;
			// callers cannot tell which.
			return url == null ? null : url.openStream();
		} catch (IOException e) {
			return null;
		}
	}

	public static Class loadClass(String name, Class clazz)
			throws ClassNotFoundException {
		try {
			return Thread.currentThread().getContextClassLoader()
					.loadClass(name);
		} catch (ClassNotFoundException e) {
			try {
				// Class.forName here resolves through ClassLoaderUtil's own defining loader. Only
				// the final attempt's ClassNotFoundException reaches the caller.
				return Class.forName(name);
			} catch (ClassNotFoundException e1) {
				try {
					return ClassLoaderUtil.class.getClassLoader().loadClass(
							name);
				} catch (ClassNotFoundException e2) {
					return clazz.getClassLoader().loadClass(name);
				}
			}
		}
	}
}
