/*
 * A no-argument callback that reports a declined contact-permission dialog, passing false, to the
 * coverage fragment's view model.
 */
package app.dalnenix

import androidx.lifecycle.viewModelScope
import app.identity2.onContactPermissionDialogResult
import com.dorlalin.ui.soltaVel.IDInsuranceCoverageFragment
import kotlinx.coroutines.launch

class CoverageDisableAction : Function0<Unit> {

    constructor(fragment: IDInsuranceCoverageFragment) {
        this.fragment = fragment
    }

    val fragment: IDInsuranceCoverageFragment

    override fun invoke() {
        val viewModel = this.fragment.viewModel
        // Runs in viewModelScope, so the report is cancelled if the view model is cleared first.
        viewModel.viewModelScope.launch { viewModel.onContactPermissionDialogResult(false) }
    }
}
