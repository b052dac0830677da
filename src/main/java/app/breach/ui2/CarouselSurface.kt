package app.breach.ui2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun CarouselSurface(
	modifier: Modifier = Modifier,
	enabled: Boolean = true,
	containerColor: Color = MaterialTheme.colors.background,
	contentColor: Color = contentColorFor(containerColor),
	topBar: @Composable () -> Unit = {},
	bottomBar: @Composable () -> Unit = {},
	content: @Composable () -> Unit = {},
	bottomContent: @Composable () -> Unit = {},
) {
	val safeEnabled = enabled

	// Outer scaffold holds the bars and colors; its padding keeps the inner scaffold clear of
	// them.
	Scaffold(
		modifier = modifier,
		topBar = topBar,
		bottomBar = bottomBar,
		backgroundColor = containerColor,
		contentColor = contentColor
	) { innerPadding ->
		// Transparent inner scaffold laid out inside the outer bars
		Scaffold(
			modifier = Modifier
				.fillMaxSize()
				.padding(innerPadding),
			bottomBar = {
				if (safeEnabled) {
					// bottomContent (the screen's buttons) fills the inner bottom bar, and only while
					// enabled is true.
					bottomContent()
				}
			},
			backgroundColor = Color.Transparent,
			contentColor = contentColor
		) {
			// content is the inner body, laid out under bottomContent.
			content()
		}
	}
}
