/*
 * Shared no-op (EditTool, Float) -> Unit callback that ignores every value.
 */
package app.compose

object EmptyValueChangeHandler : (EditTool, Float) -> Unit {
    override fun invoke(tool: EditTool, progress: Float) = Unit
}
