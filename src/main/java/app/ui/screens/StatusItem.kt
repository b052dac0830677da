/*
 * Draws a demographic status as a styled card in a lazy list, using its header icon and its title
 * turned into an annotated string.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import app.breach.ui2.StyledCard
import app.model.DemographicModel
import app.cards2.toAnnotatedString

class StatusItem(
    private val status: DemographicModel
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(container: LazyItemScope) {
        val provider = status.headerIcon
        // Holds the composition's current Density, which toAnnotatedString receives with the
        // title; the card's third argument is always null.
        val cardBorder = LocalDensity.current
        StyledCard(
            provider,
            toAnnotatedString(
                status.title,
                cardBorder
            ),
            null
        )
    }
}
