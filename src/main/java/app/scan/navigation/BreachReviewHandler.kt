/*
 * Each call launches a coroutine in the view model's scope that runs a new TorriNixContinuation
 * built from the view model and the given breach.
 */
package app.scan.navigation

import androidx.lifecycle.viewModelScope
import com.dorlalin.core.entity.checkup.BreachCheckupModel
import com.dorlalin.ui.scan.ScanFragment
import kotlinx.coroutines.launch
import scan.TorriNixContinuation

internal class BreachReviewHandler(
    private val receiver: ScanFragment,
) : (BreachCheckupModel) -> Unit {
    override fun invoke(breach: BreachCheckupModel) {
        val vm = receiver.viewModel
        vm.viewModelScope.launch {
            TorriNixContinuation(vm, breach).run()
        }
    }
}
