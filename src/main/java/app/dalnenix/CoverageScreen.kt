/*
 * Draws the coverage form from the view state's model, wired to the fragment's view model; unlike
 * the other screens it passes no navigation callback.
 */
package app.dalnenix

import androidx.compose.runtime.Composable
import app.form2.CoverageForm
import app.identity.IDInsuranceCoverageViewState
import com.dorlalin.ui.soltaVel.IDInsuranceCoverageFragment

class CoverageScreen(
    val state: IDInsuranceCoverageViewState,
    val fragment: IDInsuranceCoverageFragment
) {
    @Composable
    operator fun invoke() {
        CoverageForm(this.state.model, this.fragment.viewModel)
    }
}
