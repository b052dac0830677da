/*
 * Adapts a ContactsDataLeaksListViewModel into a plain item callback that forwards each clicked
 * ContactDataLeakItem to onAlertClicked.
 */
package app.ui.screens

import app.model.ContactDataLeakItem
import app.onboarding3.ContactsDataLeaksListViewModel

class AlertClickAdapter(
        private val receiver: ContactsDataLeaksListViewModel
    ) : (ContactDataLeakItem) -> Unit {

        override fun invoke(item: ContactDataLeakItem) {
            receiver.onAlertClicked(item)
        }

    }
