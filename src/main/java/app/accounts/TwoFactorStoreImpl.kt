/*
 * Keeps two-factor data for each service in encrypted shared preferences. Secrets and backup codes
 * are stored as one JSON map string per service and account type. Per-user flags, names and
 * timestamps are stored alongside per-service codes, flow tokens, enable flags and a set of extra
 * service type strings. The Moshi adapters built in init convert between JSON text and
 * Service2FAData or BackupCodes, while org.json objects hold each service's array inside the
 * stored map. importCodes merges an account into that map and rewrites it, then calls setEnabled,
 * which stores a false flag and posts a ServiceEvent. The readers parse the same string back, and
 * every key comes from the companion helpers, so writers and readers must build keys through the
 * same helper.
 */
package app.accounts

import android.content.Context
import com.dorlalin.core.crypto.Crypto
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.two_fa.BackupCodes
import com.dorlalin.core.entity.two_fa.BackupCodesExportModel
import com.dorlalin.core.entity.two_fa.Service2FAData
import com.dorlalin.core.service.ServiceType
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import androidx.security.crypto.EncryptedSharedPreferences as EncryptedPreferences
import app.event.EventsObservable
import app.events2.ServiceEvent
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.nio.ByteBuffer
import java.util.Calendar
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.chat.text.PreferencesMigrator
import org.json.JSONArray
import org.json.JSONObject
import app.deeplink.ServiceEntityType as TwoFAServiceType
import app.deeplink.VelreVanServiceType

class TwoFactorStoreImpl(context: Context) : AccountDataStore {

    /**
     * Every read and write in the class goes through this one encrypted preferences file. Writes
     * use apply(), so the in-memory value changes at once and the disk write happens later.
     */
    private val prefs: EncryptedPreferences =
        Crypto.getEncryptedSharedPreferences(context, "account_manager_prefs_v2")

    /**
     * Serializes imported backup codes and parses them again for export, so both sides share one
     * JSON format.
     */
    private val backupCodesAdapter: JsonAdapter<List<BackupCodes>>
    private val service2FADataAdapter: JsonAdapter<Service2FAData>
    /**
     * Turns the per-service array inside a stored map into Service2FAData objects; listKeys,
     * findService2FAData and importCodes all depend on it.
     */
    private val service2FAListAdapter: JsonAdapter<List<Service2FAData>>

