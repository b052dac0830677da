package app.usecase

import android.content.Context
import app.accounts.AccountDataStore
import app.alerts.AlertsPolicy
import app.pvs.loading.ScopedFlowSource
import app.interactor.UseCase
import app.tornerel.UnreviewedDataBreachesUseCase
import app.di3.ServiceManager
import app.feature.Feature
import app.home.HomeScreenPvs
import app.report.ReportRepository
import app.service.ServiceController
import circle.repo.CircleRepository
import com.dorlalin.R
import com.dorlalin.core.entity.home.HomeAlertCardType
import com.dorlalin.core.entity.home.HomeScreenSectionItem
import com.dorlalin.core.entity.home.HomeScreenSectionType
import com.dorlalin.core.entity.item.CategoryCardItem
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import devicesecurity.DeviceSecurityService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the personal sections shown on the home screen: vault, identity, device, privacy and family; and, for a team
 * member, the work 2FA section.
 */
class VaultSectionFlow(
    private val context: Context,
    private val getUnReviewedDataBreachesUseCase: UnreviewedDataBreachesUseCase,
    private val deviceSecurityService: DeviceSecurityService,
    private val serviceManager: ServiceManager,
    private val contentAccessManager: AlertsPolicy,
    private val circleRepo: CircleRepository,
    private val userDataManager: ServiceController,
    private val twoFAManager: AccountDataStore,
    private val reportRepository: ReportRepository
) :
    ScopedFlowSource<UseCase.None, Any?>() {

    /**
     * The home screen collects the section on the dispatcher it passes.
     */
    operator fun invoke(params: UseCase.None, dispatcher: CoroutineDispatcher) = observe(params, dispatcher)

    /**
     * Each collection emits the vault section first, then the other personal sections. params is not read.
     */
    override suspend fun performAction(
        params: UseCase.None,
        collector: FlowCollector<Any?>
    ) {
        collector.emit(HomeScreenPvs.RetrievedSearchBarSectionPVS(contentAccessManager.flagger.isAllowed(Feature.SEARCH)))
        // The ID insurance card shows while the account may enrol (US, insurance not active).
        collector.emit(HomeScreenPvs.RetrievedPersonalAlertCardPVS(if (contentAccessManager.shouldShowAlert()) HomeAlertCardType.ID_INSURANCE else null))
        loadMyPersonalSection(collector)
        loadMyProtectionSections(collector)
    }

    private fun section(type: HomeScreenSectionType, icon: Int, title: Int, subtitle: String?, badge: CategoryCardItem.IconBadge) =
        HomeScreenSectionItem(type, icon, context.getString(title), subtitle, context.getString(title), iconBadge = badge, accountType = AccountType.PERSONAL)

    /**
     * Identity counts the unreviewed breaches of the monitored emails, device tells whether the device is secure, family
     * counts the stored family circle's members. Money, in the US region where its insurance cards are, leads to them; security
     * holds no item, which ends its loading.
     */
    private suspend fun loadMyProtectionSections(collector: FlowCollector<Any?>) {
        val emails = serviceManager.getEmails(ServiceType.IXROLIX, serviceManager.getPreferredAccountType(ServiceType.IXROLIX, AccountType.PERSONAL))
        val leaks = emails.sumOf { getUnReviewedDataBreachesUseCase(it).size }
        collector.emit(HomeScreenPvs.RetrievedMyIdentitySectionPVS(section(HomeScreenSectionType.IDENTITY, R.drawable.ic_data_breach_badge, R.string.my_identity_title,
            context.resources.getQuantityString(R.plurals.my_identity_subtitle, leaks, leaks),
            if (leaks > 0) CategoryCardItem.IconBadge.ATTENTION else CategoryCardItem.IconBadge.CHECKMARK)))
        val secure = deviceSecurityService.isUserDeviceSecure()
        collector.emit(HomeScreenPvs.RetrievedMyPersonalDeviceSectionPVS(section(HomeScreenSectionType.DEVICE, R.drawable.ic_my_device_device_security, R.string.my_device_title,
            context.getString(if (secure) R.string.my_device_subtitle_secure else R.string.my_device_subtitle_not_secure),
            if (secure) CategoryCardItem.IconBadge.CHECKMARK else CategoryCardItem.IconBadge.ATTENTION)))
        collector.emit(HomeScreenPvs.RetrievedMyPrivacySectionPVS(section(HomeScreenSectionType.PRIVACY, R.drawable.ic_block_trackers_badge, R.string.my_privacy_title, null, CategoryCardItem.IconBadge.NONE)))
        val members = circleRepo.getStoredFamilyCircle()?.members?.size ?: 0
        collector.emit(HomeScreenPvs.RetrievedMyFamilySectionPVS(section(HomeScreenSectionType.FAMILY, R.drawable.family_icon_blue, R.string.my_family_title,
            if (members > 0) context.resources.getQuantityString(R.plurals.my_family_subtitle, members, members) else context.getString(R.string.my_family_subtitle_invite),
            CategoryCardItem.IconBadge.NONE)))
        collector.emit(if (!contentAccessManager.isUsRegion()) HomeScreenPvs.RetrievedMyMoneySectionPVS() else HomeScreenPvs.RetrievedMyMoneySectionPVS(
            section(HomeScreenSectionType.MONEY, R.drawable.ic_insurance_badge, R.string.my_money_title, null, CategoryCardItem.IconBadge.NONE)))
        collector.emit(HomeScreenPvs.RetrievedMyPersonalSecuritySectionPVS())
        // A team member's work accounts: the 2FA row leads to the work 2FA category's service cards.
        collector.emit(HomeScreenPvs.RetrievedMyWork2FASectionPVS(circleRepo.getStoredMyTeamCircle()?.let {
            section(HomeScreenSectionType.WORK_2FA, R.drawable.default_2fa_icon, R.string.my_work_2fa_title, null, CategoryCardItem.IconBadge.NONE)
                .copy(accountType = AccountType.WORK) }))
    }

    private suspend fun loadMyPersonalSection(
        collector: FlowCollector<Any?>
    ) {


        // Strings are resolved from context on every collection rather than cached, so they follow
        // the current configuration. The section is always tagged PERSONAL.
        val vaultSectionItem = HomeScreenSectionItem(
            sectionType = HomeScreenSectionType.VAULT,
            icon = R.drawable.ic_vault_gold,
            title = context.getString(R.string.my_vault_title),
            subtitle = context.getString(R.string.my_vault_subtitle),
            iconContentDescription = context.getString(R.string.my_vault_cd),
            accountType = AccountType.PERSONAL
        )

        // The collector is typed Any?, so the wrapper type is what tells receivers which section
        // this value is.
        collector.emit(
            HomeScreenPvs.RetrievedMyPersonalVaultSectionPVS(
                myVaultSectionItem = vaultSectionItem
            )
        )


    }
}
