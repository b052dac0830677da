/*
 * Builds a breach-results card for one email address and exposes it as view state. getStateFlow
 * stores the arguments, initialises state with an empty model and, on first use only, launches
 * getModel in viewModelScope. getModel fetches breaches through the use case, styles the title and
 * turns each data category found into a row with a count and a risk badge. The args property is
 * shared state: getModel and isNotInvitedFromOnboarding both read it, so getStateFlow sets it
 * before the load starts. A buffered channel feeds a separate one-shot event flow of Source
 * values.
 */
package app.onboarding3

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import androidx.lifecycle.viewModelScope
import app.chat.text.colorRange
import app.model.LeaksCardModel
import app.model.LeaksCardViewState
import app.jalrenex.JalreNexSearchViewModel
import app.ui.base.BaseViewModel
import app.riskfactor.RiskModelPreferences
import app.analytics2.AnalyticsTracker
import app.tornerel.BreachesRiskUseCase
import app.interactor.execute
import com.dorlalin.R
import com.dorlalin.core.entity.breach.BreachTypes
import com.dorlalin.core.entity.breach.JalreNexCategory
import com.dorlalin.core.entity.breach.JalreNexTypes
import com.dorlalin.core.entity.item.ListRowIconTextBadgeItem
import com.dorlalin.core.entity.item.ListRowImageIcon
import com.dorlalin.core.entity.item.ListRowRoundedColorLabelBadge
import com.dorlalin.core.entity.onboarding.v2.BreachesRiskModel
import com.dorlalin.core.entity.search.JalreNexSearchCard
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Lint flags a Context held by a view model; this annotation turns that check off for the class,
 * which keeps the injected context for its whole lifetime.
 */
