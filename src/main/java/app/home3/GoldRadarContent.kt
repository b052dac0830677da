/*
 * Draws a header in which a looping radar animation and a gradient backdrop sit behind a centred
 * shield image. ScreenContent stacks all three in one Box. The ConstraintLayout holding the shield
 * reports its measured size into remembered state, and the radar and backdrop read that state to
 * size themselves. Because of this the two background layers follow the shield area's size one
 * composition later. Until the first measurement that state is zero.
 */
package app.home3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.home.HomeScreenViewState
import app.ui.layout.isLandscape
import app.ui.theme.Dimens
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dorlalin.R
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource

/**
 * The gradient runs from transparent at the top to the theme background at the bottom, so the
 * radar fades into the content below.
 */
@Composable
private fun Backdrop(modifier: Modifier) {
    Box(
        modifier = modifier.background(
            Brush.verticalGradient(listOf(Color.Transparent, MaterialTheme.colors.background))
        )
    )
}

@Composable
fun ScreenContent(viewState: HomeScreenViewState, showShield: Boolean) {
    Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        // This is written by onSizeChanged and read by both background layers. It starts at
        // IntSize.Zero before the first layout.
        val radarSize = remember { mutableStateOf(IntSize.Zero) }

        // Radar and backdrop cover the measured layout below, including its vertical padding
        val radarDensity = LocalDensity.current
        // onSizeChanged sits inside padding(vertical) in the modifier chain, so the reported size
        // leaves out that padding. Twice spacingMedium is added back for it, plus 4dp. For
        // example, 300px tall at density 2 is 150dp, and with spacingMedium at 16dp that gives
        // 186dp.
        RadarAnimation(
            modifier = Modifier.fillMaxWidth().then(
                Modifier.size(
                    width = with(radarDensity) { radarSize.value.width.toDp() },
                    height = with(radarDensity) { radarSize.value.height.toDp() } +
                        4.dp + Dimens.spacingMedium + Dimens.spacingMedium
                )
            )
        )

        // The Box draws children in order, so the backdrop paints over the radar. It uses the same
        // size formula as the radar.
        val backdropDensity = LocalDensity.current
        Backdrop(
            modifier = Modifier.fillMaxWidth().then(
                Modifier.size(
                    width = with(backdropDensity) { radarSize.value.width.toDp() },
                    height = with(backdropDensity) { radarSize.value.height.toDp() } +
                        4.dp + Dimens.spacingMedium + Dimens.spacingMedium
                )
            )
        )

        // The ConstraintLayout is last in the Box, so the shield draws above both background
        // layers.
        ConstraintLayout(
            modifier = (if (isLandscape()) Modifier.statusBarsPadding() else Modifier)
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(vertical = Dimens.spacingMedium)
                .onSizeChanged {
                    // Writing state here causes a recomposition, which resizes the background
                    // layers after each size change.
                    radarSize.value = it
                }
        ) {
            val (shield) = createRefs()

            GoldShieldIcon(
                modifier = Modifier.constrainAs(shield) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The shield is 60% of the parent's width, and its height follows from the
                    // aspectRatio modifier in GoldShieldIcon.
                    width = Dimension.percent(0.6f)
                },
                viewState = viewState,
                showShield = showShield
            )
        }
    }
}

@Composable
private fun RadarAnimation(modifier: Modifier) {
    // The composition is loaded from a raw resource and may be null until loading finishes.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.header_gold_radar))

    // Crop scales the animation to fill the given size and cuts off what overflows.
    LottieAnimation(
        composition = composition,
        modifier = modifier,
        iterations = LottieConstants.IterateForever,
        contentScale = ContentScale.Crop
    )
}

@Composable
fun GoldShieldIcon(modifier: Modifier, viewState: HomeScreenViewState, showShield: Boolean) {
    val shieldPainter = painterResource(R.drawable.ic_gold_shield_padded)
    // The shield is hidden only when showShieldAnimation is true and showShield is false. Every
    // other combination shows it.
    val isShieldVisible = !(viewState.showShieldAnimation && !showShield)

    // The ratio is width over height from the drawable's intrinsic size. For example, 200 by 250
    // gives 0.8.
    val aspectRatio =
        shieldPainter.intrinsicSize.width / shieldPainter.intrinsicSize.height

    // contentDescription is null, so accessibility services treat the image as decorative.
    Image(
        painter = shieldPainter,
        contentDescription = null,
        modifier = modifier.then(
            Modifier.aspectRatio(aspectRatio)
        ).visible(isShieldVisible)
    )
}

/** Keeps the element's space in the layout and draws it only while visible. */
private fun Modifier.visible(visible: Boolean): Modifier = alpha(if (visible) 1f else 0f)
