package app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.model.OnboardingStepModel
import app.ui.toolbar.TopBarWithStringTitle
import com.dorlalin.R
import androidx.compose.foundation.layout.fillMaxSize

class BackButtonTopBarLambda(
    private val state: OnboardingStepModel,
    private val backIconRes: Int?,
    private val onBackClicked: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // SelectionContent is added first, so the top bar added after it in the Box draws
            // above it at the top start.
            SelectionContent(state)
            // A value of 0 hides the back button
            if (backIconRes == null || backIconRes != 0) {
                val baseModifier = androidx.activity.t_2.c0(Modifier)
                TopBarWithStringTitle(
                    modifier = if (androidx.constraintlayout.widget.i_2.j0(currentComposer)) {
                        androidx.activity.t_2.M(baseModifier)
                    } else {
                        baseModifier
                    },
                    title = null,
                    color = s1.u_2.f,
                    navigationIcon = R.drawable.ic_back_button,
                    showDivider = false,
                    onCloseCallback = onBackClicked
                )
            }
        }
    }
}
