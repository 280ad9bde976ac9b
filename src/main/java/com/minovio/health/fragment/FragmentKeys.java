/*
 * Declares an empty final class with no fields or methods.
 */
package com.minovio.health.fragment;

public final class FragmentKeys {

}
