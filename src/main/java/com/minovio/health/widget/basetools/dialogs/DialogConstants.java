/*
 * Declares an empty final class with no constants or methods.
 */
package com.minovio.health.widget.basetools.dialogs;

public final class DialogConstants {
}
