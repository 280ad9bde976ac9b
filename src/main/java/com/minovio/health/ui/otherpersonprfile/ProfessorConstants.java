/*
 * Declares an empty, non-extendable class with no fields or methods.
 */
package com.minovio.health.ui.otherpersonprfile;

public final class ProfessorConstants {
}
