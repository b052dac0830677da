/*
 * Shows a confirmation model's first and last names as two full-width, centered, tappable rows
 * split by a divider. A tap on each row goes to the matching callback on the view model.
 */
package app.circle.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.circle.state.CircleConfirmInfoModel
import app.circle.viewmodel.CircleConfirmInfoViewModel
import app.ui.theme.lineColors
import app.ui.theme.textColors
import app.ui.theme.Dimens

@Composable
fun CircleInfoContent(
    circleInfo: CircleConfirmInfoModel?,
    callbacks: CircleConfirmInfoViewModel
) {
    // A null model gives both rows empty text, but each row keeps its padding and stays clickable.
    val firstName = circleInfo?.firstName ?: ""

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // The clickable modifier comes before the padding, so the tap area covers the whole padded
        // row, not just the glyphs.
        Text(
            text = firstName,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable { callbacks.onFirstNameClicked() }
                .padding(vertical = Dimens.large),
            color = MaterialTheme.colors.textColors().primary,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )
        // The divider colour comes from the theme's line colours, not the text colours used by the
        // rows.
        Divider(color = MaterialTheme.colors.lineColors().divider)
        // This row uses the same styling as the first-name row; only its text and callback differ.
        Text(
            text = circleInfo?.lastName ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable { callbacks.onLastNameClicked() }
                .padding(vertical = Dimens.large),
            color = MaterialTheme.colors.textColors().primary,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )
    }
}
