/*
 * No-argument callback whose invoke does nothing, for slots that need a handler.
 */
package app.breach.ui2

object EmptyAction2 : () -> Unit {
    override fun invoke() { }
}
