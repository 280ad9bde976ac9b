/*
 * Declares an empty final class with no members.
 */
package com.minovio.health.fragment;

public final class PlaceholderFragment {}
