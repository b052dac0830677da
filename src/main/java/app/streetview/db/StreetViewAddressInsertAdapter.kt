/*
 * Binds a MutableGoogleStreetViewAddress to an eight-column INSERT OR REPLACE. `nullif(?, 0)`
 * stores an id of 0 as NULL rather than 0. Nullable text fields use `?.run`/`?.let` followed by
 * `?:{ ... }()`: the non-null branch returns Unit, so the lambda that binds NULL runs only when
 * the field is null.
 */
package app.streetview.db

import com.dorlalin.core.entity.googlestreetview.MutableGoogleStreetViewAddress
import com.dorlalin.logic.repository.googlestreetview.GoogleStreetViewAddressDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.EntityInsertionAdapter

class StreetViewAddressInsertAdapter(
    val database: GoogleStreetViewAddressDaoImpl, db: GoogleStreetViewAddressDatabase
) :
    EntityInsertionAdapter<MutableGoogleStreetViewAddress>(db) {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `MutableGoogleStreetViewAddress` (`id`,`address`,`longitude`,`latitude`,`dateAdded`,`blurStatus`,`requestId`,`imageUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, value: MutableGoogleStreetViewAddress) {
        // A 0 here reaches the table as NULL through nullif in the query.
        statement.bindLong(1, value.id)
        value.address?.run {
            statement.bindString(2, this)
        }?:{
            statement.bindNull(2)
        }()
        // Converted so that bindDouble receives a Double.
        statement.bindDouble(3, value.longitude.toDouble())
        statement.bindDouble(4, value.latitude.toDouble())
        statement.bindLong(5, value.dateAdded)
        // The blur status is stored as its numeric type value.
        statement.bindLong(6, value.blurStatus.type.toLong())
        // The nested lets have the same effect as the other fields: bind the string or bind NULL.
        value.requestId.let {
            it?.let {
                statement.bindString(7, it)
            }?:{
                statement.bindNull(7)
            }()
        }
        // The last parameter; every one of the eight placeholders is bound on each call.
        value.imageUrl?.let {
            statement.bindString(8, it)
        }?:{
            statement.bindNull(8)
        }()
    }
}
