/*
 * Declares a final, empty class with no members or behavior.
 */
package com.minovio.health.adapter;

public final class AdapterConstants {
}