    init {
        // KotlinJsonAdapterFactory lets Moshi build adapters for Kotlin classes by reflection,
        // because no generated adapters are registered.
        val moshi =
            Moshi.Builder().add(KotlinJsonAdapterFactory())
                .build()
        // The List<BackupCodes> type is built with Types because List::class alone loses the
        // element type.
        val socialKeyListWithUserIdsStringsType =
            Types.newParameterizedType(List::class.java, BackupCodes::class.java)
        backupCodesAdapter = moshi.adapter(socialKeyListWithUserIdsStringsType)
        service2FADataAdapter = moshi.adapter(Service2FAData::class.java)
        val serviceType = Types.newParameterizedType(List::class.java, Service2FAData::class.java)
        service2FAListAdapter = moshi.adapter(serviceType)

        // With the "" default, a missing marker reads as an empty string, so a new store takes the
        // migration branch.
        val migratedVersion =
            prefs.getString("last_migrated_version_key", "")!!
        // This block only reads the marker, and the migration runs whenever the stored value
        // differs from "_v2". Any exception from the migrator is swallowed so that construction
        // goes on.
        if (migratedVersion != "_v2") {
            try {
                PreferencesMigrator.migratePreferences(
                    "account_manager_prefs_v2",
                    prefs,
                    context,
                    true
                )
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Reads the value that storeServiceValue writes. Both lowercase the type with Locale.ROOT and
     * append "2FACode", so type "Google" gives "google2FACode". Returns null when the value is
     * absent.
     */
    override fun getServiceLabel(twoFAServiceType: ServiceType): String? {
        val keyPart = twoFAServiceType.type.lowercase(Locale.ROOT)

        val storeKey = keyPart + "2FACode"

        return prefs.getString(storeKey, null)
    }

    /**
     * Adds the type string to universal2FAServiceSet. Adding a duplicate changes nothing, and
     * getKnownIds later wraps each entry in a VelreVanServiceType.
     */
    override fun clearCache(
        velreVanServiceType: VelreVanServiceType
    ) {
        val universalServices =
            prefs.getStringSet("universal2FAServiceSet", null)

        // The set returned by getStringSet must not be modified in place, so it is copied into a
        // new mutable set before the add.
        val universalServiceList = universalServices.orEmpty().toMutableSet()
        universalServiceList.add(velreVanServiceType.type)

        prefs.edit().putStringSet("universal2FAServiceSet", universalServiceList).apply()
    }

    /**
     * Returns the whole JSON map string for the service and account type. userId does not take
     * part in the key, so all users of that pair share this one string.
     */
    override fun getAccountKey(
        accountType: AccountType, serviceType: TwoFAServiceType, userId: String
    ): String? {
        val key =
            getTwoFAKeysPrefKey(serviceType, accountType)
        return prefs.getString(key, null)
    }

    // Milliseconds left in the current 30-second code window
    override fun getLastSyncTime(): Long {
        val now = Calendar.getInstance()
        // For example, at 95,000 ms the remainder mod 30,000 is 5,000, so 25,000 ms are left.
        return 30 * 1000L - (now.timeInMillis % (30 * 1000L))
    }

    /**
     * Passing null removes the flag, so isServiceEnabled reports it as unset (null) rather than
     * false.
     */
    override fun setAutoSync(twoFAServiceType: TwoFAServiceType, autoSync: Boolean?) {
        val editor = prefs.edit()
        val key = getEnabled2FAWithJumboKey(twoFAServiceType)
        if (autoSync == null) {
            editor.remove(key)
        } else {
            editor.putBoolean(key, autoSync)
        }
        editor.apply()
    }

    /**
     * Returns the value that saveTimestamp stored for this user, or 0 when nothing is stored.
     */
    override fun getCounter(
        accountType: AccountType, serviceType: TwoFAServiceType, userId: String
    ): Long {
        val timestampKey =
            getTimestampKey(accountType, serviceType, userId)
        return prefs.getLong(timestampKey, 0)
    }

    /**
     * Reads the same "twitter2FACode" entry that removeKey writes.
     */
    override fun getDeviceId(): String? {
        val twitter2FACodeKey = "twitter2FACode"
        return prefs.getString(twitter2FACodeKey, null)
    }

    /**
     * Asks listKeys for each known service type paired with each AccountType value. Duplicate ids
     * are kept, and their order follows the iteration order of the HashSet from getKnownIds.
     */
    override fun getEntries(): ArrayList<String> {
        val arrayList = ArrayList<String>()

        for (id in getKnownIds()) {
            for (accountType in AccountType.values()) {
                arrayList.addAll(
                    listKeys(id, accountType)
                )
            }
        }

        return arrayList
    }

    /**
     * Splits the codes into two newline-terminated columns, with the first half (rounded down) on
     * the left. For 5 codes, middle is 2, so the left column gets codes 0–1 and the right gets
     * codes 2–4. A single code goes on the left with no newline. A null or empty input, or an
     * empty parsed list, gives two empty strings.
     */
    override fun getBackupCodesExport(backupCodesJson: String?): BackupCodesExportModel {
        if (backupCodesJson.isNullOrEmpty()) {
            return BackupCodesExportModel("", "")
        }
        // A null parse result is treated as an empty list.
        val backupCodes: List<BackupCodes>? = backupCodesAdapter.fromJson(backupCodesJson)
        val codes = backupCodes.orEmpty()
        val stringBuilderLeft = StringBuilder()
        val stringBuilderRight = StringBuilder()

        if (codes.size > 1) {
            val middle: Int = codes.size / 2
            for (i in 0 until middle) {
                val backupCode = codes[i]
                stringBuilderLeft.append(backupCode.code).append("\n")
            }
            for (i in middle until codes.size) {
                val backupCode = codes[i]
                stringBuilderRight.append(backupCode.code).append("\n")
            }
        } else if (codes.isNotEmpty()) {
            stringBuilderLeft.append(codes[0].code)
            stringBuilderRight.append("")
        }

        val displayCodesLeft = stringBuilderLeft.toString()
        val displayCodesRight = stringBuilderRight.toString()
        return BackupCodesExportModel(displayCodesLeft, displayCodesRight)
    }

    override fun isServiceEnabled(twoFAServiceType: ServiceType): Boolean? {
        val key = getEnabled2FAWithJumboKey(twoFAServiceType)

        // Checking contains first lets the method return null for an unset flag, kept separate
        // from a stored false.
        if (!prefs.contains(key)) return null
        return prefs.getBoolean(getEnabled2FAWithJumboKey(twoFAServiceType), false)
    }

    /**
     * Starts from every ServiceType value and adds a VelreVanServiceType for each stored string,
     * so saved custom types sit beside the built-in ones.
     */
    override fun getKnownIds(): HashSet<TwoFAServiceType> {
        val known = mutableSetOf<TwoFAServiceType>()
        known.addAll(ServiceType.values())

        val universalServices =
            prefs.getStringSet("universal2FAServiceSet", null)

        universalServices.orEmpty()
            .map { VelreVanServiceType(it) }
            .let { known.addAll(it) }

        return HashSet(known)
    }

    // Time-based one-time password: HMAC-SHA1 over 30-second steps, 6 digits
    override fun normalizeKey(key: String): String? {
        val TS = 30
        // The counter counts whole 30-second steps since the epoch, so 95,000 ms gives 95 / 30 =
        // 3.
        val time = Calendar.getInstance().timeInMillis / 1000 / TS
        val digits = 6
        try {
            // A failure in decoding or in the MAC setup lands in the catch, and the method returns
            // null.
            val k = Base32.decode(key)
            val algorithm = "HMACSHA1"
            val mac = Mac.getInstance(algorithm)
            mac.init(SecretKeySpec(k, ""))

            // The counter is written as 8 big-endian bytes, since ByteBuffer uses big-endian order
            // by default.
            val text = ByteBuffer.allocate(8).putLong(time).array()
            val hash = mac.doFinal(text)
            // For dynamic truncation, the low 4 bits of the last hash byte pick an offset from 0
            // to 15. With a 20-byte SHA-1 hash, offset 15 still leaves 4 bytes for readInt, and
            // masking with 0x7fffffff clears the sign bit.
            val offset: Int = hash[hash.size - 1].toInt() and 0xf
            val truncatedHash = DataInputStream(
                ByteArrayInputStream(hash, offset, hash.size - offset)
            ).readInt() and 0x7fffffff
            // Taking the value modulo 10^6 keeps the last six digits, and the loop left-pads with
            // zeros, so 4321 becomes "004321".
            val otp = POWERS_OF_TEN[digits]
            var cd = "" + (truncatedHash % otp)
            while (cd.length < digits) cd = "0$cd"
            return cd
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Reads the map for the service and account type, takes the array under the lowercased type
     * name and returns each entry's userId. A missing map or array gives an empty list.
     */
    override fun listKeys(
        serviceType: TwoFAServiceType, accountType: AccountType
    ): List<String> {
        val key = getTwoFAKeysPrefKey(serviceType, accountType)

        val strMapData = prefs.getString(key, null) ?: return emptyList()

        val globalData = JSONObject(strMapData)
        val services =
            globalData.optJSONArray(
                serviceType.type.lowercase(Locale.US)
            ) ?: return emptyList()

        val serviceList = service2FAListAdapter.fromJson(services.toString())

        return serviceList?.map { it.userId } ?: emptyList()
    }

    override fun getStoredValue(
        accountType: AccountType, serviceType: TwoFAServiceType, userId: String
    ): String? {

        // Builds the same "_two_fa_account_name" key that saveValue writes.
        val key = getAccountNameKey(accountType, serviceType, userId)

        return prefs.getString(key, null)
    }

    override fun saveValue(
        serviceType: TwoFAServiceType,
        userId: String,
        name: String,
        accountType: AccountType
    ) {
        val editor = prefs.edit()
        val key = getAccountNameKey(accountType, serviceType, userId)
        editor.putString(key, name).apply()
    }

    override fun getSecret(
        accountType: AccountType, serviceType: TwoFAServiceType, userId: String
    ): String? {
        // Returns null when the map, the array or the matching user is missing.
        return findService2FAData(accountType, serviceType, userId)?.secretKey
    }

    override fun setServiceValue(serviceType: ServiceType, token: String?) {
        val key = serviceType.type
        // Keeps the type's original case; getServiceName builds the identical key to read the
        // token back.
        val storeKey = "${key}_flow_token"
        prefs.edit().putString(storeKey, token).apply()
    }

    override fun getServiceName(serviceType: ServiceType): String? {
        val key = serviceType.type
        val storeKey = "${key}_flow_token"
        return prefs.getString(storeKey, null)
    }

    override fun storeServiceValue(twoFAServiceType: ServiceType, code: String?) {
        val keyPart = twoFAServiceType.type.lowercase(Locale.ROOT)
        // getServiceLabel reads this value back under the same lowercased key.
        val storeKey = "${keyPart}2FACode"

        prefs.edit()
            .putString(storeKey, code)
            .apply()
    }

    override fun isAccountValid(
        accountType: AccountType, serviceType: TwoFAServiceType, userId: String
    ): Boolean {
        // Reads the flag that setEnabled writes for this user, with false when it is unset.
        val key =
            getHideBackupCodesKey(accountType, serviceType, userId)
        return prefs.getBoolean(key, false)
    }

    override fun getDisplayValue(
        accountType: AccountType, serviceType: TwoFAServiceType, userId: String
    ): String? {
        // Returns the backupCodes JSON string, the format that getBackupCodesExport parses.
        return findService2FAData(accountType, serviceType, userId)?.backupCodes
    }

    override fun saveTimestamp(
        serviceType: TwoFAServiceType,
        userId: String,
        timestamp: Long,
        accountType: AccountType
    ) {
        val editor = prefs.edit()
        val key =
            getTimestampKey(accountType, serviceType, userId)
        editor.putLong(key, timestamp).apply()
    }

    override fun removeKey(code: String?) {
        val key = "twitter2FACode"
        // Writes under the key that getDeviceId reads.
        prefs.edit().putString(key, code).apply()
    }

    override fun importCodes(
        userId: String,
        serviceType: TwoFAServiceType,
        secretKey: String,
        backupCodes: JSONArray?,
        accountType: AccountType
    ) {
        // The codes become a JSON array of BackupCodes only when the first code is non-empty. For
        // example, ["a","b"] gives two entries marked false, while [""], [] or null gives "".
        val backupCodeStr = if (backupCodes != null) {
            val codes = (0 until backupCodes.length()).map(backupCodes::getString)

            if (codes.isNotEmpty() && codes[0].isNotEmpty()) {
                val codesList = codes.map { BackupCodes(it, false) }
                backupCodesAdapter.toJson(codesList)
            } else ""
        } else ""

        val keys = getAccountKey(
            accountType, serviceType, userId
        )

        val globalData: JSONObject = if (null != keys) {
            val globalData = JSONObject(keys)

            // Handle service data
            val key = serviceType.type.lowercase(Locale.US)

            if (null != globalData.optJSONArray(key)) {
                val services = globalData.optJSONArray(key)

                val list: MutableList<JSONObject> = mutableListOf()
                val validServiceData = service2FAListAdapter.fromJson(services.toString())
                val validServiceList = validServiceData?.toMutableList() ?: mutableListOf()

                // An existing entry is matched by userId alone; its stored account type is not
                // compared.
                val foundAccount = validServiceList.firstOrNull { it.userId == userId }

                // A matching entry has its secret and codes overwritten in place. Otherwise a new
                // entry is appended, so each userId keeps at most one entry in the array.
                if (foundAccount != null) {
                    foundAccount.secretKey = secretKey
                    foundAccount.backupCodes = backupCodeStr
                } else {
                    validServiceList += Service2FAData(
                        userId, secretKey, backupCodeStr, accountType.type
                    )
                }

                // Each entry is serialized by Moshi and wrapped in a JSONObject, so the array
                // holds objects and not escaped strings.
                for (service2FAData in 0 until validServiceList.size) {
                    val serviceData =
                        service2FADataAdapter.toJson(validServiceList[service2FAData])
                    list += JSONObject(serviceData)
                }
                val serviceArr = JSONArray(list)
                val key1 = serviceType.type.lowercase(Locale.US)
                globalData.put(key1, serviceArr)
            }
            globalData

        } else {
            // When no map exists yet, a new one is created with a one-element array for this
            // service.
            val globalData = JSONObject()

            val serviceArr = JSONArray(
                listOf(
                    JSONObject(
                        service2FADataAdapter.toJson(
                            Service2FAData(
                                userId, secretKey, backupCodeStr, accountType.type
                            )
                        )
                    )
                )
            )

            val keyVal = serviceType.type.lowercase(Locale.US)
            globalData.put(keyVal, serviceArr)
            globalData
        }

        val editor = prefs.edit()
        val accountKeys =
            getTwoFAKeysPrefKey(serviceType, accountType)

        val strMapData = globalData.toString()

        // The whole map string is replaced in one write. Other users' entries survive because they
        // were parsed and re-added above.
        editor.putString(accountKeys, strMapData).apply()

        // Each import resets this user's flag to false, and setEnabled also posts a ServiceEvent.
        setEnabled(
            accountType, serviceType, userId, false
        )
    }

    override fun setEnabled(
        accountType: AccountType,
        serviceType: TwoFAServiceType,
        userId: String,
        enabled: Boolean
    ) {
        val editor = prefs.edit()
        val key = getHideBackupCodesKey(
            accountType, serviceType, userId
        )
        editor.putBoolean(key, enabled).apply()

        // The event is posted after apply() has updated the in-memory value, so an observer
        // reading at once sees the new flag. It is posted even when the value did not change.
        EventsObservable.post(ServiceEvent(serviceType, userId))
    }

    /**
     * Shared by getSecret and getDisplayValue: parses the stored map and returns the first entry
     * whose userId matches, or null.
     */
    fun findService2FAData(
        accountType: AccountType, serviceType: TwoFAServiceType, userId: String
    ): Service2FAData? {
        val accounts = getTwoFAKeysPrefKey(serviceType, accountType)

        val strMapData = prefs.getString(accounts, null) ?: return null
        val globalData = JSONObject(strMapData)
        val services = globalData.optJSONArray(
            serviceType.type.lowercase(Locale.US)
        ) ?: return null

        val serviceList = service2FAListAdapter.fromJson(services.toString())

        return serviceList?.firstOrNull { userId == it.userId }
    }

    companion object {
        /**
         * Indexed by digit count, so normalizeKey uses index 6 for a modulus of 1,000,000; the
         * largest entry, 10^9, fits in an Int.
         */
        @JvmField
        val POWERS_OF_TEN = intArrayOf(
            1, 10, 100, 1000, 10000,
            100000, 1000000, 10000000, 100000000,
            1000000000
        )

        /**
         * Used by both setAutoSync and isServiceEnabled, so the flag they share uses a single key.
         */
        @JvmStatic
        fun getEnabled2FAWithJumboKey(serviceType: TwoFAServiceType) =
            serviceType.type.lowercase(Locale.ROOT) + "Enabled2FAWithJumbo"

        /**
         * All access to the JSON map must build its key here. For example, type "Google" with
         * account type "x" gives "googlex_two_fa_keys".
         */
        @JvmStatic
        fun getTwoFAKeysPrefKey(
            serviceType: TwoFAServiceType, type: AccountType
        ) = "${serviceType.type.lowercase()}${type.type}_two_fa_keys"

        @JvmStatic
        fun getTimestampKey(
            type: AccountType, serviceType: TwoFAServiceType, userId: String
        ) = "${serviceType.type.lowercase()}_${userId}${type.type}_two_fa_timestamp"

        /**
         * Unlike the other per-user keys, the service type is not lowercased here, so "Google" and
         * "google" map to different flags.
         */
        @JvmStatic
        fun getHideBackupCodesKey(
            type: AccountType, serviceType: TwoFAServiceType, userId: String
        ) = "${serviceType.type}_${userId}${type.type}_hide_2fa_codes"

        @JvmStatic
        fun getAccountNameKey(
            type: AccountType, serviceType: TwoFAServiceType, userId: String
        ) = "${serviceType.type.lowercase()}_${userId}${type.type}_two_fa_account_name"
    }
}
