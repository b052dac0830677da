/*
 * Composable lambda that shows a nullable string as primary-colored text, drawing an empty string
 * for null.
 */
package app.breach.ui2

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import app.style.textColors

class TextLabel(private val text: String?) : Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, flags: Int) {
		// Drawing is skipped only when the composer reports skipping and the flag test equals 2.
		val safeCheck = (flags and 11) != 2 || !composer.skipping
		if (!safeCheck) {
			composer.skipToGroupEnd()
			return
		}

		Text(
			color = MaterialTheme.colors.textColors().primary,
			text = text ?: ""
		)
	}
}
