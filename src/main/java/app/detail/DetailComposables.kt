/*
 * Provides reusable lazy-list item bodies that add full-width blank vertical space between rows of
 * the detail list.
 */
package app.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyItemScope
import app.ui.theme.Dimens
import androidx.compose.ui.res.dimensionResource
import com.dorlalin.R

/**
 * Gap height comes from a dimension resource; DetailList places it just before the title row.
 */
internal val spacerLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.fillMaxWidth().height(dimensionResource(R.dimen.v4_screen_spacer_height)))
}

/**
 * Draws only blank space of Dimens.bottomSpacing height, with no visible line; DetailList always
 * adds it as the last item.
 */
internal val dividerLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        Modifier
            .fillMaxWidth()
            .height(Dimens.bottomSpacing),
    )
}
