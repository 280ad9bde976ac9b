/*
 * Declares a final class with no members, fields or behavior.
 */
package com.velraria.wight;

public final class EmptyHolder {
}
