/*
 * Reads the family session values from SharedPreferences, one string key per value. Every getter
 * returns null when its key is absent. clearSession removes every key, after which all getters
 * return null.
 */
package family.prefs

import android.content.SharedPreferences
import com.dorlalin.core.entity.family.FamilyMemberRole

class SharedPrefsFamilyStore(
    private val prefs: SharedPreferences
) :
    FamilyMemberInfo {

    companion object {
        private const val FAMILY_ID_KEY = "family_id_key"
        private const val FAMILY_USER_ID_KEY = "family_user_id_key"
        private const val FAMILY_HMAC_KEY = "family_hmac_key"
        private const val FAMILY_MEMBER_ROLE_KEY = "family_member_role_key"
        private const val FAMILY_MEMBER_NICKNAME_KEY = "nickname_key"
        private const val FAMILY_MEMBER_NAME_KEY = "family_member_name_key"
        private const val FAMILY_MEMBER_EMAIL_KEY = "family_member_email_key"
    }

    fun getFamilyId(): String? = prefs.getString(FAMILY_ID_KEY, null)


    override fun getUser(): String? = prefs.getString(FAMILY_USER_ID_KEY, null)

    fun getHmac(): String? = prefs.getString(FAMILY_HMAC_KEY, null)

    override fun getRole(): FamilyMemberRole? {
        val role = prefs.getString(FAMILY_MEMBER_ROLE_KEY, null) ?: return null
        // Matches the stored string against each role's serverName. An unrecognised value yields
        // null rather than an error.
        return FamilyMemberRole.values().firstOrNull { it.serverName == role }
    }

    override fun getName(): String? = prefs.getString(FAMILY_MEMBER_NAME_KEY, null)

    override fun getEmail(): String? = prefs.getString(FAMILY_MEMBER_EMAIL_KEY, null)

    override fun getDisplayName(): String? = prefs.getString(FAMILY_MEMBER_NICKNAME_KEY, null)

    /**
     * Putting null removes the key. Each edit is a separate commit applied asynchronously, so a
     * reader may briefly see some values cleared and others still set.
     */
    fun clearSession() {
        prefs.edit().putString(FAMILY_ID_KEY, null).apply()
        prefs.edit().putString(FAMILY_USER_ID_KEY, null).apply()
        prefs.edit().putString(FAMILY_HMAC_KEY, null).apply()
        prefs.edit().putString(FAMILY_MEMBER_ROLE_KEY, null).apply()
        prefs.edit().putString(FAMILY_MEMBER_NICKNAME_KEY, null).apply()
        prefs.edit().putString(FAMILY_MEMBER_NAME_KEY, null).apply()
        prefs.edit().putString(FAMILY_MEMBER_EMAIL_KEY, null).apply()
    }

}
