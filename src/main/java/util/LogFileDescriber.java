package util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** What a log file of LogWriter holds, for reporting it. */
public class LogFileDescriber {

	/** The text of dir/fileName; empty when it cannot be read. */
	public static String describe(String dir, String fileName) {
		try {
			return new String(Files.readAllBytes(new File(dir, fileName).toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return "";
		}
	}
}
