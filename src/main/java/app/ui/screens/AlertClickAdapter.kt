package app.ui.screens

import app.model.ContactDataLeakItem
import app.onboarding3.ContactDataLeaksListViewModel

class AlertClickAdapter(
        private val receiver: ContactDataLeaksListViewModel
    ) : (ContactDataLeakItem) -> Unit {

        /**
         * Every click, repeats included, is forwarded to onAlertClicked.
         */
        override fun invoke(item: ContactDataLeakItem) {
            receiver.onAlertClicked(item)
        }

    }
