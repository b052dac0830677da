/*
 * Draws a Material button whose face is a linear progress bar, with an optional centered label
 * over it. A Box centers both children, so the bar sits underneath and the text, when present,
 * draws on top. The bar's height comes from ButtonHeight and its fill from progress.
 */
package app.breach.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.ButtonHeight
import app.ui.theme.extendedColors
import app.ui.theme.textColors

/**
 * progressBackgroundColor is derived from progressColor at alpha 0.24, so the unfilled track is a
 * faint copy of the fill. With progress at its default 0f, only that track shows.
 */
@Composable
fun ActionButton(
	modifier: Modifier = Modifier,
	colors: ButtonColors = ButtonDefaults.buttonColors(),
	textColor: Color = MaterialTheme.colors.textColors().primary,
	shape: Shape = MaterialTheme.shapes.medium,
	progressColor: Color = MaterialTheme.colors.extendedColors().progressIndicator,
	progressBackgroundColor: Color = progressColor.copy(alpha = 0.24f),
	enabled: Boolean = true,
	progress: Float = 0f,
	text: String? = null,
	onClick: () -> Unit
) {
	// Zero content padding lets the progress bar reach the button's edges instead of being inset.
	Button(
		onClick = onClick,
		modifier = modifier,
		enabled = enabled,
		shape = shape,
		colors = colors,
		contentPadding = PaddingValues(0.dp),
		content = {
			Box(
				modifier = Modifier.fillMaxWidth().wrapContentHeight(),
				contentAlignment = Alignment.Center
			) {
				// Progress bar fills the button behind its label
				LinearProgressIndicator(
					progress = progress,
					modifier = Modifier.fillMaxWidth().height(ButtonHeight),
					color = progressColor,
					backgroundColor = progressBackgroundColor
				)
				// With a null text only the bar is drawn.
				text?.let { buttonText ->
					Text(
						text = buttonText,
						color = textColor,
						textAlign = TextAlign.Center,
						style = MaterialTheme.typography.button
					)
				}
			}
		},
	)
}
