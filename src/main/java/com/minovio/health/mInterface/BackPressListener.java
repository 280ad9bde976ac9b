/*
 * Back-press hook; FragmentBackUtils treats a true return as the press being consumed.
 */
package com.minovio.health.mInterface;

public interface BackPressListener {
    boolean onBackPressed();
}
