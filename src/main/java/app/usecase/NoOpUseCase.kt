/*
 * Reads the device's contacts from ContactsContract, but only when AlertsPolicy reports the
 * contacts permission, and returns them as MutableContact objects. One query over the Data table
 * fetches the email and phone rows, sorted by display name. The rows are folded into one contact
 * per CONTACT_ID, and each row's value is appended to that contact's emails or phone numbers
 * depending on its MIME type.
 */
package app.usecase

import android.content.Context
import android.provider.ContactsContract
import app.alerts.AlertsPolicy
import app.interactor.UseCase
import com.dorlalin.core.entity.contact.MutableContact

class NoOpUseCase(private val context: Context, private val contentAccessManager: AlertsPolicy) : UseCase<Any?, UseCase.None>() {
    /**
     * The device's contacts with their emails and phone numbers, one per contact, in name order.
     * Without the contacts permission the list is empty.
     */
    override suspend fun run(params: UseCase.None): Any? {
        if (!contentAccessManager.hasContactsPermission()) {
            return emptyList<Any>()
        }
        // LinkedHashMap keeps the order in which contacts are first seen, so the name order from
        // the query carries into the result.
        val contacts = LinkedHashMap<Long, MutableContact>()
        val data = ContactsContract.Data.CONTENT_URI
        val columns = arrayOf(
            ContactsContract.Data.CONTACT_ID, ContactsContract.Data.DISPLAY_NAME, ContactsContract.Data.PHOTO_URI,
            ContactsContract.Data.MIMETYPE, ContactsContract.Data.DATA1,
        )
        val kinds = arrayOf(
            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
        )
        context.contentResolver.query(
            data, columns, "${ContactsContract.Data.MIMETYPE} IN (?, ?)", kinds, "${ContactsContract.Data.DISPLAY_NAME} ASC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getLong(0)
                // The name and photo come from the contact's first row, and later rows only add
                // values. A null display name is stored as an empty name.
                val contact = contacts.getOrPut(id) {
                    MutableContact(id = id, name = cursor.getString(1).orEmpty(), photoUri = cursor.getString(2))
                }
                // A row with a null DATA1 is skipped only after its contact exists, so a contact
                // whose values are all null still appears, with empty lists.
                val value = cursor.getString(4) ?: continue
                if (cursor.getString(3) == ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE) {
                    contact.emails.add(value)
                } else {
                    contact.phoneNumbers.add(value)
                }
            }
        }
        return contacts.values.toList()
    }
}
