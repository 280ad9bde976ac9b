/*
 * Two-argument callable: invoke takes P1 and P2, returning R.
 */
package function

interface Function2<in P1, in P2, out R> : Function<R> {
    fun invoke(p1:P1, p2:P2):R
}
