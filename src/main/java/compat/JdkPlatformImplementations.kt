/*
 * Subclasses Kotlin's internal PlatformImplementations so that addSuppressed forwards straight to
 * Throwable.addSuppressed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package compat

import kotlin.internal.PlatformImplementations

open class JdkPlatformImplementations : PlatformImplementations() {
    override fun addSuppressed(
        cause: Throwable,
        exception: Throwable,
    ) = cause.addSuppressed(exception)
}
