/*
 * Loads all stored 2FA code models for an account type through a fresh AuthCodesLoadUseCase, then
 * keeps those whose service type matches the requested one.
 */
package app.usecase

import app.accounts.AccountDataStore
import app.di3.ServiceManager
import app.deeplink.ServiceEntityType
import app.interactor.UseCase
import app.velrevan.VelreVanEvent
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.two_fa.AuthenticationCodesModel

class TwoFactorUseCase(
    private val serviceManager: ServiceManager,
    private val twoFAManager: AccountDataStore
) : UseCase<List<AuthenticationCodesModel>, TwoFactorUseCase.ServiceAccountParams>() {

    data class ServiceAccountParams(val serviceType: ServiceEntityType, val accountType: AccountType)

    /**
     * The code models of one service's stored 2FA accounts (the vault's list, narrowed to that
     * service), each with its current code.
     */
    override suspend fun run(params: ServiceAccountParams): List<AuthenticationCodesModel> {
        val codes = AuthCodesLoadUseCase(serviceManager, twoFAManager)
            .run(AuthCodesLoadUseCase.Params(emptyList(), params.accountType))
        /**
         * Service types are compared by their type field. The load result must be a
         * RetrievedAuthenticationCodesEvent, or the cast throws ClassCastException.
         */
        return (codes as VelreVanEvent.RetrievedAuthenticationCodesEvent).authenticationCodes
            .filter { it.serviceType.type == params.serviceType.type }
    }
}
