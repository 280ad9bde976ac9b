/*
 * Declares a final class with no members, so it holds no behavior.
 */
package com.minovio.health.adapter;

public final class AdapterHelper {
}
