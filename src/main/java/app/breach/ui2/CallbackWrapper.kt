/*
 * Wraps a nullable callback as a function; invoking it with null does nothing.
 */
package app.breach.ui2

class CallbackWrapper(private val callback: Function0<Unit>?) : Function0<Unit> {
    override fun invoke() {
        callback?.invoke()
    }
}
