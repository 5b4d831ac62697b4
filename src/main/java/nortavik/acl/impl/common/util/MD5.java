/*
 * Hashes a byte array with the JDK MD5 digest and renders the 16 digest bytes as 32 uppercase hex
 * characters.
 */
package nortavik.acl.impl.common.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要，结果为大写十六进制串
 */
public class MD5 {
	public String getMD5ofStr(byte[] input) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(input)) {
				// Masking with 0xff turns a negative byte such as -1 into 255, which prints as FF
				// rather than a sign-extended value.
				sb.append(String.format("%02X", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
