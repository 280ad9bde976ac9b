/*
 * Six contravariant parameter types and result R; declares no methods itself.
 */
package function

interface Function6<in P1, in P2, in P3, in P4, in P5, in P6, out R> : Function<R>
