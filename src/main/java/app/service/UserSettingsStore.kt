/*
 * Stores user settings and per-service account state in one SharedPreferences instance, as the
 * ServiceController implementation. Keys come from the PrefKeys companion, which builds them from
 * service, app and account type names, so two methods share a value only when they build the same
 * key. Values take several forms: plain flags and numbers, Gson JSON for email and user-id lists,
 * string sets for enum names, a JSON object for temporary archive settings, and comma-joined text
 * for delete periods. Some getters migrate older keys when they read them, or fill a missing value
 * from a fallback and write it back. Writes use apply(), so a later read in the same process sees
 * the new value at once.
 */
package app.service

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.dorlalin.R
import com.dorlalin.core.crypto.Crypto
import com.dorlalin.core.entity.biometrics.BiometricType
import com.dorlalin.core.entity.blocktracker.TrackersProtectionLevel
import com.dorlalin.core.entity.boosters.BoosterId
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.javascript.service.FacebookOperation
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.settings.AppTheme
import com.dorlalin.core.entity.user.ProfileDetails
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import app.chat.text.PreferencesMigrator
import app.chat.text.getLocale
import app.chat.text.isEmail
import app.deeplink.ServiceEntityType
import app.event.EventsObservable
import app.event.NewServiceEmailEvent
import app.period.ArchivePreferences
import app.period.ArchiveStorage
import app.period.DeletePeriod
import app.period.TimePeriod
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Type
import java.util.Calendar
import java.util.Locale

/**
 * Holds no state of its own beyond the preferences, the context used for string resources and
 * locale, and the Gson objects. Every other value lives in the preferences and is read fresh on
 * each call.
 */
