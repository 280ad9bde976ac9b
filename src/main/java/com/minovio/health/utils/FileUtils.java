package com.minovio.health.utils;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Files and folders: making, deleting, the type of a file, the pictures of a page. */
public class FileUtils {
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?src\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

    /** Makes the file (and its folders) if missing; returns it. */
    public static File createFile(String path) {
        File file = new File(path);
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /** Deletes the file, or the folder with all it holds. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    public static boolean deleteDir(File dir) {
        return deleteFile(dir);
    }

    public static boolean deleteDirectory(File dir) {
        return deleteFile(dir);
    }

    /** The MIME type of the file by its extension; any type when unknown. */
    public static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String type = null;
        if (dot >= 0) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        }
        return TextUtils.isEmpty(type) ? "*/*" : type;
    }

    /** The addresses of the pictures (img src) of an HTML text, in order. */
    public static List<String> getImageUrls(String html) {
        List<String> urls = new ArrayList<>();
        if (html == null) {
            return urls;
        }
        Matcher m = IMG_SRC.matcher(html);
        while (m.find()) {
            urls.add(m.group(1));
        }
        return urls;
    }

    /** The items whose field named key (e.g. a reading "fpg") is set. */
    public static <T> List<T> filterByKey(List<T> list, String key) {
        List<T> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (T item : list) {
            if (item == null) {
                continue;
            }
            try {
                Field f = item.getClass().getDeclaredField(key);
                f.setAccessible(true);
                if (f.get(item) != null) {
                    result.add(item);
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {
                // an item without that reading is left out
            }
        }
        return result;
    }
}
