/*
 * A shared no-argument callback whose invocation does nothing.
 */
package app.instagram

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
