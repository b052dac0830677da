/*
 * Builds the ordered list of review screens for an unsecure Wi-Fi risk, where params is the risk
 * text. The screens that appear depend on the insurance availability that AlertsPolicy resolves.
 * Every list starts with the risk screen. ACTIVE adds one done screen (two in total), REGISTER
 * adds an offer, a sign-up and a done screen (four in total), and NOT_AVAILABLE adds nothing (one
 * in total). The email, names and plan label are gathered once, before any screen is built, and
 * are copied into every screen.
 */
package app.usecase

import android.content.Context
import com.dorlalin.R
import com.dorlalin.core.entity.soltaVel.InsuranceAvailability
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import com.dorlalin.logic.viewstate.sollalio.SollaLioReviewScreenModel
import app.alerts.AlertsPolicy
import app.di3.ServiceManager
import app.interactor.UseCase
import app.interactor.execute
import com.dorlalin.core.entity.subscription.PreFilledInsuranceData
import app.riskstate.RiskState
import sollalio.review.PartialViewState

/**
 * Use case that retrieves all the screens for the unsecure wifi review
 */
class GetSollaLioReviewScreensUseCase
(
    private val context: Context,
    private val insuranceEntitlementRepo: RiskState,
    private val contentAccessManager: AlertsPolicy,
    private val serviceManager: ServiceManager,
    private val preFillInfoUseCase: PreFilledInsuranceUseCase,
) : UseCase<PartialViewState.RetrievedScreens, String>() {

    // params fills each screen's risk field and is also formatted into the first screen's title.
    override suspend fun run(params: String): PartialViewState.RetrievedScreens {
        val screens = ArrayList<SollaLioReviewScreenModel>()
        val planLabel = insuranceEntitlementRepo.label

        // Availability is resolved once, so the three when blocks below all branch on the same
        // value and the list stays consistent.
        val insuranceAvailability = contentAccessManager.resolveInsuranceAvailability()
        // A null pre-fill result is replaced by a default PreFilledInsuranceData, so the field
        // reads below need no null checks.
        val preFilledData = preFillInfoUseCase.execute(UseCase.None()) ?: PreFilledInsuranceData()
        // The email comes from the identity-theft service's account token under the preferred
        // account type, with PERSONAL as the default. When no token exists, the pre-filled email
        // is used instead.
        val accountManagementEmail = serviceManager.getAccountToken(
            ServiceType.IDENTITY_THEFT,
            serviceManager.getPreferredAccountType(
                ServiceType.IDENTITY_THEFT,
                AccountType.PERSONAL
            ),
        ) ?: preFilledData.email
        // The parts are always joined with one space; for example "Ann" and "Lee" give "Ann Lee",
        // and an empty part still leaves the space in place.
        val preFilledName = "${preFilledData.firstName} ${preFilledData.lastName}"

        /* ********** Always add initial dedicated to turning on the risk ********** */
        screens.add(
            SollaLioReviewScreenModel(
                risk = params,
                showSecondaryCTAInsteadOfProgress = true,
                riskImage = R.drawable.risk_wifi_protect_error,
                headingTitle = context.getString(R.string.unsecure_wifi_review_step_1_title, params),
                descriptionBody = context.getString(
                    R.string.unsecure_wifi_review_step_1_subtitle
                ),
                insuranceDescriptionBoldedBody = null,
                primaryCTALabelId =
                    if (insuranceAvailability == InsuranceAvailability.ACTIVE) {
                        // Only ACTIVE gets this label; REGISTER and NOT_AVAILABLE both use the
                        // default label below.
                        R.string.unsecure_wifi_review_step_1_active_cta
                    } else {
                        R.string.unsecure_wifi_review_step_1_cta
                    },
                secondaryCTALabelId = R.string.unsecure_wifi_review_step_1_secondary_cta,
                shouldDismissWhenPrimaryCTAPressed = false,
                preFilledEmail = accountManagementEmail,
                preFilledName = preFilledName,
                preFilledFirstName = preFilledData.firstName,
                preFilledLastName = preFilledData.lastName,
                planLabel = planLabel,
            )
        )

        /* ********** Add the insurance screen if necessary ********** */
        val tryInsuranceDedicatedVS = when (insuranceAvailability) {
            // With no insurance, the list ends with only the first screen.
            InsuranceAvailability.NOT_AVAILABLE -> null
            // Active coverage goes straight to the done screen, which dismisses the review when
            // its primary button is pressed.
            InsuranceAvailability.ACTIVE -> {
                SollaLioReviewScreenModel(
                    risk = params,
                    riskImage = R.drawable.risk_smily_face,
                    headingTitle = context.getString(R.string.review_leak_step_3_pro_active_insurance_title),
                    descriptionBody = "",
                    primaryCTALabelId = R.string.done_label,
                    shouldDismissWhenPrimaryCTAPressed = true,
                    preFilledEmail = accountManagementEmail,
                    preFilledName = preFilledName,
                    preFilledFirstName = preFilledData.firstName,
                    preFilledLastName = preFilledData.lastName,
                    planLabel = planLabel,
                )
            }
            InsuranceAvailability.REGISTER -> {
                // On this offer screen the description formats the plan label into its text. It
                // does not dismiss on its primary button, so the sign-up and done screens that
                // follow are still reached.
                SollaLioReviewScreenModel(
                    risk = params,
                    riskImage = R.drawable.risk_shield_checkmark_attention,
                    headingTitle = context.getString(R.string.unsecure_wifi_review_step_2_pro_inactive_title),
                    accentedHeadingTitle = context.getString(
                        R.string.unsecure_wifi_review_step_2_pro_inactive_title_italicized_word_free
                    ),
                    descriptionBody = context.getString(R.string.unsecure_wifi_review_step_2_subtitle, insuranceEntitlementRepo.label),
                    primaryCTALabelId = R.string.unsecure_wifi_review_step_2_pro_inactive_cta,
                    secondaryCTALabelId = R.string.unsecure_wifi_review_step_2_pro_inactive_secondary_cta,
                    shouldDismissWhenPrimaryCTAPressed = false,
                    preFilledEmail = accountManagementEmail,
                    preFilledName = preFilledName,
                    preFilledFirstName = preFilledData.firstName,
                    preFilledLastName = preFilledData.lastName,
                    planLabel = planLabel,
                )
            }
        }
        // When present, this screen is appended second, right after the risk screen.
        tryInsuranceDedicatedVS?.let { screens.add(it) }

        /* ********** Add screen for InsuranceDetail Flow if necessary ********** */
        val insuranceDetailsVS = when (insuranceAvailability) {
            InsuranceAvailability.REGISTER -> {
                // This sign-up screen is the only one that sets shouldAutoOpenOnboardingFlow or a
                // non-null bolded insurance text.
                SollaLioReviewScreenModel(
                    risk = params,
                    riskImage = R.drawable.risk_checkmark,
                    headingTitle = context.getString(R.string.review_leak_step_signup_title),
                    descriptionBody = context.getString(R.string.review_leak_step_signup_description),
                    insuranceDescriptionBoldedBody = R.string.review_leak_step_4_activate_insurance_info_text,
                    primaryCTALabelId = R.string.onboarding_submit,
                    shouldAutoOpenOnboardingFlow = true,
                    preFilledEmail = accountManagementEmail,
                    preFilledName = preFilledName,
                    preFilledFirstName = preFilledData.firstName,
                    preFilledLastName = preFilledData.lastName,
                    planLabel = planLabel,
                )
            }
            // ACTIVE has no sign-up step, because its done screen was already added as the second
            // screen.
            InsuranceAvailability.ACTIVE -> {
                null
            }
            InsuranceAvailability.NOT_AVAILABLE -> null
        }
        // For REGISTER this becomes the third screen.
        insuranceDetailsVS?.let { screens.add(it) }

        /* ********** Add the final congratulations screen after the registration flow ********** */
        when (insuranceAvailability) {
            InsuranceAvailability.REGISTER -> {
                // This screen matches the ACTIVE done screen field for field, so both
                // availabilities end on the same closing screen.
                SollaLioReviewScreenModel(
                    risk = params,
                    riskImage = R.drawable.risk_smily_face,
                    headingTitle = context.getString(R.string.review_leak_step_3_pro_active_insurance_title),
                    descriptionBody = "",
                    primaryCTALabelId = R.string.done_label,
                    shouldDismissWhenPrimaryCTAPressed = true,
                    preFilledEmail = accountManagementEmail,
                    preFilledName = preFilledName,
                    preFilledFirstName = preFilledData.firstName,
                    preFilledLastName = preFilledData.lastName,
                    planLabel = planLabel,
                )
            }
            InsuranceAvailability.ACTIVE -> null
            InsuranceAvailability.NOT_AVAILABLE -> null
        }.let {
            // The value is null for ACTIVE and NOT_AVAILABLE, so nothing is appended in those
            // cases.
            it?.let { screenVS ->
                screens.add(screenVS)
            }
        }

        // The list order follows the add calls; for example, REGISTER gives risk, offer, sign-up,
        // done, and ACTIVE gives risk, done.
        return PartialViewState.RetrievedScreens(screens)
    }
}

/**
 * The Wi-Fi review screen's view model names this use case so.
 */
typealias SollaLioReviewScreensUseCase = GetSollaLioReviewScreensUseCase
