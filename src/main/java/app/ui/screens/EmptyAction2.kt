/*
 * Shared singleton callback that does nothing, for slots that require a handler.
 */
package app.ui.screens

object EmptyAction2 : () -> Unit {

    override fun invoke() {
        // No-op callback.
    }
}
