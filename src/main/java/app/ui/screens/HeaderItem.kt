/*
 * Adds a single lazy-list entry: a full-width card that wraps its content height and uses the
 * theme's medium shape and shared elevation. Inside it, DemographicAgeHeader draws the header from
 * the given model and view model.
 */
package app.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import app.model.DemographicModel
import app.onboarding3.DemographicViewModel
import app.ui.theme.CardElevation
import app.ui.theme.ThemeDimens

internal fun LazyListScope.headerItem(model: DemographicModel, viewModel: DemographicViewModel) {
    item {
        // The card is padded by the screen padding on both sides, by item spacing above and by
        // section spacing below.
        Card(
            modifier = Modifier
                .padding(
                    start = ThemeDimens.screenPadding,
                    top = ThemeDimens.itemSpacing,
                    end = ThemeDimens.screenPadding,
                    bottom = ThemeDimens.sectionSpacing
                )
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = MaterialTheme.shapes.medium,
            elevation = CardElevation
        ) {
            // The card only supplies the frame; what the header shows is decided by
            // DemographicAgeHeader.
            DemographicAgeHeader(model, viewModel)
        }
    }
}
