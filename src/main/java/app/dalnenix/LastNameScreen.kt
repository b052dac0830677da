/*
 * Renders the last-name form and supplies its callback. The callback first tries to return to the
 * first-name screen with a result. Only when that reports false does it navigate to the first-name
 * screen.
 */
package app.dalnenix

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import app.form2.LastNameForm
import app.identity.IDInsuranceLastNameViewState
import app.nav.navigateWithOptions
import app.nav.popBackStackWithResult
import com.dorlalin.ui.soltaVel.IDInsuranceLastNameFragment

class LastNameScreen(val state: IDInsuranceLastNameViewState, val fragment: IDInsuranceLastNameFragment) {
    @Composable
    operator fun invoke() {
        // Remembered per fragment, so the lambda stays the same across recompositions. Despite its
        // name, it is the only callback LastNameForm receives here.
        val onBack = remember(this.fragment) {
            {
                if (!popBackStackWithResult(this.fragment, com.dorlalin.R.id.idInsuranceFirstNameScreen)) {
                    val bundle = Bundle()
                    // Clears the back stack up to and including the confirm-info screen
                    val navOptions = NavOptions.Builder()
                        .setPopUpTo(com.dorlalin.R.id.idInsuranceConfirmInfoScreen, true)
                        .build()
                    // The empty bundle is copied into a fresh one, so the first-name screen gets
                    // no arguments.
                    val bundle2 = bundleOf()
                    bundle2.putAll(bundle)
                    navigateWithOptions(this.fragment, com.dorlalin.R.id.toIDInsuranceFirstNameScreen, bundle2, null, navOptions, null, null)
                }
            }
        }
        LastNameForm(this.state.model, this.fragment.viewModel, onBack)
    }
}
