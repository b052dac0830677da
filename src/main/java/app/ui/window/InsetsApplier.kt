/*
 * Filters the system-bar insets a decor view receives. It derives a bottom inset, keeps the last
 * accepted one in lastBottomInset and lets insetsCheck veto any change. An accepted change
 * rebuilds the insets with the smaller bottom value; a rejected or unchanged value passes the
 * incoming insets on untouched.
 */
package app.ui.window

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

internal class InsetsApplier(val insetsCheck: InsetsVisibilityCheck) : OnApplyWindowInsetsListener {
	private var lastBottomInset = 0

	override fun onApplyWindowInsets(decorView: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
		var insets = windowInsets
		var systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
		var systemBarsIgnoringVisibilityInsets = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())
		// Visible bottom minus the visibility-ignoring bottom, or the visible bottom when it is
		// smaller: 120 and 48 give 72, while 30 and 48 give 30.
		val bottomInset =
			if (systemBarsInsets.bottom >= systemBarsIgnoringVisibilityInsets.bottom) systemBarsInsets.bottom - systemBarsIgnoringVisibilityInsets.bottom else systemBarsInsets.bottom
		if (bottomInset != lastBottomInset) {
			// A changed bottom inset is only taken over when the check accepts it
			if (insetsCheck.invoke(bottomInset))
				lastBottomInset = bottomInset
			else
				return ViewCompat.onApplyWindowInsets(decorView, insets)
			systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
			systemBarsIgnoringVisibilityInsets = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())
			// The builder starts empty, so only the system-bar type is carried into the result.
			val builder = WindowInsetsCompat.Builder()
			builder.setInsets(
				WindowInsetsCompat.Type.systemBars(),
				Insets.of(
					systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right,
					kotlin.comparisons.minOf(systemBarsInsets.bottom, systemBarsIgnoringVisibilityInsets.bottom)
				)
			)
			insets = builder.build()
		}
		return ViewCompat.onApplyWindowInsets(decorView, insets)
	}
}
