/*
 * Supplies a constrainAs block for ConstraintLayout that pins a child to all four parent edges. It
 * sizes the child's width from an animated float read as dp and shifts it vertically by a Dp
 * state.
 */
package app.home3

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

class AnimatedOffsetConstraintLambda(
    private val animatedOffset: Animatable<Float, AnimationVector1D>,
    private val density: State<Dp>,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
            // Each run of this block takes the current animation value, so 120f gives a 120.dp
            // width.
            width = Dimension.value(animatedOffset.value.dp)
            translationY = density.value
        }
    }
}
