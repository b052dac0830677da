/*
 * Renders the first-name detail form and supplies its next-step callback. The callback first tries
 * to return to the signup screen with a result. Only when that reports false does it navigate to
 * the certificate screen.
 */
package app.dalnenix

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import app.form2.DetailScreen
import app.identity.IDInsuranceFirstNameViewState
import app.nav.navigateWithOptions
import app.nav.popBackStackWithResult
import com.dorlalin.ui.soltaVel.IDInsuranceFirstNameFragment

class FirstNameScreen(val state: IDInsuranceFirstNameViewState, val fragment: IDInsuranceFirstNameFragment) {
    @Composable
    operator fun invoke() {
        // Remembered per fragment, so the lambda stays the same across recompositions.
        val onNext = remember(this.fragment) {
            {
                // A false result means no return to the signup screen happened, so the flow moves
                // forward instead.
                if (!popBackStackWithResult(this.fragment, com.dorlalin.R.id.idInsuranceSignupV2Screen)) {
                    val bundle = Bundle()
                    // Clears the back stack up to and including the signup screen
                    val navOptions = NavOptions.Builder()
                        .setPopUpTo(com.dorlalin.R.id.idInsuranceSignupV2Screen, true)
                        .build()
                    // The empty bundle is copied into a fresh one, so the certificate screen gets
                    // no arguments.
                    val bundle2 = bundleOf()
                    bundle2.putAll(bundle)
                    navigateWithOptions(this.fragment, com.dorlalin.R.id.toIDInsuranceCertificateScreen, bundle2, null, navOptions, null, null)
                }
            }
        }
        DetailScreen(this.state.model, this.fragment.viewModel, onNext)
    }
}
