/*
 * A coverage card click only sends a navigate-back event to the view.
 */
package app.onboarding3

import app.onboarding3.ContactsDataLeaksListViewModel.ViewEvent

internal suspend fun ContactsDataLeaksListViewModel.onCoverageCardClicked() {
        eventChannel.send(ViewEvent.NavigateBack)
    }
