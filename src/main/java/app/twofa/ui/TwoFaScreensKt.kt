/*
 * Renders the two-factor vault screen. It shows a header row with a title and an optional
 * countdown, a Google Drive warning chosen by a status string, and a card with one row for each
 * authentication code. TwoFaVaultScreen holds no state of its own: it reads everything from
 * viewState and passes its callbacks unchanged to each TwoFaCodeItem. In each row, a tap on the
 * copy icon goes through AuthCodesCopyAction, a tap on the more icon hands record fields to the
 * bottom-sheet callback, and the button hands over the whole model.
 */
package app.twofa.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.deeplink.ServiceEntityType
import app.ui.theme.appColors
import app.ui.theme.appTypography
import app.ui.theme.buttonPalette
import app.ui.theme.dividerPalette
import app.ui.theme.textPalette
import app.ui.theme.Dimens
import app.ui.theme.IconSizes
import app.velrevan.VaultViewState
import com.dorlalin.R
import com.dorlalin.core.entity.two_fa.AuthenticationCodesModel
import com.dorlalin.core.entity.two_fa.BackupCodes

/**
 * Lays out the vault in this order: header, optional Drive warning, then the code list. Each
 * callback runs only when a user taps something inside a row, never while the screen is being
 * composed.
 */
@Composable
fun TwoFaVaultScreen(
    modifier: Modifier,
    viewState: VaultViewState,
    onConnectGoogleDriveClicked: (exitApplication: Boolean) -> Unit,
    on2FAItemClicked: (serviceType: ServiceEntityType, serviceId: String) -> Unit,
    onView2FABottomSheet: (
        serviceType: ServiceEntityType,
        accountName: String,
        idOfUserService: String,
        googelDriveFileId: String,
        isCodesDeleted: Boolean,
        codes: List<BackupCodes>
    ) -> Unit,
    transferOnClicked: (vaultItem: AuthenticationCodesModel) -> Unit
) {

    // The warning below appears only when googleDriveStatus exactly equals one of the two listed
    // strings. Any other value shows no warning, and nothing on the screen reports it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.screenPadding),
    ) {
        // SpaceBetween pushes the countdown to the far edge from the title. The countdown is drawn
        // only when countDownProgress is non-null, so when it is null the title sits alone.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = Dimens.itemPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Both the title and the countdown are centred vertically so they line up even when
            // their heights differ.
            Text(
                text = stringResource(R.string.fragment_vault_empty_state_header_2fa),
                modifier = Modifier.align(Alignment.CenterVertically),
                style = MaterialTheme.typography.h5
            )

            //Countdown Indicator
            viewState.countDownProgress?.let { countDownProgress ->
                drawCountdown(
                    progress = countDownProgress,
                    modifier = Modifier.align(Alignment.CenterVertically)
                )
            }
        }

        //GoogleDriveWarning
        when (viewState.googleDriveStatus) {
            "google_drive_disconnected" -> GoogleDriveWarning(
                titleRes = R.string.connect_google_drive_warning_disconnected_not_empty_title,
                bodyRes = R.string.connect_google_drive_warning_disconnected_not_empty_content,
                buttonRes = R.string.connect_google_drive_warning_button_text,
                onConnectGoogleDriveClicked
            )

            "google_drive_permissions_disabled" -> GoogleDriveWarning(
                titleRes = R.string.connect_google_drive_warning_permissions_disabled_title,
                bodyRes = R.string.connect_google_drive_warning_permissions_disabled_content,
                buttonRes = R.string.connect_google_drive_warning_reactivate_button_text,
                onConnectGoogleDriveClicked = onConnectGoogleDriveClicked
            )
        }

        //CARD
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.contentPadding)
        ) {
            // The end padding keeps the more icon of each row away from the card edge. Rows follow
            // the list order of viewState.authenticationCodes, and an empty list leaves an empty
            // card.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = Dimens.cardEndPadding)
            ) {
                //ITEMS
                viewState.authenticationCodes.forEachIndexed { index, vaultItem ->
                    val isLastElement = viewState.authenticationCodes.lastIndex == index
                    // isLastElement is true only where index equals lastIndex. For example, with
                    // three items lastIndex is 2, so only the third row skips its divider. An
                    // empty list has lastIndex -1, but the loop never runs in that case.
                    TwoFaCodeItem(
                        vaultItem,
                        isLastElement,
                        on2FAItemClicked,
                        onView2FABottomSheet,
                        transferOnClicked
                    )
                }
            }
        }

    }
}

