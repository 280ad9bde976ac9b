/*
 * Final class with no fields or methods, holding no state or behaviour.
 */
package com.velraria.service;

public final class ServiceMarkerA {
}
