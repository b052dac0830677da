/*
 * Shows a circular countdown with the remaining whole seconds inside it, and reports each time the
 * count runs out. The caller supplies the remaining time in milliseconds through a function, which
 * is read at first composition and again whenever the local count reaches zero or below. A
 * coroutine started once subtracts one second per tick from that local count and updates the
 * seconds state that drives the ring, its color and the label. When the count runs out it calls
 * the completion callback and then reads a fresh value.
 */
package app.twofa

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.backgroundColors
import app.ui.theme.indicatorColors
import app.ui.theme.Dimens
import app.ui.theme.adjustedTextUnit
import kotlinx.coroutines.delay

@Composable
fun TwoFACountDownTimer(
    modifier: Modifier = Modifier,
    getTwoFARemainingTimeInMillis: () -> Long,
    onTwoFACountDownCompleteTimer: () -> Unit,
) {
    var timeRemainingState by remember { mutableStateOf(getTwoFARemainingTimeInMillis()) }
    // Whole seconds, truncated: 12_500 ms gives 12, while a reading of exactly 0 shows 30 instead.
    var timeRemainingSecondState by remember { mutableStateOf(if (timeRemainingState == 0L) 30 else (timeRemainingState / 1000).toInt()) }

    Box(modifier = modifier.size(34.dp), contentAlignment = Alignment.Center) {
        // Above 15 s uses the primary indicator color, 6 to 15 s the secondary one, and 5 s or
        // less the error color.
        val timeRemainingColor = when {
            timeRemainingSecondState > 15 -> MaterialTheme.colors.indicatorColors.primary
            timeRemainingSecondState > 5 -> MaterialTheme.colors.indicatorColors.secondary
            else -> MaterialTheme.colors.indicatorColors.error
        }

        // Progress is seconds over 30, so 12 s fills 0.4 of the ring.
        CircularProgressIndicator(
            progress = timeRemainingSecondState / 30f,
            modifier = Modifier.size(34.dp),
            color = timeRemainingColor,
            strokeWidth = Dimens.strokeWidth,
            backgroundColor = MaterialTheme.colors.backgroundColors.primary.copy(alpha = 0.22F),
            strokeCap = StrokeCap.Round,
        )
        Text(
            text = timeRemainingSecondState.toString(),
            color = timeRemainingColor,
            fontSize = adjustedTextUnit(MaterialTheme.typography.subtitle2.fontSize),
            fontWeight = FontWeight.Normal,
            letterSpacing = adjustedTextUnit(MaterialTheme.typography.subtitle2.letterSpacing),
            lineHeight = adjustedTextUnit(MaterialTheme.typography.subtitle2.lineHeight),
            style = MaterialTheme.typography.subtitle2,
        )
    }

    // Keyed on Unit, so the loop starts once and runs until the composable leaves composition,
    // which cancels it.
    LaunchedEffect(Unit) {
        if (timeRemainingState <= 0)
            timeRemainingState = getTwoFARemainingTimeInMillis()

        delay(1000)

        while (true) {
            // Counts down locally without re-reading the provider: 12_500 becomes 11_500 and shows
            // 11.
            timeRemainingState -= 1000
            // Completion is reported when the count reaches zero or below. The display then
            // resets to 30.
            timeRemainingSecondState = if (timeRemainingState <= 0L) {
                onTwoFACountDownCompleteTimer()
                30
            } else (timeRemainingState / 1000).toInt()

            // A fresh value is fetched here so that the next cycle starts from the provider's time
            // rather than from a negative count.
            if (timeRemainingState <= 0)
                timeRemainingState = getTwoFARemainingTimeInMillis()

            delay(1000)
        }
    }
}
