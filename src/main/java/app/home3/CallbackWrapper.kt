/*
 * Wraps a no-argument callback in a class instance whose invoke forwards the call.
 */
package app.home3

class CallbackWrapper(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
