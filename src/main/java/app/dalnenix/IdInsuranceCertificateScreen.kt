/*
 * Draws the insurance certificate screen from the view state's model and the fragment's view
 * model, with no callbacks of its own.
 */
package app.dalnenix

import androidx.compose.runtime.Composable
import app.form2.InsuranceScreen
import app.identity.IDInsuranceCertificateViewState
import com.dorlalin.ui.soltaVel.IDInsuranceCertificateFragment

class IdInsuranceCertificateScreen(
    val state: IDInsuranceCertificateViewState,
    val fragment: IDInsuranceCertificateFragment
) {
    @Composable
    operator fun invoke() {
        InsuranceScreen(this.state.model, this.fragment.viewModel)
    }
}
