/*
 * A singleton no-argument action that does nothing, usable wherever a () -> Unit is required.
 */
package app.main.actions

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
