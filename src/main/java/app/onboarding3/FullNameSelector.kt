/*
 * Extracts a contact item's full name, the tie-breaking sort key for coworkers.
 */
package app.onboarding3

import app.model.ContactDataLeakItem

object FullNameSelector : Function1<ContactDataLeakItem, String> {
    override fun invoke(contact: ContactDataLeakItem): String {
        return contact.contactDataLeak.fullName
    }
}
