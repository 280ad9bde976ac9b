/*
 * Declares an empty final class with no fields or methods.
 */
package com.minovio.health.widget;

public final class WidgetHelper {
}
