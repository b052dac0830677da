/*
 * Builds the work two-factor cards for the category screen and emits each one as a
 * CategoryScreenEvent.RetrievedCardItem. performAction starts three concurrent coroutines: Google
 * then Dropbox, GitHub then Slack, and Microsoft 365 alone. Each refresh function either fetches
 * codes through TwoFactorUseCase or reuses authCodesCache, then checks ServiceManager's connection
 * state and ReportRepository's reported state to decide which codes and toggle state the card
 * shows. GitHub and Slack emit twice: first from stored state, then after resolving the reported
 * state, which on an initial refresh comes from ServiceLoginUseCase. The cache is shared by all
 * three coroutines and lasts as long as this instance.
 */
package app.twofa.refresh

import android.content.Context
import app.accounts.AccountDataStore
import app.category.CategoryScreenEvent
import app.di3.ServiceManager
import app.pvs.loading.ScopedFlowSource
import app.report.ReportRepository
import app.usecase.ServiceLoginUseCase
import app.usecase.TwoFactorUseCase
import com.dorlalin.R
import com.dorlalin.core.entity.Result
import com.dorlalin.core.entity.item.CategoryCardItem
import com.dorlalin.core.entity.protection.ProtectionCategory
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.service.ServiceConnectionState
import com.dorlalin.core.entity.two_fa.AuthenticationCodesModel
import com.dorlalin.core.service.ServiceType
import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

/**
 * Supplies performAction for ScopedFlowSource, taking Params and producing CategoryScreenEvent
 * values through the given collector.
 */
