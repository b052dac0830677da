/*
 * Draws a tappable coverage card from SharingIncentiveData: a bold estimated-coverage headline
 * beside a caption label and info button, a progress bar, then a row splitting current coverage
 * and an incentive caption. One optional onClick serves both the whole card and the info button,
 * each wrapped so a null callback becomes a no-op. Both wrappers are remembered with onClick as
 * key, so they are rebuilt only when a different callback is passed. The composable holds no state
 * of its own; every value comes from data, string resources and theme helpers.
 */
package app.breach.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dorlalin.core.entity.referral.SharingIncentiveData
import com.dorlalin.R
import app.ui.theme.accent
import app.ui.theme.muted
import app.ui.theme.outline
import app.ui.theme.textTones
import app.ui.theme.Dimens

@Composable
fun SharingIncentive(data: SharingIncentiveData, onClick: (() -> Unit)? = null) {
    Box(modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(Dimens.contentPadding)) {
        // Keyed on onClick so the same lambda survives recompositions and is replaced only when
        // the caller passes a different callback.
        val onClickVal0: () -> Unit = remember(onClick) {
            {
                onClick?.invoke()
            }
        }
        // With a null onClick the card still acts as a click target but does nothing.
        Surface(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().clickable(onClick = onClickVal0),
            shape = RoundedCornerShape(
                topStart = 12.dp,
                topEnd = 12.dp,
                bottomEnd = 28.dp,
                bottomStart = 28.dp
            ),
            color = MaterialTheme.colors.surface,
            border = BorderStroke(1.dp, MaterialTheme.colors.outline().secondary),
            elevation = Dimens.cardElevation
        ) {
            // This padding insets the content from the border, on top of the outer Box padding.
            Column(modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(Dimens.contentPadding)) {
                // Bottom alignment lines up the large headline with the smaller label row along
                // their bottom edges.
                Row(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    verticalAlignment = Alignment.Bottom
                ) {
                    // As the only weighted child, it gets all width left after the label row is
                    // measured; the weight value itself has no relative effect here.
                    Text(
                        text = data.estimatedCoverage,
                        modifier = Modifier.weight(5f, true).wrapContentHeight(),
                        color = MaterialTheme.colors.textTones().primary,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.h5
                    )
                    Row(
                        modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(id = R.string.id_insurance_estimated_coverage),
                            modifier = Modifier.wrapContentHeight(),
                            color = MaterialTheme.colors.textTones().secondary,
                            textAlign = TextAlign.End,
                            style = MaterialTheme.typography.caption
                        )
                        // size runs before padding, so the icon is drawn inside 16dp less the
                        // start spacing; a null onClick makes the button do nothing.
                        IconButton(
                            onClick = remember(onClick) { CallbackWrapper(onClick) },
                            modifier = Modifier.size(16.dp).padding(start = Dimens.iconSpacing)
                        ) {
                            Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
                        }
                    }
                }
                // LinearProgressIndicator coerces progress into 0 to 1; 0.25 fills a quarter of
                // the width, and the clip rounds the bar to the medium shape after padding.
                LinearProgressIndicator(
                    progress = data.progress,
                    modifier = Modifier.fillMaxWidth()
                        .padding(vertical = Dimens.progressSpacing)
                        .clip(MaterialTheme.shapes.medium),
                    color = MaterialTheme.colors.accent().secondary,
                    backgroundColor = MaterialTheme.colors.muted().secondary.copy(alpha = 0.24f)
                )
                // Equal weights split the width in half: on a 300dp row each caption gets 150dp,
                // one start-aligned, one end-aligned.
                Row(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = data.currentCoverage,
                        modifier = Modifier.weight(5f, true).wrapContentHeight(),
                        color = MaterialTheme.colors.textTones().tertiary,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.caption
                    )
                    Text(
                        text = stringResource(id = R.string.id_insurance_million_dollar_incentive),
                        modifier = Modifier.weight(5f, true).wrapContentHeight(),
                        color = MaterialTheme.colors.textTones().tertiary,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.End,
                        style = MaterialTheme.typography.caption
                    )
                }
            }
        }
    }
}
