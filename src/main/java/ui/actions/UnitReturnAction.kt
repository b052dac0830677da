/*
 * Stateless no-op callback for places that need a () -> Unit.
 */
package ui.actions

object UnitReturnAction : () -> Unit {
    override fun invoke() {}
}
