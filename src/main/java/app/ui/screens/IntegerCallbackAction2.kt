/*
 * Binds a nullable Int to a callback, so it can serve as a no-argument click action.
 */
package app.ui.screens

class IntegerCallbackAction2(
    private val callback: (nameCaptured: Int?) -> Unit,
    private val value: Int?
) : () -> Unit {

    override fun invoke() {
        callback(value)
    }
}
