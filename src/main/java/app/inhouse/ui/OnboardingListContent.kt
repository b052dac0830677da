package app.inhouse.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.Dimens
import app.ui.theme.appColors

/**
 * A step page: image, title, subtitle and the trailing gap, laid out like the intro list.
 */
class OnboardingListContent(val imageRes: Int, val titleRes: Int, val subtitleRes: Int) : Function1<LazyListScope, Unit> {
    override fun invoke(provider: LazyListScope) {
        provider.item { FeatureItem(imageRes, 0)(this) }
        provider.item { InHouseTitleItem(titleRes, 0)(this) }
        provider.item {
            Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.subtitleTopSpacing))
            Text(
                text = stringResource(subtitleRes),
                modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = Dimens.horizontalPadding),
                color = MaterialTheme.colors.appColors().secondaryText,
                style = MaterialTheme.typography.body1,
                textAlign = TextAlign.Center
            )
        }
        provider.item(content = IntroComposables.spacerItem)
    }
}
