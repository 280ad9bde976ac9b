/*
 * Final class with an empty body; it declares no members.
 */
package com.minovio.health.fragment;

public final class FragmentHelper {

}
