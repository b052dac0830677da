/*
 * Returns the view with ctaSectionId inside the window's decor view, or null when none matches.
 */
package app.ui.window

import android.view.View

internal class RootViewLookup(val controller: EdgeToEdgeController) : () -> View? {
	override fun invoke(): View? {
		return controller.window.decorView.findViewById(controller.ctaSectionId)
	}
}
