/*
 * String-to-string parameter map built by chaining with calls. StringBuffer and other object
 * values are URL-encoded as UTF-8, while String values are stored exactly as given.
 */
package com.minovio.health.protocol.data;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.regex.Pattern;

public class ApiParams extends HashMap<String, String> {
	private static final long serialVersionUID = 8112047472727256876L;

	public static boolean isChineseByREG(String str) {
		if (str == null) {
			return false;
		}
		// Finds a run of characters in the U+4E00 to U+9FBF CJK range anywhere in the trimmed
		// string, so one such character is enough for true.
		Pattern pattern = Pattern.compile("[\\u4E00-\\u9FBF]+");
		return pattern.matcher(str.trim()).find();
	}

	public ApiParams with(String key, String s) {
		this.put(key, s);
		return this;
	}

	public ApiParams with(String key, StringBuffer s) {
		try {
			s = new StringBuffer(URLEncoder.encode(s.toString(),"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		this.put(key, s.toString());
		return this;
	}

	public ApiParams with(String key, Object s) {
		// If encoding throws, the key is stored with this empty string.
		String encode = "";
		try {
			// A null value throws NullPointerException here, before anything is put.
			encode = URLEncoder.encode(s.toString(),"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		this.put(key, encode);
		return this;
	}

}
