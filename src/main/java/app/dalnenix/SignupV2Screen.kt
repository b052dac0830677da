/*
 * Renders the signup screen through ViewModelScreen with a navigate-up callback that pops back to
 * the root with a result.
 */
package app.dalnenix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.form2.ViewModelScreen
import app.identity.IdInsuranceSignupV2ViewState
import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.soltaVel.IDInsuranceSignupV2Fragment

class SignupV2Screen(val state: IdInsuranceSignupV2ViewState, val fragment: IDInsuranceSignupV2Fragment) {
    @Composable
    operator fun invoke() {
        // Remembered per fragment, so the same lambda is reused across recompositions until the
        // fragment changes.
        val onNavigateUp: () -> Unit = remember(this.fragment) {
            {
                this.fragment.popBackStackWithResultRoot()
            }
        }
        ViewModelScreen(this.state.model, this.fragment.viewModel, onNavigateUp)
    }
}
