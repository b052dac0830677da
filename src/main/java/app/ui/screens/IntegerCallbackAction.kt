/*
 * Binds a nullable Int to a callback, so the pair can be handed on as a no-argument action.
 */
package app.ui.screens

private class IntegerCallbackAction(private val callback: (Int?) -> Unit, private val value: Int?) : () -> Unit {
    override fun invoke() {
        // The stored value is passed through unchanged, including null.
        callback.invoke(value)
    }
}
