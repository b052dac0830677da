/*
 * Turns a list of data breaches into one flat list of review screens, two or three per breach in
 * input order and one when a breach has no matching category and insurance is not available.
 * Account email, name and insurance availability are read once and shared by every breach. Per
 * breach, the highest-priority exposed data category picks the second screen's content, and
 * insurance availability decides whether a third, insurance screen follows. The app-bar titles and
 * button labels on each screen reflect how many screens that breach will end up with.
 */
package app.tornerel

import android.annotation.SuppressLint
import android.content.Context
import app.alerts.AlertsPolicy
import app.breach.sort.DateConstants
import app.di3.ServiceManager
import app.interactor.UseCase
import app.interactor.execute
import app.torrinix.ReviewScreensState
import app.riskstate.RiskState
import app.usecase.PreFilledInsuranceUseCase
import com.dorlalin.R
import com.dorlalin.core.entity.breach.JalreNex
import com.dorlalin.core.entity.breach.JalreNexCategory
import com.dorlalin.core.entity.soltaVel.InsuranceAvailability
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.subscription.PreFilledInsuranceData
import com.dorlalin.core.service.ServiceType
import com.dorlalin.logic.viewstate.torrinix.TorriNixScreenModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.SimpleDateFormat
import javax.inject.Inject

