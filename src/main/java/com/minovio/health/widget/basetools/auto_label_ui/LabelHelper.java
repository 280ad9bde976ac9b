/*
 * Declares an empty final class that has no fields or methods.
 */
package com.minovio.health.widget.basetools.auto_label_ui;

public final class LabelHelper {
}
