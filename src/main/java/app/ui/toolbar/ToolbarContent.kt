/*
 * Lays out a search toolbar row: an optional back button, then a search bar that takes the
 * remaining width. Passing a null onBackClick drops both the back button and its spacer, so the
 * search bar starts at the padded start edge. Text edits and submissions go straight out through
 * the caller's callbacks, and this function holds no state of its own.
 */
package app.ui.toolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.breach.ui2.SearchBar
import app.ui.theme.Dimens

@Composable
fun ToolbarContent(
	onBackClick: (() -> Unit)?,
	title: String?,
	placeholder: String,
	supportingText: String?,
	onTextChange: (String) -> Unit,
	onSubmit: (String) -> Unit,
) {
	// Padding covers start, top and end only, leaving the bottom unpadded.
	Row(
		modifier = Modifier
			.fillMaxWidth()
			.fillMaxHeight()
			.padding(
				PaddingValues(
					start = Dimens.toolbarHorizontalPadding,
					top = Dimens.toolbarTopPadding,
					end = Dimens.toolbarHorizontalPadding,
				),
			),
		verticalAlignment = Alignment.CenterVertically,
	) {
		// The back button's box sizes to the icon's width and centers it vertically across the
		// full row height.
		onBackClick?.let { onBackClick ->
			Box(
				modifier = Modifier
					.wrapContentWidth()
					.fillMaxHeight(),
				contentAlignment = Alignment.Center,
			) {
				IconButton(
					onClick = onBackClick,
					modifier = Modifier
						.testTag("ToolbarBackButton")
						.padding(top = Dimens.toolbarIconSpacing),
					content = BackButtonComposables.backButton,
				)
			}
			Spacer(modifier = Modifier.width(Dimens.toolbarIconSpacing))
		}
		// Weight 1 with fill gives the search bar all the width left after the back button and
		// spacer.
		Box(
			modifier = Modifier
				.weight(weight = 1f, fill = true)
				.fillMaxHeight(),
			contentAlignment = Alignment.Center,
		) {
			// A null title becomes an empty query and the supporting text its label. Edits go to
			// onTextChange and a submit goes to onSubmit.
			SearchBar(
				modifier = Modifier
					.fillMaxWidth()
					.fillMaxHeight(),
				query = title ?: "",
				label = supportingText,
				placeholder = placeholder,
				onQueryChanged = onTextChange,
				onQuerySubmitted = onSubmit,
			)
		}
	}
}
