/*
 * Draws a full-size splash overlay on a dark background while visible is false, and nothing when
 * visible is true. The stage, move offset and every alpha and scale value live in remembered
 * state. All of them are handed to SplashEntryAnimation together with the completion callback. The
 * line offset is computed here from the stage and the move offset, then animated with keyframes
 * built by ElephantKeyframes.
 */
package app.home3

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

@Composable
public fun AnimatedLoadingOverlay(modifier: Modifier, visible: Boolean, onAnimationCompleted: () -> Unit) {
  // Starts in WAITING, so the line offset below targets 0 until the stage changes.
  val animationStage = remember { mutableStateOf(AnimationStage.WAITING) }
  val moveOffset = remember { mutableStateOf(0.dp) }
  val logoScale = remember { Animatable(0.8f) }
  val backgroundAlpha = remember { Animatable(1f) }
  val logoAlpha = remember { Animatable(1f) }
  val titleAlpha = remember { Animatable(1f) }
  val subtitleAlpha = remember { Animatable(1f) }
  val lineAlpha = remember { Animatable(1f) }
  val footerAlpha = remember { Animatable(1f) }
  val density = LocalDensity.current
  when {
    // The fixed background colour takes its alpha from backgroundAlpha, so animating that value
    // fades the backdrop.
    visible.not() -> BoxWithConstraints(modifier = modifier.background(color = Color(0xFF031336).copy(alpha = backgroundAlpha.value))) {
        val maxH = maxHeight.value
        // In ANIMATING the target is half the box height upward plus half the move offset, e.g. a
        // height of 800 and a move offset of 100 give -400 + 50 = -350dp.
        val linePosition = when(animationStage.value) {
            AnimationStage.WAITING -> 0f
            AnimationStage.ANIMATING -> {
                val centerPoint = -maxH / 2f
                centerPoint + (moveOffset.value.value / 2f)
            }
        }
        // The keyframes are rebuilt from the current stage on each recomposition, so a change of
        // stage or target restarts the line's movement.
        val lineOffset = animateDpAsState(
            targetValue = linePosition.dp,
            animationSpec = keyframes { ElephantKeyframes(animationStage)(this) }
        )
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            SplashEntryAnimation(titleAlpha, subtitleAlpha, lineAlpha, footerAlpha, logoAlpha, moveOffset, density, logoScale, lineOffset, onAnimationCompleted, animationStage, backgroundAlpha)
        }
    }
  }
}
