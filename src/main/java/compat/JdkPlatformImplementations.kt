@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package compat

import kotlin.internal.PlatformImplementations

/**
 * Forwards suppressed exceptions to the JDK's own Throwable.addSuppressed.
 */
open class JdkPlatformImplementations : PlatformImplementations() {
    override fun addSuppressed(
        cause: Throwable,
        exception: Throwable,
    ) = cause.addSuppressed(exception)
}