class RefreshAuthCodesUseCase @Inject constructor(
    private val context: Context,
    private val get2FAEnabledUseCase: ServiceLoginUseCase,
    private val reportRepository: ReportRepository,
    private val getServiceAuthenticationCodesUseCase: TwoFactorUseCase,
    private val serviceManager: ServiceManager,
    private val twoFAManager: AccountDataStore
) :

    ScopedFlowSource<RefreshAuthCodesUseCase.Params, CategoryScreenEvent>() {

    /**
     * Wrapped in a synchronized map because the three coroutines in performAction write to it
     * concurrently. Entries are never removed. A null fetch result is stored too and replaces
     * earlier codes. If no fetch has happened yet, a call with both Params flags false reads null
     * and its card shows no codes.
     */
    private val authCodesCache = Collections.synchronizedMap<ServiceType, List<AuthenticationCodesModel>?>(mutableMapOf())

    /**
     * If either flag is true, every service fetches fresh codes instead of reading the cache.
     * isInitialRefresh also makes GitHub and Slack ask ServiceLoginUseCase for their reported
     * state in the second phase.
     */
    data class Params(
        val isInitialRefresh: Boolean,
        val refresh2FACodes: Boolean
    )

    /**
     * coroutineScope returns only after all three jobs finish, and a failure in one job cancels
     * the others. Inside each job the calls run in sequence, so Dropbox starts only after Google's
     * fetch and emit. Emissions from different jobs can arrive in any order.
     */
    override suspend fun performAction(args: Params, collector: FlowCollector<CategoryScreenEvent>) {
        coroutineScope {
            launch {
                collector.refreshGoogle(args)
                collector.refreshDropbox(args)
            }
            launch {
                collector.refreshGithub(args)
                collector.refreshSlack(args)
            }
            launch {
                collector.refreshMicrosoft365(args)
            }
        }
    }

    /**
     * Emits one card. enabled is always null and enabledToggleable is always false, so the card
     * has no active toggle, and only the codes depend on state.
     */
    internal suspend fun FlowCollector<CategoryScreenEvent>.refreshGoogle(args: Params) {
        var authCodes = when {
            // Both flags false is the only case that skips the network fetch and reads the cached
            // value.
            args.isInitialRefresh || args.refresh2FACodes -> {
                getServiceAuthenticationCodesUseCase(TwoFactorUseCase.ServiceAccountParams(ServiceType.GOOGLE, AccountType.WORK))
            }
            else -> {
                authCodesCache[ServiceType.GOOGLE]
            }
        }

        // On the cache path this writes back the value just read. On the fetch path it stores the
        // new result, which later non-refresh calls will show.
        authCodesCache[ServiceType.GOOGLE] = authCodes

        var serviceConnected = isConnected(ServiceType.GOOGLE)
        var serviceReported: Boolean? = getReportedState(ServiceType.GOOGLE)

        emit(
            CategoryScreenEvent.RetrievedCardItem(
                CategoryCardItem(
                    id = 100,
                    category = ProtectionCategory.WORK_2FA,
                    drawableResId = R.drawable.work_google,
                    iconBadge = CategoryCardItem.IconBadge.NONE,
                    cardTitle = context.getString(R.string.google),
                    coming = false,
                    authenticationCodes = when {
                        // Codes appear only when all three checks pass. For example, connected
                        // with reported state null gives null, and connected, reported true with
                        // an empty list also gives null, so an empty list is never shown.
                        serviceConnected && serviceReported == true && authCodes?.isNotEmpty() == true -> authCodes
                        else -> null
                    },
                    enabled = null,
                    enabledToggleable = false,
                    isLoading = false
                )
            )
        )
    }

    /**
     * Same flow as refreshGoogle, with card id 300 and Dropbox's icon and title.
     */
    internal suspend fun FlowCollector<CategoryScreenEvent>.refreshDropbox(args: Params) {
        var authCodes = when {
            args.isInitialRefresh || args.refresh2FACodes -> {
                getServiceAuthenticationCodesUseCase(TwoFactorUseCase.ServiceAccountParams(ServiceType.DROPBOX, AccountType.WORK))
            }
            else -> {
                authCodesCache[ServiceType.DROPBOX]
            }
        }

        authCodesCache[ServiceType.DROPBOX] = authCodes

        var serviceConnected = isConnected(ServiceType.DROPBOX)
        var serviceReported: Boolean? = getReportedState(ServiceType.DROPBOX)

        emit(
            CategoryScreenEvent.RetrievedCardItem(
                CategoryCardItem(
                    id = 300,
                    category = ProtectionCategory.WORK_2FA,
                    drawableResId = R.drawable.work_dropbox,
                    coming = false,
                    iconBadge = CategoryCardItem.IconBadge.NONE,
                    cardTitle = context.getString(R.string.dropbox),
                    authenticationCodes = when {
                        serviceConnected && serviceReported == true && authCodes?.isNotEmpty() == true -> authCodes
                        else -> null
                    },
                    enabled = null,
                    enabledToggleable = false,
                    isLoading = false
                )
            )
        )
    }

    /**
     * Two-phase refresh. The first card uses the stored reported state and shows a loading
     * indicator while that state is null. The second card uses the resolved state and never shows
     * the loader. Both cards share id 200, so the second one presumably replaces the first on
     * screen.
     */
    internal suspend fun FlowCollector<CategoryScreenEvent>.refreshGithub(args: Params) {
        var authCodes = when {
            args.isInitialRefresh || args.refresh2FACodes -> {
                getServiceAuthenticationCodesUseCase(TwoFactorUseCase.ServiceAccountParams(ServiceType.GITHUB, AccountType.WORK))
            }
            else -> {
                authCodesCache[ServiceType.GITHUB]
            }
        }

        authCodesCache[ServiceType.GITHUB] = authCodes

        var serviceConnected = isConnected(ServiceType.GITHUB)
        var serviceReported: Boolean? = getReportedState(ServiceType.GITHUB)

        emit(
            CategoryScreenEvent.RetrievedCardItem(
                CategoryCardItem(
                    id = 200,
                    category = ProtectionCategory.WORK_2FA,
                    drawableResId = R.drawable.work_github,
                    coming = false,
                    iconBadge = CategoryCardItem.IconBadge.NONE,
                    cardTitle = context.getString(R.string.github),
                    authenticationCodes = when {
                        serviceConnected && serviceReported == true && authCodes?.isNotEmpty() == true -> authCodes
                        else -> null
                    },
                    enabled = if (!serviceConnected) false else serviceReported,
                    enabledToggleable = when {
                        !serviceConnected -> true
                        serviceReported == null -> false
                        serviceReported != true -> true
                        else -> isTwoFAEnabled(ServiceType.GITHUB)
                    },
                    isLoading = serviceReported == null
                )
            )
        )

        // When not an initial refresh, the repository is simply read again. On an initial refresh
        // the login use case decides: Failure becomes null, and Success supplies the Boolean. That
        // result is used only for this card and is not written back here.
        serviceReported = when {
            !args.isInitialRefresh -> {
                getReportedState(ServiceType.GITHUB)
            }
            else -> {
                when (val result = get2FAEnabledUseCase(ServiceLoginUseCase.ServiceLoginParams(ServiceType.GITHUB, AccountType.WORK))) {
                    is Result.Failure -> null
                    is Result.Success -> result.value
                }
            }
        }

        // Read again because the connection state can change while the call above is suspended.
        serviceConnected = isConnected(ServiceType.GITHUB)

        emit(
            CategoryScreenEvent.RetrievedCardItem(
                CategoryCardItem(
                    id = 200,
                    category = ProtectionCategory.WORK_2FA,
                    drawableResId = R.drawable.work_github,
                    coming = false,
                    iconBadge = CategoryCardItem.IconBadge.NONE,
                    cardTitle = context.getString(R.string.github),
                    authenticationCodes = when {
                        // Reuses the codes from the first phase, so resolving the reported state
                        // never triggers a second code fetch.
                        serviceConnected && serviceReported == true && authCodes?.isNotEmpty() == true -> authCodes
                        else -> null
                    },
                    enabled = if (!serviceConnected) false else serviceReported,
                    enabledToggleable = when {
                        serviceReported != true -> true
                        else -> isTwoFAEnabled(ServiceType.GITHUB)
                    },
                    isLoading = false
                )
            )
        )
    }

    /**
     * Like refreshGoogle: one emit with card id 400, no toggle, and codes shown under the same
     * three-part check.
     */
    internal suspend fun FlowCollector<CategoryScreenEvent>.refreshMicrosoft365(args: Params) {
        val authCodes = when {
            args.isInitialRefresh || args.refresh2FACodes -> {
                getServiceAuthenticationCodesUseCase(TwoFactorUseCase.ServiceAccountParams(ServiceType.MICROSOFT_365, AccountType.WORK))
            }
            else -> {
                authCodesCache[ServiceType.MICROSOFT_365]
            }
        }

        authCodesCache[ServiceType.MICROSOFT_365] = authCodes

        val serviceConnected = isConnected(ServiceType.MICROSOFT_365)

        val serviceReported: Boolean? = getReportedState(ServiceType.MICROSOFT_365)

        emit(
            CategoryScreenEvent.RetrievedCardItem(
                CategoryCardItem(
                    id = 400,
                    category = ProtectionCategory.WORK_2FA,
                    drawableResId = R.drawable.work_microsoft_365,
                    coming = false,
                    iconBadge = CategoryCardItem.IconBadge.NONE,
                    cardTitle = context.getString(R.string.microsoft365),
                    authenticationCodes = when {
                        serviceConnected && serviceReported == true && authCodes?.isNotEmpty() == true -> authCodes
                        else -> null
                    },
                    enabled = null,
                    enabledToggleable = false,
                    isLoading = false
                )
            )
        )
    }

    /**
     * Mirrors refreshGithub step for step for Slack, with card id 500 on both emits and the same
     * toggle and loading rules.
     */
    internal suspend fun FlowCollector<CategoryScreenEvent>.refreshSlack(args: Params) {
        var authCodes = when {
            args.isInitialRefresh || args.refresh2FACodes -> {
                getServiceAuthenticationCodesUseCase(TwoFactorUseCase.ServiceAccountParams(ServiceType.SLACK, AccountType.WORK))
            }
            else -> {
                authCodesCache[ServiceType.SLACK]
            }
        }

        authCodesCache[ServiceType.SLACK] = authCodes

        var serviceConnected = isConnected(ServiceType.SLACK)
        var serviceReported: Boolean? = getReportedState(ServiceType.SLACK)

        emit(
            CategoryScreenEvent.RetrievedCardItem(
                CategoryCardItem(
                    id = 500,
                    category = ProtectionCategory.WORK_2FA,
                    drawableResId = R.drawable.work_slack,
                    coming = false,
                    iconBadge = CategoryCardItem.IconBadge.NONE,
                    cardTitle = context.getString(R.string.slack),
                    authenticationCodes = when {
                        serviceConnected && serviceReported == true && authCodes?.isNotEmpty() == true -> authCodes
                        else -> null
                    },
                    enabled = if (!serviceConnected) false else serviceReported,
                    enabledToggleable = when {
                        // The same ordered checks as GitHub's first card: disconnected, then
                        // unknown state, then not reported, then the stored 2FA flag.
                        !serviceConnected -> true
                        serviceReported == null -> false
                        serviceReported != true -> true
                        else -> isTwoFAEnabled(ServiceType.SLACK)
                    },
                    isLoading = serviceReported == null
                )
            )
        )

        // An initial refresh asks the login use case. Other refreshes read the repository again. A
        // Failure leaves the reported state null.
        serviceReported = when {
            !args.isInitialRefresh -> {
                getReportedState(ServiceType.SLACK)
            }
            else -> {
                when (val result = get2FAEnabledUseCase(ServiceLoginUseCase.ServiceLoginParams(ServiceType.SLACK, AccountType.WORK))) {
                    is Result.Failure -> null
                    is Result.Success -> result.value
                }
            }
        }

        // Read again after the suspending call so the second card reflects the current connection.
        serviceConnected = isConnected(ServiceType.SLACK)

        emit(
            CategoryScreenEvent.RetrievedCardItem(
                CategoryCardItem(
                    id = 500,
                    category = ProtectionCategory.WORK_2FA,
                    drawableResId = R.drawable.work_slack,
                    coming = false,
                    iconBadge = CategoryCardItem.IconBadge.NONE,
                    cardTitle = context.getString(R.string.slack),
                    authenticationCodes = when {
                        serviceConnected && serviceReported == true && authCodes?.isNotEmpty() == true -> authCodes
                        else -> null
                    },
                    enabled = if (!serviceConnected) false else serviceReported,
                    enabledToggleable = when {
                        // Any reported state other than true, including null, makes the toggle
                        // toggleable in the final card.
                        serviceReported != true -> true
                        else -> isTwoFAEnabled(ServiceType.SLACK)
                    },
                    isLoading = false
                )
            )
        )
    }

    /** A work 2FA card: the service's logo and name, its codes, and its 2FA toggle's state. */
    @Suppress("FunctionName", "UNUSED_PARAMETER")
    private fun CategoryCardItem(
        id: Int,
        category: ProtectionCategory,
        drawableResId: Int,
        iconBadge: CategoryCardItem.IconBadge,
        cardTitle: String,
        coming: Boolean,
        authenticationCodes: List<AuthenticationCodesModel>?,
        enabled: Boolean?,
        enabledToggleable: Boolean,
        isLoading: Boolean,
    ) = CategoryCardItem(
        id = id, category = category, iconRes = drawableResId, iconBadge = iconBadge, title = cardTitle,
        authenticationCodesList = authenticationCodes, toggleState = enabled, enableToggle = enabledToggleable,
        showLoadingIndicator = isLoading,
    )

    /**
     * Only CONNECTED counts as connected. Every other ServiceConnectionState, whatever it is,
     * yields false and hides codes.
     */
    private fun isConnected(
        type: ServiceType
    ): Boolean {
        return serviceManager.getConnectionState(type) == ServiceConnectionState.CONNECTED
    }

    /**
     * Returns the repository's nullable answer unchanged. The refresh functions treat null as
     * unknown, which drives isLoading and hides codes.
     */
    private fun getReportedState(
        type: ServiceType
    ): Boolean? {
        var serviceType = type
        // Alexa is reported under Amazon
        if(serviceType == ServiceType.ALEXA) {
            serviceType =  ServiceType.AMAZON
        }
        return reportRepository.isReported(serviceType)
    }

    private fun isTwoFAEnabled(
        type: ServiceType
    ): Boolean {
        // The store's answer may be null. Only an explicit true counts as enabled, so null and
        // false both give false.
        val enabled = twoFAManager.isServiceEnabled(type)
        return enabled == true
    }
}
