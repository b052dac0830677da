package solrerel

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import app.selvador.SelvaDorModel
import app.solrerel.ResultContent
import app.ui.theme.SystemBarsContent
import navigation.ScreenNavigator
import streetview2.BlurViewModel

/**
 * The blur screen: the Street View image to blur with a finger, and its controls. "Let's blur it"
 * (the controls' button, or back) leaves it.
 */
@Composable
fun ShowSolreRel(blurScreenModel: SelvaDorModel?, showWebPage: BlurViewModel, onLetsBlurIt: () -> Unit) {
    SystemBarsContent {
        Scaffold { paddingValues ->
            ResultContent(paddingValues, showWebPage, blurScreenModel, ScreenNavigator(onLetsBlurIt), onLetsBlurIt)
        }
    }
}
