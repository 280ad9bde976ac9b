/*
 * Declares an empty final class with no members or behavior.
 */
package com.velraria.adapter;

public final class AdapterPlaceholder {
}
