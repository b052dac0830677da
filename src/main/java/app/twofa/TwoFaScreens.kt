/*
 * Builds the card that shows two-factor authentication codes with a countdown until they expire.
 * AuthenticationCodesSection lays out the title, the body, each code from the card model, the
 * clock and two buttons, and forwards user actions to the callbacks it receives. CountDownClock
 * keeps two pieces of remembered state: the last remaining-time reading in milliseconds, and that
 * reading in whole seconds. A coroutine re-reads the time provider once a second, and the seconds
 * value drives both the label and the colour band. When the seconds reach zero, the clock calls
 * its finish callback, which the section passes straight through from its own caller.
 */
package app.twofa

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.dorlalin.R
import com.dorlalin.core.entity.two_fa.AuthenticationCodesModel

import app.velrevan.TwoFACodeCard
import app.ui.text.toCodeAnnotatedString
import app.ui.theme.Dimens
import app.ui.theme.scaled
import app.ui.theme.universalAccentColorScheme
import app.ui.theme.universalButtonColors
import app.ui.theme.universalTextColors
import kotlinx.coroutines.delay

/**
 * Shows the whole seconds left before the codes expire and calls onFinished once the count is no
 * longer positive; timeProvider's value is divided by 1000, so it is read as milliseconds.
 */
@Composable
fun CountDownClock(
    modifier: Modifier = Modifier,
    timeProvider: () -> Long,
    onFinished: () -> Unit
) {
    // This is read once on first composition; later readings come only from the effect loop below,
    // so a new timeProvider passed on recomposition is not called here.
    val roundedProgress = remember { mutableStateOf(timeProvider()) }
    // A first reading of zero is treated as a full 30-second window, so the loop below runs at
    // least once; otherwise integer division truncates, so 17,800 ms gives 17.
    val roundedSeconds = remember {
        mutableStateOf(
            if (roundedProgress.value == 0L) 30 else (roundedProgress.value / 1000).toInt()
        )
    }
    val countDownClockIconColor: Color
    val countDownClockBackgroundColor: Color
    // The band is chosen from whole seconds: 16 and above uses the normal accent, 6 to 15 the
    // bright variant, and 5 or less, including zero, the warning variant. At 15 the first test
    // fails and the second passes.
    when {
        roundedSeconds.value > 15 -> {
            countDownClockIconColor = MaterialTheme.colors.universalAccentColorScheme.color
            countDownClockBackgroundColor = MaterialTheme.colors.universalAccentColorScheme.colorBackground
        }
        roundedSeconds.value > 5 -> {
            countDownClockIconColor = MaterialTheme.colors.universalAccentColorScheme.colorBright
            countDownClockBackgroundColor = MaterialTheme.colors.universalAccentColorScheme.colorBrightBackground
        }
        else -> {
            countDownClockIconColor = MaterialTheme.colors.universalAccentColorScheme.colorWarning
            countDownClockBackgroundColor = MaterialTheme.colors.universalAccentColorScheme.colorWarningBackground
        }
    }

    // The background is applied before the padding, so the coloured rounded shape also covers the
    // padded area around the icon and text.
    Row(
        modifier = modifier
            .background(
                color = countDownClockBackgroundColor,
                shape = RoundedCornerShape(Dimens.spacingSmall)
            )
            .padding(horizontal = Dimens.spacingExtraSmall, vertical = 6.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.clock),
            contentDescription = null,
            tint = countDownClockIconColor
        )
        Spacer(modifier = Modifier.width(6.dp))
        // padStart(2) puts a leading space before single-digit values, so 7 becomes " 7" and the
        // number keeps two characters as it counts down.
        Text(
            text = stringResource(
                R.string.universal_two_fa_count_down_clock,
                roundedSeconds.value.toString().padStart(2)
            ),
            color = countDownClockIconColor,
            fontSize = MaterialTheme.typography.subtitle2.fontSize.scaled,
            fontWeight = FontWeight.Medium,
            letterSpacing = MaterialTheme.typography.subtitle2.letterSpacing.scaled,
            lineHeight = MaterialTheme.typography.subtitle2.lineHeight.scaled,
            style = MaterialTheme.typography.subtitle2
        )
    }

    // Refreshes the remaining time every second and reports when it runs out.
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so it starts once when the clock enters composition and
        // recomposition does not restart it. Leaving composition cancels it before onFinished is
        // reached.
        while (roundedSeconds.value > 0) {
            // Each pass waits a second before re-reading, so the first refresh comes one second
            // after the clock appears.
            delay(1000)
            roundedProgress.value = timeProvider()
            // Because of truncation, any reading below 1000 ms, or a negative one, yields zero or
            // less and ends the loop after this pass.
            roundedSeconds.value = (roundedProgress.value / 1000).toInt()
        }
        // This runs inside the effect's coroutine once the loop exits.
        onFinished()
    }
}

/**
 * Renders a TwoFACodeCard: its title, its body and every entry of codes, then the countdown, a
 * copy button and a secondary button labelled from the model. The time and completion callbacks go
 * to CountDownClock unchanged.
 */
