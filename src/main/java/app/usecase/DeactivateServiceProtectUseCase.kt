package app.usecase

import android.content.Context
import app.di3.ServiceManager
import app.interactor.UseCase
import app.zalneto.manager.ZalneToManager
import app.recommendation2.LogoutClient
import app.service.ServiceController
import app.services.state.DeactivatedServicePVS
import app.services.state.DeactivationFlowResult
import account.ServiceAccount
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DeactivateServiceProtectUseCase (
    context: Context,
    private val serviceManager: ServiceManager,
    private val userDataManager: ServiceController,
    private val zalneToManager: ZalneToManager,
) : UseCase< SharedFlow<out DeactivationFlowResult>, ServiceType>() {


    override suspend fun run(serviceType: ServiceType): SharedFlow<out DeactivationFlowResult> {
        return disconnectService(serviceType)

    }

    /**
     * Disconnects a service from the user's account
     *
     * @param serviceToDisconnect The service type to disconnect
     */
    private suspend fun disconnectService(serviceToDisconnect: ServiceType):
            SharedFlow<DeactivationFlowResult> {

        // With replay 1, the emitted result is kept for collectors that subscribe after emit runs.
        val deactivationFlow =
            MutableSharedFlow<DeactivationFlowResult>(1)

        // IXROLIX and TRACKERS are deactivated directly without a script, and they never keep the
        // SDK. Every other type runs a script and waits for its logout callback.
        when (serviceToDisconnect) {
            ServiceType.IXROLIX -> {
                serviceManager.deactivateService(serviceToDisconnect, null, true)
                deactivationFlow.emit(
                    DeactivatedServicePVS(
                        serviceType = serviceToDisconnect,
                        isServiceActivated = false
                    )
                )
            }

            ServiceType.TRACKERS -> {
                serviceManager.deactivateService(serviceToDisconnect, null, true)
                deactivationFlow.emit(
                    DeactivatedServicePVS(
                        serviceType = serviceToDisconnect,
                        isServiceActivated = false
                    )
                )
            }

            else -> {
                // This suspends until onLogoutSuccess or onLogoutFailed resumes it. All other
                // callbacks are ignored, so if neither fires, it stays suspended. A continuation
                // may resume only once; a second resume throws IllegalStateException. The script
                // uses the preferred account type, with PERSONAL as the default.
                val deactivatedServicePVS =
                suspendCoroutine<DeactivatedServicePVS> { continuation ->
                    val logoutListener = object : LogoutClient {
                            override fun onLoginRequired(serviceType: ServiceType) = Unit

                            override fun onLoginCancelled(serviceType: ServiceType) = Unit

                            override fun onLoginSuccess(serviceType: ServiceType) {

                            }

                            override fun onUrlChanged(serviceType: ServiceType, currentUrl: String?) = Unit

                            override fun onAlreadyLoggedIn(serviceType: ServiceType) = Unit

                            override fun onLoginFailed(serviceType: ServiceType, currentUrl: String?) = Unit

                            override fun onLoginError(serviceType: ServiceType) = Unit

                            override fun onCredentialsRequested(
                                serviceType: ServiceType,
                                account: String?,
                                password: String?
                            ) = Unit

                            override fun onLoginStatusChecked(serviceType: ServiceType) = Unit

                            override fun onAccountFound(
                                serviceType: ServiceType,
                                account: ServiceAccount?
                            ) {
                                // no op
                            }

                            override fun onLogoutSuccess(serviceType: ServiceType) {
                                // isServiceActivated takes whatever isServiceLinked
                                // reports for this same service type after logout.
                                val otherServicesActiveAfterDisconnection =
                                    serviceManager.isServiceLinked(serviceType)

                                continuation.resume(
                                        DeactivatedServicePVS(
                                            serviceType = serviceType,
                                            isServiceActivated = otherServicesActiveAfterDisconnection
                                        )
                                )
                            }

                        // A failed logout still produces a DeactivatedServicePVS, with
                        // isServiceActivated taken from isServiceLinked for this service type.
                        override fun onLogoutFailed(serviceType: ServiceType) {
                            continuation.resume(
                                    DeactivatedServicePVS(
                                        serviceType = serviceType,
                                        isServiceActivated = serviceManager.isServiceLinked(serviceType)
                                    )
                            )
                        }
                    }

                    // Trigger the login script to handle disconnection
                    zalneToManager.runLoginScript(
                        serviceToDisconnect,
                        logoutListener,
                        serviceManager.getPreferredAccountType(serviceToDisconnect, AccountType.PERSONAL)
                    )
                }
                // This emits only after the callback has resumed the coroutine.
                deactivationFlow.emit(deactivatedServicePVS)
            }
        }

        return deactivationFlow
    }

}