/**
 * Draws one vault row, followed by a divider unless the row is last. The model's fields feed the
 * text, the icons and the three callbacks.
 */
@Composable
fun TwoFaCodeItem(
    model: AuthenticationCodesModel,
    isLastElement: Boolean,
    onCopy: (serviceType: ServiceEntityType, serviceId: String) -> Unit,
    onRecordSelected: (
        serviceSource: ServiceEntityType,
        accountName: String,
        id: String,
        driveFileId: String,
        hasBackupCodes: Boolean,
        backupCodes: List<BackupCodes>
    ) -> Unit,
    onClick: (vaultItem: AuthenticationCodesModel) -> Unit,
) {
    // The row holds a fixed-size logo, a weighted text column and a fixed-size more icon.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.itemPadding),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The logo comes from the resource id in model.serviceLogo and has no content description.
        Image(
            painter = painterResource(model.serviceLogo),
            contentDescription = null,
            modifier = Modifier.size(IconSizes.logo)
        )
        // weight(1f) gives this column all the width left after the logo, spacers and icon, so
        // long names cannot push the icon out of the row. The subhead inside shows the account
        // name only when it differs from the service type text. When the two are equal, an empty
        // string keeps the line in place but blank.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = Dimens.contentPadding)
        ) {
            //AccountType
            Text(
                text = model.serviceType.type,
                modifier = Modifier.fillMaxWidth(),
                style = appTypography().subtitle1
            )

            //Subhead
            Text(
                text =
                if (model.serviceAccountName != model.serviceType.type)
                    model.serviceAccountName
                else "",
                modifier = Modifier.fillMaxWidth(),
                color = appColors().textPalette().secondary,
                style = appTypography().body2
            )

            // A code of exactly six characters is split three plus three with a space, so "123456"
            // becomes "123 456". Codes of any other length are shown as they are.
            Row {
                //Code
                Text(
                    text = if (model.authenticationCodes.length == 6) {
                        "${model.authenticationCodes.substring(0, 3)} ${
                            model.authenticationCodes.substring(
                                3
                            )
                        }"
                    } else
                        model.authenticationCodes,
                    modifier = Modifier.wrapContentWidth(),
                    color = appColors().textPalette().primary,
                    style = appTypography().h5
                )
                // Puts a gap between the code text and the copy icon.
                Spacer(modifier = Modifier.width(Dimens.itemPadding))
                // On a click, the copy icon runs invoke on an AuthCodesCopyAction built from
                // onCopy and this model. Because the bound reference is evaluated during
                // composition, a new action object is built on every recomposition.
                Image(
                    painter = painterResource(R.drawable.ic_copy),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.CenterVertically)
                        .clickable(onClick = AuthCodesCopyAction(onCopy, model)::invoke)
                )
            }
            Spacer(modifier = Modifier.width(Dimens.contentPadding))
            // The button hands the whole model to onClick, which the vault screen connects to
            // transferOnClicked.
            Button(
                onClick = { onClick(model) },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = appColors().buttonPalette().background
                )
            ) {
                // The button label is taken from a string resource.
                Text(
                    text = stringResource(R.string.transfer_free_app)
                )
            }
        }
        // Separates the text column from the more icon.
        Spacer(modifier = Modifier.width(Dimens.itemPadding))
        // Tapping the more icon calls onRecordSelected, which the vault screen connects to
        // onView2FABottomSheet.
        Image(
            painter = painterResource(R.drawable.ic_more_vert),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clickable {
                    // Arguments follow the callback's parameter order (as CopyBackupCodesAction
                    // hands them): type, user id, account name, id, missing flag, codes.
                    onRecordSelected(
                        model.serviceType,
                        model.userId,
                        model.serviceAccountName,
                        model.id,
                        model.areBackupCodesMissing,
                        model.backupCodes
                    )
                }
        )
    }
    //LAST_ITEM has no divider
    if (!isLastElement)
        // This 1dp line is emitted after the Row, so it lands below the row in the caller's
        // column.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(appColors().dividerPalette().line)
        )
}
