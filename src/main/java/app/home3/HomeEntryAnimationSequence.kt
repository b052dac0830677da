/*
 * Runs the home entry fade timeline: it marks the shared entry state as animating, fades four
 * alphas in strict order, and then starts three more fades at once in the caller's scope. It calls
 * onFinished after a fixed one-second wait.
 */
package app.home3

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

internal suspend fun CoroutineScope.HomeEntryAnimationSequence(
    firstAlpha: Animatable<Float, AnimationVector1D>,
    secondAlpha: Animatable<Float, AnimationVector1D>,
    thirdAlpha: Animatable<Float, AnimationVector1D>,
    fourthAlpha: Animatable<Float, AnimationVector1D>,
    onFinished: () -> Unit,
    entryState: MutableState<AnimationState>,
    fifthAlpha: Animatable<Float, AnimationVector1D>,
    sixthAlpha: Animatable<Float, AnimationVector1D>,
    seventhAlpha: Animatable<Float, AnimationVector1D>
) {
    entryState.value = AnimationState.ANIMATING

    // The first four run one after another; the last three run in parallel.
    firstAlpha.animateTo(0.0f, tween(durationMillis = 250, delayMillis = 500, easing = FastOutSlowInEasing))
    // Each sequential step suspends until the one before it ends, so this fade starts at 750 ms
    // (500 ms delay plus 250 ms).
    secondAlpha.animateTo(0.0f, tween(durationMillis = 250, delayMillis = 200, easing = FastOutSlowInEasing))
    thirdAlpha.animateTo(0.0f, tween(durationMillis = 250, delayMillis = 200, easing = FastOutSlowInEasing))
    // The sequential part ends at 1900 ms: 750 + 450 + 450 + 250.
    fourthAlpha.animateTo(0.0f, tween(durationMillis = 250, easing = FastOutSlowInEasing))

    launch {
        fifthAlpha.animateTo(0.0f, tween(durationMillis = 500))
    }

    launch {
        // This fade stops at 0.6 instead of fully transparent.
        sixthAlpha.animateTo(0.6f, tween(durationMillis = 300, delayMillis = 100, easing = FastOutSlowInEasing))
    }

    launch {
        seventhAlpha.animateTo(0.0f, tween(durationMillis = 700, easing = FastOutSlowInEasing))
    }

    // The wait outlasts the longest parallel fade (700 ms), so onFinished comes at about 2900 ms.
    delay(1.0.seconds)
    onFinished()
}
