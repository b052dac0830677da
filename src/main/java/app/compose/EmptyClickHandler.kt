/*
 * Shared no-op (EditTool) -> Unit callback that ignores every tool.
 */
package app.compose

object EmptyClickHandler : (EditTool) -> Unit {
    override fun invoke(tool: EditTool) = Unit
}
