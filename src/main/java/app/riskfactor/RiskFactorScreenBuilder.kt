/*
 * Builds the screen models for a breach, identity-theft and online-reputation questionnaire. Each
 * screen-type string maps to a RiskFactorScreenModel made of title items, cards, forms, checkbox
 * lists or summary rows, plus CTA labels read from Android resources. Three entry points share the
 * same context and preference store. loadRiskScreen and loadIdTheftScreen suspend because most of
 * their branches first await createBreachesRiskModel and sometimes a timeline use case, while
 * createRiskScreen reads only resources and preferences. Every entry point returns null for a type
 * it does not know.
 */
package app.riskfactor

import com.dorlalin.core.entity.item.RiskFactorScreenItemArgs
import android.content.Context
import android.text.InputType
import android.text.SpannableString
import android.text.SpannableStringBuilder
import app.alerts.AlertsPolicy
import app.breach.sort.DateConstants
import app.chat.text.boldText
import app.chat.text.colorRange
import app.chat.text.getLocale
import app.chat.text.isEmail
import app.chat.text.toSpannableString
import app.tornerel.BreachesRiskUseCase
import app.tornerel.BreachesTimelineUseCase
import app.vallebex.DataBrokerInfoUseCase
import app.riskstate.RiskState
import com.dorlalin.R
import com.dorlalin.core.entity.breach.ValleBexInfo
import com.dorlalin.core.entity.form.CheckboxItem
import com.dorlalin.core.entity.form.InputItem
import com.dorlalin.core.entity.item.IconTextItem
import com.dorlalin.core.entity.item.SummaryItem
import com.dorlalin.core.entity.onboarding.v2.BreachesRiskModel
import com.dorlalin.core.entity.onboarding.v2.BreachesSummaryScreenItem
import com.dorlalin.core.entity.onboarding.v2.BreachesTimelineScreenItem
import com.dorlalin.core.entity.onboarding.v2.CheckBoxScreenItem
import com.dorlalin.core.entity.onboarding.v2.ValleBexTimelineScreenItem
import com.dorlalin.core.entity.onboarding.v2.DataLeakEmailEntryScreenItem
import com.dorlalin.core.entity.onboarding.v2.GoalName
import com.dorlalin.core.entity.onboarding.v2.InsuranceFormScreenItem
import com.dorlalin.core.entity.onboarding.v2.RiskFactorScreenItem
import com.dorlalin.core.entity.onboarding.v2.RiskFactorScreenModel
import com.dorlalin.core.entity.onboarding.v2.ScanningScreenItem
import com.dorlalin.core.entity.onboarding.v2.TitleScreenItem
import com.dorlalin.core.entity.onboarding.v2.WithJumboCardScreenItem
import com.dorlalin.core.service.ServiceType
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.interactor.execute

/**
 * The context resolves strings, plurals and colors. prefs supplies the saved email, the stored
 * risk answers and service readiness. The three use cases supply breach data, the breach timeline
 * and the ValleBex timeline, and insuranceEntitlementRepo supplies the label shown in the
 * identity-theft card. context and prefs are internal, so code in the same module that is handed
 * this builder, as getScreenModel does, can read them. The builder keeps no mutable state of its
 * own, so each call rebuilds its screen from resources and fresh data.
 */
