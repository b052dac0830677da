/*
 * Provides one shared string callback that ignores its argument.
 */
package app.breach.ui2

object NoOpStringHandler : (String) -> Unit {
    override fun invoke(text: String) {}
}
