/*
 * A shared callback object that does nothing when invoked.
 */
package app.ui.screens

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
