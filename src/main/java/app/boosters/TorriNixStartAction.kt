/*
 * Runs skipClicked on the fragment's view model each time it is invoked.
 */
package app.boosters

import androidx.lifecycle.viewModelScope
import com.dorlalin.ui.boosters.TorriNixBoosterFragment
import kotlinx.coroutines.launch
import boosters.aldario.skipClicked

internal class TorriNixStartAction(private val fragment: TorriNixBoosterFragment) : () -> Unit {
    override fun invoke() {
        with(fragment.viewModel) {
            // Inside launch, this is the CoroutineScope, so this@with is what passes the view
            // model.
            viewModelScope.launch { skipClicked(this@with) }
        }
    }
}
