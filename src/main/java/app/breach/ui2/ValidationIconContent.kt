/*
 * Composable lambda that shows a validation icon for the current text. It draws a green checkmark
 * when the validator accepts the text, a concern icon when it fails and errorState is true, and
 * nothing otherwise.
 */
package app.breach.ui2

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import com.dorlalin.R

class ValidationIconContent(
	private val validator: (String) -> Boolean,
	private val trimInput: Boolean,
	private val textState: MutableState<String>,
	private val errorState: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, flags: Int) {
		if ((flags and 11) == 2 && composer.skipping) {
			composer.skipToGroupEnd()
			return
		}
		val safe = textState.value
		// With trimInput, surrounding whitespace is dropped before validation, so "  ab " is
		// checked as "ab".
		val validated = if (trimInput) safe.trim() else safe
		val icon: Int

		when {
			validator(validated) == true -> {
				composer.startReplaceableGroup(581219469)
				icon = R.drawable.ic_green_checkmark
				Image(
					painter = painterResource(icon),
					contentDescription = null
				)
			}

			else -> when {
				// An empty group is still opened here, so each branch opens exactly one group for
				// the closing call to end.
				!errorState.value -> {
					composer.startReplaceableGroup(581220014)
				}
				else -> {
					composer.startReplaceableGroup(581219755)
					icon = R.drawable.ic_concern
					Image(
						painter = painterResource(icon),
						contentDescription = null
					)
				}
			}
		}

		composer.endReplaceableGroup()
	}
}
