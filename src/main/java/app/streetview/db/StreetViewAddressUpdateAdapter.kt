/*
 * Binds a MutableGoogleStreetViewAddress to an UPDATE OR REPLACE with nine parameters. The first
 * eight set every column, and the ninth repeats the id for the WHERE clause. Nullable text fields
 * use the same `?.run`/`?.let` plus `?:{ ... }()` pattern as the insert adapter, which binds NULL
 * only when the field is null.
 */
package app.streetview.db

import com.dorlalin.core.entity.googlestreetview.MutableGoogleStreetViewAddress
import com.dorlalin.logic.repository.googlestreetview.GoogleStreetViewAddressDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.EntityDeletionOrUpdateAdapter

class StreetViewAddressUpdateAdapter(
    val database: GoogleStreetViewAddressDaoImpl, db: GoogleStreetViewAddressDatabase
) :
    EntityDeletionOrUpdateAdapter<MutableGoogleStreetViewAddress>(db) {
    override fun createQuery(): String =
        "UPDATE OR REPLACE `MutableGoogleStreetViewAddress` SET `id` = ?,`address` = ?,`longitude` = ?,`latitude` = ?,`dateAdded` = ?,`blurStatus` = ?,`requestId` = ?,`imageUrl` = ? WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, value: MutableGoogleStreetViewAddress) {
        // There is no nullif here, so an id of 0 is written as 0 and matches only a row whose id
        // is 0.
        statement.bindLong(1, value.id)
        // run returns Unit when address is non-null, so the NULL-binding lambda runs only for a
        // null address.
        value.address?.run {
            statement.bindString(2, this)
        }?:{
            statement.bindNull(2)
        }()
        statement.bindDouble(3, value.longitude.toDouble())
        statement.bindDouble(4, value.latitude.toDouble())
        statement.bindLong(5, value.dateAdded)
        statement.bindLong(6, value.blurStatus.type.toLong())
        // Same pattern as address, using run instead of let.
        value.requestId?.run {
            statement.bindString(7, this)
        }?:{
            statement.bindNull(7)
        }()
        value.imageUrl?.let {
            statement.bindString(8, it)
        }?:{
            statement.bindNull(8)
        }()
        // The WHERE clause uses the entity's own id, so no row changes when that id is not stored.
        statement.bindLong(9, value.id)
    }
}
