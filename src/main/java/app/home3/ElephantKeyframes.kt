/*
 * Builds keyframes for a Dp animation, choosing them from the shared AnimationState each time the
 * spec is configured; states other than ANIMATING and WAITING leave the config untouched.
 */
package app.home3

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class ElephantKeyframes(
    private val state: MutableState<AnimationState>,
) : Function1<KeyframesSpec.KeyframesSpecConfig<Dp>, Unit> {
    override fun invoke(config: KeyframesSpec.KeyframesSpecConfig<Dp>) {
        when (state.value) {
            AnimationState.ANIMATING -> {
                config.durationMillis = 2600
                with(config) {
                    0.dp at 0
                    0.dp at 1600
                    50.dp at 2000
                    // After this last keyframe, the remaining 300 ms up to the 2600 ms duration
                    // run toward the animation's target value.
                    50.dp at 2300
                }
            }

            AnimationState.WAITING -> {
                config.durationMillis = 0
            }

            else -> {}
        }
    }
}
