/*
 * Loads pre-filled insurance data through the use case. When the data is non-null, it passes the
 * first name, last name, email and the activate-button label resource to the view model as a
 * SoltaVelCredentialsPvs event. A null result returns without applying anything.
 */
package app.identity2

import app.identity.SoltaVelCredentialsPvs
import app.interactor.UseCase
import com.dorlalin.R
import com.dorlalin.core.entity.subscription.PreFilledInsuranceData
import app.interactor.execute

class FetchScreenDataCoroutine constructor(
    private val viewModel: InsuranceEnrollmentViewModel)
{

    suspend fun run() {

        val result: PreFilledInsuranceData = viewModel.preFilledInsuranceUseCase.execute(UseCase.None()) ?: return

        val firstName = result.firstName
        val lastName = result.lastName
        val emailData = result.email

        val ctaText = R.string.identity_theft_activate_button_label

        viewModel.applyEvent(SoltaVelCredentialsPvs(ctaText, firstName, lastName, emailData))

    }
}
