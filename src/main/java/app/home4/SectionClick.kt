/*
 * Turns a tapped home-screen section into one navigation event and sends it on the view model's
 * refresh channel. Most sections go straight to their protection category with the item's account
 * type. The family and team branches first mark the section seen, then ask the circle repository
 * whether to open an intro, settings or the dashboard.
 */
package app.home4

import com.dorlalin.circle.networking.entities.CircleType
import com.dorlalin.core.entity.home.HomeScreenSectionItem
import com.dorlalin.core.entity.home.HomeScreenSectionType
import com.dorlalin.core.entity.protection.ProtectionCategory

class SectionClick(
    private val item: HomeScreenSectionItem,
    private val viewModel: HomeScreenViewModel,
) {
    suspend fun invoke() {
        // With no else branch, this when must cover every section type for the expression to
        // compile.
        val navigationEvent = when (item.sectionType) {
            HomeScreenSectionType.IDENTITY -> HomeScreenViewModel.NavigationEvent.NavigateToProtectionCategory(
                category = ProtectionCategory.IDENTITY,
                accountType = item.accountType,
            )

            HomeScreenSectionType.DEVICE -> HomeScreenViewModel.NavigationEvent.NavigateToProtectionCategory(
                category = ProtectionCategory.DEVICE,
                accountType = item.accountType,
            )

            HomeScreenSectionType.SECURITY -> HomeScreenViewModel.NavigationEvent.NavigateToProtectionCategory(
                category = ProtectionCategory.SECURITY,
                accountType = item.accountType,
            )

            HomeScreenSectionType.MONEY -> HomeScreenViewModel.NavigationEvent.NavigateToProtectionCategory(
                category = ProtectionCategory.MONEY,
                accountType = item.accountType,
            )

            HomeScreenSectionType.FAMILY -> {
                // This runs before any lookup, so the section is marked seen whichever destination
                // is chosen.
                viewModel.userDataManager.markFamilySectionSeen()
                val familyCircle = viewModel.circleRepo.getCircle()

                // Members count if the stored circle has any, or if the repository reports an
                // invited user for the family circle.
                val hasFamilyMembers = familyCircle?.members?.isNotEmpty() == true ||
                    viewModel.circleRepo.hasInvitedUser(CircleType.FAMILY)

                when {
                    // No members and no invite leads to settings when a family circle exists,
                    // otherwise to the family intro; for example, a null circle, no invite and
                    // hasFamilyCircle false gives the intro.
                    familyCircle?.members.isNullOrEmpty() && !hasFamilyMembers -> if (viewModel.circleRepo.hasFamilyCircle()) HomeScreenViewModel.NavigationEvent.OpenSettings else HomeScreenViewModel.NavigationEvent.NavigateToCircleIntro(
                        CircleType.FAMILY,
                    )

                    else -> HomeScreenViewModel.NavigationEvent.NavigateToProtectionCategory(
                        category = ProtectionCategory.FAMILY,
                        accountType = item.accountType,
                    )
                }
            }

            HomeScreenSectionType.VAULT -> HomeScreenViewModel.NavigationEvent.NavigateToMyVault(
                accountType = item.accountType,
            )

            HomeScreenSectionType.PRIVACY -> HomeScreenViewModel.NavigationEvent.NavigateToProtectionCategory(
                category = ProtectionCategory.PRIVACY,
                accountType = item.accountType,
            )

            HomeScreenSectionType.TEAM -> {
                viewModel.analyticsManager.trackEvent("myTeam")
                viewModel.userDataManager.markTeamSectionSeen()
                // A stored team circle leads to the dashboard; none stored yet leads to the team
                // intro.
                when (viewModel.circleRepo.getStoredMyTeamCircle()) {
                    null -> HomeScreenViewModel.NavigationEvent.NavigateToCircleIntro(CircleType.TEAM)
                    else -> HomeScreenViewModel.NavigationEvent.ShowDashboard
                }
            }

            HomeScreenSectionType.WORK_2FA -> HomeScreenViewModel.NavigationEvent.NavigateToProtectionCategory(
                category = ProtectionCategory.WORK_2FA,
                accountType = item.accountType,
            )
        }
        // Sent only after the chosen branch's analytics and seen-marking calls have run.
        viewModel.refreshChannel.send(navigationEvent)
    }
}
