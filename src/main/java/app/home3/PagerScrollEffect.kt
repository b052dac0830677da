/*
 * Turns a swipe between anchors 0 and 1 into a pager position, from a coroutine because
 * scrollToPage suspends. The offset divided by pageSize gives a distance in pages. Direction and
 * the current and target anchors pick the formula.
 */
package app.home3

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import kotlin.math.abs

// Mirrors the swipe progress onto the pager's page offset fraction.
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
internal suspend fun PagerScrollEffect(
    swipeableState: SwipeableState<Int>,
    pageSize: Int,
    pagerState: PagerState,
) {
    // A settled swipe, with no direction and full progress, needs no pager update.
    if (swipeableState.direction == 0F && swipeableState.progress.fraction == 1F) return
    val dis = abs(swipeableState.offset.value / pageSize)
    val fraction = when (swipeableState.direction) {
        -1F -> {
            when {
                swipeableState.currentValue == 0 && swipeableState.targetValue == 0 -> dis

                // For example, dis 0.2 gives (0.5 − 0.2) × −1 = −0.3.
                swipeableState.currentValue == 0 && swipeableState.targetValue == 1 -> (0.5F - dis) * -1F

                else -> 1 + dis * -1F
            }
        }

        1F -> {
            when {
                swipeableState.currentValue == 1 && swipeableState.targetValue == 1 ->
                    -1 * (1F - dis)

                else -> 0.5F - abs(dis - 1F)
            }
        }

        else -> 0F
    }
    // scrollToPage needs an offset between −0.5 and 0.5. For example, dis 0.9 in the first case is
    // clamped to 0.5.
    val fractionCoerced = fraction.coerceIn(-0.5F, 0.5F)
    pagerState.scrollToPage(swipeableState.targetValue, fractionCoerced)
}
