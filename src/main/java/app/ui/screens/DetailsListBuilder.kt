/*
 * Adds a details list to a lazy list. The header image, title and HTML body each appear only when
 * the model and that field are non-null, while the trailing spacer is always added, so a null
 * model yields only the spacer. Link clicks in the body go to the given callback.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import app.model.IntroModel

internal fun LazyListScope.DetailsListBuilder(
    state: IntroModel?,
    viewModel: (String) -> Unit
) {
    if (state != null) {
        item {
            ScreenImageItem(drawableRes = state.headerImage)
        }
    }
    state?.title?.let { bodyText ->
        item {
            TitleItemContent(text = bodyText)
        }
    }
    state?.htmlBody?.also {
        item {
            DetailsBody(
                model = state,
                htmlBody = it,
                onLinkClicked = viewModel
            )
        }
    }
    item {
        SpacerItem()
    }
}
