/*
 * Composes the signup screen: system-bar handling wraps a carousel surface with a shared bottom
 * bar, a top bar bound to the view model, and a body where a back button sits over a full-screen
 * lazy list. The nullable state flows unchanged to the list and top bar, while back taps go
 * straight to the caller's callback.
 */
package app.form

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dorlalin.R
import app.breach.ui2.CarouselSurface
import app.ftc.model.SignupModel
import app.ui.theme.SystemBarsContent
import app.ui.toolbar.TopBarWithStringTitle
import ftc.viewmodel.FtcSignupViewModel

@Composable
fun ScreenContent(
    state: SignupModel?,
    viewModel: FtcSignupViewModel,
    onBackClicked: () -> Unit
) {
    SystemBarsContent {
        CarouselSurface(
            bottomBar = SignupSingletons.bottomBarLambda,
            topBar = {
                TopBar(state, viewModel)
            }
        ) {
            BackButtonBar2(state, onBackClicked)
        }
    }
}

/**
 * Can be used on its own; it fills the available space and adds its rows through
 * LazyColumnContent.
 */
@Composable
fun SecondaryContent(state: SignupModel?) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        LazyColumnContent(state)
    }
}

@Composable
private fun BackButtonBar2(state: SignupModel?, onBackClicked: () -> Unit) {
    Box(Modifier.fillMaxSize()) {
        // Emitted first so that the Box stacks the bar emitted after it on top.
        SecondaryContent(state)
        // The back button bar is drawn over the list
        val barModifier = Modifier.statusBarsPadding()
        // Transparent background lets list rows show behind the back icon.
        TopBarWithStringTitle(
            modifier = barModifier,
            title = null,
            containerColor = Color.Transparent,
            iconRes = R.drawable.ic_back_button,
            onBackClick = onBackClicked
        )
    }
}
