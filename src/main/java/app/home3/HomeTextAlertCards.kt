package app.home3

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorlalin.R
import app.ui.theme.borderColors
import app.ui.theme.surfaceColors
import app.ui.theme.textColors
import app.ui.theme.Dimens
import app.ui.theme.ThemeDimensZero

/** Home alert card asking to set up the work section; tapping it or closing it hides it. */
@Composable
fun WorkSectionAlertCard(
    modifier: Modifier,
    onWorkSectionCardClicked: () -> Unit,
    onWorkSectionCardDismissed: () -> Unit
) = HomeTextAlertCard(
    modifier,
    R.string.home_work_section_card_title,
    R.string.home_work_section_card_subtitle,
    onWorkSectionCardClicked,
    onWorkSectionCardDismissed
)

/** Home alert card asking to turn on monitoring notifications. */
@Composable
fun NotificationCard(
    modifier: Modifier,
    onNotificationCardClicked: () -> Unit,
    onNotificationCardDismissed: () -> Unit
) = HomeTextAlertCard(
    modifier,
    R.string.home_notification_card_title,
    R.string.home_notification_card_subtitle,
    onNotificationCardClicked,
    onNotificationCardDismissed
)

/**
 * Same frame as FtcHomeCard without its background image: title and subtitle on the left, the
 * close button on the right.
 */
@Composable
private fun HomeTextAlertCard(
    modifier: Modifier,
    @StringRes title: Int,
    @StringRes subtitle: Int,
    onClicked: () -> Unit,
    onDismissed: () -> Unit
) {
    Surface(
        modifier = modifier
            .padding(horizontal = Dimens.cardHorizontalPadding)
            .border(2.dp, MaterialTheme.colors.borderColors().secondary, MaterialTheme.shapes.medium)
            .background(MaterialTheme.colors.onBackground, MaterialTheme.shapes.medium)
            .clickable { onClicked() },
        color = MaterialTheme.colors.surfaceColors().primary,
        elevation = ThemeDimensZero.cardElevation
    ) {
        Row {
            Column(
                modifier = Modifier
                    .weight(0.7f, true)
                    .padding(Dimens.cardContentPadding),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = stringResource(id = title),
                    color = MaterialTheme.colors.textColors().primary,
                    style = MaterialTheme.typography.h6
                )
                Text(
                    text = stringResource(id = subtitle),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = Dimens.textSpacing),
                    color = MaterialTheme.colors.textColors().secondary,
                    style = MaterialTheme.typography.body2
                )
            }
            Column(
                modifier = Modifier
                    .weight(0.3f)
                    .wrapContentHeight(),
                horizontalAlignment = Alignment.End
            ) {
                IconButton(
                    onClick = { onDismissed() },
                    content = CloseIconContents.closeIconContent
                )
            }
        }
    }
}
