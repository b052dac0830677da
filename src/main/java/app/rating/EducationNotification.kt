/*
 * Renders the notification education screen in Compose: a header, subtitle and illustration, a
 * bottom button panel, and a loading overlay. Texts and the image follow viewState.isTrial, while
 * the theme and primary button styling follow the isTrial parameter, which defaults to the system
 * dark-theme setting. Clicks are only forwarded to the two callbacks. viewState.isEnabled drives
 * both the overlay and whether the secondary button can be pressed.
 */
package app.rating

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.aldario.state.AldaRioState
import app.ui.theme.accentColors
import app.ui.theme.extendedColors
import app.ui.theme.invertedButtonColors
import app.ui.theme.primaryButtonColors
import app.ui.components.ButtonsPanel
import app.ui.components.LoadingIndicator
import app.ui.theme.AppTheme
import app.ui.theme.Dimens
import com.dorlalin.R

@Composable
fun EducationNotification(
    isTrial: Boolean = isSystemInDarkTheme(),
    viewState: AldaRioState,
    onPrimaryClicked: () -> Unit, onSecondaryClicked: () -> Unit
) {
    // Each of these choices switches on the state's trial flag, so a trial user sees the trial
    // title, subtitle, call to action and free-trial image together.
    val title = if (viewState.isTrial) {
        R.string.notification_education_trial_title
    } else {
        R.string.notification_education_title
    }
    val subtitle = if (viewState.isTrial) {
        R.string.notification_education_trial_subtitle
    } else {
        R.string.notification_education_subtitle
    }
    val cta = if (viewState.isTrial) {
        R.string.notification_education_trial_cta
    } else {
        R.string.notification_education_cta
    }
    val image = if (viewState.isTrial) {
        R.drawable.notification_education_free_trial
    } else {
        R.drawable.notification_education
    }
    // The secondary label is the same in both modes.
    val secondaryCta = R.string.notification_education_secondary_cta
    // Loading inverts into this flag: while isEnabled is true the overlay shows and the secondary
    // button is disabled, and when it is false the secondary button is usable.
    val backPressEnabled = viewState.isEnabled.not()

    // Because the isTrial parameter is passed here rather than viewState.isTrial, the theme can
    // differ from the texts chosen above.
    AppTheme(isTrial) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.extendedColors().background)
        ) {
            // The column fills the whole box, so the bottom-aligned button panel is drawn over its
            // lower part rather than below it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = Dimens.horizontalPadding)
            ) {
                Spacer(modifier = Modifier.height(Dimens.headerSpacing))
                Text(
                    text = stringResource(title),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h5
                )
                Spacer(modifier = Modifier.height(Dimens.textSpacing))
                Text(
                    text = stringResource(subtitle),
                    modifier = Modifier
                        .alpha(0.8f)
                        .fillMaxWidth(),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h6
                )
                Spacer(modifier = Modifier.height(Dimens.imageSpacing))
                // The image is decorative, so it has no content description for accessibility
                // services.
                Image(
                    painterResource(id = image),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(1f),
                    alignment = Alignment.BottomCenter
                )
            }
            // The primary button stays enabled even while loading; the overlay drawn after it sits
            // on top.
            ButtonsPanel(
                modifier = Modifier.align(Alignment.BottomCenter),
                isPrimaryEnabled = true,
                primaryText = stringResource(cta),
                onPrimaryClick = onPrimaryClicked,
                isSecondaryEnabled = backPressEnabled,
                secondaryText = stringResource(secondaryCta),
                onSecondaryClick = onSecondaryClicked,
                backgroundColor = MaterialTheme.colors.extendedColors().background,
                primaryButtonColors = if (isTrial) {
                    // Trial styling uses inverted colors with an accent outline and white text.
                    // Otherwise the button uses primary colors, a white border and
                    // background-colored text.
                    MaterialTheme.colors.invertedButtonColors()
                } else {
                    MaterialTheme.colors.primaryButtonColors()
                },
                primaryBorderColor = if (isTrial) MaterialTheme.colors.accentColors().outline else Color.White,
                primaryTextColor = if (isTrial) Color.White else MaterialTheme.colors.extendedColors().background,
                secondaryTextColor = Color.White,
                secondaryTextAlpha = 0.8f
            )
            // Loading overlay on top of the content
            if (viewState.isEnabled) {
                // The overlay is declared last, so it is drawn above the column and the button
                // panel and fills the whole screen.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colors.extendedColors().overlay),
                    contentAlignment = Alignment.Center
                ) {
                    LoadingIndicator()
                }
            }
        }
    }
}
