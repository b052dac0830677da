package app.usecase

import android.content.Context
import app.accounts.AccountDataStore
import app.alerts.AlertsPolicy
import app.pvs.loading.ScopedFlowSource
import app.interactor.UseCase
import app.tornerel.UnreviewedDataBreachesUseCase
import app.di3.ServiceManager
import app.home.HomeScreenPvs
import app.report.ReportRepository
import app.service.ServiceController
import circle.repo.CircleRepository
import com.dorlalin.R
import com.dorlalin.core.entity.home.HomeScreenSectionItem
import com.dorlalin.core.entity.home.HomeScreenSectionType
import com.dorlalin.core.entity.service.AccountType
import devicesecurity.DeviceSecurityService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the personal vault section shown on the home screen.
 */
class VaultSectionFlow(
    private val context: Context,
    getUnReviewedDataBreachesUseCase: UnreviewedDataBreachesUseCase,
    deviceSecurityService: DeviceSecurityService,
    serviceManager: ServiceManager,
    contentAccessManager: AlertsPolicy,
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
     * Each collection emits exactly one value, the vault section. params is not read.
     */
    override suspend fun performAction(
        params: UseCase.None,
        collector: FlowCollector<Any?>
    ) {
        loadMyPersonalSection(collector)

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
