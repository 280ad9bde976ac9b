/*
 * Zero-argument callable interface whose invoke returns a covariant R.
 */
package function

interface Function0<out R> : Function<R> {
    fun invoke():R
}
