/*
 * Static helpers for null-tolerant equality, argument checks and three-way comparison.
 * equalsFunction wraps equal as an RxJava BiPredicate, and defaultEqualityFunction hands it out as
 * one shared instance cast to any element type.
 */
package app.utils;

import java.util.Objects;

import io.reactivex.functions.BiPredicate;

/**
 * 对象工具类<br>
 * <ol>
 * <li>{@link #equal(Object, Object)}</li>
 * <li>{@link #defaultEqualityFunction()}</li>
 * <li>{@link #checkNotNull(Object, String)}</li>
 * <li>{@link #checkPositive(int, String)}</li>
 * <li>{@link #checkPositiveLong(long, String)}</li>
 * <li>{@link #compareInts(int, int)}</li>
 * <li>{@link #compareLongs(long, long)}</li>
 * </ol>
 */
public final class ObjectUtils {

    static final BiPredicate<Object, Object> equalsFunction = new EqualsFunction();

    public static boolean equal(final Object obj1, final Object obj2) {
        // The same reference, including both null, is equal. Otherwise obj1 must be non-null and
        // its equals decides, so equal(null, x) with a non-null x is false.
        return obj1 == obj2 || (obj1 != null && obj1.equals(obj2));
    }

    @SuppressWarnings("unchecked")
    public static <T> BiPredicate<T, T> defaultEqualityFunction() {
        return (BiPredicate<T, T>) equalsFunction;
    }

	public static <T> T checkNotNull(T reference, String errorMessage) {
        Objects.requireNonNull(reference, errorMessage);
        return reference;
    }

    public static int checkPositive(int value, String caption)
    {
        // Zero counts as invalid: checkPositive(0, "size") throws with the message "size > 0
        // required but it was 0".
        if (value <= 0)
            // Include the caption in the message
            throw new IllegalArgumentException(caption + " > 0 required but it was " + value);
        return value;
    }

    public static long checkPositiveLong(long value, String caption)
    {
        if (value <= 0L)
            // Include the caption in the message
            throw new IllegalArgumentException(caption + " > 0 required but it was " + value);
        return value;
    }

    public static int compareInts(int x, int y)
    {
        // Comparing rather than subtracting keeps the sign right where x - y would overflow, such
        // as x = Integer.MIN_VALUE and y = 1.
        return x < y ? -1 : x > y ? 1 : 0;
    }

    public static int compareLongs(long x, long y)
    {
        return x < y ? -1 : x > y ? 1 : 0;
    }

    static final class EqualsFunction implements BiPredicate<Object, Object> {

        @Override
        public boolean test(Object obj1, Object obj2) {
            return equal(obj1, obj2);
        }
    }
}
