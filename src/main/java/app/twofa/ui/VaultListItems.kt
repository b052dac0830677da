package app.twofa.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.Dimens
import app.ui.theme.Elevations
import com.dorlalin.R

/**
 * The vault list's fixed items (ServiceDetailScreen): spacers, the closing-message card, the 2FA
 * header shown while the codes load, and the archive's empty state.
 */
object SettingsLambdas {
    val topSpacerContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(Dimens.sectionSpacing))
    }

    val dividerContent: @Composable LazyItemScope.() -> Unit = {
        Card(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(Dimens.sectionSpacing),
            elevation = Elevations.card,
        ) {
            Text(
                text = stringResource(R.string.closing_message),
                modifier = Modifier.fillMaxWidth().padding(Dimens.contentPadding),
                style = MaterialTheme.typography.body2,
            )
        }
    }

    val emptyStateContent: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.fragment_vault_empty_state_header_2fa),
            modifier = Modifier.padding(start = Dimens.itemSpacing, end = Dimens.itemSpacing, bottom = Dimens.sectionSpacing),
            style = MaterialTheme.typography.h5,
        )
    }

    val bottomSpacerContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.fillMaxWidth().height(Dimens.sectionSpacing))
    }

    val loadingContent: @Composable LazyItemScope.() -> Unit = { ArchiveEmptyState() }

    val footerSpacerContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.fillMaxWidth().height(Dimens.footerSpacing))
    }
}

/** A list's title: centred, semi-bold, below a spacer. */
@Composable
fun LazyItemScope.TitleItemLambda(title: String) {
    Spacer(Modifier.fillMaxWidth().height(Dimens.sectionSpacing))
    Text(
        text = title,
        modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = Dimens.contentPadding),
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h4,
    )
}
