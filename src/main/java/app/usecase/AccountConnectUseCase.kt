package app.usecase

import app.di3.ServiceManager
import app.interactor.UseCase
import app.zalneto.manager.ZalneToManager
import app.service.ServiceController
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.Result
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

    override suspend fun run(input: AccountConnectParams): Result<Boolean> {
        return Result.Failure()
    }
}
