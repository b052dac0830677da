/*
 * Handles the call-to-action on the current brief page. The "activateIdInsuranceIdentifier" item
 * opens one of two insurance screens, chosen by the alert policy, and every other identifier moves
 * to the next page or closes.
 */
package app.briefing3

import androidx.lifecycle.viewModelScope
import app.briefing3.BriefingViewModel.Action
import kotlinx.coroutines.launch

internal fun BriefingViewModel.onCtaClicked() {
    viewModelScope.launch {
        val item = weeklyBriefingPager.getBriefItem(index)
        val action = item.identifier
        if (action == "activateIdInsuranceIdentifier") {
            if (contentAccessManager.shouldShowAlert()) {
                _events.send(Action.OpenIdInsuranceEnabled)
            } else {
                _events.send(Action.OpenIdInsurance)
            }
            return@launch
        }

        moveToNextScreenOrClose()
    }
}
