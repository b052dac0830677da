/*
 * Builds the ordered row list that the settings screen renders, choosing between a developer and
 * QA list and the user-facing sections by the Boolean argument. The user list reads the stored app
 * theme, whether biometric authentication is possible, the biometric type and the trial flag to
 * fill a subtitle, an icon and a toggle. User rows carry string and drawable resource ids, while
 * the developer rows use literal titles and the QA rows live values. Rows are identified by string
 * ids or CardItemId constants, and the finished list is wrapped in SettingItemsPVS.
 */
package app.usecase

import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import androidx.biometric.BiometricManager
import app.alerts.AlertsPolicy
import app.analytics.DeviceIdManager
import app.analytics2.AnalyticsTracker
import app.biometrics.BiometricPromptFactory
import app.chat.usecase.FeedbackConversationsUseCase
import app.chat.usecase.FetchChatMessagesUseCase
import app.injection.ConsentStore
import app.interactor.UseCase
import app.service.ServiceController
import app.service.UserSettingsStore
import circle.repo.CircleRepository
import subscription.SubscriptionEndpointManager
import com.dorlalin.R
import com.dorlalin.core.entity.biometrics.BiometricType
import com.dorlalin.core.entity.carbon.CarbonItem
import com.dorlalin.core.entity.item.CardItemId
import com.dorlalin.core.entity.layout.LayoutStyle
import com.dorlalin.core.entity.settings.AppTheme
import com.dorlalin.core.entity.settings.SettingItem
import settings.SettingItemsPVS

/**
 * Use case class for providing settings items for the settings screen.
 *
 */
