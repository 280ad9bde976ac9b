package com.mob;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.groovy.runtime.InvokerHelper;
import org.gradle.api.Project;
import org.gradle.api.Task;

public class Utils {

    /**
     * True when version, read as its first three numbers, is below the given one, whose three digits
     * are those numbers (369 is "3.6.9").
     * An unset or unreadable version ("+", "latest") counts as the newest.
     */
    public static boolean checkSDKVersionIsOlderThan(Object version, int than) {
        if (version == null) {
            return false;
        }
        String[] parts = String.valueOf(version).trim().split("\\.");
        StringBuilder digits = new StringBuilder();
        int[] numbers = new int[3];
        for (int i = 0; i < parts.length && i < 3; i++) {
            if (!parts[i].matches("\\d+")) {
                return false;
            }
            digits.append(parts[i]);
            numbers[i] = Integer.parseInt(parts[i]);
        }
        if (digits.length() == 0) {
            return false;
        }
        int[] thanNumbers = {than / 100, than / 10 % 10, than % 10};
        for (int i = 0; i < 3; i++) {
            if (numbers[i] != thanNumbers[i]) {
                return numbers[i] < thanNumbers[i];
            }
        }
        return false;
    }

    /**
     * The targetSdkVersion of the android extension's defaultConfig; 0 when there is none.
     */
    public static int getTargetSdkVersion(Object project) {
        try {
            Object android = PluginImpl.findAndroidExtension((Project) project);
            if (android == null) {
                return 0;
            }
            Object target = InvokerHelper.getProperty(InvokerHelper.getProperty(android, "defaultConfig"), "targetSdkVersion");
            if (target == null) {
                return 0;
            }
            Object apiLevel = InvokerHelper.getProperty(target, "apiLevel");
            return Integer.parseInt(String.valueOf(apiLevel));
        } catch (Throwable t) {
            MLog.info(t);
            return 0;
        }
    }

    /**
     * The folder a config file goes to: placeConfigHere when it is set (relative to the project
     * folder), else src/main/assets of the project. The folder is created when missing.
     */
    public static File findAssetsDir(Object project, String fileName, Object placeConfigHere) {
        Project p = (Project) project;
        File dir;
        if (placeConfigHere != null && String.valueOf(placeConfigHere).trim().length() > 0) {
            dir = p.file(String.valueOf(placeConfigHere).trim());
        } else {
            dir = p.file("src/main/assets");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        MLog.info("[:" + p.getName() + "] findAssetsDir " + fileName + ": " + dir.getAbsolutePath());
        return dir;
    }

    /**
     * Writes the object with Java serialization to path; false when it could not be written.
     */
    public static boolean saveObjectToFile(Object object, String path) {
        Object value = object instanceof Map && !(object instanceof Serializable)
                ? new LinkedHashMap((Map) object) : object;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path))) {
            out.writeObject(value);
            return true;
        } catch (Throwable t) {
            MLog.info(t);
            return false;
        }
    }

    /**
     * The project's merge-assets task of the config's project (the first task named
     * merge*Assets), or null.
     */
    public static Task getMergeAssetsTask(Object config) {
        Project project = (Project) InvokerHelper.getProperty(config, "project");
        for (Task task : project.getTasks()) {
            if (task.getName().startsWith("merge") && task.getName().endsWith("Assets")) {
                return task;
            }
        }
        return null;
    }
}
