package start

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.ContactsContract

/**
 * The phone's contacts provider (ContactsContract's authority), which Robolectric lacks: the people the contacts app
 * saved (the start's step contact), one row of ContactsContract's data table per e-mail address, kept in a table of
 * its own. A query of ContactsContract.Data reads that table with the caller's columns, selection and order; the
 * provider holds no other table (no photos), and the app writes no contacts.
 */
class PhoneContacts : ContentProvider() {
    private val data by lazy {
        SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, ${ContactsContract.Data.CONTACT_ID} INTEGER, " +
                "${ContactsContract.Data.DISPLAY_NAME} TEXT, ${ContactsContract.Data.PHOTO_URI} TEXT, " +
                "${ContactsContract.Data.MIMETYPE} TEXT, ${ContactsContract.Data.DATA1} TEXT)")
        }
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? =
        if (uri.pathSegments.firstOrNull() != ContactsContract.Data.CONTENT_URI.lastPathSegment) null
        else data.query("data", projection, selection, selectionArgs, null, null, sortOrder)

    /** The contacts app saves a person with an e-mail address: a new contact, and its e-mail row. */
    fun add(name: String, email: String) {
        data.insert("data", null, ContentValues().apply {
            put(ContactsContract.Data.CONTACT_ID, (android.database.DatabaseUtils.queryNumEntries(data, "data") + 1))
            put(ContactsContract.Data.DISPLAY_NAME, name)
            put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
            put(ContactsContract.Data.DATA1, email)
        })
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
