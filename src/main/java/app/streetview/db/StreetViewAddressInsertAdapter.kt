package app.streetview.db

import com.dorlalin.core.entity.googlestreetview.MutableGoogleStreetViewAddress
import com.dorlalin.logic.repository.googlestreetview.GoogleStreetViewAddressDatabase
import f5.f_2
import z4.h_2

class StreetViewAddressInsertAdapter(
    val database: GoogleStreetViewAddressDaoImpl, db: GoogleStreetViewAddressDatabase
) :
    h_2<MutableGoogleStreetViewAddress>(db) {
    /**
     * nullif(?, 0) binds an id of 0 as NULL, so new rows can get a generated key.
     */
    override fun b(): String =
        "INSERT OR REPLACE INTO `MutableGoogleStreetViewAddress` (`id`,`address`,`longitude`,`latitude`,`dateAdded`,`blurStatus`,`requestId`,`imageUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

    override fun d(statement: f_2, value: MutableGoogleStreetViewAddress) {
        statement.Y(1, value.id)
        // The ?: {...}() form runs the lambda only when the value is null, which binds a null
        // column.
        value.address?.run {
            statement.Q(2, this)
        }?:{
            statement.j0(2)
        }()
        statement.j(3, value.longitude)
        statement.j(4, value.latitude)
        statement.Y(5, value.dateAdded)
        // blurStatus is stored as its numeric type code.
        statement.Y(6, value.blurStatus.type.toLong())
        value.requestId.let {
            it?.let {
                statement.Q(7, it)
            }?:{
                statement.j0(7)
            }()
        }
        value.imageUrl?.let {
            statement.Q(8, it)
        }?:{
            statement.j0(8)
        }()
    }
}
