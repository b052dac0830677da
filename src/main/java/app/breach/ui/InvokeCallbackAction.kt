/*
 * Adapts a no-argument callback to Function0 by running it on each invoke.
 */
package app.breach.ui

class InvokeCallbackAction(
    private val onClick: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onClick()
    }
}
