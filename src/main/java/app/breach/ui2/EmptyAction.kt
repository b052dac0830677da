/*
 * A shared no-argument action whose invoke does nothing at all.
 */
package app.breach.ui2

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
