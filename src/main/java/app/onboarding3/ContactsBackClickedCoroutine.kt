/*
 * On back, an open share sheet is marked shown and reported closed; otherwise the screen is
 * dismissed.
 */
package app.onboarding3

import app.onboarding3.ContactsDataLeaksListViewModel.ViewEvent

internal suspend fun ContactsDataLeaksListViewModel.onBackClicked(showShareSheet: Boolean) {
        if (showShareSheet) {
            setShareSheetShown(true)
            eventChannel.send(ViewEvent.ShareSheetClosed)
        } else {
            eventChannel.send(ViewEvent.Dismissed)
        }
    }
