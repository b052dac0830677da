/*
 * Wraps a click lambda as a callable object; invoking it runs the lambda.
 */
package app.home3

class ClickActionWrapper(val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
