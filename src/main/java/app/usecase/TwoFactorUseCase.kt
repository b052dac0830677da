package app.usecase

import app.accounts.AccountDataStore
import app.di3.ServiceManager
import app.deeplink.ServiceEntityType
import app.interactor.UseCase
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.two_fa.AuthenticationCodesModel

class TwoFactorUseCase(
    serviceManager: ServiceManager,
    private val twoFAManager: AccountDataStore
) : UseCase<List<AuthenticationCodesModel>, TwoFactorUseCase.ServiceAccountParams>() {

    data class ServiceAccountParams(val serviceType: ServiceEntityType, val accountType: AccountType)

    override suspend fun run(params: ServiceAccountParams): List<AuthenticationCodesModel> {

       return emptyList<AuthenticationCodesModel>()
    }
}
