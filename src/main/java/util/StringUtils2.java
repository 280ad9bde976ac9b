package util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Text checks of the logging, cache and report code. */
public class StringUtils2 {

	/** True for null and for text of length 0. */
	public static boolean isEmpty(CharSequence text) {
		return text == null || text.length() == 0;
	}

	public static boolean isNotEmpty(CharSequence text) {
		return !isEmpty(text);
	}

	/** The text URL-encoded as UTF-8, so it can travel as a form or query value. */
	public static String encode(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}
}
