package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.Dimens
import app.ui.theme.appColors
import com.dorlalin.R

/**
 * Placeholder that a list shows in place of its items when a search found nothing.
 */
@Composable
fun CleanupUtils(
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier.padding(Dimens.paddingLarge), contentAlignment = Alignment.Center) {
        Text(
            text = stringResource(R.string.faq_no_search_results),
            color = appColors(MaterialTheme.colors).headerText,
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Center,
        )
    }
}