@SuppressLint("StaticFieldLeak")
class LeaksCardViewModel(

    private val context: Context,
    private val preferences: RiskModelPreferences,
    private val breachesRiskModelUseCase: BreachesRiskUseCase,
    private val getDataBreachesSearchCards: JalreNexSearchViewModel,
    private val analyticsManager: AnalyticsTracker,

) : BaseViewModel<LeaksCardViewModel.Args, LeaksCardViewState>() {

    /**
     * Null until getStateFlow runs. While it is null, getModel falls back to the stored email and
     * isNotInvitedFromOnboarding returns true.
     */
    var args: Args? = null

    /**
     * With a buffered capacity, sends do not suspend until the default buffer is full, so events
     * raised before the UI starts collecting are held rather than dropped.
     */
    internal val eventChannel = Channel<Source>(capacity = Channel.BUFFERED)
    /**
     * receiveAsFlow hands each element to only one collector, so two collectors split the events
     * between them instead of each getting every event.
     */
    val events = eventChannel.receiveAsFlow()

    /**
     * The model starts as null, so the UI has nothing to draw until the coroutine started in
     * getStateFlow replaces the state.
     */
    override fun createInitialState(args: Args?) = LeaksCardViewState(null)

    /**
     * Suspends on the breach lookup and then builds everything else synchronously. Rows are added
     * in a fixed order: red high-risk categories first, then orange medium, then green low. A row
     * appears only when at least one breach matches its category. Each count is the number of
     * breach records that match, not the number of matching fields.
     */
    suspend fun getModel() : LeaksCardModel {

        // A null args object or a null email in it both fall back to the email stored in
        // preferences.
        val email = args?.email ?: preferences.getEmail()

        val searchResult = breachesRiskModelUseCase.execute(BreachesRiskUseCase.Params(email))

        val dataBreaches                    = searchResult.breaches
        // Title and row strings are resolved through the search view model's context, while the
        // call-to-action label further down uses the injected context.
        val cardsContext                    = getDataBreachesSearchCards.context
        val breachesFound                   = dataBreaches.size
        val appName                         = cardsContext.getString(R.string.app_name)
        // breachesFound is passed twice: once to choose the plural form and once as the format
        // argument. For example, 3 breaches picks the "other" form and formats it with 3.
        val foundBreachesTimes              = cardsContext.resources.getQuantityString(R.plurals.found_breaches_times, breachesFound, breachesFound)
        val resultsTitle                    = cardsContext.getString(R.string.breach_search_card_title, foundBreachesTimes)
        // The app name is located by text search, so the formatted title must contain the app name
        // exactly as R.string.app_name gives it. For example, a name 6 characters long found at
        // index 10 is coloured over 10 until 16.
        var resultsTitleRange               = resultsTitle.indexOf(appName)
        var resultsTitleCoded               = resultsTitle.colorRange(cardsContext.getColor(R.color.blue_medium), resultsTitleRange, resultsTitleRange+appName.length)
        // Colouring leaves the characters unchanged, so searching the coloured text gives the same
        // index as searching the plain title would.
        resultsTitleRange                   = resultsTitleCoded.indexOf(foundBreachesTimes)
        // Wrapping in a SpannableString gives a mutable spannable, so the underline can be
        // attached with setSpan on the next line.
        resultsTitleCoded                 = SpannableString(resultsTitleCoded)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the count phrase from
        // taking on the underline.
        resultsTitleCoded.setSpan(UnderlineSpan(), resultsTitleRange, resultsTitleRange + foundBreachesTimes.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The same range gets red on top of the underline, so the count phrase is both underlined
        // and red while the app name stays blue.
        resultsTitleCoded                   = resultsTitleCoded.colorRange(cardsContext.getColor(R.color.red_medium), resultsTitleRange, resultsTitleRange + foundBreachesTimes.length)

        // Stays empty when no breach matches any category below, so the card can show a title with
        // no rows.
        val breachDataList                  = mutableListOf<ListRowIconTextBadgeItem>()

        // A breach is counted once even if several of its types fall in the category, because any
        // stops at the first match. For example, with 2 breaches where only one lists a
        // social-security type, the row reads a count of 1.
        val ssnBreached = dataBreaches.filter { breach ->
            breach.userBreachDataTypes.any { (it is JalreNexTypes && it.category == JalreNexCategory.SOCIAL_SECURITY) }
        }
        // Every row from here through passwords and date of birth uses the red tint and the
        // high-risk badge.
        if (ssnBreached.any()) {
            breachDataList += ListRowIconTextBadgeItem(ListRowImageIcon(R.drawable.ic_ssn, tintColor = R.color.red_medium), cardsContext.getString(R.string.breach_ssn), cardsContext.resources.getQuantityString(R.plurals.breaches_found, ssnBreached.size, ssnBreached.size), ListRowRoundedColorLabelBadge(label = cardsContext.getString(R.string.breach_high_risk), labelColor = R.color.red_medium, backgroundColor = R.color.red_light))
        }

        // Same pattern as the social-security filter, keyed on the credit-card category.
        val creditCardBreached = dataBreaches.filter { breach ->
            breach.userBreachDataTypes.any { (it is JalreNexTypes && it.category == JalreNexCategory.CREDIT_CARD) }
        }
        if (creditCardBreached.any()) {
            breachDataList += ListRowIconTextBadgeItem(ListRowImageIcon(R.drawable.ic_ccard, tintColor = R.color.red_medium), cardsContext.getString(R.string.breach_cc), cardsContext.resources.getQuantityString(R.plurals.breaches_found, creditCardBreached.size, creditCardBreached.size), ListRowRoundedColorLabelBadge(label = cardsContext.getString(R.string.breach_high_risk), labelColor = R.color.red_medium, backgroundColor = R.color.red_light))
        }

        // Same pattern as the social-security filter, keyed on the passport category.
        val passportBreached = dataBreaches.filter { breach ->
            breach.userBreachDataTypes.any { (it is JalreNexTypes && it.category == JalreNexCategory.PASSPORT) }
        }
        if (passportBreached.any()) {
            breachDataList += ListRowIconTextBadgeItem(ListRowImageIcon(R.drawable.ic_passport, tintColor = R.color.red_medium), cardsContext.getString(R.string.breach_passport), cardsContext.resources.getQuantityString(R.plurals.breaches_found, passportBreached.size, passportBreached.size), ListRowRoundedColorLabelBadge(label = cardsContext.getString(R.string.breach_high_risk), labelColor = R.color.red_medium, backgroundColor = R.color.red_light))
        }

        // Same pattern as the social-security filter, keyed on the driver's licence category.
        val driverLicenseBreached = dataBreaches.filter { breach ->
            breach.userBreachDataTypes.any { (it is JalreNexTypes && it.category == JalreNexCategory.DRIVERS_LICENSE) }
        }
        if (driverLicenseBreached.any()) {
            breachDataList += ListRowIconTextBadgeItem(ListRowImageIcon(R.drawable.ic_pin, tintColor = R.color.red_medium), cardsContext.getString(R.string.breach_drivers_license), cardsContext.resources.getQuantityString(R.plurals.breaches_found, driverLicenseBreached.size, driverLicenseBreached.size), ListRowRoundedColorLabelBadge(label = cardsContext.getString(R.string.breach_high_risk), labelColor = R.color.red_medium, backgroundColor = R.color.red_light))
        }

        // Same pattern as the social-security filter, keyed on the passwords category.
        val passcodesBreached = dataBreaches.filter { breach ->
            breach.userBreachDataTypes.any { (it is JalreNexTypes && it.category == JalreNexCategory.PASSWORDS) }
        }
        if (passcodesBreached.any()) {
            breachDataList += ListRowIconTextBadgeItem(ListRowImageIcon(R.drawable.ic_key, tintColor = R.color.red_medium), cardsContext.getString(R.string.breach_passwords), cardsContext.resources.getQuantityString(R.plurals.breaches_found, passcodesBreached.size, passcodesBreached.size), ListRowRoundedColorLabelBadge(label = cardsContext.getString(R.string.breach_high_risk), labelColor = R.color.red_medium, backgroundColor = R.color.red_light))
        }

        // Same pattern as the social-security filter, keyed on the date-of-birth category.
        val dateOfBirthBreached = dataBreaches.filter { breach ->
            breach.userBreachDataTypes.any { (it is JalreNexTypes && it.category == JalreNexCategory.DATE_OF_BIRTH) }
        }
        if (dateOfBirthBreached.any()) {
            breachDataList += ListRowIconTextBadgeItem(ListRowImageIcon(R.drawable.ic_cal, tintColor = R.color.red_medium), cardsContext.getString(R.string.breach_dob), cardsContext.resources.getQuantityString(R.plurals.breaches_found, dateOfBirthBreached.size, dateOfBirthBreached.size), ListRowRoundedColorLabelBadge(label = cardsContext.getString(R.string.breach_high_risk), labelColor = R.color.red_medium, backgroundColor = R.color.red_light))
        }

        // Filters on the HOME category. The zip code, city and country filters below test the same
        // category, so those four rows always appear together with equal counts.
        val addressBreached = dataBreaches.filter { breach ->
            breach.userBreachDataTypes.any { (it is JalreNexTypes && it.category == JalreNexCategory.HOME) }
        }
        // Address and phone, plus the full name, last name and Facebook rows after them, use the
        // orange tint and the medium-risk badge.
        if (addressBreached.any()) {
            breachDataList += ListRowIconTextBadgeItem(ListRowImageIcon(R.drawable.ic_pin, tintColor = R.color.orange_medium), cardsContext.getString(R.string.breach_address), cardsContext.resources.getQuantityString(R.plurals.breaches_found, addressBreached.size, addressBreached.size), ListRowRoundedColorLabelBadge(label = cardsContext.getString(R.string.breach_medium_risk), labelColor = R.color.orange_medium, backgroundColor = R.color.orange_light))
        }

        // Same pattern as the social-security filter, keyed on the phone category.
        val phoneNumbersBreached = dataBreaches.filter { breach ->
            breach.userBreachDataTypes.any { (it is JalreNexTypes && it.category == JalreNexCategory.PHONE) }
        }
        if (phoneNumbersBreached.any()) {
            breachDataList += ListRowIconTextBadgeItem(ListRowImageIcon(R.drawable.ic_phone, tintColor = R.color.orange_medium), cardsContext.getString(R.string.breach_phone), cardsContext.resources.getQuantityString(R.plurals.breaches_found, phoneNumbersBreached.size, phoneNumbersBreached.size), ListRowRoundedColorLabelBadge(label = cardsContext.getString(R.string.breach_medium_risk), labelColor = R.color.orange_medium, backgroundColor = R.color.orange_light))
        }

        // The name, social and username rows compare against exact BreachTypes values instead of a
        // JalreNexCategory, so only those specific types match.
        val fullNameBreached = dataBreaches.filter { breach ->
            breach.userBreachDataTypes.any { it == BreachTypes.FULL_NAME }
        }
        // Rows from exact BreachTypes matches are built in the same way as the category rows:
        // icon, label, plural count and badge.
        if (fullNameBreached.any()) {
            breachDataList += ListRowIconTextBadgeItem(ListRowImageIcon(R.drawable.ic_profile, tintColor = R.color.orange_medium), cardsContext.getString(R.string.breach_full_name), cardsContext.resources.getQuantityString(R.plurals.breaches_found, fullNameBreached.size, fullNameBreached.size), ListRowRoundedColorLabelBadge(label = cardsContext.getString(R.string.breach_medium_risk), labelColor = R.color.orange_medium, backgroundColor = R.color.orange_light))
        }

        // Same exact-type pattern as the full-name filter, keyed on the last-name type.
        val lastNameBreached = dataBreaches.filter { breach ->
            breach.userBreachDataTypes.any { it == BreachTypes.LAST_NAME }
        }
        if (lastNameBreached.any()) {
            breachDataList += ListRowIconTextBadgeItem(ListRowImageIcon(R.drawable.ic_profile, tintColor = R.color.orange_medium), cardsContext.getString(R.string.breach_last_name), cardsContext.resources.getQuantityString(R.plurals.breaches_found, lastNameBreached.size, lastNameBreached.size), ListRowRoundedColorLabelBadge(label = cardsContext.getString(R.string.breach_medium_risk), labelColor = R.color.orange_medium, backgroundColor = R.color.orange_light))
        }

        // Same exact-type pattern as the full-name filter, keyed on the Facebook type.
        val facebookBreached = dataBreaches.filter { breach ->
            breach.userBreachDataTypes.any { it == BreachTypes.SOCIAL_FACEBOOK }
        }
        if (facebookBreached.any()) {
            breachDataList += ListRowIconTextBadgeItem(ListRowImageIcon(R.drawable.ic_facebook, tintColor = R.color.orange_medium), cardsContext.getString(R.string.breach_facebook), cardsContext.resources.getQuantityString(R.plurals.breaches_found, facebookBreached.size, facebookBreached.size), ListRowRoundedColorLabelBadge(label = cardsContext.getString(R.string.breach_medium_risk), labelColor = R.color.orange_medium, backgroundColor = R.color.orange_light))
        }

        // A breach matches if it lists either of the two username types, and one holding both is
        // still counted once.
        val usernameBreached = dataBreaches.filter { breach ->
            breach.userBreachDataTypes.any { it == BreachTypes.USERNAME }
                    || breach.userBreachDataTypes.any { it == BreachTypes.EMAIL_USERNAME }
        }
        // This row and every one after it use the green tint and the low-risk badge.
        if (usernameBreached.any()) {
            breachDataList += ListRowIconTextBadgeItem(ListRowImageIcon(R.drawable.ic_email, tintColor = R.color.green_medium), cardsContext.getString(R.string.breach_user_name), cardsContext.resources.getQuantityString(R.plurals.breaches_found, usernameBreached.size, usernameBreached.size), ListRowRoundedColorLabelBadge(label = cardsContext.getString(R.string.breach_low_risk), labelColor = R.color.green_medium, backgroundColor = R.color.green_light))
        }

        // Same exact-type pattern as the full-name filter, keyed on the Twitter type.
        val twitterBreached = dataBreaches.filter { breach ->
            breach.userBreachDataTypes.any { it == BreachTypes.SOCIAL_TWITTER }
        }
        if (twitterBreached.any()) {
            breachDataList += ListRowIconTextBadgeItem(ListRowImageIcon(R.drawable.ic_twitter, tintColor = R.color.green_medium), cardsContext.getString(R.string.breach_twitter), cardsContext.resources.getQuantityString(R.plurals.breaches_found, twitterBreached.size, twitterBreached.size), ListRowRoundedColorLabelBadge(label = cardsContext.getString(R.string.breach_low_risk), labelColor = R.color.green_medium, backgroundColor = R.color.green_light))
        }

        // Same exact-type pattern as the full-name filter, keyed on the first-name type.
        val firstNameBreached = dataBreaches.filter { breach ->
            breach.userBreachDataTypes.any { it == BreachTypes.FIRST_NAME }
        }
        if (firstNameBreached.any()) {
            breachDataList += ListRowIconTextBadgeItem(ListRowImageIcon(R.drawable.ic_profile, tintColor = R.color.green_medium), cardsContext.getString(R.string.breach_first_name), cardsContext.resources.getQuantityString(R.plurals.breaches_found, firstNameBreached.size, firstNameBreached.size), ListRowRoundedColorLabelBadge(label = cardsContext.getString(R.string.breach_low_risk), labelColor = R.color.green_medium, backgroundColor = R.color.green_light))
        }

        // Same HOME filter as the address row, so this count always equals the address count.
        val zipCodeBreached = dataBreaches.filter { breach ->
            breach.userBreachDataTypes.any { (it is JalreNexTypes && it.category == JalreNexCategory.HOME) }
        }
        if (zipCodeBreached.any()) {
            breachDataList += ListRowIconTextBadgeItem(ListRowImageIcon(R.drawable.ic_pin, tintColor = R.color.green_medium), cardsContext.getString(R.string.breach_zip_code), cardsContext.resources.getQuantityString(R.plurals.breaches_found, zipCodeBreached.size, zipCodeBreached.size), ListRowRoundedColorLabelBadge(label = cardsContext.getString(R.string.breach_low_risk), labelColor = R.color.green_medium, backgroundColor = R.color.green_light))
        }

        // Same pattern as the social-security filter, keyed on the email category.
        val emailBreached = dataBreaches.filter { breach ->
            breach.userBreachDataTypes.any { (it is JalreNexTypes && it.category == JalreNexCategory.EMAIL) }
        }
        if (emailBreached.any()) {
            breachDataList += ListRowIconTextBadgeItem(ListRowImageIcon(R.drawable.ic_email, tintColor = R.color.green_medium), cardsContext.getString(R.string.breach_email), cardsContext.resources.getQuantityString(R.plurals.breaches_found, emailBreached.size, emailBreached.size), ListRowRoundedColorLabelBadge(label = cardsContext.getString(R.string.breach_low_risk), labelColor = R.color.green_medium, backgroundColor = R.color.green_light))
        }

        // Same pattern as the social-security filter, keyed on the gender category.
        val genderBreached = dataBreaches.filter { breach ->
            breach.userBreachDataTypes.any { (it is JalreNexTypes && it.category == JalreNexCategory.GENDER) }
        }
        if (genderBreached.any()) {
            breachDataList += ListRowIconTextBadgeItem(ListRowImageIcon(R.drawable.ic_gender, tintColor = R.color.green_medium), cardsContext.getString(R.string.breach_gender), cardsContext.resources.getQuantityString(R.plurals.breaches_found, genderBreached.size, genderBreached.size), ListRowRoundedColorLabelBadge(label = cardsContext.getString(R.string.breach_low_risk), labelColor = R.color.green_medium, backgroundColor = R.color.green_light))
        }

        // Same HOME filter as the address row, so this count always equals the address count.
        val cityBreached = dataBreaches.filter { breach ->
            breach.userBreachDataTypes.any { (it is JalreNexTypes && it.category == JalreNexCategory.HOME) }
        }
        if (cityBreached.any()) {
            breachDataList += ListRowIconTextBadgeItem(ListRowImageIcon(R.drawable.ic_pin, tintColor = R.color.green_medium), cardsContext.getString(R.string.breach_city), cardsContext.resources.getQuantityString(R.plurals.breaches_found, cityBreached.size, cityBreached.size), ListRowRoundedColorLabelBadge(label = cardsContext.getString(R.string.breach_low_risk), labelColor = R.color.green_medium, backgroundColor = R.color.green_light))
        }

        // Same HOME filter as the address row; this is the last row added.
        val countryBreached = dataBreaches.filter { breach ->
            breach.userBreachDataTypes.any { (it is JalreNexTypes && it.category == JalreNexCategory.HOME) }
        }
        if (countryBreached.any()) {
            breachDataList += ListRowIconTextBadgeItem(ListRowImageIcon(R.drawable.ic_globe, tintColor = R.color.green_medium), cardsContext.getString(R.string.breach_country), cardsContext.resources.getQuantityString(R.plurals.breaches_found, countryBreached.size, countryBreached.size), ListRowRoundedColorLabelBadge(label = cardsContext.getString(R.string.breach_low_risk), labelColor = R.color.green_medium, backgroundColor = R.color.green_light))
        }

        // A fixed literal, so every card built here has the same id whatever the email.
        val cardId = "jalreNexCardId"
        // The resolved email goes into two constructor positions, followed by the styled title and
        // the rows in the order they were added.
        val jalreNexSearchCard = JalreNexSearchCard(cardId, email, email, resultsTitleCoded, breachDataList)

        val mt = context.getString(R.string.start_getting_protected)
        // Decides whether a back button is shown: it is hidden only when the screen was opened
        // with invitedFrom set to "onboarding".
        val isNotInvited = isNotInvitedFromOnboarding()

        return LeaksCardModel(jalreNexSearchCard, ctaLabel = mt, showBackButton = isNotInvited)
    }

    /**
     * An exact, case-sensitive comparison. A null args object or a null invitedFrom both give
     * true.
     */
    fun isNotInvitedFromOnboarding(): Boolean
            = args?.invitedFrom !=  "onboarding"

    /**
     * Each call replaces args, but the model is built only once. A later call returns the existing
     * state without rebuilding it, even if its email differs.
     */
    fun getStateFlow(args: Args): StateFlow<LeaksCardViewState> {
        this.args = args
        // Read before initState runs, so the flag shows whether an earlier call had already set up
        // state.
        val isInitialized = isStateInitialized()
        val stateFlow = initState(args)
        if (!isInitialized) {
            // Build the card only the first time the state is requested
            viewModelScope.launch {
                // Overwrites the initial null model once the lookup and row building finish. Until
                // then, collectors of the returned flow see the empty state.
                state.value = LeaksCardViewState(getModel())
            }
        }
        return stateFlow
    }

    /**
     * Both fields default to null. The email falls back to preferences, and the origin controls
     * only the back button.
     */
    data class Args(val email: String? = null, val invitedFrom: String? = null)

    /**
     * The element type of events; Default is its only case.
     */
    sealed class Source {
        object Default : Source()
    }


}
