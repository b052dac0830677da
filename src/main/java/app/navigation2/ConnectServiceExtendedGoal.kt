/*
 * Takes an email and launches ixroLixEmailReceivedJob in the view model's scope, with
 * EXTENDED_GOAL as the origin.
 */
package app.navigation2

import androidx.lifecycle.viewModelScope
import app.cards.ixroLixEmailReceivedJob
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.ui.protection.ProtectionCategoryFragment
import kotlinx.coroutines.launch

/**
 * Event handler for connecting service from extended goal
 */
class ConnectServiceExtendedGoal(
    private val sender: ProtectionCategoryFragment
) : (String) -> Unit {
    override fun invoke(email: String) {
        val vm = sender.viewModel
        val entityEnum = ConnectedServiceFromView.EXTENDED_GOAL
        // invoke returns at once. The job is tied to viewModelScope, so it is cancelled only when
        // the view model is cleared.
        vm.viewModelScope.launch {
            vm.ixroLixEmailReceivedJob(email, entityEnum)
        }
    }
}
