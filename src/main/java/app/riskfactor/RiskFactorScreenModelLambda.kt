/*
 * Turns one screen id into the model for one onboarding or risk-assessment screen. A single `when`
 * on the id picks the branch. Data-breach, identity-theft and assessment ids are handed to loaders
 * on the builder. Every other known id gets a model built inline from title, checkbox,
 * comparison-card and goal items, with text from the builder's context and saved choices from its
 * prefs. Unknown ids yield null, and because prefs are read and lists shuffled on each call, two
 * builds for the same id can differ.
 */
package app.riskfactor

import com.dorlalin.R
import com.dorlalin.core.entity.form.CheckboxItem
import com.dorlalin.core.entity.form.SelectableCardItem
import com.dorlalin.core.entity.item.RiskFactorScreenItemArgs
import com.dorlalin.core.entity.onboarding.v2.CheckBoxScreenItem
import com.dorlalin.core.entity.onboarding.v2.GoalCompletedScreenItem
import com.dorlalin.core.entity.onboarding.v2.GoalName
import com.dorlalin.core.entity.onboarding.v2.GoalScreenItem
import com.dorlalin.core.entity.onboarding.v2.RiskFactorScreenItem
import com.dorlalin.core.entity.onboarding.v2.RiskFactorScreenModel
import com.dorlalin.core.entity.onboarding.v2.TitleScreenItem
import com.dorlalin.core.entity.onboarding.v2.WithJumboCardScreenItem
import com.dorlalin.core.service.ServiceType

/**
 * Holds the optional arguments, the screen id and the builder that `build` reads; none of them
 * changes after construction, so one instance always describes the same screen id. The builder is
 * used three ways here: `context` resolves strings, `prefs` answers the saved-state queries
 * (`isServiceReady`, `isRiskPrefEnabled`, `isCardSelected`), and its loader methods produce whole
 * models for the grouped ids. Nothing is cached between calls, so every `build` call rereads prefs
 * and reshuffles the lists that are randomised.
 */
