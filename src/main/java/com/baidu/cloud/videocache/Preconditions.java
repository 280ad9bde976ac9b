package com.baidu.cloud.videocache;

import java.util.Objects;

/**
 * Eliminates copy/pasted {@code null} checks.
 */
public final class Preconditions {

    /**
     * Ensures that all objects are not {@code null}.
     */
    public static void checkAllNotNull(Object... os) {
        // Throws on the first null element, so later elements are not checked.
        for (Object object : os) {
            Objects.requireNonNull(object);
        }
    }

    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     *
     * @param reference an object reference
     * @return the non-null reference that was declared as nullable
     */
    public static <T> T checkNotNull(T reference) {
        // Returning the reference lets the check sit inline in an assignment.
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     *
     * @param reference an object reference
     * @return the non-null reference that was declared as nullable
     */
    public static <T> T checkNotNull(T reference, String tips) {
        // The tips text becomes the exception message.
        if (reference == null) {
            throw new NullPointerException(tips);
        }
        return reference;
    }

    /**
     * Package-private, so only this package can use the argument checks.
     */
    static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    static void checkArgument(boolean expression, String description) {
        if (!expression) {
            throw new IllegalArgumentException(description);
        }
    }


}
