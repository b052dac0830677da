/*
 * Shows the email-leak screen's info card, built from the state's icon, title and subtitle. The
 * card sits in a full-width column that scrolls vertically and centers its children horizontally,
 * with a fixed gap below the card.
 */
package com.dorlalin.ui.torrinix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.breach.ui2.InfoCard
import app.ui.theme.Dimens
import app.torrinix.ReviewEmailLeakViewState

class EmailLeakContainer(private val state: ReviewEmailLeakViewState) {

    @Composable
    operator fun invoke() {
        // The scroll state is remembered across recompositions, so redrawing with a new state
        // keeps the current scroll position.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            InfoCard(
                state.iconRes,
                state.title,
                state.subtitle
            )
            // Adds a Dimens.bodySpacerSpace gap after the card, inside the scrolling column, so
            // the gap scrolls with the card.
            Spacer(Modifier.height(Dimens.bodySpacerSpace))
        }
    }
}