class RiskFactorScreenModelLambda(
    private val args: RiskFactorScreenItemArgs?,
    private val screenId: String,
    private val factory: RiskFactorScreenBuilder
) {

    /**
     * Returns the model for `screenId`, or null when no branch lists that id. It is declared
     * `suspend`, so it must be called from a coroutine or another suspend function. The annotation
     * only silences the detekt rule on method length; the size comes from each inline screen
     * spelling out every item. Each model's `id` repeats the matched screen id, so a renamed id
     * must be changed in both places.
     */
    @Suppress("LongMethod")
    suspend fun build(): RiskFactorScreenModel? {
        // Falls back to true when `args` is null or carries no value. Every checkbox and
        // selectable card below receives this flag, and all three builder loaders get it too.
        // Example: a caller that passes `args = null` gets screens built with `controlsEnabled =
        // true`.
        val controlsEnabled = args?.controlsEnabled ?: true
        // Also defaults to true when `args` is absent, but only the data-breach branch passes it
        // on (to `loadRiskScreen`); every other branch ignores it.
        val autoFillEnabled = args?.autoFillEnabled ?: true

        // Ids are matched as exact, case-sensitive strings. A `when` takes the first branch that
        // matches, so an id listed in two branches would only ever reach the earlier one; each id
        // appears once today. An id absent from every list falls through to the final `else` and
        // the whole method returns null.
        return when (screenId) {
            // Risk Data breach Screens
            "riskBreachesSummary",
            "riskScanningIxroLix",
            "riskBreachesTimeLine",
            "breachesBeenHacked",
            "breachesFound",
            "riskValleBexTimeline",
            "breachesNotFound",
            "accountsBreached",
            "valleBexSummary",
            "whatIsADataLeak",
            "breachNotifications",
            "connectBreachService",
            "phoneBreached",
            "addressCompromised",
            "emailBreached" -> {
                // All fifteen data-breach ids share this one loader, which receives the id along
                // with both flags. It is the only branch that uses `autoFillEnabled`.
                factory.loadRiskScreen(
                    screenId,
                    controlsEnabled,
                    autoFillEnabled
                )
            }
            // IdTheft Screens
            "riskIdTheft",
            "riskIdTheftForm",
            "riskCompletedIdInsurance",
            "riskActivateIDTheftService" -> {
                // The four identity-theft ids go to their own loader, which gets the id and
                // `controlsEnabled` but not `autoFillEnabled`.
                factory.loadIdTheftScreen(
                    screenId,
                    controlsEnabled
                )
            }

            // Assessment Screens
            "riskConnectFacebook",
            "riskConnectTwitter",
            "riskConnectInstagram",
            "riskConnectLinkedIn",
            "riskSocialMedia",
            "riskPersonalInfo",
            "riskReputation",
            "riskProfession",
            "riskCareer",
            "riskEmployer",
            "riskNoJobSearch" -> {
                // The eleven assessment ids (social-media connections, personal info, reputation,
                // career and related) are built by the builder from the id and `controlsEnabled`
                // alone.
                factory.createRiskScreen(screenId, controlsEnabled)
            }

            "riskHowCanJumboHelp" -> {
                // A title plus two large single-selection options. Both options are built with
                // `isEnabled = false`, unlike most checkbox options in this method. The screen
                // sets `showSkip = false`, yet it still supplies `skipText`.
                RiskFactorScreenModel(
                    id = "riskHowCanJumboHelp",
                    screenItems = listOf<RiskFactorScreenItem>(
                        TitleScreenItem(
                            title = factory.context.getString(R.string.risk_how_can_jumbo_help),
                            subText = factory.context.getString(R.string.risk_select_the_question)
                        ),
                        CheckBoxScreenItem(
                            options = mutableListOf<CheckboxItem>(
                                CheckboxItem(
                                    id = "attribution-haveIBeenHacked",
                                    imageRes = R.drawable.risk_shady_character,
                                    mainText = factory.context.getString(R.string.risk_have_you_been_hacked),
                                    isEnabled = false,
                                    style = CheckboxItem.Style.SINGLE_SELECTION_LARGE,
                                    controlsEnabled = controlsEnabled
                                ),
                                CheckboxItem(
                                    id = "attribution-whatGoogleKnows",
                                    imageRes = R.drawable.risk_google,
                                    mainText = factory.context.getString(R.string.risk_what_does_google_know_about_you),
                                    isEnabled = false,
                                    style = CheckboxItem.Style.SINGLE_SELECTION_LARGE,
                                    controlsEnabled = controlsEnabled
                                )
                            ).toMutableList().apply {
                                // The list is copied with `toMutableList`, shuffled in place, then
                                // frozen with `toList`, so the two options appear in either order
                                // from one build to the next. Any code that finds an option by its
                                // position instead of its `id` would get a different answer on
                                // different builds.
                                shuffle()
                            }.toList()
                        )
                    ),
                    showSkip = false,
                    skipText = factory.context.getString(R.string.skip_label)
                )
            }

            "demographicAge" -> {
                // A fixed, unshuffled list of seven single-selection age brackets, from `under18`
                // through `65+`. The option ids double as the answer values, so renaming one
                // changes what gets recorded. Only the last bracket, `65+`, is built with
                // `isEnabled = false`; the other six leave that argument at its default.
                RiskFactorScreenModel(
                    id = "demographicAge",
                    screenItems = listOf<RiskFactorScreenItem>(
                        TitleScreenItem(
                            imageRes = R.drawable.risk_people,
                            title = factory.context.getString(R.string.onboarding_7_age_group_title)
                        ),
                        CheckBoxScreenItem(
                            options = listOf<CheckboxItem>(
                                CheckboxItem(
                                    id = "under18",
                                    mainText = factory.context.getString(R.string.onboarding_7_answer_8_main_text),
                                    style = CheckboxItem.Style.SINGLE_SELECTION,
                                    controlsEnabled = controlsEnabled
                                ),
                                CheckboxItem(
                                    id = "18-24",
                                    mainText = factory.context.getString(R.string.onboarding_7_answer_1_main_text),
                                    style = CheckboxItem.Style.SINGLE_SELECTION,
                                    controlsEnabled = controlsEnabled
                                ),
                                CheckboxItem(
                                    id = "25-34",
                                    mainText = factory.context.getString(R.string.onboarding_7_answer_2_main_text),
                                    style = CheckboxItem.Style.SINGLE_SELECTION,
                                    controlsEnabled = controlsEnabled
                                ),
                                CheckboxItem(
                                    id = "35-44",
                                    mainText = factory.context.getString(R.string.onboarding_7_answer_3_main_text),
                                    style = CheckboxItem.Style.SINGLE_SELECTION,
                                    controlsEnabled = controlsEnabled
                                ),
                                CheckboxItem(
                                    id = "45-54",
                                    mainText = factory.context.getString(R.string.onboarding_7_answer_4_main_text),
                                    style = CheckboxItem.Style.SINGLE_SELECTION,
                                    controlsEnabled = controlsEnabled
                                ),
                                CheckboxItem(
                                    id = "55-64",
                                    mainText = factory.context.getString(R.string.onboarding_7_answer_5_main_text),
                                    style = CheckboxItem.Style.SINGLE_SELECTION,
                                    controlsEnabled = controlsEnabled
                                ),
                                CheckboxItem(
                                    id = "65+",
                                    mainText = factory.context.getString(R.string.onboarding_7_answer_6_main_text),
                                    isEnabled = false,
                                    style = CheckboxItem.Style.SINGLE_SELECTION,
                                    controlsEnabled = controlsEnabled
                                )
                            )
                        )
                    ),
                    showSkip = true,
                    skipText = factory.context.getString(R.string.skip_label)
                )
            }

            "howDidYouHear" -> {
                // Eleven single-selection attribution answers whose order is randomised on every
                // build. The title passes no subtext. The string resources do not follow list
                // order: `tv` uses answer 8 while `attribution-other` uses answer 7, so keep each
                // id paired with its own string when editing.
                RiskFactorScreenModel(
                    id = "howDidYouHear",
                    screenItems = listOf<RiskFactorScreenItem>(
                        TitleScreenItem(
                            imageRes = R.drawable.risk_megaphone_blue,
                            title = factory.context.getString(R.string.onboarding_14_title)

                        ),
                        CheckBoxScreenItem(
                            options = mutableListOf<CheckboxItem>(
                                CheckboxItem(
                                    id = "attribution-youtube",
                                    mainText = factory.context.getString(R.string.onboarding_14_answer_1_main_text),
                                    style = CheckboxItem.Style.SINGLE_SELECTION,
                                    controlsEnabled = controlsEnabled
                                ),
                                CheckboxItem(
                                    id = "attribution-twitter",
                                    mainText = factory.context.getString(R.string.onboarding_14_answer_2_main_text),
                                    style = CheckboxItem.Style.SINGLE_SELECTION,
                                    controlsEnabled = controlsEnabled
                                ),
                                CheckboxItem(
                                    id = "attribution-quora",
                                    mainText = factory.context.getString(R.string.onboarding_14_answer_3_main_text),
                                    style = CheckboxItem.Style.SINGLE_SELECTION,
                                    controlsEnabled = controlsEnabled
                                ),
                                CheckboxItem(
                                    id = "otherOnlineAdvertising",
                                    mainText = factory.context.getString(R.string.onboarding_14_answer_4_main_text),
                                    style = CheckboxItem.Style.SINGLE_SELECTION,
                                    controlsEnabled = controlsEnabled
                                ),
                                CheckboxItem(
                                    id = "wordOfMouth",
                                    mainText = factory.context.getString(R.string.onboarding_14_answer_5_main_text),
                                    style = CheckboxItem.Style.SINGLE_SELECTION,
                                    controlsEnabled = controlsEnabled
                                ),
                                CheckboxItem(
                                    id = "newsArticleBlog",
                                    mainText = factory.context.getString(R.string.onboarding_14_answer_6_main_text),
                                    style = CheckboxItem.Style.SINGLE_SELECTION,
                                    controlsEnabled = controlsEnabled
                                ),
                                CheckboxItem(
                                    id = "tv",
                                    mainText = factory.context.getString(R.string.onboarding_14_answer_8_main_text),
                                    style = CheckboxItem.Style.SINGLE_SELECTION,
                                    controlsEnabled = controlsEnabled
                                ),
                                CheckboxItem(
                                    id = "attribution-other",
                                    mainText = factory.context.getString(R.string.onboarding_14_answer_7_main_text),
                                    style = CheckboxItem.Style.SINGLE_SELECTION,
                                    controlsEnabled = controlsEnabled
                                ),
                                CheckboxItem(
                                    id = "attribution-facebook",
                                    mainText = factory.context.getString(R.string.onboarding_14_answer_9_main_text),
                                    style = CheckboxItem.Style.SINGLE_SELECTION,
                                    controlsEnabled = controlsEnabled
                                ),
                                CheckboxItem(
                                    id = "attribution-instagram",
                                    mainText = factory.context.getString(R.string.onboarding_14_answer_10_main_text),
                                    style = CheckboxItem.Style.SINGLE_SELECTION,
                                    controlsEnabled = controlsEnabled
                                ),
                                CheckboxItem(
                                    id = "attribution-tiktok",
                                    mainText = factory.context.getString(R.string.onboarding_14_answer_11_main_text),
                                    style = CheckboxItem.Style.SINGLE_SELECTION,
                                    controlsEnabled = controlsEnabled
                                )
                            ).apply {
                                // `shuffle` and the indexed assignment both need a mutable list,
                                // which is why the options start as `mutableListOf`. `apply` hands
                                // back that same shuffled list. With eleven entries `lastIndex` is
                                // 10, so position 10 is swapped for a copy with the flag changed
                                // and the other ten keep their defaults. Example: if `tv` lands at
                                // index 10, `tv` is the one that changes, and a later build may
                                // pick a different option.
                                shuffle()
                                // The option that ends up last after shuffling gets isEnabled = false
                                this[lastIndex] = this.last().copy(enabled = false)
                            }
                        )
                    ),
                    showSkip = true,
                    skipText = factory.context.getString(R.string.skip_label)
                )
            }

            "riskConnectGoogle" -> {
                // A title followed by two comparison cards, one for with-the-app and one for
                // without. Only the with-the-app card is given a raw resource (`rawRes`). The
                // screen is tagged with the online-tracking goal and can be skipped.
                RiskFactorScreenModel(
                    id = "riskConnectGoogle",
                    screenItems = listOf<RiskFactorScreenItem>(
                        TitleScreenItem(
                            imageRes = R.drawable.new_google_square,
                            title = factory.context.getString(R.string.risk_see_what_google_knows)
                        ),
                        WithJumboCardScreenItem(
                            imageRes = R.drawable.risk_google_with_jumbo,
                            rawRes = R.raw.risk_google,
                            backgroundColorRes = R.color.risk_google_with_jumbo_background,
                            title = factory.context.getString(R.string.risk_with_jumbo_pro),
                            titleColorRes = R.color.white,
                            details = factory.context.getString(R.string.risk_google_with_jumbo),
                            detailsColorRes = R.color.white
                        ),
                        WithJumboCardScreenItem(
                            imageRes = R.drawable.risk_google_without_jumbo,
                            backgroundColorRes = R.color.risk_google_without_jumbo_background,
                            title = factory.context.getString(R.string.risk_without_jumbo),
                            titleColorRes = R.color.white,
                            details = factory.context.getString(R.string.risk_google_without_jumbo),
                            detailsColorRes = R.color.white
                        )
                    ),
                    buttonText = factory.context.getString(
                        if (factory.prefs.isServiceReady(ServiceType.GOOGLE)) {
                            // Chosen when prefs report the Google service as ready. The label is
                            // picked again on every `build`, so after the service connects, a
                            // rebuild shows the already-connected text.
                            R.string.connect_service_already_connected
                        } else {
                            // Chosen whenever the Google service is not ready, for example before
                            // the user has ever connected it.
                            R.string.risk_connect_google
                        }
                    ),
                    showSkip = true,
                    skipText = factory.context.getString(R.string.skip_label),
                    goalName = GoalName.ONLINE_TRACKING
                )
            }

            "riskGoogleAnswerBased" -> {
                // A title-only screen with a single "next" button; skipping is disabled (`showSkip
                // = false`). It carries the online-tracking goal like the other Google screens.
                RiskFactorScreenModel(
                    id = "riskGoogleAnswerBased",
                    screenItems = listOf<RiskFactorScreenItem>(
                        TitleScreenItem(
                            imageRes = R.drawable.risk_red_checklist,
                            title = factory.context.getString(R.string.risk_google_answer_based)
                        )
                    ),
                    buttonText = factory.context.getString(R.string.onboarding_next),
                    showSkip = false,
                    skipText = factory.context.getString(R.string.skip_label),
                    goalName = GoalName.ONLINE_TRACKING
                )
            }

            "riskGoogleHowYouUse" -> {
                // Five small-image checkboxes. Each option's `isChecked` comes from prefs, looked
                // up with a key equal to that option's `id`, so earlier answers come back when the
                // screen is rebuilt. The ids are also preference keys, so renaming one (for
                // example `googleSearch`) without moving the stored value makes that box start
                // unchecked. `googleMaps` is the only option built with `isEnabled = false`.
                RiskFactorScreenModel(
                    id = "riskGoogleHowYouUse",
                    screenItems = listOf<RiskFactorScreenItem>(
                        TitleScreenItem(
                            imageRes = R.drawable.risk_google,
                            title = factory.context.getString(R.string.risk_google_how_you_use),
                            subText = factory.context.getString(R.string.risk_google_how_you_use_subtitle)
                        ),
                        CheckBoxScreenItem(
                            options = listOf<CheckboxItem>(
                                CheckboxItem(
                                    id = "googleSearch",
                                    imageRes = R.drawable.risk_small_google,
                                    mainText = factory.context.getString(R.string.risk_google_search),
                                    isChecked = factory.prefs.isRiskPrefEnabled("googleSearch"),
                                    isEnabled = true,
                                    style = CheckboxItem.Style.SMALL_IMAGE,
                                    controlsEnabled = controlsEnabled
                                ),
                                CheckboxItem(
                                    id = "googleYoutube",
                                    imageRes = R.drawable.risk_youtube,
                                    mainText = factory.context.getString(R.string.risk_google_youtube),
                                    isChecked = factory.prefs.isRiskPrefEnabled("googleYoutube"),
                                    isEnabled = true,
                                    style = CheckboxItem.Style.SMALL_IMAGE,
                                    controlsEnabled = controlsEnabled
                                ),
                                CheckboxItem(
                                    id = "googleChrome",
                                    imageRes = R.drawable.risk_chrome,
                                    mainText = factory.context.getString(R.string.risk_google_browse),
                                    isChecked = factory.prefs.isRiskPrefEnabled("googleChrome"),
                                    isEnabled = true,
                                    style = CheckboxItem.Style.SMALL_IMAGE,
                                    controlsEnabled = controlsEnabled
                                ),
                                CheckboxItem(
                                    id = "googleGmail",
                                    imageRes = R.drawable.risk_gmail,
                                    mainText = factory.context.getString(R.string.risk_google_gmail),
                                    isChecked = factory.prefs.isRiskPrefEnabled("googleGmail"),
                                    isEnabled = true,
                                    style = CheckboxItem.Style.SMALL_IMAGE,
                                    controlsEnabled = controlsEnabled
                                ),
                                CheckboxItem(
                                    id = "googleMaps",
                                    imageRes = R.drawable.risk_maps,
                                    mainText = factory.context.getString(R.string.risk_google_navigate),
                                    isChecked = factory.prefs.isRiskPrefEnabled("googleMaps"),
                                    isEnabled = false,
                                    style = CheckboxItem.Style.SMALL_IMAGE,
                                    controlsEnabled = controlsEnabled
                                )
                            )
                        )
                    ),
                    buttonText = factory.context.getString(R.string.onboarding_next),
                    showSkip = true,
                    skipText = factory.context.getString(R.string.skip_label),
                    goalName = GoalName.ONLINE_TRACKING
                )
            }

            "riskBlockTrackerEnable" -> {
                // The item list is declared first and assigned in the next statement; a `val` may
                // be initialised once after its declaration, so the type is fixed here and the
                // value cannot be reassigned later.
                val items: List<RiskFactorScreenItem>

                // Same shape as the Google connect screen: a title, then a with-the-app card (the
                // only card with a raw resource) and a without-the-app card, both using white
                // text.
                items = listOf(
                    TitleScreenItem(
                        imageRes = R.drawable.risk_goal_target,
                        title = factory.context.getString(R.string.risk_block_trackers_stop_tracks)
                    ),
                    WithJumboCardScreenItem(
                        imageRes = R.drawable.risk_block_trackers_with_jumbo,
                        rawRes = R.raw.block_trackers_alien,
                        backgroundColorRes = R.color.risk_block_trackers_with_jumbo_background,
                        title = factory.context.getString(R.string.risk_with_jumbo_pro),
                        titleColorRes = R.color.white,
                        details = factory.context.getString(R.string.risk_block_trackers_with_jumbo_details),
                        detailsColorRes = R.color.white
                    ),
                    WithJumboCardScreenItem(
                        imageRes = R.drawable.risk_block_trackers_without_jumbo,
                        backgroundColorRes = R.color.risk_block_trackers_without_jumbo_background,
                        title = factory.context.getString(R.string.risk_without_jumbo),
                        titleColorRes = R.color.white,
                        details = factory.context.getString(R.string.risk_block_trackers_without_jumbo_details),
                        detailsColorRes = R.color.white
                    )
                )

                // The main button uses the block-trackers label, unlike the "next" label on the
                // neighbouring screens; the screen carries the online-tracking goal and can be
                // skipped.
                RiskFactorScreenModel(
                    id = "riskBlockTrackerEnable",
                    screenItems = items,
                    buttonText = factory.context.getString(R.string.block_trackers),
                    showSkip = true,
                    skipText = factory.context.getString(R.string.skip_label),
                    goalName = GoalName.ONLINE_TRACKING
                )
            }

            "riskBlockTrackerYourImagination" -> {
                // Declared, then assigned once below, following the same pattern as the
                // tracker-enable branch.
                val items: List<RiskFactorScreenItem>

                // A single title item that carries both a heading and a subtext; there are no
                // selectable options.
                items = listOf(
                    TitleScreenItem(
                        imageRes = R.drawable.risk_creature,
                        title = factory.context.getString(R.string.risk_block_trackers_not_your_imagination),
                        subText = factory.context.getString(R.string.risk_block_trackers_not_your_imagination_subtitle)
                    )
                )

                // A "next" button with skipping disabled, tagged with the online-tracking goal.
                RiskFactorScreenModel(
                    id = "riskBlockTrackerYourImagination",
                    screenItems = items,
                    buttonText = factory.context.getString(R.string.onboarding_next),
                    showSkip = false,
                    skipText = factory.context.getString(R.string.skip_label),
                    goalName = GoalName.ONLINE_TRACKING
                )
            }

            "riskBlockTrackerSeenAds" -> {
                // Declared here and given its single title item in the next statement.
                val items: List<RiskFactorScreenItem>

                // The title's `subText` is passed as an explicit empty literal instead of being
                // left out.
                items = listOf(
                    TitleScreenItem(
                        imageRes = R.drawable.risk_head,
                        title = factory.context.getString(R.string.risk_block_trackers_seen_ads),
                        subText = ""
                    )
                )

                // A yes/no question: `buttonText` holds the yes label and `closeText` the no
                // label, so both answers are available and skipping is turned off.
                RiskFactorScreenModel(
                    id = "riskBlockTrackerSeenAds",
                    screenItems = items,
                    buttonText = factory.context.getString(R.string.yes_label),
                    closeText = factory.context.getString(R.string.no_label),
                    showSkip = false,
                    skipText = factory.context.getString(R.string.skip_label),
                    goalName = GoalName.ONLINE_TRACKING
                )
            }

            "riskAlleVex" -> {
                // Declared, then assigned a single title item on the following line.
                val items: List<RiskFactorScreenItem>

                // Only an image and a title; no subtext is passed.
                items = listOf(
                    TitleScreenItem(
                        imageRes = R.drawable.risk_wifi_protect,
                        title = factory.context.getString(R.string.risk_wifi_protect)
                    )
                )

                // Another yes/no screen, this one tagged with the data-protection goal rather than
                // online tracking. Unlike most screens here it passes no `skipText` and relies on
                // the model's default, which is consistent with `showSkip = false`.
                RiskFactorScreenModel(
                    id = "riskAlleVex",
                    screenItems = items,
                    buttonText = factory.context.getString(R.string.yes_label),
                    closeText = factory.context.getString(R.string.no_label),
                    showSkip = false,
                    goalName = GoalName.DATA_PROTECTION
                )
            }

            "riskActivateAlleVex" -> {
                // Also under the data-protection goal with skipping off and no `skipText`. Here
                // the close action reuses the "not now" string from the privacy-checkup dialog
                // instead of a plain no label.
                RiskFactorScreenModel(
                    id = "riskActivateAlleVex",
                    screenItems = listOf<RiskFactorScreenItem>(
                        TitleScreenItem(
                            imageRes = R.drawable.risk_shady_character,
                            title = factory.context.getString(R.string.risk_wifi_protect_public),
                            subText = factory.context.getString(R.string.wifi_protect_public_details)
                        )
                    ),
                    buttonText = factory.context.getString(R.string.wifi_protect_enable_monitoring),
                    closeText = factory.context.getString(R.string.privacy_checkup_follow_jumbo_dialog_not_now_button),
                    showSkip = false,
                    goalName = GoalName.DATA_PROTECTION
                )
            }

            // GOOGLE SAVES ALL DATA
            "riskGoogleSavesAllData" -> {
                // Declared, then assigned a single title in the next statement.
                val items: List<RiskFactorScreenItem>

                // A one-item list: an image and a title, with no subtext.
                items = listOf(
                    TitleScreenItem(
                        imageRes = R.drawable.risk_red_box,
                        title = factory.context.getString(R.string.risk_google_saved_all_data)
                    )
                )

                // A "next" button with skipping disabled, under the online-tracking goal.
                RiskFactorScreenModel(
                    id = "riskGoogleSavesAllData",
                    screenItems = items,
                    buttonText = factory.context.getString(R.string.onboarding_next),
                    showSkip = false,
                    skipText = factory.context.getString(R.string.skip_label),
                    goalName = GoalName.ONLINE_TRACKING
                )
            }

            // GOALS
            "riskGoalProtectCompletedId" -> {
                // Shown when the protect-data goal is finished. The `GoalCompletedScreenItem`
                // reuses the screen id as its own `id`. The title item sets `isEnabled = true`
                // explicitly.
                RiskFactorScreenModel(
                    id = "riskGoalProtectCompletedId",
                    screenItems = listOf<RiskFactorScreenItem>(
                        TitleScreenItem(
                            title = factory.context.getString(R.string.risk_protect_completed_title),
                            subText = factory.context.getString(R.string.risk_protect_completed_subtitle),
                            isEnabled = true
                        ),
                        GoalCompletedScreenItem(
                            id = "riskGoalProtectCompletedId",
                            imageRes = R.drawable.risk_goal_lock,
                            title = factory.context.getString(R.string.risk_protect_data_label),
                            titleSelectedColorRes = R.color.white,
                            titleNonSelectedColorRes = R.color.risk_goal_protect_data_background
                        )
                    ),
                    buttonText = factory.context.getString(R.string.onboarding_next),
                    closeText = if (factory.prefs.isCardSelected("goalManageOnlineReputation") || factory.prefs.isCardSelected(
                            "goalOnlineTracking"
                        )
                    ) {
                        // A "finish later" option appears only when prefs show that at least one
                        // other goal card, reputation or tracking, is still selected. Example: the
                        // user picked `goalProtectData` and `goalOnlineTracking`, so this text is
                        // shown. The keys must match the card ids on the goal-selection screen.
                        factory.context.getString(R.string.onboarding_finish_later)
                    } else {
                        // With neither other goal card selected, the model gets no close text at
                        // all.
                        null
                    },
                    showSkip = false,
                    skipText = factory.context.getString(R.string.skip_label)
                )
            }
            "riskGoalOnlineReputationCompletedId" -> {
                // The reputation-completed screen always sets `closeText = null`, whichever other
                // goals were picked, so no finish-later choice is built here, unlike the other two
                // completed screens.
                RiskFactorScreenModel(
                    id = "riskGoalOnlineReputationCompletedId",
                    screenItems = listOf<RiskFactorScreenItem>(
                        TitleScreenItem(
                            title = factory.context.getString(R.string.risk_manage_reputation_completed_title),
                            subText = factory.context.getString(R.string.risk_manage_reputation_completed_subtitle),
                            isEnabled = true
                        ),
                        GoalCompletedScreenItem(
                            id = "riskGoalOnlineReputationCompletedId",
                            imageRes = R.drawable.risk_goal_megaphone,
                            title = factory.context.getString(R.string.risk_manage_online_reputation),
                            titleSelectedColorRes = R.color.white,
                            titleNonSelectedColorRes = R.color.risk_goal_manage_online_reputation_background
                        )
                    ),
                    buttonText = factory.context.getString(R.string.onboarding_next),
                    closeText = null,
                    showSkip = false,
                    skipText = factory.context.getString(R.string.skip_label)
                )
            }
            "riskGoalSelectionId" -> {
                // The goal-picker screen: a title followed by three selectable cards in a fixed
                // order (protect data, manage reputation, online tracking). Each card's
                // `isSelected` is read from prefs with a key equal to the card `id`. The
                // completed-goal screens query those same three ids, so the ids here are shared
                // keys across several screens.
                RiskFactorScreenModel(
                    id = "riskGoalSelectionId",
                    screenItems = listOf<RiskFactorScreenItem>(
                        TitleScreenItem(
                            title = factory.context.getString(R.string.risk_how_can_jumbo_help),
                            subText = factory.context.getString(R.string.risk_select_your_goals),
                            isEnabled = true
                        ),
                        GoalScreenItem(
                            options = ArrayList<SelectableCardItem>().apply {
                                // The protect-data card. It uses the same lock image and label
                                // string as the protect-data completed screen, paired with a
                                // purple check.
                                add(
                                    SelectableCardItem(
                                        id = "goalProtectData",
                                        imageRes = R.drawable.risk_goal_lock,
                                        title = factory.context.getString(R.string.risk_protect_data_label),
                                        titleSelectedColorRes = R.color.primary_text,
                                        titleNonSelectedColorRes = R.color.interface_foreground,
                                        isSelected = factory.prefs.isCardSelected("goalProtectData"),
                                        selectedBackgroundColorRes = R.color.risk_goal_protect_data_background,
                                        checkedImageRes = R.drawable.risk_goal_purple_check,
                                        checkBackgroundColorRes = R.color.white,
                                        controlsEnabled = controlsEnabled
                                    )
                                )
                                // The reputation card. Its id, `goalManageOnlineReputation`, is
                                // the key that both other completed-goal screens check to decide
                                // whether to offer "finish later".
                                add(
                                    SelectableCardItem(
                                        id = "goalManageOnlineReputation",
                                        imageRes = R.drawable.risk_goal_megaphone,
                                        title = factory.context.getString(R.string.risk_manage_online_reputation),
                                        titleSelectedColorRes = R.color.primary_text,
                                        titleNonSelectedColorRes = R.color.interface_foreground,
                                        isSelected = factory.prefs.isCardSelected("goalManageOnlineReputation"),
                                        selectedBackgroundColorRes = R.color.risk_goal_manage_online_reputation_background,
                                        checkedImageRes = R.drawable.risk_goal_orange_check,
                                        checkBackgroundColorRes = R.color.white,
                                        controlsEnabled = controlsEnabled
                                    )
                                )
                                // The tracking card. Its id, `goalOnlineTracking`, is checked only
                                // by the protect-data completed screen.
                                add(
                                    SelectableCardItem(
                                        id = "goalOnlineTracking",
                                        imageRes = R.drawable.risk_goal_target,
                                        title = factory.context.getString(R.string.risk_big_tech_online_tracking),
                                        titleSelectedColorRes = R.color.primary_text,
                                        titleNonSelectedColorRes = R.color.interface_foreground,
                                        isSelected = factory.prefs.isCardSelected("goalOnlineTracking"),
                                        selectedBackgroundColorRes = R.color.risk_goal_tracking_background,
                                        checkedImageRes = R.drawable.risk_goal_red_check,
                                        checkBackgroundColorRes = R.color.white,
                                        controlsEnabled = controlsEnabled
                                    )
                                )
                            }
                        )
                    ),
                    buttonText = factory.context.getString(R.string.onboarding_next),
                    showSkip = true,
                    skipText = factory.context.getString(R.string.skip_label)
                )
            }
            "riskGoalTrackerCompletedId" -> {
                // Shown when the tracker goal is finished. Like the other completed screens, its
                // goal item repeats the screen id and reuses the target image and label from the
                // matching selection card.
                RiskFactorScreenModel(
                    id = "riskGoalTrackerCompletedId",
                    screenItems = listOf<RiskFactorScreenItem>(
                        TitleScreenItem(
                            title = factory.context.getString(R.string.risk_trackers_completed_title),
                            subText = factory.context.getString(R.string.risk_trackers_completed_subtitle),
                            isEnabled = true
                        ),
                        GoalCompletedScreenItem(
                            id = "riskGoalTrackerCompletedId",
                            imageRes = R.drawable.risk_goal_target,
                            title = factory.context.getString(R.string.risk_big_tech_online_tracking),
                            titleSelectedColorRes = R.color.white,
                            titleNonSelectedColorRes = R.color.risk_goal_tracking_background
                        )
                    ),
                    buttonText = factory.context.getString(R.string.onboarding_next),
                    closeText = if (factory.prefs.isCardSelected("goalManageOnlineReputation")) {
                        // Unlike the protect-data completed screen, only the reputation card is
                        // checked here. Example: if the user had picked protect data and tracking,
                        // this screen returns null close text, because the protect-data card is
                        // not consulted.
                        factory.context.getString(R.string.onboarding_finish_later)
                    } else {
                        // Null whenever the reputation card is not selected in prefs, so the
                        // screen offers only the "next" button.
                        null
                    },
                    showSkip = false,
                    skipText = factory.context.getString(R.string.skip_label)
                )
            }


            else -> null
        }
    }
}
