/*
 * Appends tagged lines to one log file whose directory, name and tag are set by configure; nothing
 * is written while the name or tag is empty. Every method is synchronized on the class, so entries
 * from different threads do not interleave. write and writeException each build a one-entry list
 * for writeEntries.
 */
package app.logging;

import util.StringUtils2;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public final class LogWriter
{
  private static String fileName = "";
  private static String dir = "";
  private static String tag = "";

  public static synchronized void write(String msg)
  {
    List<String> msgs = new ArrayList<>();
    msgs.add(msg);
    writeEntries(msgs);
  }

  public static synchronized void configure(String dir, String fileName, String tag) {
    LogWriter.dir = dir;
    LogWriter.fileName = fileName;
    LogWriter.tag = tag;
  }

  public static synchronized void writeException(Throwable e)
  {
    List<String> msgs = new ArrayList<>();
    String log = "";
    if (e != null) {
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      e.printStackTrace(pw);
      log = sw.toString();
    }
    msgs.add(log);
    writeEntries(msgs);
  }

  private static synchronized void writeEntries(List<String> msgs) {
    // Example: tag "T" and message "hi" produce the line "T, hi".
    if ((StringUtils2.isEmpty(fileName)) || (StringUtils2.isEmpty(tag))) return;
    StringBuffer buff = new StringBuffer();
    buff.append(tag);
    for (String msg : msgs) {
      buff.append(", " + msg);
    }
    buff.append("\n");
    try {
      File folder = new File(dir);
      if (!(folder.exists())) {
        folder.mkdirs();
      }
      File file = new File(dir, fileName);
      if (!(file.exists())) {
        file.createNewFile();
      }
      long len = file.length();
      FileWriter writer = null;
      // Append while the file stays within 50 KB, otherwise start it over
      if (len + buff.length() <= 51200L) {
        writer = new FileWriter(file, true);
      } else {
        writer = new FileWriter(file);
      }
      writer.write(buff.toString());
      writer.flush();
      writer.close();
    }
    catch (Exception localException)
    {
    }
  }
}
