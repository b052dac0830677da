package app.streetview.db

import com.dorlalin.core.entity.googlestreetview.MutableGoogleStreetViewAddress
import com.dorlalin.logic.repository.googlestreetview.GoogleStreetViewAddressDatabase
import f5.f_2
import z4.g_2

class StreetViewAddressUpdateAdapter(
    val database: GoogleStreetViewAddressDaoImpl, db: GoogleStreetViewAddressDatabase
) :
    g_2<MutableGoogleStreetViewAddress>(db) {
    /**
     * The id is bound twice: parameter 1 sets it and parameter 9 selects the row, so the id is not
     * changed here.
     */
    override fun b(): String =
        "UPDATE OR REPLACE `MutableGoogleStreetViewAddress` SET `id` = ?,`address` = ?,`longitude` = ?,`latitude` = ?,`dateAdded` = ?,`blurStatus` = ?,`requestId` = ?,`imageUrl` = ? WHERE `id` = ?"

    override fun d(statement: f_2, value: MutableGoogleStreetViewAddress) {
        statement.Y(1, value.id)
        value.address?.run {
            statement.Q(2, this)
        }?:{
            statement.j0(2)
        }()
        statement.j(3, value.longitude)
        statement.j(4, value.latitude)
        statement.Y(5, value.dateAdded)
        // blurStatus is stored as its numeric type code, the same as on insert.
        statement.Y(6, value.blurStatus.type.toLong())
        value.requestId?.run {
            statement.Q(7, this)
        }?:{
            statement.j0(7)
        }()
        value.imageUrl?.let {
            statement.Q(8, it)
        }?:{
            statement.j0(8)
        }()
        // This must equal parameter 1, or the row would be rewritten under a different id.
        statement.Y(9, value.id)
    }
}
