/*
 * Hashes a string with MD5.getMD5ofStr, after encoding it in the platform default charset.
 */
package nortavik.acl.impl.common.util;

public final class CodeUtil {

	public static String md5(String inbuf) {
		MD5 md = new MD5();
		return md.getMD5ofStr(inbuf.getBytes());
	}

}
