/*
 * One-argument callable: invoke takes a contravariant P1, returning R.
 */
package function

interface Function1<in P1, out R> : Function<R> {
    fun invoke(p1:P1):R
}
