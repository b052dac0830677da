/*
 * Calls onPrimaryCtaClicked on the fragment's view model directly, without launching a coroutine,
 * each time it is invoked.
 */
package app.boosters

import androidx.lifecycle.viewModelScope
import com.dorlalin.ui.boosters.TorriNixBoosterFragment
import kotlinx.coroutines.launch
import boosters.aldario.onPrimaryCtaClicked

internal class TorriNixLaunchAction(private val fragment: TorriNixBoosterFragment) : () -> Unit {
    override fun invoke() {
        with(fragment.viewModel) {
            onPrimaryCtaClicked()
        }
    }
}
