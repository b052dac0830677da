/*
 * Draws a list of archived services: a header followed by one tappable row per service, each
 * showing its icon, a name and an optional count subtitle. Rows are emitted in list order inside a
 * plain Column, so every row is composed at once rather than lazily. A tap hands the row's
 * ArchivedServiceModel back through onArchivedServiceClicked.
 */
package app.twofa.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.Dimens
import app.ui.theme.IconSizes
import app.ui.theme.archiveColors
import com.dorlalin.R
import com.dorlalin.core.entity.vault.ArchivedServiceModel
import app.velrevan.VaultViewState

@Composable
fun ArchivedServicesList(
    viewState: VaultViewState,
    onArchivedServiceClicked: (ArchivedServiceModel) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Text(
            text = stringResource(R.string.fragment_vault_empty_state_header_archive),
            modifier = Modifier
                .padding(bottom = Dimens.headerSpacing)
                .padding(horizontal = Dimens.screenHorizontalPadding),
            style = MaterialTheme.typography.h5
        )
        // An empty archivedServices list leaves only the header.
        viewState.archivedServices.forEach { state ->
            ArchivedServiceItem(
                state = state,
                onArchivedServiceClicked = onArchivedServiceClicked
            )
        }
    }
}

@SuppressLint("ResourceType")
@Composable
fun ArchivedServiceItem(
    state: ArchivedServiceModel,
    onArchivedServiceClicked: (ArchivedServiceModel) -> Unit
) {
    // The click area covers the whole column, including both spacers, so the vertical gaps are
    // part of the tap target.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface)
            .clickable {
                onArchivedServiceClicked(state)
            }
    ) {
        Spacer(modifier = Modifier.height(Dimens.itemSpacing))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.screenHorizontalPadding),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // state.icon must be a drawable resource id. A null contentDescription hides the icon
            // from accessibility, leaving the name text to describe the row.
            Image(
                painter = painterResource(state.icon),
                contentDescription = null,
                modifier = Modifier.size(IconSizes.serviceIcon)
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = Dimens.itemSpacing)
            ) {
                // Without a name resource, the raw enum constant name of serviceType is shown as
                // is.
                val name = state.name?.let { stringResource(it) } ?: state.serviceType.name
                val unit = state.subtitleUnit

                Text(
                    text = name,
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.button
                )

                // The subtitle appears only with a positive count and a plural resource. For a
                // count of 3, the plural form for 3 is picked and shown as "3 " followed by it.
                if (state.subtitleCount > 0 && unit != null) {
                    val context = LocalContext.current
                    // No format arguments are supplied, so the plural strings must hold no format
                    // specifiers or formatting throws.
                    val itemCountString = context.resources.getQuantityString(
                        unit,
                        state.subtitleCount,
                        *emptyArray<Any>()
                    )

                    Text(
                        text = "${state.subtitleCount} $itemCountString",
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colors.archiveColors().subtitle,
                        style = MaterialTheme.typography.body2
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(Dimens.itemSpacing))
    }
}
