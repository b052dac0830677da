/*
 * Click handler that runs MyTeamEmailLaterClick on the view model inside that view model's
 * viewModelScope.
 */
package app.circle.ui

import androidx.lifecycle.viewModelScope
import app.circle.viewmodel.MyTeamEmailLaterClick
import app.circle.viewmodel.MyTeamEmailStatusViewModel
import kotlinx.coroutines.launch

/** Reference to [MyTeamEmailStatusViewModel]'s onLaterClicked. */
class LaterClickReference(private val receiver: MyTeamEmailStatusViewModel) : Function0<Unit> {
    override fun invoke() {
        // viewModelScope cancels the launched work when the view model is cleared.
        receiver.viewModelScope.launch { MyTeamEmailLaterClick(receiver)() }
    }
}
