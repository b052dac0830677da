package circle.repo

import android.content.SharedPreferences


import com.dorlalin.circle.db.breaches.LocalTeamBreaches
import com.dorlalin.circle.db.breaches.TeamBreachesCoworker
import com.dorlalin.circle.db.breaches.TeamBreachesDatabase
import com.dorlalin.circle.db.circle.Circle
import com.dorlalin.circle.db.circle.CircleDatabase
import com.dorlalin.circle.networking.entities.CircleType

import app.riskstate.IdInsurancePrefs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import circle.service.CircleService

import telemetry.Telemetry

/**
 * Most preference keys end in type.serverString, so each circle type keeps separate values. Unset
 * flags read as false.
 */
class CircleRepoImpl(
    val config: CircleService,
    val prefs: SharedPreferences,
    val userDefaults: IdInsurancePrefs,
    val circleDatabase: CircleDatabase,
    val teamBreachesDatabase: TeamBreachesDatabase,
    val telemetry: Telemetry,
) : CircleRepository {

    override fun hasInvitedUser(type: CircleType): Boolean {
        return prefs.getBoolean("has_invited_user${type.serverString}", false)
    }

    override fun setCircleInvitedUser(type: CircleType, userId: Long) {
        // serverString and userId are joined with no separator; isCircleInvitedUser must build the
        // key the same way.
        prefs.edit().putBoolean("circle_invited_user_${type.serverString}${userId}", true).apply()
    }

    override fun isCircleInvitedUser(type: CircleType, userId: Long): Boolean {
        return prefs.getBoolean("circle_invited_user_${type.serverString}${userId}", false)
    }

    override fun hasCreatedCircle(type: CircleType): Boolean {
        return prefs.getBoolean("has_created_circle${type.serverString}", false)
    }

    override fun hasJoinedCircleDeeplink(type: CircleType): Boolean {
        return prefs.getBoolean("has_joined_circle_deeplink${type.serverString}", false)
    }

    override fun hasAuthedWebAuthFlow(): Boolean {
        return prefs.getBoolean("has_authed_web_auth_flow", false)
    }

    override fun setHasAuthedWebAuthFlow() {
        prefs.edit().putBoolean("has_authed_web_auth_flow", true).apply()
    }

    override fun setUserFirstName(
        type: CircleType,
        firstName: String?,
    ) {
        // A null name removes the key in SharedPreferences, so getUserFirstName then falls back to
        // the IdInsurancePrefs value.
        prefs
            .edit()
            .putString("user_first_name${type.serverString}", firstName)
            .apply()
    }

    override fun setUserLastName(
        type: CircleType,
        lastName: String?,
    ) {
        prefs
            .edit()
            .putString("user_last_name${type.serverString}", lastName)
            .apply()
    }

    override fun getCircleOwnerLastName(type: CircleType): String? {
        // When nothing is stored, the name comes from IdInsurancePrefs.
        return prefs.getString("circle_owner_last_name${type.serverString}", userDefaults.idInsuranceLastName)
    }

    override fun setCircleOwnerLastName(type: CircleType, lastName: String?) {
        prefs.edit()
            .putString("circle_owner_last_name${type.serverString}", lastName).apply()
    }

    override fun getCircleOwnerFirstName(type: CircleType): String? {
        return prefs.getString("circle_owner_first_name${type.serverString}", userDefaults.idInsuranceFirstName)
    }

    override fun setCircleOwnerFirstName(type: CircleType, first: String?) {
        prefs.edit().putString("circle_owner_first_name${type.serverString}", first).apply()
    }

    override fun getUserFirstName(type: CircleType): String? {
        return prefs.getString("user_first_name${type.serverString}", userDefaults.idInsuranceFirstName)
    }

    override fun getUserCreatedAt(type: CircleType): String? {
        return prefs.getString("user_created_at${type.serverString}", null)
    }

    override fun getUserLastName(type: CircleType): String? {
        return prefs.getString("user_last_name${type.serverString}", userDefaults.idInsuranceLastName)
    }

    override fun setCircleDomain(type: String) {
        // Always written under the TEAM key; the argument is the stored value, not a circle type.
        prefs.edit().putString("circle_domain${CircleType.TEAM.serverString}", type).apply()
    }

    override suspend fun isCircleOwner(type: CircleType): Boolean {
        // A migrated family member never owns the family circle.
        return when (type) {
            // For FAMILY, a migrated member is never owner. Otherwise, ownership means the circle
            // was not joined through a deeplink.
            CircleType.FAMILY -> when (getMigratedFamilyMember()) {
                true -> false
                false -> !hasJoinedCircleDeeplink(type)
            }

            else -> !hasJoinedCircleDeeplink(type)
        }
    }

    override suspend fun getStoredFamilyCircle(): Circle? {
        // Read on the IO dispatcher. firstOrNull returns null when nothing is stored and keeps
        // only the first circle if several load.
        return withContext(Dispatchers.IO) {
            circleDatabase.getDao().getAll().filter { it.type == CircleType.FAMILY }
        }.firstOrNull()
    }

    /**
     * Always false.
     */
    override suspend fun isLegacyMigrationPending(): Boolean {
        return false
    }

    override suspend fun getMigratedFamilyMember(): Boolean {
        return prefs.getBoolean("migrated_family_member", false)
    }

    override fun setMyTeamInviteCode(teamServiceName: String, inviteCode: String?) {
        // Keyed by the raw teamServiceName, not a serverString.
        prefs.edit().putString("my_team_invite_code$teamServiceName", inviteCode).apply()
    }

    override suspend fun getStoredTeamBreaches(): LocalTeamBreaches? {
        return withContext(Dispatchers.IO) {
            teamBreachesDatabase.getDao().getLocalBreaches()
        }
    }

    override fun getCircleEmail(): String? {
        return prefs.getString("circle_email${CircleType.TEAM.serverString}", null)
    }

    override suspend fun getTeamBreachesCoworkers(): List<TeamBreachesCoworker?> {
        return teamBreachesDatabase.getDao().getCoworkers()
    }

    override suspend fun getStoredMyTeamCircle(): Circle? {
        return withContext(Dispatchers.IO) {
            circleDatabase.getDao().getAll().filter { it.type == CircleType.TEAM }
        }.firstOrNull()
    }

    override fun setCircleEmail(shareCode: String) {
        // Writes the same key getCircleEmail reads.
        prefs.edit().putString("circle_email${CircleType.TEAM.serverString}", shareCode).apply()
    }

    override fun clearLocalData() {}
    override suspend fun isSyncEnabled(): Boolean {
        return false
    }

    override fun resetSessionState() {}
    override suspend fun isOnboardingComplete(): Boolean {
        return false
    }

    /**
     * CircleService has no circles endpoint, so the circles of [type] are reloaded from the
     * circle table.
     */
    override suspend fun refreshCircles(type: CircleType): List<Circle> {
        return withContext(Dispatchers.IO) {
            circleDatabase.getDao().getAll().filter { it.type == type }
        }
    }

    override suspend fun hasFamilyCircle(): Boolean {
        return getStoredFamilyCircle() != null
    }

    /** The user's family circle. */
    override suspend fun getCircle(): Circle? {
        return getStoredFamilyCircle()
    }

    /** The first stored circle of any type. */
    override suspend fun getActiveCircle(): Circle? {
        return withContext(Dispatchers.IO) {
            circleDatabase.getDao().getAll()
        }.firstOrNull()
    }
}
