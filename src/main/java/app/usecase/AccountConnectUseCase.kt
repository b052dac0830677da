package app.usecase

import app.di3.ServiceManager
import app.github.GithubOperation
import app.interactor.UseCase
import app.recommendation3.RecommendationResolver
import app.slack.SlackOperation
import app.zalneto.manager.ZalneToManager
import app.service.ServiceController
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.Result
import com.dorlalin.core.entity.script.ServiceOperationData
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType

class AccountConnectUseCase(
    serviceManager: ServiceManager,
    zalneToManager: ZalneToManager,
    private val userDataManager: ServiceController
) : UseCase<Result<Boolean>, AccountConnectUseCase.AccountConnectParams>() {

    /**
     * This is a plain class, so equality is written by hand over all four fields. webViewWrapper
     * is compared with its own equals, so two params are equal only when that comparison holds.
     */
    class AccountConnectParams(val accountType: AccountType,
                               val serviceType: ServiceType,
                               val webViewWrapper: WebViewWrapper?,
                               val analyticsSource: String?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AccountConnectParams) return false

            if (serviceType != other.serviceType) return false
            if (analyticsSource != other.analyticsSource) return false
            if (accountType != other.accountType) return false
            if (webViewWrapper != other.webViewWrapper) return false

            return true
        }

        override fun hashCode(): Int {
            // Fields are hashed in the same order equals checks them, using factor 31. A null
            // analyticsSource or webViewWrapper contributes 0, so equal params always hash alike.
            var result = serviceType.hashCode()
            result = 31 * result + (analyticsSource?.hashCode() ?: 0)
            result = 31 * result + accountType.hashCode()
            result = 31 * result + (webViewWrapper?.hashCode() ?: 0)
            return result
        }

        /**
         * The text uses the labels "Params" and "analyticSource", which differ from the class and
         * property names. Log searches must use these spellings.
         */
        override fun toString(): String {
            return "Params(serviceType=$serviceType, " +
                    "analyticSource=$analyticsSource, " +
                    "accountType=$accountType, " +
                    "webViewWrapper=$webViewWrapper)"
        }
    }

    private val zalneToManagerHelper = RecommendationResolver(serviceManager, zalneToManager)

    /**
     * The user id of the service's account, under which the 2FA tasks keep the service's codes: when
     * none is kept yet, the service's profile is read through its script (in the given web view or
     * the service's own), and the read stores it. Success once the id is there, Failure otherwise.
     */
    override suspend fun run(input: AccountConnectParams): Result<Boolean> {
        // The account type the profile read and the 2FA tasks keep the id under.
        val keptUnder = userDataManager.getAccountType(input.serviceType) ?: AccountType.PERSONAL
        if (userDataManager.getAccountAlias(input.serviceType, keptUnder).isNullOrEmpty()) {
            val profile = when (input.serviceType) {
                ServiceType.SLACK -> SlackOperation.READ_USER_PROFILE
                ServiceType.GITHUB -> GithubOperation.READ_USER_PROFILE
                else -> null
            }
            profile?.let {
                zalneToManagerHelper.requestRecommendations(input.serviceType, listOf(ServiceOperationData(it)),
                    input.analyticsSource, input.webViewWrapper, keptUnder)
            }
        }
        return if (userDataManager.getAccountAlias(input.serviceType, keptUnder).isNullOrEmpty()) Result.Failure() else Result.Success(true)
    }
}
