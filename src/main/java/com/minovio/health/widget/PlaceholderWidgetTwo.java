/*
 * Declares an empty final class with no members or behavior.
 */
package com.minovio.health.widget;

public final class PlaceholderWidgetTwo {
}
