package com.mob;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.gradle.api.Project;
import org.gradle.api.logging.Logger;
import org.gradle.api.logging.Logging;

/**
 * The plugin's log: everything goes to Gradle's logger; info and step lines show at lifecycle
 * level only when the gradle property MobSDK.debugLogLevel is set.
 */
public class MLog {
    private static final Logger LOGGER = Logging.getLogger("MobSDK");
    private static volatile String debugLogLevel;

    public static void init(Project project, String level) {
        debugLogLevel = level;
    }

    public static void info(Object message) {
        String text = message instanceof Throwable ? getStackTraceString((Throwable) message) : String.valueOf(message);
        if (debugLogLevel != null && debugLogLevel.length() > 0) {
            LOGGER.lifecycle(text);
        } else {
            LOGGER.info(text);
        }
    }

    public static void step(Object message) {
        info(message);
    }

    public static void error(Throwable t) {
        LOGGER.error(getStackTraceString(t));
    }

    public static void crash(Throwable t) {
        crash(t, Boolean.FALSE);
    }

    public static void crash(Throwable t, Boolean dependencyError) {
        LOGGER.error("[MobSDK] " + (Boolean.TRUE.equals(dependencyError) ? "dependency error: " : "error: ")
                + getStackTraceString(t));
    }

    public static void toastDependencyError(Object projectName) {
        LOGGER.error("[MobSDK] failed to add the MobSDK dependencies of project " + projectName);
    }

    public static String getStackTraceString(Throwable t) {
        if (t == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
