/*
 * Renders the empty state of the 2FA list: a heading, a key image, a centered title and body, a
 * full-width button that calls onEmpty2faButtonClicked, and, for some Google Drive statuses, a
 * warning. The layout matches the archive empty state, except that the body has no bottom padding
 * because the button's top padding supplies that gap. Only googleDriveStatus is read from the view
 * state. onConnectGoogleDriveClicked is not invoked here but is handed on to the warning.
 */
package app.twofa.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dorlalin.R
import app.velrevan.VaultViewState
import app.ui.theme.primaryButtonColors
import app.ui.theme.textColors
import app.ui.theme.ComponentSizes
import app.ui.theme.Dimens

@Composable
internal fun TwoFaEmptyState(
    modifier: Modifier,
    viewState: VaultViewState,
    onEmpty2faButtonClicked: () -> Unit,
    onConnectGoogleDriveClicked: (Boolean) -> Unit
) {
    // The caller's modifier is applied first, so anything it sets wraps around the column's own
    // full width and horizontal padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.screenPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.padding(bottom = Dimens.spacingLarge),
            text = stringResource(R.string.fragment_vault_empty_state_header_2fa),
            style = MaterialTheme.typography.h5
        )
        // As in the archive version, padding placed after size shrinks the image inside its fixed
        // box instead of enlarging the box.
        Image(
            painter = painterResource(id = R.drawable.risk_factor_key),
            contentDescription = null,
            modifier = Modifier
                .size(ComponentSizes.emptyStateIcon)
                .align(Alignment.CenterHorizontally)
                .padding(vertical = Dimens.spacingMedium)
        )
        Text(
            modifier = Modifier
                .padding(bottom = Dimens.spacingSmall)
                .fillMaxWidth(),
            text = stringResource(R.string.fragment_vault_empty_state_title_2fa),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.spacingLarge),
            color = MaterialTheme.colors.textColors().secondary,
            text = stringResource(R.string.fragment_vault_empty_state_body_2fa),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle1
        )


        // The top padding comes after heightIn and before the button draws its background. It
        // therefore leaves a visible gap above the button, and that gap counts toward the minimum
        // height.
        Button(
            onClick = onEmpty2faButtonClicked,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .heightIn(min = ComponentSizes.buttonMinHeight)
                .padding(top = Dimens.screenPadding),
            shape = MaterialTheme.shapes.medium,
            colors = MaterialTheme.colors.primaryButtonColors(),
            contentPadding = PaddingValues(
                start = Dimens.buttonPadding,
                top = 20.dp,
                end = Dimens.buttonPadding,
                bottom = 20.dp
            ),
        ) {
            Text(
                text = stringResource(id = R.string.fragment_vault_empty_state_cta_2fa),
                style = MaterialTheme.typography.subtitle1,
            )
        }

        // googleDriveStatus is compared with plain string literals. Both listed values produce the
        // same warning, and every other value adds nothing below the button.
        when (viewState.googleDriveStatus) {

            "google_drive_disconnected",
            "google_drive_permissions_disabled" -> {
                // The resource ids are fixed to the disconnected variants, so the
                // permissions-disabled case shows the same title, body and button text.
                GoogleDriveWarning(
                    titleRes = R.string.connect_google_drive_warning_disconnected_empty_title,
                    bodyRes = R.string.connect_google_drive_warning_disconnected_empty_content,
                    buttonRes = R.string.connect_google_drive_warning_button_text,
                    onConnectGoogleDriveClicked = onConnectGoogleDriveClicked
                )
            }
            else -> {}
        }

    }
}
