/*
 * Declares an empty final class with no members.
 */
package com.minovio.health.utils;

public final class ReservedUtils {
}
