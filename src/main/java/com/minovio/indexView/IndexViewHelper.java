/*
 * Declares a final class with no members of its own.
 */
package com.minovio.indexView;

public final class IndexViewHelper {
}
