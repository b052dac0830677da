/*
 * A single no-op action that can be passed wherever a () -> Unit callback is needed.
 */
package app.ui.screens

private object EmptyAction : () -> Unit {
    override fun invoke() {}
}