class RiskFactorScreenBuilder(internal val context: Context,
                              internal val prefs: RiskModelPreferences,
                              private val breachesRiskModelUseCase: BreachesRiskUseCase,
                              private val getBreachesTimelineUseCase: BreachesTimelineUseCase,
                              private val getValleBexTimelineUseCase: DataBrokerInfoUseCase,
                              contentAccessManager: AlertsPolicy,
                              private val insuranceEntitlementRepo: RiskState) {


    /**
     * The screen model for screenId, or null when no screen has that id.
     */
    suspend fun getScreenModel(args: RiskFactorScreenItemArgs?, screenId: String): RiskFactorScreenModel? =
        RiskFactorScreenModelLambda(args, screenId, this).build()

    /**
     * Maps a breach-flow screen type to its model. isBackButtonVisible is read only by
     * connectBreachService, where it sets whether the email field is enabled. useEmailSignUp is
     * read only by that same branch, where it decides whether the field is prefilled. Every other
     * branch ignores both arguments.
     */
    suspend fun loadRiskScreen(breachType: String, isBackButtonVisible: Boolean, useEmailSignUp: Boolean): RiskFactorScreenModel? {
        // The else branch uses return to leave the function with null. Every other branch yields
        // its final RiskFactorScreenModel expression as the value of the when. All branches here
        // set goalName to DATA_PROTECTION. All of them pass the shared skip label except the
        // scanning screen, which passes null.
        return when (breachType) {
            "emailBreached" -> {
                // The whole risk model is fetched even though this screen reads only the email and
                // the breach count. This builder does not keep the result, so each branch that
                // needs breach data triggers its own use-case call.
                val riskModel = createBreachesRiskModel()
                // getQuantityString picks the plural form by breachesCount and then formats it
                // with the email as the first argument and the count as the second. The resource
                // must consume them in that order. For example, a count of 3 selects the English
                // "other" form and fills in the address and 3.
                val items = listOf(TitleScreenItem(title = context.resources.getQuantityString(
                        R.plurals.risk_breached_email, riskModel.breachesCount, riskModel.email,
                        riskModel.breachesCount), icon = R.drawable.risk_factor_mail,
                        subtitle = context.getString(R.string.risk_email_breached_details)))
                // CTA labels are passed as resolved strings, while icons stay as drawable resource
                // ids for the view layer to load.
                RiskFactorScreenModel(primaryCtaLabel = context.getString(R.string.onboarding_next),
                        skipCtaLabel = context.getString(R.string.skip_label), type = "emailBreached", items = items,
                        isNotificationFlow = false, goalName = GoalName.DATA_PROTECTION)
            }
            "riskBreachesTimeLine" -> {
                val riskModel = createBreachesRiskModel()
                // The hacks phrase is pluralized by breachesCount, and the years phrase below is
                // pluralized separately by breachesYears. For example, 4 breaches over 1 year
                // gives a plural "hacks" phrase next to a singular "year" phrase.
                val hackedPlurals: String = context.resources.getQuantityString(R.plurals.risk_breaches_timeline_hacks,
                        riskModel.breachesCount, riskModel.breachesCount)
                val yearsPlurals: String =
                        context.resources.getQuantityString(R.plurals.risk_breaches_timeline_years, riskModel.breachesYears,
                                riskModel.breachesYears)
                // Both pluralized phrases become the format arguments of a single sentence
                // resource, so the word order comes from that resource.
                val text: String = context.getString(R.string.risk_breaches_timeline_hacks_affecting_you, hackedPlurals,
                        yearsPlurals)
                // colorRange tints characters from 0 up to hackedPlurals.length with the resolved
                // color int. The red span matches the hacks phrase only while the sentence
                // resource places that argument at the very start. A translation that moves it
                // changes which characters turn red.
                val sb = text.colorRange(context.getColor(R.color.jumbo_red), 0, hackedPlurals.length)
                // The timeline use case receives the whole risk model, and its result goes
                // unchanged into BreachesTimelineScreenItem.
                val timelineItem = getBreachesTimelineUseCase.execute(riskModel)
                // The title comes first and the timeline second. The screen receives the items in
                // this list order.
                val items = listOf(TitleScreenItem(icon = R.drawable.risk_timeline_eye, title = sb),
                        BreachesTimelineScreenItem(breachesData = timelineItem))
                RiskFactorScreenModel(primaryCtaLabel = context.getString(R.string.onboarding_next),
                        skipCtaLabel = context.getString(R.string.skip_label), type = "riskBreachesTimeLine", items = items,
                        isNotificationFlow = false, goalName = GoalName.DATA_PROTECTION)
            }

            "riskValleBexTimeline" -> {
                // This is an unchecked cast, so it throws if valleBexInfo is null or of another
                // type. The same rule applies in "valleBexSummary".
                val valleBex = createBreachesRiskModel().valleBexInfo as ValleBexInfo
                // valleBexPlurals is used only for its length, to size the red span. It does not
                // appear in the displayed text.
                val valleBexPlurals = context.resources.getQuantityString(R.plurals.risk_broker_companies,
                        valleBex.valleBexCount, valleBex.valleBexCount)
                // description is the text actually shown as the title. It is pluralized by the
                // same valleBexCount as the measuring phrase above.
                val description: String = context.resources.getQuantityString(R.plurals.risk_data_brokers_company_selling_your_personal_data,
                        valleBex.valleBexCount, valleBex.valleBexCount)
                // The span covers the first valleBexPlurals.length characters of description. That
                // marks the intended words only if description begins with the same wording as the
                // broker-companies phrase in every locale.
                val sb = description.colorRange(context.getColor(R.color.jumbo_red), 0, valleBexPlurals.length)
                val title = TitleScreenItem(icon = R.drawable.risk_data_brokers, title = sb)

                // This timeline is built from the ValleBexInfo alone, not from the full risk
                // model.
                val timelineItem = getValleBexTimelineUseCase.execute(valleBex)
                val items = listOf(title, ValleBexTimelineScreenItem(valleBex = timelineItem))
                RiskFactorScreenModel(primaryCtaLabel = context.getString(R.string.onboarding_next),
                        skipCtaLabel = context.getString(R.string.skip_label), type = "riskValleBexTimeline", items = items,
                        isNotificationFlow = false, goalName = GoalName.DATA_PROTECTION)
            }
            "riskBreachesSummary" -> {
                // This branch produces the breach summary: a title followed by exactly four rows,
                // each made of a bold figure, a newline and a caption.
                val riskModel = createBreachesRiskModel()
                // The number format follows the resource configuration's locale rather than the
                // JVM default. For example, 1234567 hacks scanned shows as 1,234,567 under an
                // English locale.
                val numberFormat = NumberFormat.getNumberInstance(context.resources.configuration.getLocale())
                val hackedCount = context.resources.getQuantityString(R.plurals.risk_hacks,
                        riskModel.breachesCount, riskModel.breachesCount)
                // The subtitle passes breachesCount as a plain format argument through getString,
                // so unlike the rows it does not choose a plural form.
                val title = TitleScreenItem(icon = R.drawable.risk_factor_exclamation,
                        title = context.getString(R.string.risk_your_data_was_hacked),
                        subtitle = context.getString(R.string.risk_found_data_leaks, riskModel.breachesCount))
                // The bold count, a newline and the caption are appended to a
                // SpannableStringBuilder. SpannableString.valueOf then freezes the result while
                // keeping the bold span on the first line.
                val hackedItem = SummaryItem(icon = R.drawable.risk_orange_hacker,
                        text = SpannableString.valueOf(SpannableStringBuilder().append(hackedCount.boldText()).append("\n")
                                .append(context.getString(R.string.risk_hacks_affecting_you))))
                // This row shows a single exposure type chosen by buildExposureSummary's fixed
                // priority, not every kind of leaked data.
                val mostCompromisedItem: SummaryItem = buildExposureSummary(riskModel)
                // latestHackedDate is shown exactly as the risk model holds it; no date formatting
                // happens here.
                val latestHackedItem =
                        SummaryItem(icon = R.drawable.risk_blue_clock,
                                text = SpannableString.valueOf(SpannableStringBuilder().append(riskModel.latestHackedDate.boldText()).append("\n").append(
                                        context.getString(R.string.risk_recent_hack))))
                // hacksScanned is formatted with the locale-aware number format from above before
                // being made bold.
                val scanedItem =
                        SummaryItem(icon = R.drawable.risk_live_scan, text = SpannableString.valueOf(
                                SpannableStringBuilder().append(numberFormat.format(riskModel.hacksScanned).boldText()).append(
                                        "\n").append(context.getString(R.string.risk_hacks_scanned))))
                // The row order is fixed: hacks, most exposed data type, latest hack, then total
                // scanned.
                val items = listOf(title, BreachesSummaryScreenItem(summaryItems = listOf(hackedItem, mostCompromisedItem,
                        latestHackedItem, scanedItem)))
                // This is the only breach screen whose primary CTA uses the review-leak label
                // instead of the generic next label.
                RiskFactorScreenModel(primaryCtaLabel = context.getString(R.string.review_leak_step_1_cta),
                        skipCtaLabel = context.getString(R.string.skip_label), type = "riskBreachesSummary", items = items,
                        isNotificationFlow = false, goalName = GoalName.DATA_PROTECTION)
            }
            "valleBexSummary" -> {
                val riskModel = createBreachesRiskModel()
                val valleBex = riskModel.valleBexInfo as ValleBexInfo
                // The same locale-aware number format is used here for the scanned-hacks row.
                val numberFormat = NumberFormat.getNumberInstance(context.resources.configuration.getLocale())
                // The broker count becomes the subtitle, while the title stays a fixed sentence.
                val valleBexCount = context.resources.getQuantityString(R.plurals.risk_exposed_to_data_brokers,
                        valleBex.valleBexCount, valleBex.valleBexCount)
                val title = TitleScreenItem(icon = R.drawable.risk_factor_exclamation,
                        title = context.getString(R.string.risk_your_data_is_exposed), subtitle = valleBexCount)
                // These rows use toSpannableString rather than boldText, so this code adds no bold
                // span to the selling, profiles and recent-sale rows. Only the scanned row is
                // bolded.
                val sellingItem = SummaryItem(icon = R.drawable.risk_orange_hacker,
                        text = SpannableString.valueOf(SpannableStringBuilder().append(context.resources.getQuantityString(
                                R.plurals.risk_data_brokers_selling_your_data,
                                valleBex.valleBexCount, valleBex.valleBexCount).toSpannableString())))
                // The profiles row is pluralized by profilesCount, which is independent of
                // valleBexCount.
                val profilesCount = context.resources.getQuantityString(R.plurals.risk_data_brokers_profiles_exposed,
                        valleBex.profilesCount, valleBex.profilesCount)
                val profilesItem =
                        SummaryItem(icon = R.drawable.ic_red_usernames,
                                text = SpannableString.valueOf(SpannableStringBuilder().append(profilesCount.toSpannableString())))

                // SimpleDateFormat uses the default locale and formats the current moment, not a
                // date taken from the broker data. It produces an abbreviated month name followed
                // by a four-digit year.
                val recentSale = context.getString(R.string.risk_data_brokers_recent_sale,
                        SimpleDateFormat("MMM yyyy").format(Date()))
                val recentSaleItem = SummaryItem(icon = R.drawable.risk_blue_clock,
                        text = SpannableString.valueOf(SpannableStringBuilder().append(recentSale.toSpannableString())))
                // The scanned figure shown here is the same hacksScanned value as on the breach
                // summary screen.
                val hacksScanned = numberFormat.format(riskModel.hacksScanned)
                val scanedItem = SummaryItem(icon = R.drawable.risk_live_scan,
                        text = SpannableString.valueOf(SpannableStringBuilder().append(hacksScanned.boldText()).append("\n")
                                .append(context.getString(R.string.risk_hacks_scanned))))
                // This summary also has exactly four rows, in the order selling, profiles, recent
                // sale, then scanned.
                val items = listOf(title, BreachesSummaryScreenItem(summaryItems = listOf(sellingItem, profilesItem, recentSaleItem,
                        scanedItem)))
                RiskFactorScreenModel(primaryCtaLabel = context.getString(R.string.risk_see_whats_compromised),
                        skipCtaLabel = context.getString(R.string.skip_label), type = "valleBexSummary", items = items,
                        isNotificationFlow = false, goalName = GoalName.DATA_PROTECTION)
            }
            "breachesNotFound" -> {
                // The risk model is fetched here only to put the email into the subtitle.
                val riskModel = createBreachesRiskModel()
                val items = listOf(TitleScreenItem(title = context.getString(R.string.risk_no_breaches_found),
                        icon = R.drawable.risk_checkmark,
                        subtitle = context.getString(R.string.risk_not_breaches_subtitle, riskModel.email)))
                // This screen adds a secondary "not now" CTA next to the primary "try another
                // email" CTA.
                RiskFactorScreenModel(primaryCtaLabel = context.getString(R.string.risk_try_another_email),
                        secondaryCtaLabel = context.getString(R.string.not_now_label),
                        skipCtaLabel = context.getString(R.string.skip_label), type = "breachesNotFound", items = items,
                        isNotificationFlow = false, goalName = GoalName.DATA_PROTECTION)
            }
            "breachesFound" -> {
                val riskModel = createBreachesRiskModel()
                // Here the count goes through getString as a plain argument, so the title text
                // does not change plural form with the number.
                val items = listOf(TitleScreenItem(title = context.getString(R.string.risk_found_data_leaks,
                        riskModel.breachesCount), icon = R.drawable.risk_factor_exclamation))
                RiskFactorScreenModel(primaryCtaLabel = context.getString(R.string.risk_what_was_compromised),
                        skipCtaLabel = context.getString(R.string.skip_label), type = "breachesFound", items = items,
                        isNotificationFlow = false, goalName = GoalName.DATA_PROTECTION)
            }
            "accountsBreached" -> {
                // Builds a title that names up to two breached web accounts and counts the rest.
                val riskModel = createBreachesRiskModel()
                val accounts = StringBuilder()
                // hiddenCount stays at 0 when there is a single account, because no names are left
                // unshown.
                var hiddenCount = 0
                // A list of exactly one account shows that name alone. Any other size, including
                // zero, goes to the else branch, so first() is never called on an empty list.
                if (riskModel.webAccounts.size == 1) {
                    accounts.append(riskModel.webAccounts.first())
                } else {
                    // The first two names are joined with a comma, and the rest are counted. For
                    // example, five accounts a to e give "a, b" with hiddenCount 3. Two accounts
                    // give hiddenCount 0, and none gives an empty string with hiddenCount 0.
                    val firstAccounts = riskModel.webAccounts.take(2)
                    accounts.append(firstAccounts.joinToString(separator = ", "))
                    hiddenCount = riskModel.webAccounts.size - firstAccounts.size
                }
                // The joined names are lowercased with Locale.ROOT, so the result does not depend
                // on the device language. The helper then decides whether that text counts as an
                // empty or placeholder value. When it does, generic wording replaces the account
                // list.
                val isPlaceholder = DateConstants.DateHelper.isEmptyOrNullPlaceholder(accounts.toString().lowercase(Locale.ROOT))
                val title = if (isPlaceholder) {
                    context.getString(R.string.risk_accounts_breaches_title)
                } else {
                    // The plural form follows the total webAccounts.size, while the arguments are
                    // the names shown and the number left out. For example, 5 accounts select the
                    // plural form and fill in "a, b" and 3.
                    context.resources.getQuantityString(R.plurals.risk_accounts_compromised, riskModel.webAccounts.size, accounts.toString(), hiddenCount)
                }
                // The subtitle resource is chosen by the same placeholder flag, so the title and
                // subtitle always switch together.
                val riskAccountPhraseint = if (isPlaceholder) {
                    R.string.risk_accounts_breaches_subtitle
                } else {
                    R.string.risk_accounts_breached_details
                }
                val items = listOf(TitleScreenItem(title = title, icon = R.drawable.risk_factor_key, subtitle =
                context.getString(riskAccountPhraseint)))
                RiskFactorScreenModel(primaryCtaLabel = context.getString(R.string.onboarding_next),
                        skipCtaLabel = context.getString(R.string.skip_label), type = "accountsBreached", items =
                items,
                        isNotificationFlow = false, goalName = GoalName.DATA_PROTECTION)
            }
            "phoneBreached" -> {
                val riskModel = createBreachesRiskModel()
                // The size of phoneBreaches is both the plural quantity and the number shown, so
                // the two cannot disagree.
                val items = listOf(TitleScreenItem(title = context.resources.getQuantityString(
                        R.plurals.risk_phone_compromised, riskModel.phoneBreaches.size, riskModel.phoneBreaches.size),
                        icon = R.drawable.risk_phone,
                        subtitle = context.getString(R.string.risk_phone_compromised_details)))
                RiskFactorScreenModel(primaryCtaLabel = context.getString(R.string.onboarding_next),
                        skipCtaLabel = context.getString(R.string.skip_label), type = "phoneBreached", items =
                items,
                        isNotificationFlow = false, goalName = GoalName.DATA_PROTECTION)
            }
            "addressCompromised" -> {
                val riskModel = createBreachesRiskModel()
                // Like the phone screen, this uses the size of addressBreaches for both the plural
                // choice and the displayed figure.
                val items = listOf(TitleScreenItem(title =
                context.resources.getQuantityString(R.plurals.risk_address_compromised,
                        riskModel.addressBreaches.size, riskModel.addressBreaches.size),
                        icon = R.drawable.risk_house,
                        subtitle = context.getString(R.string.risk_address_compromised_details)))
                RiskFactorScreenModel(primaryCtaLabel = context.getString(R.string.onboarding_next),
                        skipCtaLabel = context.getString(R.string.skip_label), type = "addressCompromised", items = items,
                        isNotificationFlow = false, goalName = GoalName.DATA_PROTECTION)
            }

            "riskScanningIxroLix" -> {
                // This branch reads the email straight from prefs and does not await the risk use
                // case.
                val email = prefs.getEmail()
                // The header and body are raw resource ids, and the colors are passed as resource
                // ids rather than resolved ints, so resolving them is left to whoever renders the
                // item.
                val items = listOf(
                        ScanningScreenItem(header = R.raw.scanning_header,
                                body = R.raw.scanning_body,
                                email = email,
                                emailColor = R.color.blue_medium,
                                scanningText = context.getString(
                                        R.string.risk_scanning),
                                scanningColor = R.color.secondary_text))
                // Both CTA labels are null and isSkipVisible is false, so this model supplies no
                // button labels and hides skip.
                RiskFactorScreenModel(primaryCtaLabel = null, skipCtaLabel = null,
                        type = "riskScanningIxroLix",
                        items = items,
                        isNotificationFlow = false, isSkipVisible = false, goalName = GoalName.DATA_PROTECTION)
            }

            "connectBreachService" -> {
                // The field is prefilled with the saved email only when useEmailSignUp is set.
                // Otherwise it starts empty.
                val email = if (useEmailSignUp) prefs.getEmail() else ""
                // The condition reduces to a non-blank email that fails isEmail. For example, a
                // saved value "abc" marks the field invalid. With useEmailSignUp false the field
                // starts blank, so isInvalid is false.
                val isInvalid = (!email.isBlank() || useEmailSignUp) && !email.isBlank() && !email.isEmail()
                // The placeholder and error are read with getText, which keeps any styling in the
                // resource, unlike getString. The field can be edited only when
                // isBackButtonVisible is true.
                val formItem = InputItem(id = "email",
                        type = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                        hint = context.getString(R.string.email_label),
                        placeholder = context.getText(R.string.risk_data_breach_hint),
                        error = context.getText(R.string.onboarding_1_error_text),
                        isInvalid = isInvalid,
                        value = email,
                        isEnabled = isBackButtonVisible)
                // The title and its link label are passed as plain strings into the entry item.
                val title = context.getString(R.string.risk_have_you_been_hacked)
                val label = context.getString(R.string.risk_how_does_it_work)
                // The three benefit rows are fixed. Each pairs a drawable id with a resolved
                // string and does not depend on user data.
                val screenItems = listOf(DataLeakEmailEntryScreenItem(
                        title = title,
                        titleLink = label,
                        formItem = formItem,
                        benefits = listOf(
                                IconTextItem(icon = R.drawable.time_circle,
                                        text = context.getString(R.string.risk_less_than_five_seconds)),
                                IconTextItem(icon = R.drawable.no_profile,
                                        text = context.getString(R.string.risk_no_registration)),
                                IconTextItem(icon = R.drawable.small_data_breach_scan,
                                        text = context.getString(R.string.risk_million_hacked_scanned)))))
                // Among the screens built in this class, only this one sets
                // privacyStatementVisible to true.
                RiskFactorScreenModel(primaryCtaLabel = context.getString(R.string.onboarding_scan_for_free),
                        skipCtaLabel = context.getString(R.string.skip_label),
                        type = "connectBreachService",
                        items = screenItems,
                        isNotificationFlow = false, goalName = GoalName.DATA_PROTECTION,
                        privacyStatementVisible = true)
            }

            "breachesBeenHacked" -> {
                val itemList = listOf(
                        TitleScreenItem(title = context.getString(R.string.risk_ever_been_hacked),
                                icon = R.drawable.risk_shady_character))
                // This is a yes/no screen: the primary and secondary labels carry the two answers,
                // and skip is a third way out.
                RiskFactorScreenModel(primaryCtaLabel = context.getString(R.string.yes_label),
                        secondaryCtaLabel = context.getString(R.string.no_label),
                        skipCtaLabel = context.getString(R.string.skip_label),
                        items = itemList,
                        isNotificationFlow = false, goalName = GoalName.DATA_PROTECTION,
                        type = "breachesBeenHacked")
            }
            "whatIsADataLeak" -> {
                val itemList = listOf(
                        TitleScreenItem(title = context.getString(R.string.risk_what_is_a_data_leak),
                                icon = R.drawable.risk_factor_info,
                                subtitle = context.getString(R.string.risk_data_leak_details)))
                // This is an informational screen whose single CTA leads into the breach check.
                RiskFactorScreenModel(primaryCtaLabel = context.getString(R.string.risk_check_for_data_breaches),
                        skipCtaLabel = context.getString(R.string.skip_label),
                        items = itemList,
                        isNotificationFlow = false, goalName = GoalName.DATA_PROTECTION,
                        type = "whatIsADataLeak")
            }

            "breachNotifications" -> {
                // The first card carries an animation and the second does not. Both use white text
                // on their own background color resource.
                val items = listOf(
                        TitleScreenItem(title = context.getString(R.string.risk_notify_next_time),
                                icon = R.drawable.risk_factor_bell),
                        WithJumboCardScreenItem(titleImage = R.drawable.risk_data_breach_with_jumbo,
                                animation = R.raw.onboarding_notification,
                                background = R.color.risk_data_breach_with_jumbo,
                                title = context.getString(R.string.risk_with_jumbo_pro),
                                titleColor = R.color.white,
                                subtitle = context.getString(R.string.risk_with_jumbo_details),
                                subtitleColor = R.color.white),
                        WithJumboCardScreenItem(titleImage = R.drawable.risk_data_breach_without_jumbo,
                                background = R.color.risk_data_breach_without_jumbo,
                                title = context.getString(R.string.risk_without_jumbo_pro),
                                titleColor = R.color.white,
                                subtitle = context.getString(R.string.risk_without_jumbo_details),
                                subtitleColor = R.color.white))
                val primaryCta: String = context.getString(R.string.risk_breaches_turn_on_notifications)
                // Within loadRiskScreen, only this branch sets isNotificationFlow to true.
                RiskFactorScreenModel(primaryCtaLabel = primaryCta,
                        skipCtaLabel = context.getString(R.string.skip_label), isNotificationFlow = true,
                        type = "breachNotifications",
                        items = items,
                        goalName = GoalName.DATA_PROTECTION)
            }

            else -> return null
        }
    }

    /**
     * Builds the identity-theft screens. It suspends because riskIdTheft awaits the risk model.
     * isBackButtonVisible sets only whether the riskIdTheftForm fields are enabled, and an unknown
     * type returns null.
     */
    suspend fun loadIdTheftScreen(breachType: String, isBackButtonVisible: Boolean): RiskFactorScreenModel? {
        return when (breachType) {

            "riskActivateIDTheftService" -> {
                // This same activation string is the fallback CTA label on riskIdTheftForm when
                // the identity-theft service is not ready.
                val fullInsuranceString = context.getString(R.string.risk_activate_identity_theft)

                // The first card's subtitle is formatted with insuranceEntitlementRepo.label. The
                // second card has no animation.
                val itemList = listOf(
                        TitleScreenItem(title = context.getString(R.string.risk_stolen_bank_info),
                                icon = R.drawable.risk_bank),
                        WithJumboCardScreenItem(titleImage = R.drawable.risk_id_theft_with_jumbo,
                                animation = R.raw.onboarding_soltavel,
                                background = R.color.risk_data_breach_with_jumbo,
                                title = context.getString(R.string.risk_with_jumbo_pro),
                                titleColor = R.color.white,
                                subtitle = context.getString(R.string.risk_identity_theft_with_jumbo,
                                        insuranceEntitlementRepo.label),
                                subtitleColor = R.color.white),
                        WithJumboCardScreenItem(titleImage = R.drawable.risk_id_theft_without_jumbo,
                                background = R.color.risk_data_breach_without_jumbo,
                                title = context.getString(R.string.risk_without_jumbo_pro),
                                titleColor = R.color.white,
                                subtitle = context.getString(R.string.risk_identity_theft_without_jumbo),
                                subtitleColor = R.color.white))

                RiskFactorScreenModel(primaryCtaLabel = fullInsuranceString,
                        skipCtaLabel = context.getString(R.string.skip_label),
                        isNotificationFlow = true,
                        type = "riskActivateIDTheftService",
                        items = itemList,
                        goalName = GoalName.DATA_PROTECTION)
            }

            "riskIdTheft" -> {
                val riskModel = createBreachesRiskModel()
                // The breach count picks between two title variants. Any count of 0 or below
                // selects the zero-breaches title, and for example 2 selects the regular one.
                val title = if (riskModel.breachesCount > 0) context.getString(R.string.risk_identity_theft) else context.getString(R.string.risk_identity_theft_zero_breaches)
                // The subtitle is chosen by the same test as the title, so the two variants never
                // mix.
                val subtitle = if (riskModel.breachesCount > 0) context.getString(R.string.risk_identity_theft_details) else context.getString(R.string.risk_identity_theft_details_zero_details)
                val items = listOf(TitleScreenItem(title = title,
                        icon = R.drawable.risk_shady_character,
                        subtitle = subtitle))
                RiskFactorScreenModel(primaryCtaLabel = context.getString(R.string.risk_how_can_jumbo_pro_help_me),
                        skipCtaLabel = context.getString(R.string.skip_label),
                        type = "riskIdTheft", items = items,
                        isNotificationFlow = false, goalName = GoalName.DATA_PROTECTION)
            }

            "riskCompletedIdInsurance" -> {
                val items = listOf(
                        TitleScreenItem(title = context.getString(R.string.risk_setup_completed),
                                icon = R.drawable.risk_smily_face, subtitle = ""))
                RiskFactorScreenModel(primaryCtaLabel = context.getString(R.string.onboarding_next),
                        skipCtaLabel = context.getString(R.string.skip_label), type = "riskCompletedIdInsurance", items = items,
                        isNotificationFlow = false, goalName = GoalName.DATA_PROTECTION)
            }

            "riskIdTheftForm" -> {
                // The email is read under the raw key "email" directly from riskPrefs, not through
                // getEmail, so it can be null when nothing is stored.
                val email = prefs.riskPrefs.getString("email", null)
                // A null or blank email is not flagged as invalid. Only a present value that fails
                // isEmail is flagged.
                val isEmailInvalid = !email.isNullOrBlank() && !email.isEmail()
                val headerString = context.getString(R.string.risk_activate_id_theft_title)
                val fullInsuranceString = context.getString(R.string.risk_activate_id_theft_form)

                // The first and last names come from the "firstName" and "lastName" keys and may
                // be null. All three fields can be edited only when isBackButtonVisible is true.
                val items = listOf(
                        TitleScreenItem(title = headerString,
                                icon = R.drawable.risk_checkmark,
                                subtitle = fullInsuranceString),
                        InsuranceFormScreenItem(
                                emailItem = InputItem(
                                        id = "email",
                                        hint = context.getString(R.string.email_label),
                                        error = context.getText(R.string.onboarding_1_error_text),
                                        isInvalid = isEmailInvalid,
                                        value = email, isEnabled = isBackButtonVisible),
                                lastNameItem = InputItem(id = "lastName",
                                        hint = context.getString(R.string.last_name_label),
                                        error = context.getString(R.string.last_name_field_empty),
                                        value = prefs.riskPrefs.getString("lastName", null),
                                        isEnabled = isBackButtonVisible),
                                firstNameItem = InputItem(id = "firstName",
                                        hint = context.getString(R.string.first_name_label),
                                        error = context.getString(R.string.first_name_field_empty),
                                        value = prefs.riskPrefs.getString("firstName", null),
                                        isEnabled = isBackButtonVisible)))

                // The CTA label depends on whether prefs reports the IDENTITY_THEFT service as
                // ready. Without a ready service, the label is the activation string.
                val primaryCtaText = if (prefs.isServiceReady(ServiceType.IDENTITY_THEFT)) {
                    context.getString(R.string.connect_service_already_connected)
                } else {
                    context.getString(R.string.risk_activate_identity_theft)
                }
                RiskFactorScreenModel(primaryCtaLabel = primaryCtaText,
                        skipCtaLabel = context.getString(R.string.skip_label), isNotificationFlow = true,
                        type = "riskIdTheftForm", items = items,
                        goalName = GoalName.DATA_PROTECTION)
            }

            else -> return null
        }

    }

    /**
     * Builds the online-reputation screens without suspending, because it reads only resources and
     * prefs. Every branch sets goalName to ONLINE_REPUTATION, and an unknown type returns null.
     */
    fun createRiskScreen(breachType: String, isBackButtonVisible: Boolean): RiskFactorScreenModel? {
        return when (breachType) {
            "riskConnectFacebook" -> {
                // The first card has no title image and relies on its animation. The second card
                // has an image and no animation.
                val items = listOf(
                        TitleScreenItem(title = context.getString(R.string.risk_facebook_protect),
                                icon = R.drawable.risk_facebook),
                        WithJumboCardScreenItem(titleImage = null,
                                animation = R.raw.risk_facebook,
                                background = R.color.risk_facebook_with_jumbo_background,
                                title = context.getString(R.string.risk_with_jumbo_pro),
                                titleColor = R.color.white,
                                subtitle = context.getString(
                                        R.string.risk_facebook_with_jumbo),
                                subtitleColor = R.color.white),
                        WithJumboCardScreenItem(titleImage = R.drawable.risk_facebook_without_jumbo,
                                background =
                                R.color.risk_facebook_without_jumbo_background,
                                title = context.getString(
                                        R.string.risk_without_jumbo),
                                titleColor = R.color.white,
                                subtitle =
                                context.getString(
                                        R.string.risk_facebook_without_jumbo),
                                subtitleColor = R.color.white))
                // When the Facebook service is ready, the label is a shared archive string
                // formatted with the service name. Otherwise it is the Facebook-specific connect
                // string.
                val connectString = if (prefs.isServiceReady(ServiceType.FACEBOOK)) {
                    context.getString(R.string.connect_service_archive, context.getString(R.string.facebook))
                } else {
                    context.getString(R.string.risk_facebook_connect)
                }
                RiskFactorScreenModel(primaryCtaLabel = connectString,
                        type = "riskConnectFacebook", items = items,
                        skipCtaLabel = context.getString(R.string.skip_label), isNotificationFlow = true,
                        goalName = GoalName.ONLINE_REPUTATION)
            }

            "riskConnectTwitter" -> {
                // Unlike the Facebook, LinkedIn and Instagram screens, the first card here has
                // both a title image and an animation.
                val items = listOf(
                        TitleScreenItem(title = context.getString(R.string.risk_twitter_protect),
                                icon = R.drawable.risk_twitter),
                        WithJumboCardScreenItem(titleImage = R.drawable.risk_twitter_with_jumbo,
                                animation = R.raw.twitter_risk_archive,
                                background = R.color.risk_twitter_with_jumbo_background,
                                title = context.getString(R.string.risk_with_jumbo_pro),
                                titleColor = R.color.white,
                                subtitle = context.getString(
                                        R.string.risk_twitter_with_jumbo),
                                subtitleColor = R.color.white),
                        WithJumboCardScreenItem(titleImage = R.drawable.risk_twitter_without_jumbo, background =
                        R.color.risk_twitter_without_jumbo_background,
                                title = context.getString(R.string.risk_without_jumbo),
                                titleColor = R.color.white,
                                subtitle = context.getString(
                                        R.string.risk_twitter_without_jumbo),
                                subtitleColor = R.color.white))
                // The readiness test follows the same pattern as Facebook: the shared archive
                // string with the Twitter name, or the Twitter-specific connect string.
                val connectString = if (prefs.isServiceReady(ServiceType.TWITTER)) {
                    context.getString(R.string.connect_service_archive,
                            context.getString(R.string.twitter))
                } else {
                    context.getString(R.string.risk_twitter_connect)
                }

                RiskFactorScreenModel(primaryCtaLabel = connectString,
                        skipCtaLabel = context.getString(R.string.skip_label), isNotificationFlow = true,
                        type = "riskConnectTwitter", items = items,
                        goalName = GoalName.ONLINE_REPUTATION)
            }

            "riskConnectLinkedIn" -> {
                val items = listOf(
                        TitleScreenItem(title = context.getString(R.string.risk_linkedin_protect),
                                icon = R.drawable.risk_linkedin),
                        WithJumboCardScreenItem(titleImage = null,
                                animation = R.raw.risk_linkedin,
                                background = R.color.risk_linkedin_with_jumbo_background,
                                title = context.getString(R.string.risk_with_jumbo_pro),
                                titleColor = R.color.white,
                                subtitle = context.getString(
                                        R.string.risk_linkedin_with_jumbo),
                                subtitleColor = R.color.white),
                        WithJumboCardScreenItem(titleImage = R.drawable.risk_linkedin_without_jumbo,
                                background = R.color.risk_linkedin_without_jumbo_background,
                                title = context.getString(R.string.risk_without_jumbo),
                                titleColor = R.color.white,
                                subtitle = context.getString(
                                        R.string.risk_linkedin_without_jumbo), subtitleColor = R.color.white))
                // For LinkedIn, the ready case uses the already-connected string and takes no
                // service name, unlike the archive label used by the other three networks.
                val connectText = if (prefs.isServiceReady(ServiceType.LINKEDIN)) {
                    context.getString(R.string.connect_service_already_connected)
                } else {
                    context.getString(R.string.risk_linkedin_connect)
                }
                RiskFactorScreenModel(primaryCtaLabel = connectText,
                        skipCtaLabel = context.getString(R.string.skip_label), isNotificationFlow = true,
                        type = "riskConnectLinkedIn", items = items,
                        goalName = GoalName.ONLINE_REPUTATION)
            }

            "riskConnectInstagram" -> {
                val items = listOf(
                        TitleScreenItem(title = context.getString(R.string.risk_instagram_protect),
                                icon = R.drawable.risk_instagram),
                        WithJumboCardScreenItem(titleImage = null,
                                animation = R.raw.risk_instagram,
                                background = R.color.risk_instagram_with_jumbo_background,
                                title = context.getString(R.string.risk_with_jumbo_pro),
                                titleColor = R.color.white,
                                subtitle = context.getString(
                                        R.string.risk_instagram_with_jumbo),
                                subtitleColor = R.color.white),
                        WithJumboCardScreenItem(titleImage = R.drawable.risk_instagram_without_jumbo,
                                background = R.color.risk_instagram_without_jumbo_background,
                                title = context.getString(R.string.risk_without_jumbo),
                                titleColor = R.color.white,
                                subtitle = context.getString(
                                        R.string.risk_instagram_without_jumbo),
                                subtitleColor = R.color.white))
                // The ready case uses the archive string formatted with the Instagram name.
                val connectString = if (prefs.isServiceReady(ServiceType.INSTAGRAM)) {
                    context.getString(R.string.connect_service_archive, context.getString(R.string.instagram))
                } else {
                    context.getString(R.string.risk_instagram_connect)
                }
                RiskFactorScreenModel(primaryCtaLabel = connectString,
                        skipCtaLabel = context.getString(R.string.skip_label), isNotificationFlow = true,
                        type = "riskConnectInstagram", items = items,
                        goalName = GoalName.ONLINE_REPUTATION)
            }

            "riskPersonalInfo" -> {
                val items = listOf(TitleScreenItem(title = context.getString(R.string.risk_real_name),
                        icon = R.drawable.risk_face_id, subtitle =
                context.getString(R.string.risk_search_engine)))
                // This is a yes/no screen: the primary and secondary labels carry the two answers.
                RiskFactorScreenModel(primaryCtaLabel = context.getString(R.string.yes_label),
                        secondaryCtaLabel = context.getString(R.string.no_label),
                        skipCtaLabel = context.getString(R.string.skip_label), type = "riskPersonalInfo", items = items,
                        isNotificationFlow = false, goalName = GoalName.ONLINE_REPUTATION)
            }

            "riskSocialMedia" -> {
                // Each checkbox id is also the preference key passed to isRiskPrefEnabled to
                // restore its checked state. Renaming an id without changing the matching key
                // would make that box start unchecked.
                val items = listOf(TitleScreenItem(title = context.getString(R.string.risk_social_media_title),
                        icon = R.drawable.risk_megaphone, subtitle =
                context.getString(R.string.risk_social_media_subtitle)),
                        CheckBoxScreenItem(checkBoxItems =
                        listOf(CheckboxItem(id = "socialMediaFacebook", icon = R.drawable.risk_facebook,
                                value = context.getString(R.string.risk_social_media_facebook),
                                isSelected = prefs.isRiskPrefEnabled("socialMediaFacebook"),
                                style = CheckboxItem.Style.SMALL_IMAGE,
                                isEnabled = isBackButtonVisible),
                                CheckboxItem(id = "socialMediaInstagram", icon = R.drawable.risk_instagram,
                                        value = context.getString(R.string.risk_social_media_instagram),
                                        isSelected = prefs.isRiskPrefEnabled("socialMediaInstagram"),
                                        style = CheckboxItem.Style.SMALL_IMAGE,
                                        isEnabled = isBackButtonVisible),
                                CheckboxItem(id = "socialMediaTwitter",
                                        icon = R.drawable.risk_social_media_twitter,
                                        value = context.getString(R.string.risk_social_media_twitter),
                                        isSelected = prefs.isRiskPrefEnabled("socialMediaTwitter"),
                                        style = CheckboxItem.Style.SMALL_IMAGE,
                                        isEnabled = isBackButtonVisible),
                                CheckboxItem(id = "socialMediaLinkedIn", icon = R.drawable.risk_linkedin,
                                        value = context.getString(R.string.risk_social_media_linkedin),
                                        isSelected = prefs.isRiskPrefEnabled("socialMediaLinkedIn"),
                                        mustChecked = false,
                                        style = CheckboxItem.Style.SMALL_IMAGE,
                                        isEnabled = isBackButtonVisible))))
                // The checkbox screens in this method do not set isNotificationFlow consistently:
                // this one passes true, while riskCareer passes false.
                RiskFactorScreenModel(primaryCtaLabel = context.getString(R.string.onboarding_next),
                        skipCtaLabel = context.getString(R.string.skip_label), type = "riskSocialMedia", items = items,
                        isNotificationFlow = true, goalName = GoalName.ONLINE_REPUTATION)
            }

            "riskProfession" -> {
                // The options use SINGLE_SELECTION, and each id doubles as its preference key. The
                // id "jobSearchCheckboxItem" is also the value riskReputation compares against. No
                // primary label is passed, so the model constructor's default applies.
                val items = listOf(
                        TitleScreenItem(title = context.getString(R.string.risk_profession_title),
                                icon = R.drawable.risk_person),
                        CheckBoxScreenItem(checkBoxItems =
                        listOf(
                                CheckboxItem(id = "riskStudent", mustChecked = true,
                                        value = context.getString(R.string.risk_student),
                                        isSelected = prefs.isRiskPrefEnabled("riskStudent"),
                                        style = CheckboxItem.Style.SINGLE_SELECTION,
                                        isEnabled = isBackButtonVisible),
                                CheckboxItem(id = "jobSearchCheckboxItem", mustChecked = true,
                                        value = context.getString(R.string.risk_job_search),
                                        isSelected = prefs.isRiskPrefEnabled("jobSearchCheckboxItem"),
                                        style = CheckboxItem.Style.SINGLE_SELECTION,
                                        isEnabled = isBackButtonVisible),
                                CheckboxItem(id = "employedCheckboxItem", mustChecked = true,
                                        value = context.getString(R.string.risk_employed),
                                        isSelected = prefs.isRiskPrefEnabled("employedCheckboxItem"),
                                        style = CheckboxItem.Style.SINGLE_SELECTION,
                                        isEnabled = isBackButtonVisible),
                                CheckboxItem(id = "riskRetired", mustChecked = false,
                                        value = context.getString(R.string.risk_retired),
                                        isSelected = prefs.isRiskPrefEnabled("riskRetired"),
                                        style = CheckboxItem.Style.SINGLE_SELECTION,
                                        isEnabled = isBackButtonVisible))))
                RiskFactorScreenModel(skipCtaLabel = context.getString(R.string.skip_label), type = "riskProfession",
                        items = items,
                        isNotificationFlow = true, goalName = GoalName.ONLINE_REPUTATION)
            }

            "riskCareer" -> {
                // The experience options follow the same id-equals-preference-key rule and
                // single-selection style as the profession screen.
                val items = listOf(
                        TitleScreenItem(title = context.getString(R.string.risk_career),
                                icon = R.drawable.risk_people_orange),
                        CheckBoxScreenItem(checkBoxItems = listOf(
                                CheckboxItem(id = "riskExperienceZero", mustChecked = true,
                                        value = context.getString(R.string.risk_zero_years_experience),
                                        isSelected = prefs.isRiskPrefEnabled("riskExperienceZero"),
                                        style = CheckboxItem.Style.SINGLE_SELECTION,
                                        isEnabled = isBackButtonVisible),
                                CheckboxItem(id = "riskExperienceFive", mustChecked = true,
                                        value = context.getString(R.string.risk_five_years_experience),
                                        isSelected = prefs.isRiskPrefEnabled("riskExperienceFive"),
                                        style = CheckboxItem.Style.SINGLE_SELECTION,
                                        isEnabled = isBackButtonVisible),
                                CheckboxItem(id = "riskExperienceTen", mustChecked = false,
                                        value = context.getString(R.string.risk_ten_years_experience),
                                        isSelected = prefs.isRiskPrefEnabled("riskExperienceTen"),
                                        style = CheckboxItem.Style.SINGLE_SELECTION,
                                        isEnabled = isBackButtonVisible))))
                RiskFactorScreenModel(skipCtaLabel = context.getString(R.string.skip_label), type = "riskCareer",
                        items = items,
                        isNotificationFlow = false, goalName = GoalName.ONLINE_REPUTATION)
            }

            "riskEmployer" -> {
                val items = listOf(TitleScreenItem(title = context.getString(R.string.risk_employers),
                        icon = R.drawable.risk_info,
                        subtitle = context.getString(R.string.risk_employers_subtitle)))
                RiskFactorScreenModel(primaryCtaLabel = context.getString(R.string.onboarding_what_can_i_do),
                        skipCtaLabel = context.getString(R.string
                                .skip_label), type = "riskEmployer", items = items,
                        isNotificationFlow = false, goalName = GoalName.ONLINE_REPUTATION)
            }
            "riskReputation" -> {
                // The stored profession selection is compared with the job-search checkbox id. Any
                // other value, including no selection, picks the employed-job title.
                val text = if (prefs.getRiskProfessionSelection() == "jobSearchCheckboxItem") R.string
                        .risk_job_reputation_job_search_title else R.string.risk_job_reputation_job_title
                val items = listOf(TitleScreenItem(title = context.getString(text),
                        icon = R.drawable.risk_suitcase,
                        subtitle = context.getString(R.string.risk_job_reputation_subtitle)))
                RiskFactorScreenModel(primaryCtaLabel = context.getString(R.string.yes_label),
                        secondaryCtaLabel = context.getString(R.string.no_label),
                        skipCtaLabel = context.getString(R.string
                                .skip_label), type = "riskReputation", items = items,
                        isNotificationFlow = false, goalName = GoalName.ONLINE_REPUTATION)
            }
            "riskNoJobSearch" -> {
                val items = listOf(TitleScreenItem(title = context.getString(R.string.risk_no_job_search),
                        icon = R.drawable.risk_info,
                        subtitle = context.getString(R.string.risk_no_job_search_subtitle)))
                RiskFactorScreenModel(primaryCtaLabel = context.getString(R.string.onboarding_what_can_i_do),
                        skipCtaLabel = context.getString(R.string
                                .skip_label), type = "riskNoJobSearch", items = items,
                        isNotificationFlow = false, goalName = GoalName.ONLINE_REPUTATION)
            }

            else -> return null
        }
    }

    /**
     * Chooses one exposure row by fixed priority: passwords, then passports, phones, addresses and
     * usernames, and finally emails. The first non-empty list wins. For example, with no password
     * or passport breaches and 2 phone breaches, the row shows the phone plural with 2. When every
     * earlier list is empty, the email row is used even if emailBreaches is also empty, and then
     * it shows 0.
     */
    fun buildExposureSummary(riskModel: BreachesRiskModel): SummaryItem {
        // Each branch bolds the pluralized count, adds a newline and then the shared "exposed"
        // caption. Only the icon and the plural resource differ between branches.
        return if (riskModel.passwordBreaches.isNotEmpty()) {
            SummaryItem(icon = R.drawable.risk_red_key,
                    text = SpannableString.valueOf(SpannableStringBuilder().append(
                            context.resources.getQuantityString(R.plurals.risk_passwords,
                                    riskModel.passwordBreaches.size, riskModel.passwordBreaches.size)
                                    .boldText()).append("\n").append(context.getString(R.string.risk_exposed))))
        } else if (riskModel.passportBreaches.isNotEmpty()) {
            SummaryItem(icon = R.drawable.ic_red_passport,
                    text = SpannableString.valueOf(SpannableStringBuilder().append(
                            context.resources.getQuantityString(R.plurals.risk_passports,
                                    riskModel.passportBreaches.size, riskModel.passportBreaches.size)
                                    .boldText()).append("\n").append(context.getString(R.string.risk_exposed))))
        } else if (riskModel.phoneBreaches.isNotEmpty()) {
            SummaryItem(icon = R.drawable.ic_red_phone,
                    text = SpannableString.valueOf(SpannableStringBuilder().append(
                            context.resources.getQuantityString(R.plurals.risk_numbers,
                                    riskModel.phoneBreaches.size, riskModel.phoneBreaches.size)
                                    .boldText()).append("\n").append(context.getString(R.string.risk_exposed))))
        } else if (riskModel.addressBreaches.isNotEmpty()) {
            SummaryItem(icon = R.drawable.ic_red_address,
                    text = SpannableString.valueOf(SpannableStringBuilder().append(
                            context.resources.getQuantityString(R.plurals.risk_addresses,
                                    riskModel.addressBreaches.size, riskModel.addressBreaches.size).boldText()).append("\n")
                            .append(context.getString(R.string.risk_exposed))))
        } else if (riskModel.usernameBreaches.isNotEmpty()) {
            SummaryItem(icon = R.drawable.ic_red_usernames,
                    text = SpannableString.valueOf(SpannableStringBuilder().append(
                            context.resources.getQuantityString(R.plurals.risk_usernames,
                                    riskModel.usernameBreaches.size, riskModel.usernameBreaches.size).boldText()).append("\n")
                            .append(context.getString(R.string.risk_exposed))))
        } else {
            // This is the fallback row. It is reached whenever the five lists above are all empty,
            // regardless of how many email breaches there are.
            SummaryItem(icon = R.drawable.ic_red_email,
                    text = SpannableString.valueOf(SpannableStringBuilder().append(
                            context.resources.getQuantityString(R.plurals.risk_emails,
                                    riskModel.emailBreaches.size, riskModel.emailBreaches.size).boldText()).append("\n")
                            .append(context.getString(R.string.risk_exposed))))
        }
    }

    // The stored email's breaches and data-broker info, as the breaches risk use case finds them.
    suspend fun createBreachesRiskModel(): BreachesRiskModel {
        // The email is read from prefs on each call, so a newly saved email is used the next time
        // any screen is built.
        val email = prefs.getEmail()
        return breachesRiskModelUseCase.execute(BreachesRiskUseCase.Params(email))
    }
}
