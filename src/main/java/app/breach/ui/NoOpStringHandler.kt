/*
 * Single shared string callback that ignores every value passed to it.
 */
package app.breach.ui

object NoOpStringHandler : (String) -> Unit {
  override fun invoke(value: String) = Unit
}
