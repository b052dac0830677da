/*
 * Keeps the circle feature's local state and wraps its calls to CircleService. Flags, names and
 * codes live in SharedPreferences under keys made of a fixed prefix followed by the circle type's
 * serverString, and sometimes a user id or a team service name. Circles and team breach records go
 * through the DAOs of CircleDatabase and TeamBreachesDatabase, mostly inside Dispatchers.IO.
 * Network calls go through the private request wrapper, which turns a Retrofit Response or an
 * IOException into a Result. createCircle and acceptCircleInvite write the circle, names and flags
 * only after a Success, and isCircleOwner reads the flag that acceptCircleInvite sets.
 */
package circle.repo

import android.content.SharedPreferences


import com.dorlalin.circle.db.breaches.LocalTeamBreaches
import com.dorlalin.circle.db.breaches.TeamBreachesCoworker
import com.dorlalin.circle.db.breaches.TeamBreachesCompany
import com.dorlalin.circle.db.breaches.TeamBreachesEmail
import com.dorlalin.circle.db.breaches.TeamBreachesDatabase
import com.dorlalin.circle.db.circle.Circle
import com.dorlalin.circle.db.circle.CircleDatabase
import com.dorlalin.circle.networking.entities.CircleType

import app.riskstate.IdInsurancePrefs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import circle.service.CircleService
import com.dorlalin.circle.networking.entities.AcceptCircleInviteBody
import com.dorlalin.circle.networking.entities.CreateCircleBody
import com.dorlalin.circle.networking.entities.SendMyTeamValidationEmailBody
import com.dorlalin.circle.networking.entities.ValidateMyTeamEmailFromDeepLinkBody
import com.dorlalin.core.entity.Result
import retrofit2.Response
import java.io.IOException

import telemetry.Telemetry

