/*
 * A shared callback that does nothing, used where an action must have no effect.
 */
package app.ui.screens

object EmptyAction3 : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
