package app.streetview.db

import com.dorlalin.core.entity.googlestreetview.MutableGoogleStreetViewAddress

/**
 * Room DAO of the MutableGoogleStreetViewAddress table.
 */
interface GoogleStreetViewAddressDao {
    suspend fun insertAddresses(addresses: List<MutableGoogleStreetViewAddress>)

    suspend fun insert(address: MutableGoogleStreetViewAddress)

    suspend fun getAll(): List<MutableGoogleStreetViewAddress>

    suspend fun deleteAddress(address: MutableGoogleStreetViewAddress)
}
