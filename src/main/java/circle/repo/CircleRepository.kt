package circle.repo

import com.dorlalin.circle.db.breaches.LocalTeamBreaches
import com.dorlalin.circle.db.breaches.TeamBreachesCoworker
import com.dorlalin.circle.db.circle.Circle
import com.dorlalin.circle.networking.entities.CircleType
import com.dorlalin.core.entity.Result

/**
 * The stored state of the user's circles (family and My Team): names, flags and the cached circles
 * and team breaches. CircleRepoImpl keeps it in SharedPreferences and the circle databases.
 */
interface CircleRepository {
    fun hasInvitedUser(type: CircleType): Boolean
    fun setCircleInvitedUser(type: CircleType, userId: Long)
    fun isCircleInvitedUser(type: CircleType, userId: Long): Boolean
    fun hasCreatedCircle(type: CircleType): Boolean
    fun hasJoinedCircleDeeplink(type: CircleType): Boolean
    fun hasAuthedWebAuthFlow(): Boolean
    fun setHasAuthedWebAuthFlow()
    fun setUserFirstName(type: CircleType, firstName: String?)
    fun setUserLastName(type: CircleType, lastName: String?)
    fun getCircleOwnerLastName(type: CircleType): String?
    fun setCircleOwnerLastName(type: CircleType, lastName: String?)
    fun getCircleOwnerFirstName(type: CircleType): String?
    fun setCircleOwnerFirstName(type: CircleType, first: String?)
    fun getUserFirstName(type: CircleType): String?
    fun getUserCreatedAt(type: CircleType): String?
    fun getUserLastName(type: CircleType): String?
    fun setCircleDomain(type: String)
    suspend fun isCircleOwner(type: CircleType): Boolean
    suspend fun getStoredFamilyCircle(): Circle?
    suspend fun isLegacyMigrationPending(): Boolean
    suspend fun getMigratedFamilyMember(): Boolean
    fun setMyTeamInviteCode(teamServiceName: String, inviteCode: String?)
    suspend fun getStoredTeamBreaches(): LocalTeamBreaches?
    fun getCircleEmail(): String?
    suspend fun getTeamBreachesCoworkers(): List<TeamBreachesCoworker?>
    suspend fun getStoredMyTeamCircle(): Circle?
    fun setCircleEmail(shareCode: String)
    fun clearLocalData()
    suspend fun isSyncEnabled(): Boolean
    fun resetSessionState()
    suspend fun isOnboardingComplete(): Boolean
    suspend fun refreshCircles(type: CircleType = CircleType.FAMILY): List<Circle>
    suspend fun hasFamilyCircle(): Boolean
    /** True when a family or a team circle is stored. */
    suspend fun hasAnyCircle(): Boolean
    /** The HTTP code of the team-circle lookup of a mail domain: 403 for a personal mail provider's. */
    suspend fun fetchDefaultDomains(domain: String): Int
    /** True when the circle service answers this device's circles. */
    suspend fun hasCircleAccess(): Boolean
    suspend fun getCircle(): Circle?
    suspend fun getActiveCircle(): Circle?

    /** Creates a circle of [type] on the circle service and stores it with the owner's names. */
    suspend fun createCircle(
        firstName: String? = null,
        lastName: String? = null,
        circleType: CircleType,
        domain: String? = null,
    ): Result<Circle>
    /** Joins the circle of [inviteCode] on the circle service and stores it; a refused code fails. */
    suspend fun acceptCircleInvite(inviteCode: String, firstName: String?, lastName: String?, type: CircleType): Result<Circle>
    /** The invite code of the team circle of [domain], or a failure with the service's code. */
    suspend fun getTeamInviteCode(domain: String): Result<String>
    /** Asks the circle service to mail a verification link to the My Team [email]. */
    suspend fun sendMyTeamValidationEmail(email: String): Result<Unit>
    /** Verifies the My Team email of a validation link. */
    suspend fun validateMyTeamEmail(emailHash: String, hmac: String, validUntil: String): Result<Unit>
    /** Keeps the team breaches of the My Team email in the team breaches database. */
    suspend fun storeTeamBreaches(breaches: com.dorlalin.circle.networking.entities.TeamBreaches)
}
