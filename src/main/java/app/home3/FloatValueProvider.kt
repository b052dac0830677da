/*
 * Exposes a Lottie animatable's current value as a plain () -> Float, read fresh on every call.
 */
package app.home3

import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieAnimationState

class FloatValueProvider(
    lottieAnimatable: LottieAnimatable,
) : () -> Float {
    private val animationState: LottieAnimationState = lottieAnimatable

    override fun invoke(): Float {
        return animationState.value
    }
}
