/*
 * Unlike the fragment-based handlers, this one holds the view model directly and launches
 * leaveFamilyAlertConfirmedJob in its scope.
 */
package app.navigation2

import androidx.lifecycle.viewModelScope
import app.cards.leaveFamilyAlertConfirmedJob
import app.cards.ProtectionCategoryViewModel
import kotlinx.coroutines.launch

/**
 * Event handler for confirming the leave family alert
 */
class LeaveFamilyAlertConfirm(
    private val sender: ProtectionCategoryViewModel
) : () -> Unit {
    override fun invoke() {
        sender.viewModelScope.launch {
            sender.leaveFamilyAlertConfirmedJob()
        }
    }
}
