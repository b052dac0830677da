/*
 * Wraps a ContactsDataLeaksListViewModel as a (ContactDataLeakItem) -> Unit callback that forwards
 * each clicked item to its onAlertClicked.
 */
package app.ui.screens

import app.model.ContactDataLeakItem
import app.onboarding3.ContactsDataLeaksListViewModel

internal class AlertClickedReference(private val receiver: ContactsDataLeaksListViewModel) :
    (ContactDataLeakItem) -> Unit {
    override operator fun invoke(p1: ContactDataLeakItem) {
        this.receiver.onAlertClicked(p1)
    }
}
