/*
 * Hashes UTF-8 text with MD5 into 32 lowercase hex characters, two per digest byte; a negative
 * byte such as -1 gives "ff". A missing MD5 or UTF-8 support is rethrown as IllegalStateException.
 */
package com.veltalor.jshy.convaffiche.sdk.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignUtils {

	/**
	 * 小写十六进制的MD5
	 */
	public static String sign(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
