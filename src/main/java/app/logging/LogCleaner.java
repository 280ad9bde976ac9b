/*
 * Prunes a directory of log files named by date. deleteOldLogs sorts the names, reports one recent
 * log as a JSON string through LogResultChecker.check, and deletes the older files. It keeps
 * today's log and, when the check fails, the reported one. cleanAsync hands this cleaner to a
 * LogCleanTask on a new thread.
 */
package app.logging;

import report.LogResultChecker;
import util.LogFileDescriber;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogCleaner
{
  private File dir = null;
  private LogResultChecker uploader = null;

  public LogCleaner(String dir, LogResultChecker uploader) {
    this.dir = new File(dir);
    this.uploader = uploader;
  }

  /**
   * Yields {"type":"id","error":fileName}, or an empty string if building the JSON throws.
   */
  private static String buildErrorJson(String fileName) {
    JSONObject json = new JSONObject();
    try {
      json.put("type", "id");
      json.put("error", fileName);
    } catch (Exception e) {
      return "";
    }
    return json.toString();
  }

  final synchronized void deleteOldLogs() throws JSONException {
    if (dir == null || !(this.dir.exists()) || !(this.dir.isDirectory()) || (this.dir.list().length == 0)) return;
    List logNames = new ArrayList();
    for (String logName : this.dir.list()) {
      logNames.add(logName);
    }
    // Sorting the names as strings puts yyyyMMdd.log names in date order, so the last one is the
    // newest.
    Collections.sort(logNames);
    String maxLogName = (String)logNames.get(logNames.size() - 1);
    int uploadLen = logNames.size();
    Date today = Calendar.getInstance().getTime();
    // Today's log stays; the newest older log is reported instead
    if (maxLogName.equals(new SimpleDateFormat("yyyyMMdd").format(today) + ".log")) {
      if (logNames.size() < 2) return;
      maxLogName = (String)logNames.get(logNames.size() - 2);
      uploadLen--;
    }
    String errors = buildErrorJson(LogFileDescriber.describe(dir.getAbsolutePath(), maxLogName));
    // Keep the reported log when the check fails
    if (!(this.uploader.check(errors)))
    {
      uploadLen--;
    }
    // Example: three logs with the last being today's. uploadLen drops to 2 and the middle log is
    // reported; a failed check drops it to 1, so only the oldest is deleted.
    for (int i = 0; i < uploadLen; ++i) {
      String logName = (String)logNames.get(i);
      new File(this.dir, logName).delete();
    }
  }

  public final void cleanAsync()
  {
    new Thread(new LogCleanTask(this)).start();
  }
}
