/*
 * Extracts a contact item's total data leak count, the primary coworker sort key.
 */
package app.onboarding3

import app.model.ContactDataLeakItem

object LeakCountSelector : Function1<ContactDataLeakItem, Int> {
    override fun invoke(contact: ContactDataLeakItem): Int {
        return contact.contactDataLeak.totalDataLeakCount
    }
}
