/*
 * Builds a home header from a blue background, a looping Lottie animation, elephant images that
 * slide, scale and recolor with a pager, and a scrolling cloud strip. The box's measured size is
 * written to backgroundSize, which ElephantShadowDrawer reads to lay the flare over all of the
 * box's children. Elephants turns the pager's page and offset fraction into one pageFactor that
 * drives position, scale, bobbing and a color blend. Both helpers size themselves against the
 * BoxWithConstraintsScope passed to them.
 */
package app.home3

import android.graphics.ColorMatrixColorFilter
import android.util.TypedValue
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dorlalin.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun HomeHeader(
    pagerState: PagerState,
    modifier: Modifier,
    elephantModifier: Modifier,
    personal: Boolean,
    onPersonalElephantClicked: () -> Unit,
    onWorkElephantClicked: () -> Unit,
) {
    val context = LocalContext.current
    val typedValue = remember { TypedValue() }
    // Resolving the drawable fills typedValue.string with the path of the file chosen for the
    // current configuration.
    context.resources.getValue(R.drawable.home_header_flare, typedValue, true)
    val flareIdentifier = typedValue.string!!.toString()
    // Keyed on that path, the bitmap is decoded again only when a different file is resolved.
    val flare = remember(flareIdentifier) {
        ImageBitmap.imageResource(context.resources, R.drawable.home_header_flare)
    }
    // Height over width, e.g. 300/1200 = 0.25; the drawer multiplies the box height by it.
    val flareScale = flare.height.toFloat() / flare.width
    val backgroundSize = remember { mutableStateOf(IntSize.Zero) }
    BoxWithConstraints(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .onSizeChanged { backgroundSize.value = it }
            .drawWithCache { onDrawWithContent(ElephantShadowDrawer(flare, flareScale, backgroundSize)) },
    ) {
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.home_header_animation))
        val progress by animateLottieCompositionAsState(composition, iterations = Int.MAX_VALUE)
        // Later children draw over earlier ones of equal zIndex, so the clouds cover the
        // background and the animation, while an elephant at zIndex 1 still draws above them.
        Image(
            painter = painterResource(R.drawable.home_header_blue_bg),
            contentDescription = null,
            modifier = Modifier.width(maxWidth),
            contentScale = ContentScale.FillWidth,
        )
        // matchParentSize fits the animation to the height the background image gave the box,
        // without adding to it.
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillWidth,
        )
        Elephants(
            pagerState = pagerState,
            modifier = elephantModifier,
            personal = personal,
            onPersonalClicked = onPersonalElephantClicked,
            onWorkClicked = onWorkElephantClicked,
            scope = this,
        )
        Clouds(this)
    }
}

