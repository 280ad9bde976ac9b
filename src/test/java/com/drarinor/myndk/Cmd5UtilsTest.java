package com.drarinor.myndk;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;

/**
 * The native libCMD5-lib (src/main/native/CMD5-lib.c, on java.library.path) gives the MD5 hex
 * digest of the text's UTF-8 bytes, which the request signing upper-cases.
 */
public class Cmd5UtilsTest {

	private static String md5(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	@Test
	public void digestsTheSignedText() throws Exception {
		Cmd5Utils utils = new Cmd5Utils();
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", utils.stringFromJNI(""));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", utils.stringFromJNI("abc"));
		String signed = "A=1&b=2&noncestr=3f2a&timestamp=1700000000000&version=6.6.0&";
		assertEquals(md5(signed), utils.stringFromJNI(signed));
		assertEquals(md5("token=孕妈&"), utils.stringFromJNI("token=孕妈&"));
	}
}
