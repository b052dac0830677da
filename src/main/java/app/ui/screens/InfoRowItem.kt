package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import app.breach.ui2.InfoCard
import app.model.HearOfJumboModel
import util.styledText

@Composable
internal fun LazyItemScope.InfoRowItem(infoItem: HearOfJumboModel) {
    val icon = infoItem.iconRes
    // The current density is passed so styledText builds its result for this screen's density.
    val density = LocalDensity.current
    InfoCard(
        icon,
        styledText(infoItem.text, density),
        null
    )
}
