/*
 * Lays out the result area inside the given padding. It records the box's measured size and passes
 * each size change through SizeChangeHandler. A result marked as loading shows SectionLayout. Any
 * other non-null result gets the blurred image, the blur controls and a transparent back bar wired
 * to onRetry. A null result draws nothing.
 */
package app.solrerel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import com.dorlalin.R
import app.breach.ui2.SectionLayout
import app.selvador.SelvaDorModel
import navigation.ScreenNavigator
import app.ui.toolbar.TopBarWithResTitle
import androidx.compose.ui.graphics.Color
import streetview2.BlurViewModel

@Composable()
internal fun ResultContent(
    paddingValues: PaddingValues,
    viewModel: BlurViewModel,
    result: SelvaDorModel?,
    navigator: ScreenNavigator,
    onRetry: () -> Unit
) {
    // Starts at 0 by 0 and survives recomposition. It is handed to SizeChangeHandler as a
    // MutableState. Because .value is read below, any write to it recomposes DrawBlurredImage with
    // the new size.
    val containerSize = remember { mutableStateOf(IntSize(0, 0)) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            // Keeps the measured container size for the blurred image.
            .onSizeChanged {
                SizeChangeHandler(viewModel, containerSize)(it)
            }
    ) {
        // Loading takes priority over content. While isLoadingScreen is true, only SectionLayout
        // is shown, with no image, controls or back bar.
        if(result!=null&& result?.isLoadingScreen==true){
            SectionLayout()
        } else{
        result?.let {
            DrawBlurredImage(modifier = Modifier.fillMaxSize(), result = result!!, navigator = navigator, viewModel = viewModel, containerSize = containerSize.value)
            ShowBlurControls(result = result!!, viewModel = viewModel, navigator = navigator)

            // Drawn last in the Box, so it sits above the image and controls. Its back icon calls
            // onRetry rather than navigator.
            TopBarWithResTitle(
                titleRes = null,
                containerColor = Color.Transparent,
                iconRes = R.drawable.ic_back_button,
                onBackClick = onRetry
            )
        }
        }
    }
}