class CircleRepoImpl(
    val config: CircleService,
    val prefs: SharedPreferences,
    val userDefaults: IdInsurancePrefs,
    val circleDatabase: CircleDatabase,
    val teamBreachesDatabase: TeamBreachesDatabase,
    val telemetry: Telemetry,
) : CircleRepository {

    /**
     * The prefix is followed directly by the serverString, with no separator, so each circle type
     * has its own flag; it is false until written.
     */
    override fun hasInvitedUser(type: CircleType): Boolean {
        return prefs.getBoolean("has_invited_user${type.serverString}", false)
    }

    /**
     * Keeps one flag per type and user pair; for a serverString "x" and user id 42 the key is
     * "circle_invited_user_x42".
     */
    override fun setCircleInvitedUser(type: CircleType, userId: Long) {
        prefs.edit().putBoolean("circle_invited_user_${type.serverString}${userId}", true).apply()
    }

    /**
     * Reads the exact key that setCircleInvitedUser writes, so it is false for any pair never set.
     */
    override fun isCircleInvitedUser(type: CircleType, userId: Long): Boolean {
        return prefs.getBoolean("circle_invited_user_${type.serverString}${userId}", false)
    }

    /**
     * In this class only a successful createCircle writes this key, for the circle type it was
     * given.
     */
    override fun hasCreatedCircle(type: CircleType): Boolean {
        return prefs.getBoolean("has_created_circle${type.serverString}", false)
    }

    /**
     * Only a successful acceptCircleInvite sets this flag here, and isCircleOwner treats a true
     * value as "not the owner".
     */
    override fun hasJoinedCircleDeeplink(type: CircleType): Boolean {
        return prefs.getBoolean("has_joined_circle_deeplink${type.serverString}", false)
    }

    override fun hasAuthedWebAuthFlow(): Boolean {
        return prefs.getBoolean("has_authed_web_auth_flow", false)
    }

    override fun setHasAuthedWebAuthFlow() {
        prefs.edit().putBoolean("has_authed_web_auth_flow", true).apply()
    }

    /**
     * A null firstName removes the key, since SharedPreferences treats putString with null as
     * remove; getUserFirstName then falls back to the IdInsurancePrefs value.
     */
    override fun setUserFirstName(
        type: CircleType,
        firstName: String?,
    ) {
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

    /**
     * When no owner last name is stored for this type, it returns the IdInsurancePrefs last name
     * instead, so the value may not come from any circle.
     */
    override fun getCircleOwnerLastName(type: CircleType): String? {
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

    /**
     * Like the owner getters, it falls back to the IdInsurancePrefs first name when the key is
     * missing or was removed by a null write.
     */
    override fun getUserFirstName(type: CircleType): String? {
        return prefs.getString("user_first_name${type.serverString}", userDefaults.idInsuranceFirstName)
    }

    override fun getUserCreatedAt(type: CircleType): String? {
        return prefs.getString("user_created_at${type.serverString}", null)
    }

    override fun getUserLastName(type: CircleType): String? {
        return prefs.getString("user_last_name${type.serverString}", userDefaults.idInsuranceLastName)
    }

    /**
     * The argument holds a domain, and it is always written under the TEAM type's key, whatever
     * circle type the caller is handling.
     */
    override fun setCircleDomain(type: String) {
        prefs.edit().putString("circle_domain${CircleType.TEAM.serverString}", type).apply()
    }

    /**
     * For example, a FAMILY type with no migration flag and no deep-link join flag gives true. Any
     * type whose deep-link join flag is set gives false.
     */
    override suspend fun isCircleOwner(type: CircleType): Boolean {
        // A migrated family member never owns the family circle.
        return when (type) {
            CircleType.FAMILY -> when (getMigratedFamilyMember()) {
                true -> false
                false -> !hasJoinedCircleDeeplink(type)
            }

            else -> !hasJoinedCircleDeeplink(type)
        }
    }

    /**
     * All circles are read on the IO dispatcher and filtered to FAMILY. If several match, the
     * first in DAO order wins, and null means none is stored.
     */
    override suspend fun getStoredFamilyCircle(): Circle? {
        return withContext(Dispatchers.IO) {
            circleDatabase.getDao().getAll().filter { it.type == CircleType.FAMILY }
        }.firstOrNull()
    }

    override suspend fun isLegacyMigrationPending(): Boolean {
        return false
    }

    override suspend fun getMigratedFamilyMember(): Boolean {
        return prefs.getBoolean("migrated_family_member", false)
    }

    /**
     * The key is the prefix followed directly by teamServiceName; getTeamInviteCode passes the
     * domain as that name.
     */
    override fun setMyTeamInviteCode(teamServiceName: String, inviteCode: String?) {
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

    /**
     * The argument is written to the same TEAM-keyed entry that getCircleEmail reads back.
     */
    override fun setCircleEmail(shareCode: String) {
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
     * The circles of [type] are fetched from CircleService and replace the stored ones; when the
     * request fails, the stored circles of [type] are returned.
     */
    override suspend fun refreshCircles(type: CircleType): List<Circle> {
        val result = request { config.getCircles() }
        return withContext(Dispatchers.IO) {
            val dao = circleDatabase.getDao()
            if (result is Result.Success) {
                // Stored circles of this type are deleted before the insert, so any the server no
                // longer returns do not linger. Circles of other types are left as they are.
                dao.getAll().filter { it.type == type }.forEach { dao.delete(it) }
                dao.insertAll(result.value.circles.filter { it.type == type })
            }
            // This read runs in both cases: after a Success it returns what was just inserted, and
            // after a Failure it returns the stored circles unchanged.
            dao.getAll().filter { it.type == type }
        }
    }

    override suspend fun hasFamilyCircle(): Boolean {
        return getStoredFamilyCircle() != null
    }

    /**
     * The team circle is loaded only when no family circle is stored, because || short-circuits.
     */
    override suspend fun hasAnyCircle(): Boolean = hasFamilyCircle() || getStoredMyTeamCircle() != null

    /**
     * Returns the HTTP status code and ignores the body. An IOException maps to Int.MIN_VALUE, the
     * same network-error code that request uses; other exceptions propagate.
     */
    override suspend fun fetchDefaultDomains(domain: String): Int =
        try { config.getCircleByDomain(domain).code() } catch (e: java.io.IOException) { Int.MIN_VALUE }

    /**
     * True only for a 2xx answer. Nothing from the response is stored, and an IOException gives
     * false.
     */
    override suspend fun hasCircleAccess(): Boolean =
        try { config.getCircles().isSuccessful } catch (e: java.io.IOException) { false }

    /** The user's family circle. */
    override suspend fun getCircle(): Circle? {
        return getStoredFamilyCircle()
    }

    /** The first stored circle of any type. */
    override suspend fun getActiveCircle(): Circle? {
        // Returns the first stored circle in DAO order, with no filter on its type.
        return withContext(Dispatchers.IO) {
            circleDatabase.getDao().getAll()
        }.firstOrNull()
    }

    override suspend fun createCircle(
        firstName: String?,
        lastName: String?,
        circleType: CircleType,
        domain: String?,
    ): Result<Circle> {
        // A family circle is named after the owner's last name, a team circle after its domain.
        val circleName = if (circleType == CircleType.TEAM) domain else lastName
        // The server gets the chosen name, the joined full name, the type and the domain. For a
        // FAMILY circle with last name null, the circle name sent is null.
        val result = request { config.createCircle(CreateCircleBody(circleName, fullName(firstName, lastName), circleType, domain)) }
        // Every local write is gated on Success, so a Failure is returned unchanged and leaves
        // preferences and the database untouched.
        if (result is Result.Success) {
            storeCircle(result.value)
            setCircleOwnerFirstName(circleType, firstName)
            setCircleOwnerLastName(circleType, lastName)
            setUserFirstName(circleType, firstName)
            setUserLastName(circleType, lastName)
            // Through setCircleDomain, any non-null domain lands under the TEAM key, even when
            // circleType is FAMILY.
            if (domain != null) setCircleDomain(domain)
            prefs.edit().putBoolean("has_created_circle${circleType.serverString}", true).apply()
        }
        return result
    }

    override suspend fun acceptCircleInvite(
        inviteCode: String,
        firstName: String?,
        lastName: String?,
        type: CircleType,
    ): Result<Circle> {
        // The invite body carries only the code and the full name. The type is used solely to
        // choose the local preference keys.
        val result = request { config.acceptCircleInvite(AcceptCircleInviteBody(inviteCode, fullName(firstName, lastName))) }
        if (result is Result.Success) {
            storeCircle(result.value)
            setUserFirstName(type, firstName)
            setUserLastName(type, lastName)
            // Once this is set, isCircleOwner returns false for this type.
            prefs.edit().putBoolean("has_joined_circle_deeplink${type.serverString}", true).apply()
        }
        return result
    }

    override suspend fun getTeamInviteCode(domain: String): Result<String> {
        return when (val result = request { config.getCircleByDomain(domain) }) {
            is Result.Success -> result.value.code?.let {
                setMyTeamInviteCode(domain, it)
                Result.Success(it, result.code)
            } ?: Result.Failure(message = "no team circle for $domain", code = 404)
            is Result.Failure -> result
        }
    }

    override suspend fun sendMyTeamValidationEmail(email: String): Result<Unit> {
        return request { config.sendMyTeamValidationEmail(SendMyTeamValidationEmailBody(email)) }
    }

    override suspend fun validateMyTeamEmail(emailHash: String, hmac: String, validUntil: String): Result<Unit> {
        return request { config.validateMyTeamEmail(ValidateMyTeamEmailFromDeepLinkBody(emailHash, hmac, validUntil)) }
    }

    override suspend fun storeTeamBreaches(breaches: com.dorlalin.circle.networking.entities.TeamBreaches) {
        val local = LocalTeamBreaches(
            0, breaches.verifiedEmail, breaches.latestBreachDate, breaches.emailProvider,
            breaches.email.run {
                TeamBreachesEmail(breachCount = breachCount, passwords = passwords, addresses = addresses, emails = emails,
                    creditCards = creditCards, driversLicenses = driversLicenses, phones = phones, ssn = ssn)
            },
            breaches.company.run {
                TeamBreachesCompany(breachCount = breachCount, passwords = passwords, addresses = addresses, creditCards = creditCards,
                    driversLicenses = driversLicenses, emails = emails, ssn = ssn, phones = phones)
            },
            breaches.breachCoworkerCount,
        )
        // A null coworker list becomes an empty list, so the DAO always gets a list.
        val coworkers = breaches.coworkers.orEmpty().map { TeamBreachesCoworker(it.email, it.fullName, it.count) }
        // The summary and the coworkers are passed to the DAO in one replaceTeamBreaches call on
        // the IO dispatcher.
        withContext(Dispatchers.IO) { teamBreachesDatabase.getDao().replaceTeamBreaches(local, coworkers) }
    }

    private suspend fun storeCircle(circle: Circle) = withContext(Dispatchers.IO) {
        circleDatabase.getDao().insertAll(listOf(circle))
    }

    /**
     * For example, ("X", "Y") gives "X Y" and ("X", null) gives "X". Both null join to "", and two
     * empty strings join to " "; both are blank and become null.
     */
    private fun fullName(firstName: String?, lastName: String?): String? =
        listOfNotNull(firstName, lastName).joinToString(" ").ifBlank { null }

    /**
     * A 2xx answer with a body is a Success; any other answer is a Failure with its HTTP code, and
     * an unreachable service a Failure with code Int.MIN_VALUE (read as a network error).
     */
    private suspend fun <T : Any> request(call: suspend () -> Response<T>): Result<T> = try {
        // Only IOException is caught below, so any other exception thrown by the call reaches the
        // caller.
        val response = call()
        val body = response.body()
        // A 2xx answer with a null body still counts as a Failure, carrying that 2xx code.
        if (response.isSuccessful && body != null) {
            Result.Success(body, response.code())
        } else {
            Result.Failure(message = response.message(), code = response.code())
        }
    } catch (e: IOException) {
        Result.Failure(e, e.message, Int.MIN_VALUE)
    }
}