class SettingsItemsProvider(
    private val analyticsManager: AnalyticsTracker,
    contentAccessManager: AlertsPolicy,
    private val flagger: ConsentStore,
    private val context: Context,
    private val userDataManager: ServiceController,
    private val deviceIdManager: DeviceIdManager,
    getChatMessagesUseCase: FetchChatMessagesUseCase,
    getChatConversationsUseCase: FeedbackConversationsUseCase,
    private val subscriptionEndpointManager: SubscriptionEndpointManager,
    private val biometricManager: BiometricManager,
    private val keyguardManager: KeyguardManager,
    private val circleRepo: CircleRepository,
) : UseCase<SettingItemsPVS, Boolean>() {

    /**
     * In the debug host (true) the result is the developer options and QA rows. Otherwise the sections come in this order:
     * appearance, security, privacy, then a CarbonItem. Each section is a header, its rows and a
     * footer.
     */
    override suspend fun run(isInSubscriptionFlow: Boolean): SettingItemsPVS {

        // Typed as Any because it mixes SettingItem rows with the trailing CarbonItem; insertion
        // order is the on-screen order.
        val settingItemsList: MutableList<Any> = mutableListOf()
        // Shared empty list that the security section falls back to.
        val emptyList = listOf<SettingItem>()




        // A true argument yields only the developer and QA rows; none of the user sections below
        // are added.
        if (isInSubscriptionFlow) {
            settingItemsList.addAll(emptyList)
            // The debug host (DebugSettingsActivity): the developer options that OnSettingItemClicked
            // runs, then the QA info rows (a long press on the device id copies it).
            settingItemsList.add(SettingItem("dev_header", title = "Developer options", layoutStyle = LayoutStyle.HEADER))
            // Each pair becomes a single-line row whose id is the CardItemId constant and whose
            // title is the literal text, kept in the listed order.
            listOf(CardItemId.DEV_SHOW_PROTECTION_SCORE_ID to "Show protection score", CardItemId.DEV_PRINT_SCAN_COUNT to "Print this week's scan counts",
                CardItemId.DEV_GENERATE_APP_UPGRADED_ALERT_ID to "Generate app upgraded alert", CardItemId.DEV_SHOW_WEEKLY_BRIEF_REPORT_ID to "Show weekly brief",
                CardItemId.DEV_GENERATE_WEEKLY_BRIEF_REPORT_ID to "Generate weekly brief", CardItemId.DEV_GENERATE_REPORT_ID to "Generate report",
                CardItemId.DEV_GENERATE_OS_UPDATE_REMINDER_ID to "Generate OS update reminder", CardItemId.DEV_RUN_DAILY_BG_TASK_ID to "Run daily background task",
                CardItemId.DEV_RUN_WEEKLY_TASKS_ID to "Run weekly tasks")
                .forEach { (id, title) -> settingItemsList.add(SettingItem(id, title = title, layoutStyle = LayoutStyle.SINGLE_LINE)) }
            // Flags 0 asks for no extra package details; only the version fields are read.
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // QA rows show their value as the subtitle.
            settingItemsList.add(SettingItem(CardItemId.QA_DEVICE_ID, title = "Device id", subTitle = deviceIdManager.deviceId))
            // longVersionCode is the combined 64-bit version code, printed as decimal text.
            settingItemsList.add(SettingItem(CardItemId.QA_VERSION_CODE, title = "Version code", subTitle = packageInfo.longVersionCode.toString()))
            settingItemsList.add(SettingItem(CardItemId.QA_VERSION_NAME, title = "Version name", subTitle = packageInfo.versionName))
        } else {
            //Appearance Settings

            var themeTextResId = R.string.theme_setting_use_system_theme
            // The second argument is true on Android 10 (API 29) and later, where the platform
            // offers a system-wide dark theme. The stored theme picks the theme row's subtitle,
            // and the initial use-system string stays unless a branch reassigns it.
            when (UserSettingsStore.getAppTheme(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)) {
                AppTheme.LIGHT -> themeTextResId = R.string.theme_setting_light_theme
                AppTheme.DARK -> themeTextResId = R.string.theme_setting_dark_theme
                AppTheme.SYSTEM -> themeTextResId = R.string.theme_setting_use_system_theme
            }

            // App section: a header, then the theme row with a chevron and the computed subtitle;
            // Help, Services and the footer are appended after it.
            val themeSettingsItem = mutableListOf(
                SettingItem(
                    "app_header",
                    titleRes = R.string.setting_app_label,
                    showBottomBorder = false,
                    layoutStyle = LayoutStyle.HEADER
                ),
                SettingItem(
                    "settingsOpenThemeSettings",
                    iconRes = R.drawable.ic_theme_badge,
                    titleRes = R.string.theme_setting_theme_label,
                    subtitleRes = themeTextResId,
                    showChevron = true,
                    showBottomBorder = false
                )
            )
            // Help opens the FAQ screen (OnSettingItemClicked's settingHelp).
            themeSettingsItem.add(SettingItem(CardItemId.SETTING_HELP_ID, titleRes = R.string.setting_help_label, layoutStyle = LayoutStyle.SINGLE_LINE))
            // The connected services open from here (OnSettingItemClicked's settingServices).
            themeSettingsItem.add(SettingItem(CardItemId.SETTING_SERVICES_ID, titleRes = R.string.setting_services_label, layoutStyle = LayoutStyle.SINGLE_LINE))
            // The header and theme row turn the bottom border off, and this footer turns it on to
            // close the section.
            themeSettingsItem.add(
                SettingItem(
                    "theme_footer",
                    layoutStyle = LayoutStyle.FOOTER, showBottomBorder = true
                )
            )

            settingItemsList.addAll(themeSettingsItem)

            //Biometrics Settings
            val biometricSettingsItem: List<SettingItem> =
                if (BiometricPromptFactory.canAuthenticate(biometricManager, keyguardManager)) {
                    // The lock badge is the default and stays for PASSWORD; only BIO switches to
                    // the biometrics badge.
                    var bioIcon = R.drawable.ic_biometrics_lock_badge
                    when (userDataManager.getBiometricType()) {
                        BiometricType.PASSWORD -> bioIcon = R.drawable.ic_biometrics_lock_badge
                        BiometricType.BIO -> bioIcon = R.drawable.ic_biometrics_badge
                    }

                    // The biometric toggle's checked state is taken from isTrialActive().
                    val isAdsSettingOn = userDataManager.isTrialActive()

                    listOf(
                        SettingItem(
                            "security_header",
                            titleRes = R.string.security_label,
                            showBottomBorder = false,
                            layoutStyle = LayoutStyle.HEADER
                        ),
                        SettingItem(
                            "settingBiometricId",
                            iconRes = bioIcon,
                            titleRes = R.string.settings_biometrics_label,
                            subtitleRes = R.string.biometrics_settings_subtitle,
                            showToggleSwitch = true,
                            isToggleChecked = isAdsSettingOn,
                        ),
                        SettingItem(
                            "security_footer",
                            layoutStyle = LayoutStyle.FOOTER, showBottomBorder = true
                            )
                    )
                } else {
                    // When canAuthenticate returns false, the whole security section, header and
                    // footer included, is left out, so appearance is followed directly by privacy.
                    emptyList
                }


            // Added after the appearance rows, so security sits between appearance and privacy
            // when present.
            settingItemsList.addAll(biometricSettingsItem)

            settingItemsList.addAll(emptyList)


            //private section
            val privacySettingsItem: List<SettingItem> = listOf(
                SettingItem(
                    "policy_header",
                    titleRes = R.string.setting_privacy_policy,
                    showBottomBorder = false,
                    layoutStyle = LayoutStyle.HEADER
                ),
                SettingItem(
                    "settingPrivacyPolicyId",
                    titleRes = R.string.setting_privacy_policy,
                    titleTextColorRes = R.color.blue_medium,
                    showBottomBorder = true,
                    layoutStyle = LayoutStyle.SINGLE_LINE
                ),
                SettingItem(
                    "settingTermsOfServiceId",
                    titleRes = R.string.setting_terms_of_service,
                    titleTextColorRes = R.color.blue_medium,
                    showBottomBorder = false,
                    layoutStyle = LayoutStyle.SINGLE_LINE
                ),
                SettingItem("policy_footer", layoutStyle = LayoutStyle.FOOTER, showBottomBorder = true)

            )

            // Privacy section: its header and first row both use the privacy-policy string, both
            // links are blue single-line rows, and only the policy row draws a bottom border
            // before the footer.
            settingItemsList.addAll(privacySettingsItem)
            // CarbonItem is always the last entry of the user list and is not a SettingItem.
            settingItemsList.add(CarbonItem())


        }
        // Both branches return the same wrapper type around the accumulated list.
        return SettingItemsPVS(settingItemsList)
    }


}
