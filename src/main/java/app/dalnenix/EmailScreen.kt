/*
 * Renders the email form and supplies its next-step callback. The callback first tries to return
 * to the last-name screen with a result. Only when that reports false does it navigate forward to
 * the last-name screen instead.
 */
package app.dalnenix

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import app.form2.EmailForm
import app.identity.IDInsuranceEmailViewState
import app.nav.navigateWithOptions
import app.nav.popBackStackWithResult
import com.dorlalin.ui.soltaVel.IDInsuranceEmailFragment

class EmailScreen(val state: IDInsuranceEmailViewState, val fragment: IDInsuranceEmailFragment) {
    @Composable
    operator fun invoke() {
        // Remembered per fragment, so the same lambda is reused across recompositions until the
        // fragment changes.
        val onNext = remember(this.fragment) {
            {
                if (!popBackStackWithResult(this.fragment, com.dorlalin.R.id.idInsuranceLastNameScreen)) {
                    val bundle = Bundle()
                    // Clears the back stack up to and including the confirm-info screen
                    val navOptions = NavOptions.Builder()
                        .setPopUpTo(com.dorlalin.R.id.idInsuranceConfirmInfoScreen, true)
                        .build()
                    // The empty bundle is copied into a fresh one, so the destination gets no
                    // arguments.
                    val bundle2 = bundleOf()
                    bundle2.putAll(bundle)
                    navigateWithOptions(this.fragment, com.dorlalin.R.id.toIDInsuranceLastNameScreen, bundle2, null, navOptions, null, null)
                }
            }
        }
        EmailForm(this.state.model, this.fragment.viewModel, onNext)
    }
}
