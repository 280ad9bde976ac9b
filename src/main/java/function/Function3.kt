/*
 * Three-argument callable: invoke takes P1 through P3, returning R.
 */
package function

interface Function3<in P1, in P2, in P3, out R> : Function<R> {
    fun invoke(p1:P1, p2: P2, p3: P3):R
}