@Composable
fun AuthenticationCodesSection(
    modifier: Modifier = Modifier,
    model: TwoFACodeCard,
    getTwoFARemainingTimeInMillis: () -> Long,
    onTwoFACountDownCompleteTimer: () -> Unit,
    onCopyClicked: (AuthenticationCodesModel) -> Unit,
    onDoneClicked: () -> Unit
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(40.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = Dimens.spacingExtraLarge,
                    top = 40.dp,
                    end = Dimens.spacingExtraLarge,
                    bottom = 30.dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = model.title,
                color = MaterialTheme.colors.universalTextColors.title,
                fontSize = MaterialTheme.typography.h5.fontSize.scaled,
                fontWeight = FontWeight.Bold,
                letterSpacing = MaterialTheme.typography.h5.letterSpacing.scaled,
                textAlign = TextAlign.Center,
                lineHeight = MaterialTheme.typography.h5.lineHeight.scaled,
                style = MaterialTheme.typography.h5
            )
            Text(
                text = model.body,
                color = MaterialTheme.colors.universalTextColors.body,
                fontSize = MaterialTheme.typography.body1.fontSize.scaled,
                fontWeight = FontWeight.Medium,
                letterSpacing = MaterialTheme.typography.body1.letterSpacing.scaled,
                textAlign = TextAlign.Center,
                lineHeight = MaterialTheme.typography.body1.lineHeight.scaled,
                style = MaterialTheme.typography.body1
            )
            Spacer(modifier = Modifier.height(Dimens.spacingLarge))
            // Each code gets one centred row; an empty list leaves only the spacers between the
            // body and the clock.
            model.codes.forEach {
                Row(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val authenticationCode = it.authenticationCodes
                    // Six-digit codes are shown as two groups of three.
                    if (it.authenticationCodes.length == 6) {
                        // For "123456" this gives "123" and "456", drawn as two texts with a
                        // medium spacer between them.
                        val firstBit = authenticationCode.substring(0, 3)
                        val secondBit = authenticationCode.substring(3, authenticationCode.length)
                        Text(
                            text = firstBit.toCodeAnnotatedString(LocalDensity.current),
                            color = MaterialTheme.colors.universalTextColors.code,
                            fontSize = MaterialTheme.typography.h4.fontSize.scaled,
                            fontWeight = FontWeight.Bold,
                            letterSpacing = MaterialTheme.typography.h4.letterSpacing.scaled,
                            lineHeight = MaterialTheme.typography.h4.lineHeight.scaled,
                            style = MaterialTheme.typography.h4
                        )
                        Spacer(modifier = Modifier.width(Dimens.spacingMedium))
                        Text(
                            text = secondBit.toCodeAnnotatedString(LocalDensity.current),
                            color = MaterialTheme.colors.universalTextColors.code,
                            fontSize = MaterialTheme.typography.h4.fontSize.scaled,
                            fontWeight = FontWeight.Bold,
                            letterSpacing = MaterialTheme.typography.h4.letterSpacing.scaled,
                            lineHeight = MaterialTheme.typography.h4.lineHeight.scaled,
                            style = MaterialTheme.typography.h4
                        )
                    } else {
                        // Codes of any length other than six, including an empty string, are drawn
                        // as one unsplit text with the same styling.
                        Text(
                            text = authenticationCode.toCodeAnnotatedString(LocalDensity.current),
                            color = MaterialTheme.colors.universalTextColors.code,
                            fontSize = MaterialTheme.typography.h4.fontSize.scaled,
                            fontWeight = FontWeight.Bold,
                            letterSpacing = MaterialTheme.typography.h4.letterSpacing.scaled,
                            lineHeight = MaterialTheme.typography.h4.lineHeight.scaled,
                            style = MaterialTheme.typography.h4
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(Dimens.spacingSmall))
            CountDownClock(
                modifier = Modifier.wrapContentSize(),
                timeProvider = getTwoFARemainingTimeInMillis,
                onFinished = onTwoFACountDownCompleteTimer
            )
            Spacer(modifier = Modifier.height(Dimens.spacingLarge))
            // Only the first code entry is passed to onCopyClicked; with an empty codes list the
            // click does nothing.
            Button(
                onClick = {
                    model.codes.firstOrNull()?.let { onCopyClicked(it) }
                },
                modifier = Modifier.fillMaxWidth().wrapContentHeight().heightIn(min = 50.dp),
                enabled = true,
                shape = MaterialTheme.shapes.medium,
                colors = MaterialTheme.colors.universalButtonColors,
                contentPadding = PaddingValues(Dimens.spacingMedium)
            ) {
                Text(
                    text = stringResource(id = R.string.universal_two_fa_copy_btn_text)
                )
            }
            // The secondary action only reports the click through onDoneClicked; its label comes
            // from the model rather than from a string resource.
            TextButton(
                onClick = onDoneClicked,
                modifier = Modifier.fillMaxWidth().wrapContentHeight().heightIn(min = 50.dp),
                enabled = true,
                shape = MaterialTheme.shapes.medium,
                contentPadding = PaddingValues(Dimens.spacingMedium),
                content = {
                    Text(
                        text = model.secondaryCtaLabel
                    )
                }
            )
        }
    }
}
