/*
 * Accepts a bottom inset only when the controller's root view exists and its listener's onAction
 * returns true.
 */
package app.ui.window

import android.view.View

internal class InsetsVisibilityCheck(val controller: EdgeToEdgeController) : (Int) -> Boolean {
	override fun invoke(bottomInset: Int): Boolean {
		val rootView = controller.lazyState.value
		return if (rootView != null) controller.listener.onAction(bottomInset, rootView as View) else false
	}
}
