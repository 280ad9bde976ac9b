package com.velraria.util;

import java.io.File;

/** Folders for downloaded files, made when missing. */
public class PathUtil {
    /** The folder at path, made if missing. */
    public static File getDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The path of the download folder at path, made if missing. */
    public static String getDownloadPath(String path) {
        return getDir(path).getPath();
    }
}
