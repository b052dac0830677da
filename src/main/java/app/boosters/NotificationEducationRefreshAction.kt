/*
 * Runs the notification education secondary action as a no-argument function, launching
 * SecondaryCtaClick on the fragment's view model on each call.
 */
package app.boosters

import androidx.lifecycle.viewModelScope
import com.dorlalin.ui.boosters.NotificationEducationBoosterFragment
import kotlinx.coroutines.launch
import boosters.aldario.SecondaryCtaClick

internal class NotificationEducationRefreshAction(
    private val fragment: NotificationEducationBoosterFragment,
) : () -> Unit {
    override fun invoke() {
        with(fragment.viewModel) {
            viewModelScope.launch(block = SecondaryCtaClick(this))
        }
    }
}
