/*
 * Holds one contact's leak record with editable display text and a search rank starting at zero.
 */
package app.model

import com.dorlalin.core.entity.breach.ContactDataLeak

data class ContactDataLeakItem(
    val contactId: Long,
    var text: String,
    var contactDataLeak: ContactDataLeak,
    var searchRank: Int = 0
)
