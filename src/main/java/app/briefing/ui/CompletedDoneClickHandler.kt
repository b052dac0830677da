/*
 * On a Done click, takes the chosen reason and whether the fragment's stack id is MainToBooster,
 * then runs OnCtaClickedContinuation with them in the view model's scope.
 */
package app.briefing.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.dorlalin.ui.weeklybriefing.BriefingCompletedFragment
import app.briefing3.OnCtaClickedContinuation
import app.nav.getStackId
import kotlinx.coroutines.launch

internal class CompletedDoneClickHandler(
    private val fragment: BriefingCompletedFragment,
    private val reason: MutableState<String?>
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        // Read before the launch, so edits made after the click do not change what it sends.
        val value = reason.value
        val fromBooster = fragment.getStackId() == "MainToBooster"
        viewModel.viewModelScope.launch { OnCtaClickedContinuation(value, viewModel, fromBooster)(this) }
    }
}
