package app.ui.onboarding

import androidx.activity.t_2
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.constraintlayout.widget.i_2
import app.sunset2.SunSetModel
import app.ui.toolbar.TopBarWithStringTitle
import com.dorlalin.R
import Color
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.graphics.Color

/**
 * Draws the page body and, only when a page exists and asks for it, layers a back button over its
 * top-left corner. A null page shows no button.
 */
@Composable
fun BackButtonBar(
    page: SunSetModel?,
    onUrlClicked: (String) -> Unit,
    onBackClicked: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        PageContent(page, onUrlClicked)
        if (page?.showBackButton == true) {
            val buttonModifier = t_2.c0(Modifier)
            TopBarWithStringTitle(
                if (i_2.j0()) t_2.M(buttonModifier) else buttonModifier,
                null,
                null,
                u_2.f,
                0f,
                R.drawable.ic_back_button,
                null,
                false,
                null
            ) {
                // The button's click is passed straight to the caller's back handler.
                onBackClicked()
            }
        }
    }
}
