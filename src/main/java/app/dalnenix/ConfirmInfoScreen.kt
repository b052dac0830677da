/*
 * Renders the confirm-info form from the view state's model and the fragment's view model, with a
 * done callback that pops back to the root with a result.
 */
package app.dalnenix

import androidx.compose.runtime.Composable
import app.form2.FormScreen
import app.identity.IDInsuranceConfirmInfoViewState
import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.soltaVel.IDInsuranceConfirmInfoFragment

class ConfirmInfoScreen(
    val state: IDInsuranceConfirmInfoViewState,
    val fragment: IDInsuranceConfirmInfoFragment
) {
    @Composable
    operator fun invoke() {
        FormScreen(this.state.model, this.fragment.viewModel) {
            this.fragment.popBackStackWithResultRoot()
        }
    }
}
