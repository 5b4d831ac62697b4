/*
 * Builds JSON array text for the entries of one directory by string concatenation. Each entry has
 * formfileName, fileType ("1" for a file, "0" for a directory) and formFilePath. getFileJsonList
 * reads the display prefix formFilePath from form.properties and lists either the caller's
 * directory or that prefix under the web root. srcFileJsonList lists a directory under the
 * classpath root. A non-empty suffix keeps only files with that extension, plus every
 * subdirectory.
 */
package nortavik.acl.impl.common.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FormUtil {

	/**
	 * Prints two sample listings to standard output.
	 */
	public static void main(String[] args) {
		
		FormUtil fu = new FormUtil();
		
		System.out.println(fu.getSrcFileJsonList("cn\\garlelix\\common\\util", "class"));
		
		System.out.println(fu.getFileJsonList("", ""));
	}

	/***
	 * 获取文件目录树
	 * 
	 * @param filePath
	 * @param suffix
	 * @return 目录树
	 */
	public static String getSrcFileJsonList(String filePath, String suffix) {
		// Delegates unchanged, so the listing is resolved against the classpath root.
		return srcFileJsonList(filePath, suffix);
	}

	/***
	 * 获取文件目录树
	 * 
	 * @param filePath
	 * @param suffix
	 * @return json获取文件目录树
	 */
	public static String getFileJsonList(String filePath, String suffix) {
		// getProperties is an instance method, so a throwaway FormUtil is created. A missing
		// formFilePath key yields null, which later concatenates as the text "null".
		Properties pro = new FormUtil().getProperties();
		String formFilePath = pro.getProperty("formFilePath");

		String json = null;
		if (filePath == null || filePath.equals("")) {
			// Derives the web root from the classpath root. For example,
			// "/C:/app/WEB-INF/classes/" loses its first '/' and then "WEB-INF/classes/", giving
			// "C:/app/". A formFilePath of "forms/" then makes "C:/app/forms/".
			json = fileJsonList(new FormUtil().getClass().getResource("/")
					.getPath().replaceFirst("/", "").replaceAll("WEB-INF/classes/", "")
					+ formFilePath, formFilePath, suffix);
		} else {
			// The caller's directory is listed, but file entries still show the configured
			// formFilePath prefix.
			json = fileJsonList(filePath, formFilePath, suffix);
		}

		return json;

	}

	/****
	 * 
	 * 得到文件路径的文件目录树
	 * 
	 * @param filePath
	 *            文件路径
	 * @param formFilePath
	 *            文件显示路径
	 * @param suffix
	 *            　文件后缀
	 * @return 文件目录树的json
	 */
	public static String fileJsonList(String filePath, String formFilePath,
			String suffix) {
		File f = new File(filePath);
		// filePath must name an existing, readable directory, because listFiles returns null
		// otherwise and arrayFile.length then throws NullPointerException. Entries follow whatever
		// order listFiles returns.
		File[] arrayFile = f.listFiles();
		StringBuffer bf = new StringBuffer("[");
		for (int i = 0; i < arrayFile.length; i++) {
			int files = 0;
			if (suffix != null && !suffix.equals("")) {
				// Takes the text after the last '.', or the whole name when there is none. For
				// example, "a.json" gives "json" and "README" gives "README". The comparison with
				// suffix is case-sensitive.
				String tempSuffix = arrayFile[i].getName().substring(
						arrayFile[i].getName().lastIndexOf(".") + 1,
						arrayFile[i].getName().length());
				if (!arrayFile[i].isDirectory()) {
					if (tempSuffix.equals(suffix)) {
						files = 1;
					} else {
						files = 2;
					}
				} else {
					files = 3;
				}
			} else {
				files = 4;
			}

			// files encodes the choice: 1 is a matching file, 2 is a non-matching file that is
			// skipped, 3 is a directory under a filter, and 4 is any entry without a filter. Every
			// branch above sets it.
			switch (files) {
			case 1: // 文件
				bf.append("{");
				bf.append("\"formfileName\":");
				bf.append("\"" + arrayFile[i].getName() + "\",");
				bf.append("\"fileType\":");
				bf.append("\"1\",");
				bf.append("\"formFilePath\":");
				// The prefix and the name are joined with no separator added, so "forms/" plus
				// "a.json" gives "forms/a.json".
				bf.append("\"" + formFilePath + arrayFile[i].getName() + "\"");
				bf.append("},");
				break;
			case 2:// 不做处理,无条件
				break;
			case 3: // 相对文件
				bf.append("{");
				bf.append("\"formfileName\":");
				bf.append("\"" + arrayFile[i].getName() + "\",");
				bf.append("\"fileType\":");
				bf.append("\"0\",");
				bf.append("\"formFilePath\":");
				bf.append("\"" + arrayFile[i].getAbsolutePath() + "\"");
				bf.append("},");
				break;
			case 4: // 所有文件
				bf.append("{");
				if (arrayFile[i].isDirectory()) {
					bf.append("\"formfileName\":");
					bf.append("\"" + arrayFile[i].getName() + "\",");
					bf.append("\"fileType\":");
					bf.append("\"0\",");
					bf.append("\"formFilePath\":");
					bf.append("\"" + arrayFile[i].getAbsolutePath() + "\"");
				} else {
					bf.append("\"formfileName\":");
					bf.append("\"" + arrayFile[i].getName() + "\",");
					bf.append("\"fileType\":");
					bf.append("\"1\",");
					bf.append("\"formFilePath\":");
					bf.append("\"" + formFilePath + arrayFile[i].getName()
							+ "\"");
				}
				bf.append("},");
				break;
			}

		}
		bf.append("]");
		// Every object ends with "},", so replacing "},]" drops the final comma, and an empty
		// directory stays "[]". Each backslash then becomes "\/", so "C:\a" is written as "C:\/a",
		// which a JSON parser reads as "C:/a".
		String json = bf.toString().replace("},]", "}]").replace("\\", "\\/");
		return json;

	}

	/**
	 * 获取,展示源代码目录树
	 * 
	 * @param filePath
	 * @param suffix
	 * 
	 * @return 源代码目录树json
	 */
	public static String srcFileJsonList(String filePath, String suffix) {
		// filePath is appended to the classpath root path exactly as given; main passes a
		// backslash-separated package path.
		File f = new File(new FormUtil().getClass().getResource("/").getPath()
				+ filePath);
		File[] arrayFile = f.listFiles();
		StringBuffer bf = new StringBuffer("[");
		for (int i = 0; i < arrayFile.length; i++) {
			int files = 0;
			if (suffix != null && !suffix.equals("")) {
				String tempSuffix = arrayFile[i].getName().substring(
						arrayFile[i].getName().lastIndexOf(".") + 1,
						arrayFile[i].getName().length());
				if (!arrayFile[i].isDirectory()) {
					if (tempSuffix.equals(suffix)) {
						files = 1;
					} else {
						files = 2;
					}
				} else {
					files = 3;
				}
			} else {
				files = 4;
			}

			switch (files) {
			case 1: // 文件
				bf.append("{");
				bf.append("\"formfileName\":");
				bf.append("\"" + arrayFile[i].getName() + "\",");
				bf.append("\"fileType\":");
				bf.append("\"1\",");
				bf.append("\"formFilePath\":");
				// Here files, like directories, report absolute paths, and no display prefix is
				// involved.
				bf.append("\"" + arrayFile[i].getAbsolutePath() + "\"");
				bf.append("},");
				break;
			case 2:// 不做处理,无条件
				break;
			case 3: // 相对文件
				bf.append("{");
				bf.append("\"formfileName\":");
				bf.append("\"" + arrayFile[i].getName() + "\",");
				bf.append("\"fileType\":");
				bf.append("\"0\",");
				bf.append("\"formFilePath\":");
				bf.append("\"" + arrayFile[i].getAbsolutePath() + "\"");
				bf.append("},");
				break;
			case 4: // 所有文件
				bf.append("{");
				if (arrayFile[i].isDirectory()) {
					bf.append("\"formfileName\":");
					bf.append("\"" + arrayFile[i].getName() + "\",");
					bf.append("\"fileType\":");
					bf.append("\"0\",");
					bf.append("\"formFilePath\":");
					bf.append("\"" + arrayFile[i].getAbsolutePath() + "\"");
				} else {
					bf.append("\"formfileName\":");
					bf.append("\"" + arrayFile[i].getName() + "\",");
					bf.append("\"fileType\":");
					bf.append("\"1\",");
					bf.append("\"formFilePath\":");
					bf.append("\"" + arrayFile[i].getAbsolutePath() + "\"");
				}
				bf.append("},");
				break;
			}

		}
		bf.append("]");
		String jsonString = bf.toString().replace("},]", "}]").replace("\\",
				"\\/");
		return jsonString;
	}

	/***
	 * 获取form.properties配置信息
	 * 
	 * @return form.properties
	 */
	public Properties getProperties() {
		Properties pro = new Properties();
		InputStream is;
		try {
			is = getClass().getResourceAsStream("form.properties");
			// The relative name resolves inside FormUtil's package directory on the classpath, not
			// at the classpath root.
			pro.load(is);
			is.close();
		} catch (IOException e) {
			System.out.println("form.properties配置文件加载异常");
			e.printStackTrace();
		}
		return pro;
	}

}
