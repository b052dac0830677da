/*
 * Defines lambdas that each add one item to a lazy list when called inside a LazyColumn builder:
 * either a placeholder that fills the available size, or a full-width blank gap whose height is a
 * theme padding. Each gap is fillMaxWidth, so only its height sets the space between rows.
 */
package checkbox.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import app.ui.components.CleanupUtils
import app.ui.theme.Dimens
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height

internal val placeholderItem: LazyListScope.() -> Unit = {
    item {
        CleanupUtils(
            modifier = Modifier.fillMaxSize(),
        )
    }
}

internal val largeSpacerItem: LazyListScope.() -> Unit = {
    item {
        Spacer(
            modifier = Modifier.fillMaxWidth().height(Dimens.paddingLarge),
        )
    }
}

internal val mediumSpacerItem: LazyListScope.() -> Unit = {
    item {
        Spacer(
            modifier = Modifier.fillMaxWidth().height(Dimens.paddingMedium),
        )
    }
}

internal val smallSpacerItem: LazyListScope.() -> Unit = {
    item {
        Spacer(
            modifier = Modifier.fillMaxWidth().height(Dimens.paddingSmall),
        )
    }
}

/**
 * Adds the same paddingSmall-high gap as smallSpacerItem.
 */
internal val endItem: LazyListScope.() -> Unit = {
    item {
        Spacer(
            modifier = Modifier.fillMaxWidth().height(Dimens.paddingSmall),
        )
    }
}