/*
* Builds the review-leak screens (up to three steps) for every given data breach.
* */
@SuppressLint("SimpleDateFormat")
class TorriNixScreensUseCase @Inject constructor(@ApplicationContext private val context: Context,
                                                   private val insuranceEntitlementRepo: RiskState,
                                                   private val contentAccessManager: AlertsPolicy,
                                                   private val serviceManager: ServiceManager,
                                                    private val preFillInsuranceInfoUseCase : PreFilledInsuranceUseCase
): UseCase<ReviewScreensState.RetrievedScreensPVS, List<JalreNex>>() {

    @SuppressLint("SimpleDateFormat")
    override suspend fun run(params: List<JalreNex>): ReviewScreensState.RetrievedScreensPVS {
        // The account type found here is the one used to look up the identity-theft account token
        // below.
        val accountType = serviceManager.getPreferredAccountType(ServiceType.IDENTITY_THEFT, AccountType.PERSONAL)
        // If the pre-fill use case yields null, an empty PreFilledInsuranceData is used, so the
        // orEmpty calls below turn its missing fields into empty strings.
        val preFilledInsuranceData: PreFilledInsuranceData = preFillInsuranceInfoUseCase.execute(UseCase.None()) ?: PreFilledInsuranceData()
        // The account token is used as the email when present; otherwise the pre-filled email is
        // used, or an empty string.
        val email: String = serviceManager.getAccountToken(ServiceType.IDENTITY_THEFT, accountType)?:  preFilledInsuranceData.email.orEmpty()
        val firstName: String = preFilledInsuranceData.firstName.orEmpty()
        val lastName: String = preFilledInsuranceData.lastName.orEmpty()
        // With no first or last name this becomes a single space, not an empty string.
        val name = "$firstName $lastName"
        // Read once before the loop, so every breach in this run sees the same availability.
        val insuranceAvailability = contentAccessManager.resolveInsuranceAvailability()
        val screens = mutableListOf<TorriNixScreenModel>()


        // Each breach builds its own list of screens, which is appended to the shared result only
        // when that breach is complete.
        params.forEach {
            val listOfScreens = mutableListOf<TorriNixScreenModel>()
            // Checks run in priority order and the first match wins. For example, a breach
            // exposing both EMAIL and PASSWORDS gets PASSWORDS. The result is null when none of
            // these six categories is present, which drops step two.
            val category: JalreNexCategory? = when {
                it.userBreachDataTypes.any { it.category == JalreNexCategory.CREDIT_CARD } -> JalreNexCategory.CREDIT_CARD
                it.userBreachDataTypes.any { it.category == JalreNexCategory.SOCIAL_SECURITY } -> JalreNexCategory.SOCIAL_SECURITY
                it.userBreachDataTypes.any { it.category == JalreNexCategory.PASSWORDS } -> JalreNexCategory.PASSWORDS
                it.userBreachDataTypes.any { it.category == JalreNexCategory.HOME } -> JalreNexCategory.HOME
                it.userBreachDataTypes.any { it.category == JalreNexCategory.PHONE } -> JalreNexCategory.PHONE
                it.userBreachDataTypes.any { it.category == JalreNexCategory.EMAIL } -> JalreNexCategory.EMAIL
                else -> {
                    null
                }
            }
            // Only the four-digit year reaches the title. If breachDate does not match the
            // helper's format, parse throws, and the whole run fails instead of skipping that
            // breach.
            val breachDateStr = SimpleDateFormat("yyyy").format(DateConstants.DateHelper.createDateFormat().parse(it.breachDate))

            // The title encodes the total step count. It is 0 when this is the only screen, "1 of
            // 2" when exactly one of steps two and three will exist, and the three-step title
            // otherwise. For example, a null category with REGISTER availability gives no step two
            // but a step three, so "1 of 2".
            val step1AppBarTitleRes = when{
                category == null && insuranceAvailability == InsuranceAvailability.NOT_AVAILABLE->{
                    // No further steps follow this screen
                    0
                }
                category == null || insuranceAvailability == InsuranceAvailability.NOT_AVAILABLE->{
                    R.string.review_leak_step_1_of_2_appbar_title
                }
                else ->{
                    R.string.review_leak_step_1_appbar_title
                }
            }
            val firstStep = TorriNixScreenModel(
                id = "jalreNexDetectedScreen",
                appBarTitle = step1AppBarTitleRes,
                icon = R.drawable.risk_purple_info,
                title = context.getString(R.string.review_leak_step_1_title, it.title, breachDateStr),
                description = it.description,
                ctaButtonText = when{
                    // A zero title means no later screen exists, so the button finishes the flow
                    // instead of advancing.
                    step1AppBarTitleRes == 0-> {
                        R.string.done_label
                    }
                    else->{
                        R.string.review_leak_step_1_cta
                    }
                },
            )
            listOfScreens.add(firstStep)

            // This is only a starting value; every non-null category branch below reassigns it.
            var topAppBarTitleRes = R.string.review_leak_step_2_of_2_appbar_title
            // All six branches follow one pattern. With NOT_AVAILABLE there is no step three, so
            // this screen is "2 of 2" and its button is Done; otherwise it is step two of three
            // with a continue button. In each branch, the value named icon is a string resource
            // passed as ctaButtonText, while the drawable is set separately.
            val stepTwo: TorriNixScreenModel? = when (category) {
                JalreNexCategory.CREDIT_CARD -> {
                    val title = context.getString(R.string.review_leak_step_2_credit_card_title)
                    val description = context.getString(
                        R.string.review_leak_step_2_credit_card_description
                    )
                    val icon = if (insuranceAvailability == InsuranceAvailability.NOT_AVAILABLE) {
                        topAppBarTitleRes =
                            R.string.review_leak_step_2_of_2_appbar_title
                        R.string.done_label
                    } else {
                        topAppBarTitleRes = R.string.review_leak_step_2_appbar_title
                        R.string.review_leak_step_2_cta
                    }
                    TorriNixScreenModel(
                        id = "exposedBreachesScreen",
                        appBarTitle = topAppBarTitleRes,
                        ctaButtonText = icon,
                        icon = R.drawable.risk_credit_card,
                        title = title,
                        description = description
                    )
                }
                JalreNexCategory.SOCIAL_SECURITY -> {
                    val title = context.getString(R.string.review_leak_step_2_ssn_title)
                    val description = context.getString(
                        R.string.review_leak_step_2_ssn_description
                    )
                    val icon = if (insuranceAvailability == InsuranceAvailability.NOT_AVAILABLE) {
                        topAppBarTitleRes =
                            R.string.review_leak_step_2_of_2_appbar_title
                        R.string.done_label
                    } else {
                        topAppBarTitleRes = R.string.review_leak_step_2_appbar_title
                        R.string.review_leak_step_2_cta
                    }
                    TorriNixScreenModel(
                        "exposedBreachesScreen",
                        appBarTitle = topAppBarTitleRes,
                        ctaButtonText =  icon,
                        icon = R.drawable.risk_ssn,
                        title = title,
                        description = description
                    )
                }
                // Unlike the other categories, the password description is formatted with the
                // breach title.
                JalreNexCategory.PASSWORDS -> {
                    val title = context.getString(R.string.review_leak_step_2_password_title)
                    val description = context.getString(R.string.review_leak_step_2_password_description,
                        it.title)
                    val icon = if (insuranceAvailability == InsuranceAvailability.NOT_AVAILABLE) {
                        topAppBarTitleRes =
                            R.string.review_leak_step_2_of_2_appbar_title
                        R.string.done_label
                    } else {
                        topAppBarTitleRes = R.string.review_leak_step_2_appbar_title
                        R.string.review_leak_step_2_cta
                    }
                    TorriNixScreenModel(
                        "exposedBreachesScreen",
                        appBarTitle = topAppBarTitleRes,
                        ctaButtonText =  icon,
                        icon = R.drawable.risk_factor_key,
                        title = title,
                        description = description)
                }
                JalreNexCategory.HOME -> {
                    val title = context.getString(R.string.review_leak_step_2_address_title)
                    val description = context.getString(R.string.review_leak_step_2_address_description)
                    val icon = if (insuranceAvailability == InsuranceAvailability.NOT_AVAILABLE) {
                        topAppBarTitleRes =
                            R.string.review_leak_step_2_of_2_appbar_title
                        R.string.done_label
                    } else {
                        topAppBarTitleRes = R.string.review_leak_step_2_appbar_title
                        R.string.review_leak_step_2_cta
                    }
                    TorriNixScreenModel(
                        "exposedBreachesScreen",
                        appBarTitle = topAppBarTitleRes,
                        ctaButtonText =  icon,
                        icon = R.drawable.risk_house,
                        title = title,
                        description = description
                    )
                }
                JalreNexCategory.PHONE -> {
                    val title = context.getString(R.string.review_leak_step_2_phone_title)
                    val description = context.getString(R.string.review_leak_step_2_phone_description)
                    val icon = if (insuranceAvailability == InsuranceAvailability.NOT_AVAILABLE) {
                        topAppBarTitleRes =
                            R.string.review_leak_step_2_of_2_appbar_title
                        R.string.done_label
                    } else {
                        topAppBarTitleRes = R.string.review_leak_step_2_appbar_title
                        R.string.review_leak_step_2_cta
                    }
                    TorriNixScreenModel(
                        "exposedBreachesScreen",
                        appBarTitle = topAppBarTitleRes,
                        ctaButtonText =  icon,
                        icon = R.drawable.risk_phone,
                        title = title,
                        description = description
                    )
                }
                JalreNexCategory.EMAIL -> {
                    val title = context.getString(R.string.review_leak_step_2_email_title)
                    val description = context.getString(R.string.review_leak_step_2_email_description)
                    val icon = if (insuranceAvailability == InsuranceAvailability.NOT_AVAILABLE) {
                        topAppBarTitleRes =
                            R.string.review_leak_step_2_of_2_appbar_title
                        R.string.done_label
                    } else {
                        topAppBarTitleRes = R.string.review_leak_step_2_appbar_title
                        R.string.review_leak_step_2_cta
                    }
                    TorriNixScreenModel(
                        "exposedBreachesScreen",
                        appBarTitle = topAppBarTitleRes,
                        ctaButtonText =  icon,
                        icon = R.drawable.risk_purple_mail,
                        title = title,
                        description = description
                    )
                }
                else -> null
            }
            // The value is null only when the category is null, in which case the breach skips
            // straight to the insurance screen.
            stepTwo?.let {
                listOfScreens.add(it)
            }

            // This is reassigned because step three's position depends on whether step two was
            // added: second of two without a category, third otherwise.
            topAppBarTitleRes = if (category ==  null) {
                R.string.review_leak_step_2_of_2_appbar_title
            } else {
                R.string.review_leak_step_3_appbar_title
            }

            // The category-specific text is resolved for every breach but used only in the
            // REGISTER branch. When the category is null, the generic data description is used.
            val description: String = when(category){
                JalreNexCategory.CREDIT_CARD -> R.string.review_leak_step_3_pro_inactive_insurance_description_credit_card
                JalreNexCategory.SOCIAL_SECURITY -> R.string.review_leak_step_3_pro_inactive_insurance_description_ssn
                JalreNexCategory.PASSWORDS -> R.string.review_leak_step_3_pro_inactive_insurance_description_passwords
                JalreNexCategory.HOME -> R.string.review_leak_step_3_pro_inactive_insurance_description_address
                JalreNexCategory.PHONE -> R.string.review_leak_step_3_pro_inactive_insurance_description_phone
                JalreNexCategory.EMAIL -> R.string.review_leak_step_3_pro_inactive_insurance_description_emails
                else -> R.string.review_leak_step_3_pro_inactive_insurance_description_data
            }.let{
                context.getString(it)
            }
            // As a when expression without else, these three branches must cover every
            // availability value.
            val stepThree: TorriNixScreenModel? = when (insuranceAvailability) {
                // The active-insurance screen carries the user's combined name, email, first and
                // last name, and a fixed amount string. It has only a Done button because it is
                // always the last screen.
                InsuranceAvailability.ACTIVE -> {
                    val title = context.getString(R.string.review_leak_step_3_pro_active_insurance_title)
                    // Arguments are positional, so their order must follow the
                    // TorriNixScreenModel constructor's parameter order.
                    TorriNixScreenModel(
                        "IDInsuranceActivatedScreen",
                        topAppBarTitleRes,
                        R.drawable.risk_smily_face,
                        title,
                        null,
                        context.getString(R.string.review_leak_step_3_pro_active_insurance_description),
                        null,
                        R.string.done_label,
                        null,
                        true,
                        name,
                        email,
                        firstName,
                        lastName,
                        "$25,000"
                    )
                }
                // The description joins the category-specific sentence with a second part
                // formatted with insuranceEntitlementRepo.label. The screen offers a primary
                // activation button and a secondary "not now" button.
                InsuranceAvailability.REGISTER -> {
                    val title = context.getString(R.string.review_leak_step_3_pro_inactive_insurance_title)
                    val italicizedWord = context.getString(R.string.review_leak_step_3_pro_inactive_insurance_title_italicized_word_free)
                    val descriptionString = buildString {
                        append(description)
                        append(context.getString(R.string.review_leak_step_3_pro_inactive_insurance_description_part_2, insuranceEntitlementRepo.label))
                    }
                    TorriNixScreenModel(
                        id = "activateIDInsuranceScreen",
                        appBarTitle = topAppBarTitleRes,
                        ctaButtonText = R.string.review_leak_step_3_pro_inactive_cta,
                        ctaSecondaryButtonText = R.string.alert_not_now_label,
                        icon = R.drawable.risk_shield_checkmark,
                        title = title,
                        italicizedPortionOfTitle = italicizedWord,
                        description = descriptionString,
                    )
                }
                // No third screen is added. This matches the "2 of 2" and Done choices made for
                // steps one and two when availability is NOT_AVAILABLE.
                InsuranceAvailability.NOT_AVAILABLE -> {
                    null
                }
            }

            stepThree?.let {
                listOfScreens.add(it)
            }
            // Appending per breach keeps each breach's screens contiguous and in input order.
            screens.addAll(listOfScreens)
        }



        // An empty params list yields a state with an empty screen list.
        return ReviewScreensState.RetrievedScreensPVS(screens)
    }
}
