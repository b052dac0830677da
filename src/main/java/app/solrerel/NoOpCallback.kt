/*
 * Callback that takes two integers and returns with no effect.
 */
package app.solrerel

object NoOpCallback : Function2<Int, Int, Unit> {
    override fun invoke(p1: Int, p2: Int) { /* no-op */ }
}
