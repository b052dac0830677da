package familyplan

import app.analytics.DeviceIdManager
import family.prefs.FamilyMemberInfo

/**
 * The family plan of the subscription backend that came before circles. What this device knows of
 * it is the member metadata stored when it joined (FamilyMemberInfo).
 */
class FamilyPlanRepository(
    private val deviceIdManager: DeviceIdManager,
    private val familyPlanService: FamilyPlanService,
    private val familyMemberInfo: FamilyMemberInfo,
) {
    /** A legacy plan is one whose family id is still stored on this device. */
    fun hasLegacyFamilyPlan(): Boolean = familyMemberInfo.getName() != null
}
