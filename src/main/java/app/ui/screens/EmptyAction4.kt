/*
 * Stateless no-op callback for places that require a () -> Unit action.
 */
package app.ui.screens

object EmptyAction4 : () -> Unit {
    override fun invoke() = Unit
}
