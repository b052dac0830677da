/*
 * Maps a ContactDataLeakItem to its contactDataLeak's full name.
 */
package search

import app.model.ContactDataLeakItem

object FullNameSelector : Function1<ContactDataLeakItem, String> {
    override fun invoke(it: ContactDataLeakItem): String {
        return it.contactDataLeak.fullName
    }
}
