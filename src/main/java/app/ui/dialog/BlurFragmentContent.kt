/*
 * A composable that passes the state's model and the fragment's view model to ShowSolreRel. Its
 * onLetsBlurIt callback is bound to the fragment's handleBackClicked.
 */
package app.ui.dialog

import androidx.compose.runtime.Composable
import app.selvador.SelvaDorViewState
import solrerel.ShowSolreRel
import com.dorlalin.ui.googlestreetview.SelvaDorFragment

@Composable
fun BlurFragmentContent(
    state: SelvaDorViewState,
    f: SelvaDorFragment,
) {
    val model = state.model
    val viewModel = f.viewModel
    ShowSolreRel(
        blurScreenModel = model,
        showWebPage = viewModel,
        onLetsBlurIt = f::handleBackClicked,
    )
}
