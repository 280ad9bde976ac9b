package com.velraria.util;

import com.minovio.health.MinoVioApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Files of the fetal monitor: the records (JSON of the samples) live in the app's "Fhr" folder.
 */
public class FileUtil {
    /** The app's folder of fetal heart records, made if missing. */
    public static File getFhrDir() {
        return getRecordFilePath(MinoVioApplication.getInstance().getFilesDir() + File.separator + "Fhr");
    }

    /** The folder at path, made if missing. */
    public static File getRecordFilePath(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The path of a record file of that name in the records folder. */
    public static String getFhrFilePath(String name) {
        return new File(getFhrDir(), name).getPath();
    }

    /** Appends text to the record file of that name. */
    public static void writeInFileAppend(String name, String text) {
        try (Writer out = new OutputStreamWriter(new FileOutputStream(getFhrFilePath(name), true), StandardCharsets.UTF_8)) {
            out.write(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Writes the text to a new record file (named by the time) and returns its path; null on failure. */
    public static String saveFile(String text) {
        File file = new File(getFhrDir(), System.currentTimeMillis() + ".txt");
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            out.write(text);
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The text of the file at path; "" when it can't be read. */
    public static String readFile(String path) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
