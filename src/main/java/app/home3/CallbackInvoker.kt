/*
 * Wraps a no-argument callback in a Function0 whose invoke just forwards to it.
 */
package app.home3

class CallbackInvoker(
    private val callback: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        callback()
    }
}
