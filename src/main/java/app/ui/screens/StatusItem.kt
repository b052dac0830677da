package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import app.ui.screens.ActionButton
import app.model.DemographicModel
import app.cards2.CardsText

class StatusItem(
    private val status: DemographicModel
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(container: LazyItemScope) {
        // CardsText.format receives the current density along with the title.
        val provider = status.headerIcon
        val cardBorder = LocalDensity.current
        ActionButton(
            provider,
            CardsText.format(
                status.title,
                cardBorder
            ),
            null
        )
    }
}
