/*
 * Shows an onboarding scanning step in one of two modes chosen by showProgress. In progress mode a
 * looping search animation reports loop starts to onAnimationStarted and loop ends to
 * onAnimationCompleted through two effects, so completion can be reported many times. Otherwise a
 * header animation with title and subtitle from the ScanningScreenItem sits above a body animation
 * drawn by a classic View. That view's end reaches onAnimationCompleted through
 * AnimationEndListener.
 */
package app.onboarding5

import android.widget.ImageView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.theme.Dimens
import app.ui.theme.extendedColors
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dorlalin.R
import com.dorlalin.core.entity.onboarding.v2.ScanningScreenItem

@Composable
fun JalreNexScanningLottie(
    scanningScreenItem: ScanningScreenItem,
    showProgress: Boolean,
    onAnimationStarted:  () -> Unit,
    onAnimationCompleted:  () -> Unit
) {
    // Toggling showProgress swaps the whole subtree, so the remembered compositions and effects of
    // the other branch are dropped and start over when it returns.
    if (showProgress) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .wrapContentHeight()
                .verticalScroll(rememberScrollState()),
            contentAlignment = Alignment.Center
        ) {
            val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.search_animation))
            // Int.MAX_VALUE iterations loops in practice forever; the state object is kept, not
            // only its value, so its iteration count can be read below.
            val progressState = animateLottieCompositionAsState(
                composition = composition,
                iterations = Int.MAX_VALUE
            )
            val progress by progressState
            LottieAnimation(
                composition = composition,
                progress = { progress },
                modifier = Modifier.wrapContentSize(),
                contentScale = ContentScale.Crop
            )

            // Each new iteration number means the previous loop of the search animation has ended
            LaunchedEffect(progressState.iteration) {
                // Iteration starts at 1, so the effect's first launch does nothing; when it moves
                // to 2, 3 and so on, each loop after the first produces one call.
                if (progressState.iteration > 1) {
                    onAnimationCompleted()
                }
            }

            // Report the start of each loop and the end of the final loop of the search animation
            LaunchedEffect(progress) {
                // Progress is also 0f before the composition has loaded, so onAnimationStarted can
                // fire before any frame is drawn; the effect relaunches on every new progress
                // value.
                when {
                    progress == 0f -> {
                        onAnimationStarted()
                    }
                    progress >= 1f -> {
                        onAnimationCompleted()
                    }
                }
            }
        }
    } else {
        // The header column takes its natural height and the body box below fills the remaining
        // space.
        Column(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val headerLottie by rememberLottieComposition(
                    LottieCompositionSpec.RawRes(
                        scanningScreenItem.headerLottieRes ?: 0
                    )
                )

                // With no iterations given, the header plays once and holds its last frame;
                // passing progress as a value makes this scope recompose each frame, unlike the
                // lambda in the progress branch.
                val headerProgress by animateLottieCompositionAsState(
                    composition = headerLottie,
                )
                LottieAnimation(
                    composition = headerLottie,
                    progress = headerProgress,
                    modifier = Modifier
                        .padding(top = Dimens.headerTopPadding)
                        .height(170.dp),
                    contentScale = ContentScale.Crop,
                )
                Text(
                    text = scanningScreenItem.titleText,
                    modifier = Modifier
                        .padding(horizontal = Dimens.horizontalPadding)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    color = MaterialTheme.colors.extendedColors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h6,
                )
                // Differs from the title by secondary colour, body1 style and a top gap from
                // Dimens.subtitleTopPadding.
                Text(
                    text = scanningScreenItem.subtitleText,
                    modifier = Modifier
                        .padding(
                            start = Dimens.horizontalPadding,
                            top = Dimens.subtitleTopPadding,
                            end = Dimens.horizontalPadding
                        )
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    color = MaterialTheme.colors.extendedColors.textSecondary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1,
                )
            }
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.BottomStart
            ) {
                // The factory runs once while this view stays in composition and there is no
                // update block, so later changes to bodyLottieRes do not reach the view.
                AndroidView(
                    factory = { context ->
                        LottieAnimationView(context).apply {
                            scaleType = ImageView.ScaleType.CENTER_CROP
                            setAnimation(scanningScreenItem.bodyLottieRes ?: 0)

                            // Passing the view lets the listener remove itself after the first
                            // end.
                            addAnimatorListener(
                                AnimationEndListener(
                                    onAnimationCompleted,
                                    this
                                )
                            )

                            // Playback starts as soon as the view is created; no repeat count is
                            // set, so it plays through once and then fires the listener.
                            playAnimation()
                        }
                    },
                    modifier = Modifier.matchParentSize()
                )
            }
        }
    }
}