class UserSettingsStore(
    private val preferences: SharedPreferences,
    private val context: Context,
) : ServiceController {

    /**
     * Default Gson configuration, used for the string lists and for ProfileDetails.
     */
    private val gson: Gson = GsonBuilder().create()
    /**
     * The type tokens are captured once. Gson needs them to rebuild a generic List<String> or a
     * ProfileDetails from JSON, because erasure removes the element type at runtime.
     */
    private val stringListType: Type = StringListTypeToken().type
    private val profileDetailsType: Type = ProfileDetailsTypeToken().type

    /**
     * A missing key gives an empty list. Otherwise the stored JSON array is parsed in its saved
     * order, so ["a@x","b@x"] comes back as two entries with "a@x" first. Email lists and user-id
     * lists both use this reader.
     */
    fun readEmailList(key: String): List<String> {
        val raw = preferences.getString(key, null) ?: return emptyList()
        return gson.fromJson(raw, stringListType)
    }

    /**
     * Serializes the whole list and replaces the previous value. The order is kept, which is what
     * makes index 0 the fallback entry for other methods.
     */
    fun writeEmailList(key: String, value: ArrayList<String>) {
        preferences.edit().putString(key, gson.toJson(value)).apply()
    }

    /**
     * Empty subclasses of TypeToken, so the generic argument is kept and can be read back through
     * .type.
     */
    class ProfileDetailsTypeToken : TypeToken<ProfileDetails>()
    class StringListTypeToken : TypeToken<List<String>>()

    /**
     * Reads the primary email for one service and account type. A missing or blank value falls
     * back to the first entry of the email list, and that entry is saved as the new primary.
     * Example: no primary is stored and the list is ["new@x","old@x"], so the method returns
     * "new@x" and writes it. With an empty list the result is null and nothing is written.
     */
    override fun getAccountToken(serviceType: ServiceType, accountType: AccountType): String? {
        val key = PrefKeys.primaryEmailKey(serviceType, accountType)
        var response = preferences.getString(key, null)
        if (response.isNullOrBlank()) {
            response = getAccountList(serviceType, accountType).firstOrNull()
            response?.let { setPrimaryEmail(serviceType, it, accountType) }
        }
        return response
    }

    /**
     * A null email removes the primary key, which makes the next getAccountToken call fall back to
     * the list again.
     */
    fun setPrimaryEmail(serviceType: ServiceType, email: String?, accountType: AccountType) {
        val key = PrefKeys.primaryEmailKey(serviceType, accountType)
        preferences.edit().putString(key, email).apply()
    }

    /**
     * Per-service logged-out flag. isLoggedOut reads it and returns false when it was never set.
     */
    override fun setLoggedOut(service: ServiceType, loggedOut: Boolean) {
        preferences.edit().putBoolean(PrefKeys.loggedOutKey(service), loggedOut).apply()
    }

    override fun isLoggedOut(service: ServiceType): Boolean {
        return preferences.getBoolean(PrefKeys.loggedOutKey(service), false)
    }

    /**
     * Parses the JSON object that syncAccount writes under the per-app temporary key, and returns
     * null when nothing is stored. The service type comes from the JSON and not from the
     * parameter. Storage and app are optional fields. A malformed object or an unknown enum name
     * makes the parse or valueOf throw.
     */
    override fun findServiceHandle(serviceType: ServiceType, app: ServiceApp?): ArchivePreferences? {
        val settingsKey = PrefKeys.archiveSettingsTempKey(serviceType, app)
        val jsonSettings = preferences.getString(settingsKey, null)
        if (jsonSettings.isNullOrBlank()) {
            return null
        }

        val serialized = JSONObject(jsonSettings)
        // getString throws when "serviceType" is absent, so every stored object must have it.
        // syncAccount always writes it.
        val type = ServiceType.valueOf(serialized.getString("serviceType"))
        // optJSONArray returns null when the field is absent. A missing storage field therefore
        // gives a null set, which is different from an empty set.
        val array = serialized.optJSONArray("storage")
        val operations = array?.let {
            (0 until it.length()).mapTo(mutableSetOf()) { index ->
                val value = it.getString(index)
                ArchiveStorage.valueOf(value)
            }
        }?.toSet()

        // optString returns an empty string for an absent field, and that case maps to a null
        // DeletePeriod.
        val deletePeriodData = serialized.optString("deletePeriod")
        // The text must hold a count and a TimePeriod name joined by a comma. For example
        // "3,MONTH" becomes DeletePeriod(3, TimePeriod.MONTH). Text without a comma fails on
        // it[1].
        val deletePeriod = if (deletePeriodData.isNullOrBlank()) null else deletePeriodData.split(",").let {
            DeletePeriod(it[0].toInt(), TimePeriod.valueOf(it[1]))
        }

        val appData = serialized.optString("serviceApp")
        val serviceApp = if (appData.isNullOrBlank()) null else ServiceApp.valueOf(appData)
        return ArchivePreferences(type, operations, deletePeriod, serviceApp)
    }

    /**
     * Builds the preferences from the stored values, not from the temporary JSON. The storage set
     * is keyed by service only, while the delete period is keyed by service and app. The result is
     * null only when both are missing. getServiceCallback may run its legacy migration as part of
     * this call.
     */
    override fun getServiceHandle(serviceType: ServiceType, app: ServiceApp?): ArchivePreferences? {
        val storage = getServiceOperations(serviceType)
        val deletePeriod = getServiceCallback(serviceType, app)
        if (storage == null && deletePeriod == null) {
            return null
        }
        return ArchivePreferences(serviceType, storage, deletePeriod, app)
    }

    /**
     * Writes the JSON that findServiceHandle parses, under the same temporary key.
     */
    override fun syncAccount(serviceType: ServiceType, storage: Set<ArchiveStorage>?, deletePeriod: DeletePeriod?, app: ServiceApp?) {
        val serialized = JSONObject().put("serviceType", serviceType.name)
        // Only non-null arguments are written, so findServiceHandle reads the absent fields back
        // as null.
        storage?.let { serialized.put("storage", JSONArray(it.map { value -> value.name })) }
        // findServiceHandle reads this field back by splitting it on a comma into a count and a
        // TimePeriod name.
        deletePeriod?.let { serialized.put("deletePeriod", it.serialize()) }
        app?.let { serialized.put("serviceApp", it.name) }
        // The key includes the app, so each app keeps its own temporary entry until
        // removeServiceApp deletes it.
        preferences.edit().putString(PrefKeys.archiveSettingsTempKey(serviceType, app), serialized.toString()).apply()
    }

    override fun removeServiceApp(serviceType: ServiceType, app: ServiceApp?) {
        val key = PrefKeys.archiveSettingsTempKey(serviceType, app)
        preferences.edit().remove(key).apply()
    }

    /**
     * The key joins the lowercased service type and setting, so service type "X" with setting
     * "Foo" gives "x_foo_setting_resolved".
     */
    override fun setServiceUsername(serviceType: ServiceType, setting: String) {
        preferences.edit().putBoolean(
            "${serviceType.type.lowercase(Locale.US)}_${setting.lowercase(Locale.ROOT)}_setting_resolved",
            true,
        ).apply()
    }

    /**
     * Reads activatedKey and returns false when it is unset. removeAccount sets the key to true,
     * setAccountEnabled(false) sets it to false, and setAccountEnabled(true) removes it.
     */
    override fun isServiceHidden(service: ServiceType): Boolean {
        return preferences.getBoolean(PrefKeys.activatedKey(service), false)
    }

    override fun markTwoFactorWarningDialogSeen(serviceType: ServiceType) {
        preferences.edit().putBoolean(PrefKeys.twoFactorWarningDialogAuditKey(serviceType), true).apply()
    }

    override fun hasSeenTwoFactorWarningDialog(serviceType: ServiceType): Boolean {
        return preferences.getBoolean(PrefKeys.twoFactorWarningDialogAuditKey(serviceType), false)
    }

    /**
     * One flag per feature name. setUserEmail writes the same key, so the two methods must keep
     * the same prefix.
     */
    override fun hasInteractedWithFeature(feature: String): Boolean {
        return preferences.getBoolean("user_interacted_with_feature_$feature", false)
    }

    override fun setUserEmail(feature: String) {
        preferences.edit().putBoolean("user_interacted_with_feature_$feature", true).apply()
    }

    override fun setShowOnboarding(seen: Boolean) {
        preferences.edit().putBoolean("seenJumbo5Onboarding", seen).apply()
    }

    /**
     * Returns false until setShowOnboarding stores a value.
     */
    override fun hasSeenOnboarding() = preferences.getBoolean("seenJumbo5Onboarding", false)

    override fun setWebAuthDismissed(dismissed: Boolean) {
        preferences.edit().putBoolean("webAuthDismissed", dismissed).apply()
    }

    /**
     * Writes the ignoredKey flag. isRecommendationApplied reads that same key.
     */
    override fun ignoreRecommendation(recommendation: RecommendationType, value: String?) {
        preferences.edit().putBoolean(PrefKeys.ignoredKey(recommendation, value), true).apply()
    }

    /**
     * A null period clears both the current key and the legacy key, so getServiceCallback cannot
     * migrate an old value back in. A non-null period writes only the current key.
     */
    override fun registerServiceCallback(
        service: ServiceType,
        app: ServiceApp?,
        deletePeriod: DeletePeriod?,
    ) {
        if (deletePeriod == null) {
            preferences.edit()
                .remove(PrefKeys.deleteTimePeriodKey(service, app))
                .remove(PrefKeys.deletePeriodKey(service, app))
                .apply()
        } else {
            preferences.edit()
                .putString(PrefKeys.deleteTimePeriodKey(service, app), deletePeriod.serialize())
                .apply()
        }
    }

    /**
     * Reads the period from the current key as comma-joined text. When that key is missing, a
     * legacy named value is converted, saved under the current key, turned into a label, and then
     * deleted. Example: legacy "THREE_MONTH" becomes DeletePeriod(3, MONTH). An unrecognised
     * legacy value returns null and leaves the legacy key in place.
     */
    override fun getServiceCallback(
        service: ServiceType,
        app: ServiceApp?,
    ): DeletePeriod? {
        val deletePeriodKey = PrefKeys.deleteTimePeriodKey(service, app)
        val stored = preferences.getString(deletePeriodKey, null)
        if (stored == null) {
            // Nothing saved yet, migrate from the old key
            val oldKey = PrefKeys.deletePeriodKey(service, app)
            // Neither key is present, so no period is set.
            val deletePeriodStored = preferences.getString(oldKey, null) ?: return null
            val deletePeriod = when (deletePeriodStored) {
                "ONE_DAY" -> DeletePeriod(1, TimePeriod.DAY)
                "ONE_WEEK" -> DeletePeriod(1, TimePeriod.WEEK)
                "ONE_MONTH" -> DeletePeriod(1, TimePeriod.MONTH)
                "THREE_MONTH" -> DeletePeriod(3, TimePeriod.MONTH)
                "SIX_MONTH" -> DeletePeriod(6, TimePeriod.MONTH)
                "ONE_YEAR" -> DeletePeriod(1, TimePeriod.YEAR)
                "TWO_YEARS" -> DeletePeriod(2, TimePeriod.YEAR)
                else -> null
            } ?: return null
            // Saving under the current key first means the next call takes the direct path below.
            registerServiceCallback(service, app, deletePeriod)
            // Only the first element the stored set yields is used to build the label. When no
            // storage is stored, no label is written.
            val storage = getServiceOperations(service)?.firstOrNull()
            if (storage != null) {
                // DELETE_PERMANENTLY uses the label that names only the period. Every other
                // storage option also puts its own label resource into the text.
                val text = when (storage) {
                    ArchiveStorage.DELETE_PERMANENTLY -> context.getString(
                        R.string.archive_scan_toggle_sub_label_two,
                        deletePeriod.describe(context),
                    )

                    else -> context.getString(
                        R.string.archive_scan_toggle_sub_label,
                        deletePeriod.describe(context),
                        context.getString(storage.labelResId),
                    )
                }
                // Stores the rebuilt label under archiveSettingsLabelKey for this app, where
                // getServiceToken reads it.
                setServiceToken(service, app, text)
            }
            // The legacy key is removed only after a successful conversion.
            preferences.edit()
                .remove(oldKey)
                .apply()
            return deletePeriod
        }
        // Example: stored "6,MONTH" gives DeletePeriod(6, TimePeriod.MONTH). A non-numeric count
        // throws NumberFormatException, and an unknown name makes valueOf throw.
        val parts = stored.split(",")
        return DeletePeriod(parts[0].toInt(), TimePeriod.valueOf(parts[1]))
    }

    override fun enableFreeVersion() {
        preferences.edit().putBoolean("enableJumboFree", true).apply()
    }

    override fun markPersonalizedOnboardingFinished() {
        preferences.edit().putBoolean("finished_onboarding_personalized", true).apply()
    }

    /**
     * Always sets finished_onboarding, which isPremium reads, and the privacy-policy flag, which
     * isOfflineMode reads. The personalized path sets the flag that isTrackingAllowed reads. The
     * other path sets has_seen_onboarding, which isFirstLaunch reads. Each write is its own
     * apply().
     */
    override fun finishOnboarding(personalized: Boolean) {
        preferences.edit().putBoolean("finished_onboarding", true).apply()
        preferences.edit().putBoolean("has_user_accepted_privacy_policy", true).apply()
        if (personalized) {
            markPersonalizedOnboardingFinished()
        } else {
            preferences.edit().putBoolean("has_seen_onboarding", true).apply()
        }
    }

    override fun markFeedbackAlertSeen() {
        preferences.edit().putBoolean("has_seen_feedback_alert", true).apply()
    }

    /**
     * isRootedWarningDismissed and isRootedAndCustomRomWarningDismissed read this flag.
     */
    override fun setRootedWarningDismissed(dismissed: Boolean) {
        preferences.edit().putBoolean("has_seen_root_dialog", dismissed).apply()
    }

    override fun onReviewFlowCompleted() {
        preferences.edit().putBoolean("has_user_seen_rate_jumbo_dialog", true).apply()
    }

    override fun markGoogleVoiceActivitiesDeleteDialogSeen() {
        preferences.edit().putBoolean("_dialogId_google_voice_activities_delete_dialog_id", true).apply()
    }

    override fun hasSeenGoogleVoiceActivitiesDeleteDialog(): Boolean {
        return preferences.getBoolean("_dialogId_google_voice_activities_delete_dialog_id", false)
    }

    /**
     * Stores wall-clock milliseconds. getSyncCount reads the value and returns -1 when it was
     * never saved.
     */
    override fun saveFirstActivationTimestamp() {
        preferences.edit().putLong("user_first_activation_timestamp", System.currentTimeMillis()).apply()
    }

    /**
     * Newest first, because updateAccountToken inserts new emails at index 0.
     */
    override fun getAccountList(serviceType: ServiceType, accountType: AccountType): List<String> =
        readEmailList(PrefKeys.emailSetKey(serviceType, accountType))

    /**
     * Reads the is_biometrics_enabled flag that setAnalytics writes, defaulting to false.
     */
    override fun isTrialActive() = preferences.getBoolean(
        "is_biometrics_enabled",
        false,
    )

    /**
     * The key joins the lowercased entity type, the lowercased userId and the account type, so
     * each user of each account type has its own flag.
     */
    override fun updateAccount(
        accountType: AccountType,
        serviceType: ServiceEntityType,
        userId: String,
        missing: Boolean,
    ) {
        preferences.edit().putBoolean(
            "${serviceType.type.lowercase(Locale.US)}_${userId.lowercase(Locale.ROOT)}${accountType.type}_2fa_backup_codes_missing",
            missing,
        ).apply()
    }

    override fun clearBiometric() {
        preferences.edit().putBoolean("has_user_used_chat_key", true).apply()
    }

    /**
     * Writes the flag that hasService reads.
     */
    override fun pauseService(serviceType: ServiceType) {
        preferences.edit().putBoolean(archiveSeenWarningDialogKey(serviceType), true)
            .apply()
    }

    /**
     * Uses serviceType.name where some other keys use serviceType.type. Changing either one
     * changes the key and loses the stored value.
     */
    private fun archiveSeenWarningDialogKey(serviceType: ServiceType): String {
        return "${serviceType.name.lowercase(Locale.ROOT)}_has_seen_archive_warning_dialog"
    }

    override fun lockApp() {
        preferences.edit().putBoolean("migrated_to_spy_cloud", true).apply()
    }

    /**
     * Reads from the separate "app_prefs_v2" file, not from the injected preferences. The migrator
     * runs unless the marker equals "_v2", and any exception from it is swallowed so the read
     * still goes ahead. The parameter context shadows the field.
     */
    override fun getAppVersion(context: Context): Long? {
        val sharedPref = context.getSharedPreferences("app_prefs_v2", Context.MODE_PRIVATE)
        val migrationKey = sharedPref.getString("last_migrated_version_key", "") as String
        if (migrationKey != "_v2") {
            try {
                PreferencesMigrator.migratePreferences(
                    "app_prefs_v2",
                    sharedPref,
                    context,
                    false,
                )
            } catch (_: Exception) {
            }
        }

        // contains() tells a missing timestamp (null) apart from a stored value of 0.
        if (!sharedPref.contains("BGProtectLastRun")) {
            return null
        }
        return sharedPref.getLong("BGProtectLastRun", 0L)
    }

    /**
     * Returns the first-activation timestamp, or -1 when saveFirstActivationTimestamp has never
     * run.
     */
    override fun getSyncCount(): Long {
        return preferences.getLong(
            "user_first_activation_timestamp",
            -1L,
        )
    }

    /**
     * Writes the flag that isServiceConnected reads.
     */
    override fun disconnectService(service: ServiceType) {
        preferences.edit().putBoolean(PrefKeys.credentialSavedKey(service), true)
            .apply()
    }

    /**
     * A null account type removes the entry. getAccountType reads it back, but only while the
     * service's activatedKey is true.
     */
    override fun disableAccount(serviceType: ServiceType, accountType: AccountType?) {
        preferences.edit().putString(
            "${serviceType.type.lowercase(Locale.ROOT)}_last_signed_in_account_type",
            accountType?.type,
        ).apply()
    }

    /**
     * A blank userId is ignored. Otherwise it replaces the single stored id that getAccountAlias
     * returns. The list kept by createAccountEntry is separate.
     */
    override fun addAccountEntry(accountType: AccountType, serviceType: ServiceEntityType, userId: String) {
        if (!userId.isBlank()) {
            val key = PrefKeys.userIdKey(serviceType, accountType)
            preferences.edit().putString(key, userId)
                .apply()
        }
    }

    /**
     * Writes the flag that isTrialActive reads.
     */
    override fun setAnalytics(value: Boolean) {
        preferences.edit().putBoolean("is_biometrics_enabled", value).apply()
    }

    /**
     * Sets all three dialog flags to the same value, so the combined check and the two single
     * checks agree afterwards.
     */
    override fun setRootedAndCustomRomWarningDismissed(dismissed: Boolean) {
        preferences.edit().putBoolean("has_seen_root_and_rom_dialog", dismissed).apply()
        preferences.edit().putBoolean("has_seen_root_dialog", dismissed).apply()
        preferences.edit().putBoolean("has_seen_custom_rom_dialog", dismissed).apply()
    }

    /**
     * activeEmailKey ignores the account type, so one active email is shared by every account type
     * of a service. When it is unset, IXROLIX first tries its own "ixrolix_current_email" key. The
     * fallback is written back, and a null write removes the key, so an empty result is recomputed
     * on the next call.
     */
    override fun getAccountName(serviceType: ServiceType, accountType: AccountType): String? {
        val key = PrefKeys.activeEmailKey(serviceType)
        var response = preferences.getString(key, null)
        // Only a missing value starts the fallback. A stored empty string is returned as it is,
        // while getAccountToken treats blank the same as missing.
        if (response == null) {
            when (serviceType) {
                ServiceType.IXROLIX -> {
                    response = preferences.getString(
                        "ixrolix_current_email",
                        null,
                    ) ?: getAccountToken(ServiceType.IXROLIX, accountType)
                }

                else -> {
                    response = getAccountToken(serviceType, accountType)
                }
            }

            updateAccountName(serviceType, response, accountType)
        }

        return response
    }

    /**
     * Resets the per-service seen-new-archived-content flag to false, stored under the key
     * archiveSeenNewContentKey builds.
     */
    override fun removeService(serviceType: ServiceType) {
        preferences.edit().putBoolean(archiveSeenNewContentKey(serviceType), false)
            .apply()
    }

    private fun archiveSeenNewContentKey(serviceType: ServiceType): String {
        return "${serviceType.type.lowercase(Locale.US)}_has_seen_new_archived_content"
    }

    /**
     * Writes the value that getLastSyncTime reads, which returns 0 when it is unset.
     */
    override fun setSyncInterval(value: Long) {
        preferences.edit().putLong("last_biometrics_unlock", value).apply()
    }

    override fun setAppUpgraded(upgraded: Boolean) {
        preferences.edit().putBoolean("app_upgraded", upgraded).apply()
    }

    override fun markFamilySectionSeen() {
        preferences.edit().putBoolean("userClickedMyFamily",
            true,
        ).apply()
    }

    /**
     * A null value is written into the template as the text "null". Booster name "B" with no value
     * gives "has_seen_Bnull". With value "v" the key is "has_seen_B_v_".
     */
    override fun enableBooster(
        boosterId: BoosterId,
        value: String?,
    ) {
        preferences.edit()
            .putBoolean(
                "has_seen_${boosterId.name}${value?.let { "_${it}_" }}",
                true,
            )
            .apply()
    }

    /**
     * Returns the stored account type only while isServiceHidden is true. Otherwise the result is
     * null, even when a type is stored.
     */
    override fun getAccountType(serviceType: ServiceType): AccountType? {
        return if (isServiceHidden(serviceType)) {
            preferences.getString(
                "${serviceType.type.lowercase(Locale.ROOT)}_last_signed_in_account_type",
                null,
            )?.let {
                AccountType.Companion.valueOf(it)
            }
        } else {
            null
        }
    }

    /**
     * The key is the operation's type followed by the service's auto-delete key. For the one
     * Facebook operation, a missing key is filled from the older operation key, which is then
     * removed. Because the value copied over is false when the old key is absent, that operation
     * never returns null after this step. Other operations return null until recordOperation
     * stores a value.
     */
    override fun getOperationResult(serviceOperation: ServiceOperation): Boolean? {
        val key = serviceOperation.type + PrefKeys.autoDeleteKey(serviceOperation.serviceType)
        if (serviceOperation == FacebookOperation.READ_CONVERSATIONS && !preferences.contains(key)) {
            // Carry the value over from the older operation key
            val fbKey = FacebookOperation.ARCHIVED_READ_HAS_CONVERSATIONS_TO_DELETE.type +
                PrefKeys.autoDeleteKey(serviceOperation.serviceType)
            recordOperation(serviceOperation, preferences.getBoolean(fbKey, false))
            preferences.edit().remove(fbKey).apply()
        }
        return if (preferences.contains(key)) {
            preferences.getBoolean(key, false)
        } else {
            null
        }
    }

    /**
     * has_seen_onboarding wins when it is set. Otherwise the default is true if any service has
     * activatedKey set to true. Example: the flag is unset and one service was activated, so the
     * result is true.
     */
    override fun isFirstLaunch(): Boolean {
        val anyServiceActivated = ServiceType.values().any { isServiceHidden(it) }
        return preferences.getBoolean("has_seen_onboarding", anyServiceActivated)
    }

    /**
     * Writes the flag that hasArchivedContent reads.
     */
    override fun unfollowService(serviceType: ServiceType) {
        preferences.edit().putBoolean(archivedContentKey(serviceType), true)
            .apply()
    }

    private fun archivedContentKey(serviceType: ServiceType): String {
        return "${serviceType.name.lowercase(Locale.ROOT)}_has_archived_content"
    }

    /**
     * Returns the single id saved by addAccountEntry, or null.
     */
    override fun getAccountAlias(
        serviceType: ServiceEntityType,
        accountType: AccountType,
    ): String? {
        val key = PrefKeys.userIdKey(serviceType, accountType)
        return preferences.getString(key, null)
    }

    /**
     * Writes the flag that hasPublishedPost reads, one per service.
     */
    override fun markPostPublished(serviceType: ServiceType) {
        preferences.edit().putBoolean(publishPostKey(serviceType), true)
            .apply()
    }

    override fun hasPublishedPost(serviceType: ServiceType): Boolean {
        return preferences.getBoolean(publishPostKey(serviceType), false)
    }

    private fun publishPostKey(serviceType: ServiceType): String {
        return "${serviceType.name.lowercase(Locale.ROOT)}_publish_post"
    }

    /**
     * A null value removes the label. Otherwise it overwrites the label for this service and app.
     */
    override fun setServiceToken(serviceType: ServiceType, app: ServiceApp?, value: String?) {
        val key = PrefKeys.archiveSettingsLabelKey(serviceType, app)
        if (value == null) {
            preferences.edit().remove(key).apply()
        } else {
            preferences.edit().putString(key, value).apply()
        }
    }

    /**
     * Marks the battery-optimization screen as seen and stores the current time in milliseconds in
     * the same edit.
     */
    override fun resetDefaults() {
        preferences.edit()
            .putBoolean("has_seen_battery_optimization_screen", true)
            .putLong(
                "last_seen_battery_optimization_screen",
                Calendar.getInstance().timeInMillis,
            ).apply()
    }

    /**
     * Reads the flag setServiceNote writes under followKey, so the same value must be passed to
     * both calls.
     */
    override fun isUsernameValid(serviceType: ServiceType, value: String?): Boolean {
        val key = PrefKeys.followKey(serviceType, value)
        return preferences.getBoolean(key, false)
    }

    /**
     * Null removes the stored username. A blank email returns without writing anything.
     * getProfileDetails uses the stored value as a fallback username.
     */
    override fun setAccountToken(serviceType: ServiceType, email: String?, accountType: AccountType) {
        if (email == null) {
            preferences.edit().remove(PrefKeys.usernameKey(serviceType, accountType)).apply()
        } else {
            if (email.isBlank()) return
            preferences.edit().putString(PrefKeys.usernameKey(serviceType, accountType), email)
                .apply()
        }
    }

    override fun setCustomRomWarningDismissed(dismissed: Boolean) {
        preferences.edit().putBoolean("has_seen_custom_rom_dialog", dismissed).apply()
    }

    /**
     * A null uri removes the key. getDeviceId returns the same stored text.
     */
    override fun openUri(uri: Uri?) {
        preferences.edit().putString("export_directory_uri", uri?.toString())
            .apply()
    }

    override fun markContactsPermissionDenied() {
        preferences.edit().putBoolean("userDeclinedContactPermission", true).apply()
    }

    /**
     * Accepts only values that pass isEmail, and does nothing if the email is already listed, so
     * no event is posted for a duplicate. A new email is put first in the list, fills the primary
     * and active email when they are empty, joins the global email set, and posts a
     * NewServiceEmailEvent.
     */
    override fun updateAccountToken(
        serviceType: ServiceType,
        email: String,
        accountType: AccountType,
    ) {
        if (isEmail(email)) {
            val key = PrefKeys.emailSetKey(serviceType, accountType)
            val links = ArrayList(readEmailList(key))
            if (!links.contains(email)) {
                // New emails go first, so they become the fallback that getAccountToken and
                // getProfileDetails take with firstOrNull().
                links.add(0, email)
                writeEmailList(key, links)

                if (getAccountToken(serviceType, accountType) == null) {
                    setPrimaryEmail(serviceType, email, accountType)
                }

                if (getAccountName(serviceType, accountType) == null) {
                    updateAccountName(serviceType, email, accountType)
                }

                // The set returned by getStringSet must not be modified, so it is copied into a
                // new HashSet before the email is added.
                val account = HashSet(
                    preferences.getStringSet("com.dorlalin.emails_list_key", null) ?: emptySet(),
                )
                account.add(email)
                preferences.edit().putStringSet("com.dorlalin.emails_list_key", account)
                    .apply()

                EventsObservable.post(NewServiceEmailEvent(serviceType, email, accountType))
            }
        }
    }

    /**
     * Returns the global email set. When that set is empty, it is rebuilt from the PERSONAL and
     * WORK lists of every service. The rebuilt set is saved only when it is non-empty, so an empty
     * result is worked out again on every read. The list order follows the HashSet and is not
     * defined.
     */
    override val accountLabelsList: List<String> get() {
        val emails = HashSet(
            preferences.getStringSet("com.dorlalin.emails_list_key", null) ?: emptySet(),
        )
        if (emails.isEmpty()) {
            // Build the list from the per-service email sets
            for (type in ServiceType.values()) {
                emails.addAll(getAccountList(type, AccountType.PERSONAL))
                emails.addAll(getAccountList(type, AccountType.WORK))
            }
            if (emails.isNotEmpty()) {
                preferences.edit().putStringSet("com.dorlalin.emails_list_key", emails).apply()
            }
        }
        return emails.toList()
    }

    /**
     * Same key as ignoreRecommendation, so this returns true once that method has run for the same
     * recommendation and value.
     */
    override fun isRecommendationApplied(recommendation: RecommendationType, value: String?): Boolean {
        val key = PrefKeys.ignoredKey(recommendation, value)
        return preferences.getBoolean(key, false)
    }

    override fun markTeamSectionSeen() {
        preferences.edit().putBoolean("userClickedMyTeam", true).apply()
    }

    /**
     * Returns the uri text stored by openUri.
     */
    override fun getDeviceId(): String? {
        return preferences.getString("export_directory_uri", null)
    }

    /**
     * A null value removes the key, which makes getOperationResult return null again.
     */
    override fun recordOperation(serviceOperation: ServiceOperation, value: Boolean?) {
        val key = serviceOperation.type + PrefKeys.autoDeleteKey(serviceOperation.serviceType)
        if (value == null) {
            preferences.edit().remove(key).apply()
        } else {
            preferences.edit().putBoolean(key, value).apply()
        }
    }

    /**
     * Returns null when no details are stored. A blank email is filled with the first listed
     * email, and a blank username with the value stored by setAccountToken. These filled values
     * are not written back.
     */
    override fun getProfileDetails(serviceType: ServiceType, accountType: AccountType): ProfileDetails? {
        preferences.getString(
            PrefKeys.profileDetailsKey(serviceType, accountType),
            null,
        )?.let {
            val details = gson.fromJson<ProfileDetails>(it, profileDetailsType)
            if (details.email.isNullOrBlank()) {
                details.email = getAccountList(serviceType, accountType).firstOrNull()
            }
            if (details.username.isNullOrBlank()) {
                details.username = preferences.getString(PrefKeys.usernameKey(serviceType, accountType), null)
            }
            return details
        }
        return null
    }

    /**
     * Null removes the stored JSON. Otherwise the object is serialized with the same type token
     * that getProfileDetails uses to parse it.
     */
    override fun saveProfile(serviceType: ServiceType, details: ProfileDetails?, accountType: AccountType) {
        if (details == null) {
            preferences.edit().remove(PrefKeys.profileDetailsKey(serviceType, accountType)).apply()
        } else {
            val json = gson.toJson(details, profileDetailsType)
            preferences.edit().putString(PrefKeys.profileDetailsKey(serviceType, accountType), json).apply()
        }
    }

    /**
     * Writes the flag that isBackupEnabled reads.
     */
    override fun stopSync() {
        preferences.edit().putBoolean("has_seen_export_dialog", true).apply()
    }

    /**
     * Reads the long that saveLastReadTime writes for this service and account type, or -1 when it
     * is absent.
     */
    override fun getAccountId(serviceType: ServiceType, accountType: AccountType): Long {
        return preferences.getLong(
            PrefKeys.auditDateKey(serviceType, accountType),
            -1L,
        )
    }

    /**
     * A blank email is ignored. The email is removed from the per-service list, but the global
     * email set is left unchanged. getAccountToken may fill a missing primary from the updated
     * list before the comparison. The primary or active email is cleared only when it equals the
     * removed email.
     */
    override fun removeAccountEmail(
        serviceType: ServiceType,
        email: String,
        accountType: AccountType,
    ) {
        if (!email.isBlank()) {
            val key = PrefKeys.emailSetKey(serviceType, accountType)
            val emails = ArrayList(readEmailList(key))
            emails.remove(email)
            writeEmailList(key, emails)
            if (email == getAccountToken(serviceType, accountType)) {
                setPrimaryEmail(serviceType, null, accountType)
            }
            if (email == getAccountName(serviceType, accountType)) {
                updateAccountName(serviceType, null, accountType)
            }
        }
    }

    /**
     * Reads remotelyDisconnectedKey. setAccountEnabled(false) sets it to true,
     * setAccountEnabled(true) sets it to false, and it defaults to false.
     */
    override fun isAccountLinked(
        serviceType: ServiceType,
        accountType: AccountType,
    ): Boolean {
        return preferences.getBoolean(
            PrefKeys.remotelyDisconnectedKey(serviceType),
            false,
        )
    }

    /**
     * and/or are infix functions here. They evaluate all four reads, left to right, as (customRom
     * and rooted) or (root and customRom). The result is true when both dialog flags are set.
     */
    override fun isRootedAndCustomRomWarningDismissed(): Boolean {
        val hasRootSeen = preferences.getBoolean("has_seen_root_dialog", false)
        val hasCustomRomSeen = preferences.getBoolean("has_seen_custom_rom_dialog", false)
        return isCustomRomWarningDismissed() and isRootedWarningDismissed() or (hasRootSeen and hasCustomRomSeen)
    }

    /**
     * Writes the dialog flag that hasSeenWatchHistoryDeletionDialog reads.
     */
    override fun resetAll() {
        preferences.edit().putBoolean("has_seen_youtube_watch_history_deletion_confirmation_dialog_key",
            true,
        ).apply()
    }

    override fun hasSeenWatchHistoryDeletionDialog(): Boolean {
        return preferences.getBoolean("has_seen_youtube_watch_history_deletion_confirmation_dialog_key", false)
    }

    /**
     * True only when isFirstLaunch, the privacy-policy flag and finished_onboarding are all true.
     * After finishOnboarding(false), all three are set. After finishOnboarding(true),
     * isFirstLaunch depends on whether any service is activated.
     */
    override fun isNotificationsEnabled(): Boolean {
        return isFirstLaunch() && isOfflineMode() && isPremium()
    }

    override fun setNotificationsEnabled(enabled: Boolean) {
        preferences.edit().putBoolean("notifications_enabled", enabled).apply()
    }

    /**
     * Same three checks as isNotificationsEnabled, so the two methods always return the same
     * value.
     */
    override fun isOnboardingCompleted(): Boolean {
        return isFirstLaunch() && isOfflineMode() && isPremium()
    }

    /**
     * Null when no set is stored. Each stored name goes through valueOf, so an unknown name
     * throws.
     */
    override fun getServiceOperations(serviceType: ServiceType): Set<ArchiveStorage>? {
        val key = PrefKeys.storageKey(serviceType)
        val response = preferences.getStringSet(key, null)
        return response?.map { ArchiveStorage.valueOf(it) }?.toSet()
    }

    /**
     * Sets the followKey flag that isUsernameValid reads.
     */
    override fun setServiceNote(serviceType: ServiceType, value: String?) {
        preferences.edit().putBoolean(PrefKeys.followKey(serviceType, value), true)
            .apply()
    }

    /**
     * Reads the personalized-onboarding flag written by finishOnboarding(true) or
     * markPersonalizedOnboardingFinished.
     */
    override fun isTrackingAllowed(): Boolean {
        return preferences.getBoolean(
            "finished_onboarding_personalized",
            false,
        )
    }

    /**
     * The account type is not used in the key, so every account type of a service shares one
     * active email. A null value removes it.
     */
    override fun updateAccountName(serviceType: ServiceType, value: String?, accountType: AccountType) {
        preferences.edit().putString(PrefKeys.activeEmailKey(serviceType), value).apply()
    }

    /**
     * Stores an int. No reader for it is part of this class.
     */
    override fun setRetryCount(value: Int) {
        preferences.edit().putInt("free_trial_duration_min_key", value).apply()
    }

    /**
     * A null value removes the audit date, and getAccountId then returns -1.
     */
    override fun saveLastReadTime(serviceType: ServiceType, value: Long?, accountType: AccountType) {
        if (value == null) {
            preferences.edit().remove(PrefKeys.auditDateKey(serviceType, accountType)).apply()
        } else {
            preferences.edit().putLong(PrefKeys.auditDateKey(serviceType, accountType), value).apply()
        }
    }

    /**
     * The key includes the app when one is given. A null timestamp is stored as -1 instead of
     * removing the key.
     */
    override fun setServiceId(serviceType: ServiceType, app: ServiceApp?, timestamp: Long?) {
        val key = if (app == null) {
            "archive_${serviceType.name.lowercase(Locale.ROOT)}_last_timestamp_key"
        } else {
            "archive_${serviceType.name.lowercase(Locale.ROOT)}_${app.name.lowercase(Locale.ROOT)}_last_timestamp_key"
        }
        preferences.edit().putLong(key, timestamp ?: -1L).apply()
    }

    /**
     * Returns OFF when the key is unset. A stored name that is not a TrackersProtectionLevel makes
     * valueOf throw.
     */
    override fun getTrackersProtectionLevel(): TrackersProtectionLevel {
        val storedValue = preferences.getString(
            "trackers_protection_level",
            TrackersProtectionLevel.OFF.name,
        ) ?: TrackersProtectionLevel.OFF.name
        return TrackersProtectionLevel.valueOf(storedValue)
    }

    /**
     * Writes the resolveConfirmationKey flag that isRecommendationDismissed reads.
     */
    override fun resetRecommendation(
        recommendationType: RecommendationType,
    ) {
        preferences.edit()
            .putBoolean(PrefKeys.resolveConfirmationKey(recommendationType), true)
            .apply()
    }

    /**
     * A blank userId is ignored. New ids go first and duplicates are skipped, using the same JSON
     * list format as the email lists. getAccountLabels reads this list.
     */
    override fun createAccountEntry(accountType: AccountType, serviceType: ServiceEntityType, userId: String) {
        if (!userId.isBlank()) {
            val key = PrefKeys.userIdSetKey(serviceType, accountType)
            val identifiers = ArrayList(readEmailList(key))
            if (!identifiers.contains(userId)) {
                identifiers.add(0, userId)
                writeEmailList(key, identifiers)
            }
        }
    }

    override fun getLastSyncTime(): Long {
        return preferences.getLong(
            "last_biometrics_unlock",
            0L,
        )
    }

    override fun isBackupEnabled(): Boolean {
        return preferences.getBoolean(
            "has_seen_export_dialog",
            false,
        )
    }

    /**
     * Adds the uuid to the seen_announcements set. The stored set is copied into a mutable set
     * first, because the set from getStringSet must not be modified. A uuid that is already
     * present leaves the set the same.
     */
    override fun setLanguage(seenUuid: String) {
        val seenUuids = preferences.getStringSet(
            "seen_announcements",
            emptySet(),
        ).orEmpty()
        val updated = seenUuids.toMutableSet()
        updated.add(seenUuid)
        preferences.edit().putStringSet("seen_announcements", updated).apply()
    }

    /**
     * The key includes the day of the year and the year, so the flag applies to one calendar day.
     * With booster name "b", value "v" and day 45, the key starts
     * "has_user_seen_bososter_b__v__45_" and ends with the year. A null value puts "null" in its
     * place.
     */
    override fun setBoosterState(boosterId: BoosterId, value: String?) {
        val calendar = Calendar.getInstance(context.resources.configuration.getLocale())
        preferences.edit()
            .putBoolean(
                "has_user_seen_bososter_${boosterId.boosterName}_${value?.let {
                    "_${it}_"
                }}_${calendar.get(Calendar.DAY_OF_YEAR)}_${calendar.get(Calendar.YEAR)}",
                true,
            )
            .apply()
    }

    override fun hasArchivedContent(serviceType: ServiceType): Boolean {
        return preferences.getBoolean(archivedContentKey(serviceType), false)
    }

    override fun disableBooster(
        boosterId: BoosterId,
        value: String?,
    ) {
        // WEEK_OF_YEAR follows the locale's week rules, so days at the very end of December can
        // already count as week 1, and early January days can count as the old year's last week.
        // The year is adjusted to the one the week belongs to.
        val calendar = Calendar.getInstance(context.resources.configuration.getLocale())
        val week = calendar.get(Calendar.WEEK_OF_YEAR)
        val month = calendar.get(Calendar.MONTH)
        val weekYear = calendar.get(Calendar.YEAR) + when {
            week == 1 && month == Calendar.DECEMBER -> 1
            week > 26 && month == Calendar.JANUARY -> -1
            else -> 0
        }
        // Because the week number and its year are in the key, a new week gives a new key, so the
        // flag starts unset again each week.
        preferences.edit()
            .putBoolean(
                "has_user_seen_booster_this_week_${boosterId.boosterName}_${value?.let {
                    "_${it}_"
                }}_${week}_${weekYear}",
                true,
            )
            .apply()
    }

    /**
     * Reads the flag written by setCustomRomWarningDismissed and
     * setRootedAndCustomRomWarningDismissed.
     */
    override fun isCustomRomWarningDismissed(): Boolean {
        return preferences.getBoolean(
            "has_seen_custom_rom_dialog",
            false,
        )
    }

    /**
     * Enabling clears the account's stored state. It removes the activated flag and resets the
     * remote-disconnect flag, and it deletes the email list, primary and active email, labels,
     * delete periods (current and legacy keys, for the service and each app), the storage set, the
     * audit date, the username and the profile. Disabling only sets the flags and keeps the data.
     * Neither path touches the global email set or the temporary archive JSON.
     */
    override fun setAccountEnabled(
        accountType: AccountType,
        service: ServiceType,
        enabled: Boolean,
    ) {
        if (enabled) {
            preferences.edit()
                .remove(PrefKeys.activatedKey(service))
                .putBoolean(PrefKeys.remotelyDisconnectedKey(service), false)
                .apply()

            preferences.edit()
                .remove(PrefKeys.emailSetKey(service, accountType))
                .apply()

            setPrimaryEmail(service, null, accountType)
            updateAccountName(service, null, accountType)
            setServiceToken(service, null, null)

            registerServiceCallback(service, null, null)
            service.apps.forEach {
                registerServiceCallback(service, it, null)
                setServiceToken(service, it, null)
            }
            setServiceTags(service, null)

            saveLastReadTime(service, null, accountType)
            setAccountToken(service, null, accountType)
            saveProfile(service, null, accountType)
        } else {
            preferences.edit()
                .putBoolean(PrefKeys.activatedKey(service), false)
                .putBoolean(PrefKeys.remotelyDisconnectedKey(service), true)
                .apply()
        }
    }

    /**
     * Reads the flag that disconnectService writes, defaulting to false.
     */
    override fun isServiceConnected(service: ServiceType): Boolean {
        return preferences.getBoolean(PrefKeys.credentialSavedKey(service), false)
    }

    /**
     * Stored by enum name, which getTrackersProtectionLevel turns back with valueOf.
     */
    override fun setTrackersProtectionLevel(level: TrackersProtectionLevel) {
        preferences.edit().putString(
            "trackers_protection_level",
            level.name,
        ).apply()
    }

    /**
     * Reads the flag that onReviewFlowCompleted writes.
     */
    override fun isDebugBuild(): Boolean {
        return preferences.getBoolean("has_user_seen_rate_jumbo_dialog", false)
    }

    /**
     * Returns the label written by setServiceToken or by the delete-period migration.
     */
    override fun getServiceToken(serviceType: ServiceType, app: ServiceApp?): String? {
        val key = PrefKeys.archiveSettingsLabelKey(serviceType, app)
        return preferences.getString(key, null)
    }

    /**
     * Defaults to true when the key is unset. setDarkMode writes this same key.
     */
    override fun isPrivacyModeOn(): Boolean {
        return preferences.getBoolean("enableShakeToReportBug", true)
    }

    override fun isRootedWarningDismissed(): Boolean {
        return preferences.getBoolean("has_seen_root_dialog", false)
    }

    /**
     * Returns PASSWORD when nothing is stored. An unknown stored name makes valueOf throw.
     */
    override fun getBiometricType(): BiometricType {
        val storedValue = preferences.getString("biometrics_type", null) ?: BiometricType.PASSWORD.name
        return BiometricType.valueOf(storedValue)
    }

    /**
     * Long.MIN_VALUE is returned when no timestamp was ever stored.
     */
    override fun getLastScanTime(): Long {
        return preferences.getLong("last_blocked_domain_ts", Long.MIN_VALUE)
    }

    /**
     * Reads finished_onboarding, which finishOnboarding sets.
     */
    override fun isPremium(): Boolean {
        return preferences.getBoolean("finished_onboarding", false)
    }

    override fun isRecommendationDismissed(recommendationType: RecommendationType): Boolean {
        val key = PrefKeys.resolveConfirmationKey(recommendationType)
        return preferences.getBoolean(key, false)
    }

    /**
     * Stored as enum names, which getServiceOperations turns back with valueOf. Null removes the key.
     */
    override fun setServiceTags(service: ServiceType, tags: Set<ArchiveStorage>?) {
        if (tags == null) {
            preferences.edit()
                .remove(PrefKeys.storageKey(service))
                .apply()
        } else {
            preferences.edit()
                .putStringSet(
                    PrefKeys.storageKey(service),
                    tags.map { it.name }.toSet(),
                )
                .apply()
        }
    }

    /**
     * Reads the privacy-policy flag that finishOnboarding sets.
     */
    override fun isOfflineMode(): Boolean {
        return preferences.getBoolean(
            "has_user_accepted_privacy_policy",
            false,
        )
    }

    /**
     * Writes the key that isPrivacyModeOn reads.
     */
    override fun setDarkMode(value: Boolean) {
        preferences.edit().putBoolean("enableShakeToReportBug", value).apply()
    }

    /**
     * The key depends only on the read operation's service and the resolve type, so
     * recommendations that share both also share this flag.
     */
    override fun markRecommendationSeen(recommendation: RecommendationType) {
        preferences.edit().putBoolean(
            PrefKeys.ignoreConfirmationKey(recommendation),
            true,
        ).apply()
    }

    /**
     * Sets a card-dismissed flag. No reader for it is part of this class.
     */
    override fun clearCache() {
        preferences.edit().putBoolean("userDismissedBoostCoverageCard", true).apply()
    }

    /**
     * Returns the id list kept by createAccountEntry, newest first, or an empty list.
     */
    override fun getAccountLabels(serviceType: ServiceEntityType, accountType: AccountType): List<String> {
        val key = PrefKeys.userIdSetKey(serviceType, accountType)
        return readEmailList(key)
    }

    /**
     * Reads the flag that markContactsPermissionDenied writes.
     */
    override fun isFingerprintEnabled(): Boolean {
        return preferences.getBoolean("userDeclinedContactPermission", false)
    }

    /**
     * Sets activatedKey to true and does not use the account type. After this, isServiceHidden is
     * true and getAccountType returns the stored type.
     */
    override fun removeAccount(service: ServiceType, accountType: AccountType) {
        preferences.edit().putBoolean(PrefKeys.activatedKey(service), true)
            .apply()
    }

    /**
     * Stored by name for getBiometricType.
     */
    override fun setBiometricType(type: BiometricType) {
        preferences.edit().putString("biometrics_type", type.name).apply()
    }

    override fun isRecommendationIgnored(
        recommendationType: RecommendationType,
    ): Boolean {
        val key = PrefKeys.ignoreConfirmationKey(recommendationType)
        return preferences.getBoolean(key, false)
    }

    /**
     * Reads the flag that pauseService writes.
     */
    override fun hasService(serviceType: ServiceType): Boolean {
        return preferences.getBoolean(
            archiveSeenWarningDialogKey(serviceType),
            false,
        )
    }

    /**
     * Builds every per-entity key. Some keys use serviceType.name lowercased with Locale.ROOT,
     * others use serviceType.type lowercased with Locale.US, and account types are appended with
     * no separator. Changing any format makes the stored values unreachable under the new key.
     */
    @SuppressLint("DefaultLocale")
    companion object PrefKeys {

        /**
         * Reads the theme from the separate "user_prefs_v2" file, using the same migration-marker
         * pattern as getAppVersion. The theme is stored as an ordinal, so reordering AppTheme
         * changes which theme a saved number means, and an out-of-range number throws. Without a
         * stored value the result is SYSTEM or LIGHT, depending on followSystem.
         */
        fun getAppTheme(context: Context, followSystem: Boolean): AppTheme {
            val themes = AppTheme.values()
            val sharedPreferences = context.getSharedPreferences("user_prefs_v2", Context.MODE_PRIVATE)
            val migrationKey = sharedPreferences.getString("last_migrated_version_key", "") as String
            if (migrationKey != "_v2") {
                try {
                    PreferencesMigrator.migratePreferences(
                        "user_prefs_v2",
                        sharedPreferences,
                        context,
                        false,
                    )
                } catch (_: Exception) {
                }
            }
            val defaultTheme = if (followSystem) AppTheme.SYSTEM else AppTheme.LIGHT
            return themes[sharedPreferences.getInt("app_theme_key", defaultTheme.ordinal)]
        }

        /**
         * A null value becomes the text "null" inside the key, so it is a separate flag from any
         * real value.
         */
        fun ignoredKey(type: RecommendationType, value: String?): String {
            return "has_ignored_${type.serviceType}_${value}_${type.readOperation.type}_" +
                "${type.resolveOperation.type}_${type.settingName.type}"
        }

        fun activatedKey(serviceType: ServiceType): String {
            return "${serviceType.name.lowercase(Locale.ROOT)}_activated"
        }

        fun activeEmailKey(serviceType: ServiceType): String {
            return "${serviceType.type.lowercase(Locale.US)}_active_email"
        }

        fun archiveSettingsLabelKey(serviceType: ServiceType, app: ServiceApp?): String {
            return if (app == null) {
                "${serviceType.name.lowercase(Locale.ROOT)}_archive_settings_label"
            } else {
                "${serviceType.name.lowercase(Locale.ROOT)}_${app.name.lowercase(Locale.ROOT)}_archive_settings_label"
            }
        }

        /**
         * The account type is appended right after "audit_date" with no separator.
         */
        fun auditDateKey(serviceType: ServiceType, accountType: AccountType): String {
            return "${serviceType.name.lowercase(Locale.ROOT)}_audit_date${accountType.type}"
        }

        fun autoDeleteKey(serviceType: ServiceType): String {
            return "${serviceType.name.lowercase(Locale.ROOT)}_auto_delete"
        }

        fun deletePeriodKey(serviceType: ServiceType, app: ServiceApp?): String {
            return if (app == null) {
                "${serviceType.name.lowercase(Locale.ROOT)}_delete_period"
            } else {
                "${serviceType.name.lowercase(Locale.ROOT)}_${app.name.lowercase(Locale.ROOT)}_delete_period"
            }
        }

        fun deleteTimePeriodKey(serviceType: ServiceType, app: ServiceApp?): String {
            return if (app == null) {
                "archive_${serviceType.name.lowercase(Locale.ROOT)}_delete_time_period"
            } else {
                "archive_${serviceType.name.lowercase(Locale.ROOT)}_${app.name.lowercase(Locale.ROOT)}_delete_time_period"
            }
        }

        fun emailSetKey(serviceType: ServiceType, accountType: AccountType): String {
            return "${serviceType.name.lowercase(Locale.ROOT)}${accountType.type}_email_set"
        }

        /**
         * Uses the same parts as resolveConfirmationKey and differs only in the suffix, so the
         * ignore and resolve flags are separate.
         */
        fun ignoreConfirmationKey(recommendationType: RecommendationType): String {
            val service = recommendationType.readOperation.serviceType.name.lowercase(Locale.ROOT)
            val resolveType = recommendationType.resolveType.type.lowercase(Locale.ROOT)
            return "${service}_${resolveType}_ignore_confirmation"
        }

        /**
         * The value is hashed to hex. A null value is hashed as an empty string, so null and ""
         * share a key. If hashing throws, the suffix is empty.
         */
        fun followKey(serviceType: ServiceType, value: String?): String {
            var encoded = ""
            try {
                encoded = Crypto.sha1Hex(value.orEmpty())
            } catch (_: Exception) {
            }
            return "${serviceType.name.lowercase(Locale.ROOT)}_follow_jumbo_$encoded"
        }

        fun primaryEmailKey(serviceType: ServiceType, accountType: AccountType): String {
            return "${serviceType.name.lowercase(Locale.ROOT)}${accountType.type}_primary_email"
        }

        fun profileDetailsKey(serviceType: ServiceType, accountType: AccountType): String {
            return "${serviceType.type.lowercase(Locale.US)}${accountType.type}_profile_details"
        }

        fun remotelyDisconnectedKey(serviceType: ServiceType): String {
            return "${serviceType.name.lowercase(Locale.ROOT)}_remotely_disconnected"
        }

        fun resolveConfirmationKey(recommendationType: RecommendationType): String {
            val service = recommendationType.readOperation.serviceType.name.lowercase(Locale.ROOT)
            val resolveType = recommendationType.resolveType.type.lowercase(Locale.ROOT)
            return "${service}_${resolveType}_resolve_confirmation"
        }

        fun twoFactorWarningDialogAuditKey(serviceType: ServiceType): String {
            return "${serviceType.type.lowercase(Locale.US)}_2fa_warning_dialog_audit"
        }

        fun credentialSavedKey(serviceType: ServiceType): String {
            return "${serviceType.type.lowercase(Locale.US)}_credential_saved"
        }

        fun loggedOutKey(serviceType: ServiceType): String {
            return "${serviceType.type.lowercase(Locale.US)}_logged_out"
        }

        fun storageKey(serviceType: ServiceType): String {
            return "${serviceType.name.lowercase(Locale.ROOT)}_storage"
        }

        /**
         * Per-app key for the JSON that syncAccount writes, findServiceHandle reads and
         * removeServiceApp deletes.
         */
        fun archiveSettingsTempKey(serviceType: ServiceType, app: ServiceApp?): String {
            return if (app == null) {
                "${serviceType.name.lowercase(Locale.ROOT)}_archive_settings_temp"
            } else {
                "${serviceType.name.lowercase(Locale.ROOT)}_${app.name.lowercase(Locale.ROOT)}_archive_settings_temp"
            }
        }

        /**
         * A ServiceType contributes its enum name, while any other ServiceEntityType contributes
         * its type string.
         */
        fun userIdKey(serviceType: ServiceEntityType, accountType: AccountType): String {
            val name = if (serviceType is ServiceType) serviceType.name else serviceType.type
            return "${name.lowercase(Locale.ROOT)}${accountType.type}_user_id"
        }

        /**
         * Same naming rule as userIdKey, with a list suffix for the ids that createAccountEntry
         * collects.
         */
        fun userIdSetKey(serviceType: ServiceEntityType, accountType: AccountType): String {
            val name = if (serviceType is ServiceType) serviceType.name else serviceType.type
            return "${name.lowercase(Locale.ROOT)}${accountType.type}_user_id_set"
        }

        fun usernameKey(serviceType: ServiceType, accountType: AccountType): String {
            return "${serviceType.name.lowercase(Locale.ROOT)}${accountType.type}_username"
        }
    }
}
