/*
 * A composable that picks a screen from the runtime type of the state's model. Each chosen screen
 * gets the fragment's view model and a dismiss callback that pops the back stack with a result.
 */
package app.ui.dialog

import androidx.compose.runtime.Composable
import app.selvador.GoogleStreetConfirmInfoModel
import app.selvador.GoogleStreetConfirmInfoViewState
import app.nav.popBackStackWithResultRoot
import solrerel.ConfirmInfoNoImageScreen
import app.solrerel.PreviewHost
import app.solrerel.SettingsScreen
import com.dorlalin.ui.googlestreetview.GoogleStreetConfirmInfoFragment

@Composable
fun ConfirmInfoContent(
    state: GoogleStreetConfirmInfoViewState,
    fragment: GoogleStreetConfirmInfoFragment,
) {
    // ConfirmInfoWithImage goes to SettingsScreen and ConfirmInfoNoImageFound goes to
    // ConfirmInfoNoImageScreen. Any other value, null included, fails both is-checks and falls
    // through to PreviewHost.preview().
    when (val model = state.model) {
        is GoogleStreetConfirmInfoModel.ConfirmInfoWithImage ->
            SettingsScreen.render(
                model = model,
                viewModel = fragment.viewModel,
                onDismiss = {
                    popBackStackWithResultRoot(fragment)
                },
            )

        is GoogleStreetConfirmInfoModel.ConfirmInfoNoImageFound ->
            ConfirmInfoNoImageScreen.render(
                model = model,
                viewModel = fragment.viewModel,
                onDismiss = {
                    popBackStackWithResultRoot(fragment)
                },
            )

        else -> PreviewHost.preview()
    }
}