@Composable
internal fun Clouds(scope: BoxWithConstraintsScope) {
    val image = painterResource(R.drawable.home_header_clouds_large)
    val width = with(LocalDensity.current) { image.intrinsicSize.width.toDp() }
    // For a 600dp image in a 360dp box this is 120dp, which cancels the centering that
    // wrapContentWidth gives the overflow, so the image starts flush left. Every 10 seconds it
    // then moves to 120 - 400 = -280dp, two thirds of its width, and jumps back.
    val initialValue = (width - scope.maxWidth) * 0.5f
    val offset by rememberInfiniteTransition().animateValue(
        initialValue = initialValue,
        targetValue = initialValue - width * (2f / 3f),
        typeConverter = Dp.VectorConverter,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 10_000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
    )
    Image(
        painter = image,
        contentDescription = null,
        modifier = with(scope) {
            // unbounded = true keeps the image's full intrinsic width instead of squeezing it to
            // maxWidth.
            Modifier
                .wrapContentWidth(unbounded = true)
                .offset(x = offset)
                .align(Alignment.BottomStart)
        },
        contentScale = ContentScale.Crop,
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun Elephants(
    pagerState: PagerState,
    modifier: Modifier,
    personal: Boolean,
    onPersonalClicked: () -> Unit,
    onWorkClicked: () -> Unit,
    scope: BoxWithConstraintsScope,
) {
    val pageSize = scope.maxWidth
    val personalInteractionSource = remember { MutableInteractionSource() }
    val workInteractionSource = remember { MutableInteractionSource() }
    val page = pagerState.currentPage
    val offset = pagerState.currentPageOffsetFraction

    // Page 0 scrolled 0.3 gives 0.3; page 1 dragged back 0.2 gives 0.8.
    val pageFactor = abs(page + offset)

    // Eases toward pageFactor, so the color blend trails the drag while position and scale track
    // it directly.
    val colorFactor = animateFloatAsState(
        targetValue = pageFactor,
    )

    // A new ColorMatrix is the identity, which leaves colors unchanged.
    val personalColorMatrix = remember {
        ColorMatrix()
    }

    // Ending with setToSaturation(0f) makes the work matrix produce grayscale.
    val workColorMatrix = remember {
        ColorMatrix().apply {
            setToScale(1f, 1f, 0.8f, 1f)
            setToSaturation(0f)
        }
    }

    val transition = rememberInfiniteTransition()
    val yOffset by transition.animateValue(
        initialValue = 0.dp,
        targetValue = (-10).dp,
        typeConverter = Dp.VectorConverter,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 2000, easing = FastOutLinearInEasing),
            repeatMode = RepeatMode.Reverse,
        ),
    )
    // zIndex equals the page. The work elephant gets 1 on page 0 and 0 on page 1, so on page 0 the
    // work elephant draws above this one and on page 1 below it.
    val imageModifier = with(scope) { modifier.matchParentSize() }
        .zIndex(page.toFloat())
    val personalClickableModifier = if (personal) {
        val shifted = imageModifier
            .scale(max(0.5f, 1 - pageFactor))
            .offset(x = pageSize * pageFactor * -1.0f)
        // roundToInt gives 0 only below 0.5, so this elephant bobs only near page 0.
        if (pageFactor.roundToInt() == 0) shifted.offset(y = yOffset) else shifted
    } else {
        imageModifier.offset(y = yOffset)
    }
    Image(
        painter = painterResource(R.drawable.home_header_personal_elephant),
        contentDescription = null,
        modifier = personalClickableModifier
            .clickable(
                interactionSource = personalInteractionSource,
                indication = null,
                enabled = personal && page != 0,
                onClick = { onPersonalClicked() },
            ),
        contentScale = ContentScale.Inside,
        colorFilter = if (personal) {
            // Blend from the personal colors towards the work colors as the pager moves away.
            val factor = colorFactor.value
            // Blends all 20 entries linearly: an entry going from 1 to 0 at factor 0.25 becomes
            // 0.75, so factor 0 gives the identity colors and 1 the grayscale ones.
            val values = ColorMatrix().values
            for (i in 0 until 20) {
                val start = personalColorMatrix.values[i]
                values[i] = (workColorMatrix.values[i] - start) * factor + start
            }
            ColorMatrixColorFilter(values).asComposeColorFilter()
        } else {
            null
        },
    )
    if (personal) {
        val workZIndex = if (page == 1) 0.0f else 1.0f
        // With a 360dp page, the x offset is 180dp at pageFactor 0 and 0dp at 1.
        val shifted = with(scope) { modifier.matchParentSize() }
            .zIndex(workZIndex)
            .offset(x = pageSize / 2)
            .offset(x = (pageSize * pageFactor) * -0.5f)
        // Bobs only while pageFactor rounds to 1, scales with pageFactor down to 0.5, and ignores
        // clicks on page 1.
        val workModifier = (if (pageFactor.roundToInt() == 1) shifted.offset(y = yOffset) else shifted)
            .scale(max(0.5f, pageFactor))
            .clickable(
                interactionSource = workInteractionSource,
                indication = null,
                enabled = page != 1,
                onClick = { onWorkClicked() },
            )
        val painter = painterResource(R.drawable.home_header_work_elephant)
        // Blend from the work colors towards the personal colors as the pager moves away.
        val factor = colorFactor.value
        // Reversed blend: factor 0 gives grayscale and 1 the identity colors.
        val values = ColorMatrix().values
        for (i in 0 until 20) {
            val start = workColorMatrix.values[i]
            values[i] = (personalColorMatrix.values[i] - start) * factor + start
        }
        Image(
            painter = painter,
            contentDescription = null,
            modifier = workModifier,
            contentScale = ContentScale.Inside,
            colorFilter = ColorMatrixColorFilter(values).asComposeColorFilter(),
        )
    }
}
