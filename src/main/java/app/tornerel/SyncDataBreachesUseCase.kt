/*
 * For a valid email, registers it as a login email for the IXROLIX service when it is not stored
 * yet. It then asks the recommendation repository to run the EMAIL_BREACHES operation for it. An
 * invalid email ends the run before any service call.
 */
package app.tornerel

import app.chat.text.isEmail
import app.di3.ServiceManager
import app.interactor.UseCase
import app.recommendation.RecommendationRepository
import com.dorlalin.core.entity.script.ServiceOperationData
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import ixrolix.IxroLixOperation

class SyncDataBreachesUseCase(
    private val serviceManager: ServiceManager,
    private val recommendationRepository: RecommendationRepository,
) : UseCase<Unit, SyncDataBreachesUseCase.Params>() {

    override suspend fun run(params: Params) {

        val email = params.email
        if (!isEmail(email)) {
            return
        }

        val serviceType = ServiceType.IXROLIX
        val personalAccount = AccountType.PERSONAL
        // Both account types are read so that an email already stored under work is not stored a
        // second time.
        val existingPersonalEmails = serviceManager.getEmails(
            accountType = personalAccount,
            serviceType = serviceType,
        )
        val existingWorkEmails = serviceManager.getEmails(
            accountType = AccountType.WORK,
            serviceType = serviceType,
        )
        // contains is an exact string match, so the same address in a different letter case counts
        // as new.
        if (!existingPersonalEmails.contains(email) && !existingWorkEmails.contains(email)) {
            // The email is stored under the account type the service manager returns, which need
            // not be PERSONAL.
            val accountType = serviceManager.getPreferredAccountType(serviceType, personalAccount)
            serviceManager.storeLoginEmail(
                email = email,
                service = serviceType,
                accountType = accountType,
            )
        }
        // This runs whether or not the email was newly stored. The operation takes the email under
        // the key "email", and no web view is passed.
        this.recommendationRepository.fetchRecommendations(
            serviceType = serviceType,
            recommendations = listOf(
                ServiceOperationData(
                    IxroLixOperation.EMAIL_BREACHES, hashMapOf(
                        "email" to email
                    )
                )
            ),
            analyticSource = "app",
            webView = null
        )
    }

    data class Params(
        val email: String,
    )
}
