/*
 * Declares a final class that has no fields, methods or constructors.
 */
package com.minovio.health.fragment;

public final class FragmentConstants {

}
