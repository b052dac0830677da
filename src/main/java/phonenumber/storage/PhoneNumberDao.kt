package phonenumber.storage

import com.dorlalin.core.entity.ftc.MutableFTCPhoneNumber

/**
 * Room DAO for stored phone numbers; every call suspends (PhoneNumberDao.java is its compiled form).
 */
interface PhoneNumberDao {
    suspend fun insert(phoneNumber: MutableFTCPhoneNumber): Long

    suspend fun delete(phoneNumber: MutableFTCPhoneNumber)

    suspend fun getAll(): List<MutableFTCPhoneNumber>
}
