/*
 * Maps a ContactDataLeakItem to its contactDataLeak's full name, as FullNameSelector does.
 */
package search

import app.model.ContactDataLeakItem

object ResultFullNameSelector : Function1<ContactDataLeakItem, String> {
    override fun invoke(it: ContactDataLeakItem): String {
        return it.contactDataLeak.fullName
    }
}
