/*
 * Plays a splash entry sequence inside a ConstraintLayout scope. It stacks four full-size entry
 * frames, a mask and a shield, all centred on the parent. The caller owns every Animatable and
 * state, and this composable only reads their values for drawing and drives them in one coroutine.
 * The shield's measured height is reported back through offsetState. Its vertical shift is the
 * product of the shieldPainter value and shieldProgress. After the last animation it sets
 * finishedState and calls onFinished.
 */
package app.home3

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.dorlalin.R

@Composable
fun ConstraintLayoutScope.SplashEntryAnimation(
    entryAlpha1: Animatable<Float, AnimationVector1D>,
    entryAlpha2: Animatable<Float, AnimationVector1D>,
    entryAlpha3: Animatable<Float, AnimationVector1D>,
    entryAlpha4: Animatable<Float, AnimationVector1D>,
    splashMaskAlpha: Animatable<Float, AnimationVector1D>,
    offsetState: MutableState<Dp>,
    density: Density,
    shieldProgress: Animatable<Float, AnimationVector1D>,
    shieldPainter: State<Dp>,
    onFinished: () -> Unit,
    finishedState: MutableState<AnimationState>,
    lastAlpha: Animatable<Float, AnimationVector1D>,
) {
    val (entry1Ref, entry2Ref, entry3Ref, entry4Ref, maskRef, shieldRef) = createRefs()

    // Later images draw over earlier ones, so the mask covers the four entry frames and the shield
    // ends up on top of everything.
    Image(
        painter = painterResource(R.drawable.entry_animation_1),
        contentDescription = null,
        modifier = Modifier.constrainAs(entry1Ref) { centerTo(parent) }.fillMaxSize(),
        alpha = entryAlpha1.value,
    )
    Image(
        painter = painterResource(R.drawable.entry_animation_2),
        contentDescription = null,
        modifier = Modifier.constrainAs(entry2Ref) { centerTo(parent) }.fillMaxSize(),
        alpha = entryAlpha2.value,
    )
    Image(
        painter = painterResource(R.drawable.entry_animation_3),
        contentDescription = null,
        modifier = Modifier.constrainAs(entry3Ref) { centerTo(parent) }.fillMaxSize(),
        alpha = entryAlpha3.value,
    )
    Image(
        painter = painterResource(R.drawable.entry_animation_4),
        contentDescription = null,
        modifier = Modifier.constrainAs(entry4Ref) { centerTo(parent) }.fillMaxSize(),
        alpha = entryAlpha4.value,
    )
    Image(
        painter = painterResource(R.drawable.splash_mask),
        contentDescription = null,
        modifier = Modifier.constrainAs(maskRef) { centerTo(parent) }.fillMaxSize(),
        alpha = splashMaskAlpha.value,
    )

    val shieldIcon = painterResource(R.drawable.ic_gold_shield_padded)
    // The shield keeps the aspect ratio of its drawable
    val shieldAspectRatio = shieldIcon.intrinsicSize.width / shieldIcon.intrinsicSize.height
    // Each time the shield is positioned, its pixel height is converted to Dp with the given
    // density and written to offsetState. The remember keys keep the same lambda across
    // recompositions unless the state or density changes.
    Image(
        painter = shieldIcon,
        contentDescription = null,
        modifier = Modifier
            .constrainAs(shieldRef) {
                centerTo(parent)
                // The shift grows with progress. With shieldPainter at 40dp and shieldProgress at
                // 0.5, the shield sits 20dp below centre, and at full progress it sits 40dp below.
                translationY = shieldPainter.value * shieldProgress.value
            }
            .aspectRatio(shieldAspectRatio)
            .onGloballyPositioned(
                remember(offsetState, density) {
                    { coordinates: LayoutCoordinates ->
                        offsetState.value = with(density) { coordinates.size.height.toDp() }
                    }
                }
            ),
    )

    // With the Unit key, the effect starts once when this enters composition and is not restarted
    // by recomposition. If it leaves composition midway, the coroutine is cancelled and onFinished
    // is not reached.
    LaunchedEffect(Unit) {
        // Each animateTo suspends until its animation ends, so the frames fade in strictly one
        // after another rather than together.
        entryAlpha1.animateTo(1f)
        entryAlpha2.animateTo(1f)
        entryAlpha3.animateTo(1f)
        entryAlpha4.animateTo(1f)
        splashMaskAlpha.animateTo(1f)
        shieldProgress.animateTo(1f)
        // lastAlpha is not drawn by this composable. It is only driven to 0 here, after the shield
        // has finished moving.
        lastAlpha.animateTo(0f)
        // finishedState is updated before onFinished runs, so the callback already sees the new
        // value.
        finishedState.value = AnimationState.ANIMATING
        onFinished()
    }
}
