/*
 * Builds the device category screen by emitting one CategoryScreenEvent.RetrievedCardItem per
 * protection card into a single flow collector. performAction runs four card builders in a fixed
 * order: block trackers, FTC Do Not Call, device security and Wifi-Protect. Each builder is a
 * FlowCollector extension that reads its own service's state, picks a card variant and emits it. A
 * card that doesn't apply (feature off, wrong country, non-Pixel device) is skipped by returning
 * before the emit, so the number of events can vary. The builders share formatTimestamp, which
 * turns epoch-millisecond times into relative "ago" strings, or null for the unknown-time values.
 */
package app.usecase

import android.content.Context
import app.pvs.loading.ScopedFlowSource
import android.net.ConnectivityManager
import app.alerts.AlertsPolicy
import app.category.CategoryScreenEvent
import app.chat.text.CountryUtils
import app.device.DeviceInfo
import app.di3.ServiceManager
import app.feature.Feature
import app.interactor.UseCase
import app.pelrario.db.PelraRioRepository
import app.service.ServiceController
import app.allevex.dao.AlleVexService
import com.dorlalin.R
import com.dorlalin.core.entity.item.CategoryCardItem
import com.dorlalin.core.entity.protection.ProtectionCategory
import com.dorlalin.core.entity.service.ServiceConnectionState
import com.dorlalin.core.service.ServiceType
import devicesecurity.DeviceSecurityService
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each dependency feeds particular cards. serviceManager supplies the tracker connection state and
 * the FTC database, and blockedDomainRepo the blocked counts. userDataManager gives the last scan
 * time, alleVexService the Wifi-Protect data and network state. contentAccessManager supplies the
 * feature flags and the context for the FTC country check.
 */
class GetMyDeviceScreenUseCase(
    private val context: Context,
    private val serviceManager: ServiceManager,
    private val blockedDomainRepo: PelraRioRepository,
    private val userDataManager: ServiceController,
    private val deviceSecurityService: DeviceSecurityService,
    private val alleVexService: AlleVexService,
    private val contentAccessManager: AlertsPolicy
) : ScopedFlowSource<UseCase.None, CategoryScreenEvent>() {

    /**
     * The input carries no data and is ignored. The work goes to getAllCards with this collector
     * as receiver, so every card is emitted into the same flow before this call returns.
     */
    override suspend fun performAction(input: UseCase.None, collector: FlowCollector<CategoryScreenEvent>) {
        collector.getAllCards()
    }

    // region Block Tracker

    private suspend fun FlowCollector<CategoryScreenEvent>.getDeviceBlockTrackersCard() {
        // Picks one of three card variants from the tracker service's connection state, and every
        // variant uses id 7.
        when (serviceManager.getConnectionState(ServiceType.TRACKERS)) {
            ServiceConnectionState.CONNECTED -> {
                // The blocked count drives the title. A count of 0 gets its own string instead of
                // the plural. For example, 12 yields the plural form with 12 passed as both the
                // quantity and the format argument.
                val trackerCount = blockedDomainRepo.getBlockedCount()
                emit(CategoryScreenEvent.RetrievedCardItem(
                    CategoryCardItem(
                        id = 7,
                        category = ProtectionCategory.DEVICE,
                        iconRes = R.drawable.ic_block_trackers_badge,
                        iconBadge = CategoryCardItem.IconBadge.CHECKMARK,
                        timestampString = formatTimestamp(userDataManager.getLastScanTime()),
                        title = if (trackerCount == 0) context.getString(R.string.online_tracking_block_trackers_connected_on_title_zero)
                        else context.resources.getQuantityString(
                            R.plurals.online_tracking_block_trackers_connected_on_title,
                            trackerCount, trackerCount),
                        subtitle = context.getString(R.string.online_tracking_block_trackers_connected_on_subtitle),
                        secondaryCtaButtonText = context.getString(R.string.block_trackers),
                        toggleState = true,
                    )
                ))
            }
            // This variant titles the card with the size of the full blocked domain list, so 5
            // entries give the plural for 5. It shows a PRO_ERROR badge while keeping the toggle
            // on.
            ServiceConnectionState.REMOTELY_DISCONNECTED -> {
                val items = blockedDomainRepo.getBlockedDomains()
                emit(CategoryScreenEvent.RetrievedCardItem(
                    CategoryCardItem(
                        id = 7,
                        iconRes =  R.drawable.ic_block_trackers_badge,
                        category = ProtectionCategory.DEVICE,
                        iconBadge = CategoryCardItem.IconBadge.PRO_ERROR,
                        title = context.resources.getQuantityString(
                            R.plurals.online_tracking_block_trackers_payment_disconnected_title,
                            items.size,
                            items.size
                        ),
                        subtitle = context.getString(R.string.online_tracking_block_trackers_payment_disconnected_subtitle),
                        secondaryCtaButtonText = context.getString(R.string.block_trackers),
                        toggleState = true
                    )
                ))
            }
            ServiceConnectionState.DISCONNECTED -> {
                // Long.MIN_VALUE marks that no scan is on record, the same value formatTimestamp
                // maps to null. Any other scan time counts as a prior scan.
                val hasTrackers = userDataManager.getLastScanTime() != Long.MIN_VALUE
                if (!hasTrackers) {
                    // With no scan on record the card is a setup prompt: a red block icon, a
                    // subtitle and a primary CTA, with no title, badge, timestamp or toggle.
                    emit(CategoryScreenEvent.RetrievedCardItem(
                        CategoryCardItem(
                            id = 7,
                            category =  ProtectionCategory.DEVICE,
                            iconRes = R.drawable.ic_block_red,
                            subtitle = context.getString(R.string.online_tracking_block_trackers_disconnected_subtitle),
                            ctaButtonText = context.getString(R.string.online_tracking_block_trackers_disconnected_cta)
                        )
                    ))
                } else {
                    // After an earlier scan, the card shows an off toggle with an error badge
                    // instead of the setup prompt.
                    emit(CategoryScreenEvent.RetrievedCardItem(
                        CategoryCardItem(
                            id = 7,
                            category =  ProtectionCategory.DEVICE,
                            iconRes = R.drawable.ic_block_trackers_badge,
                            iconBadge = CategoryCardItem.IconBadge.ERROR,
                            title = context.getString(R.string.online_tracking_block_trackers_connected_off_title),
                            subtitle = context.getString(R.string.online_tracking_block_trackers_connected_off_subtitle),
                            secondaryCtaButtonText = context.getString(R.string.block_trackers),
                            toggleState = false,
                        )
                    ))
                }
            }
        }
    }

    // endregion

    // region FTC DoNotCall

    private suspend fun FlowCollector<CategoryScreenEvent>.getFTCDoNotCallCard() {
        // The card needs both the feature flag and a detected country code of "US" or "USA". The
        // && short-circuits, so country detection runs only when the flag is on.
        val ftcEnabled = contentAccessManager.featureManager.isEnabled(Feature.FTC_DO_NOT_CALL_5_0) &&
                CountryUtils.CountryDetector.detectCountryCode(contentAccessManager.context).let {
                    it == "US" || it == "USA"
                }
        // Returning here emits nothing, so the screen gets no FTC card at all.
        if (!ftcEnabled) return

        // Loads every stored phone number; only the size of the list is used below.
        val phoneNumbers = serviceManager.getFTCService().database.ftcPhoneNumberDao().getAll()
        // An empty list gives the onboarding card with a blue primary button. It returns early so
        // the count card below isn't emitted as well.
        if (phoneNumbers.isEmpty()) {
            emit(CategoryScreenEvent.RetrievedCardItem(
                CategoryCardItem(
                    category = ProtectionCategory.DEVICE,
                    id = 4671,
                    iconRes = R.drawable.ftc_icon,
                    iconBadge = CategoryCardItem.IconBadge.NONE,
                    title = context.getString(R.string.ftc_reduce_robo_calls),
                    subtitle = context.getString(R.string.ftc_card_reduce_calls),
                    ctaButtonText =  context.getString(R.string.ftc_reduce_robo_calls),
                    ctaButtonColor = R.color.blue_medium,
                    ctaButtonTextColor = R.color.white,)
            ))
            return
        }
        // With 3 numbers, for example, the title is the plural form for 3 and both the icon text
        // and dataString are "3". The timestamp is the current time, so formatTimestamp yields the
        // recent string.
        emit(CategoryScreenEvent.RetrievedCardItem(
            CategoryCardItem(
                category = ProtectionCategory.DEVICE,
                id = 4671,
                iconRes = R.drawable.ftc_icon,
                iconBadge = CategoryCardItem.IconBadge.CHECKMARK,
                timestampString = formatTimestamp(Date().time),
                title = context.resources.getQuantityString(R.plurals.ftc_numbers_blocked, phoneNumbers.size, phoneNumbers.size),
                ctaButtonText = context.getString(R.string.ftc_manage_numbers),
                secondaryCtaButtonText = context.getString(R.string.ftc_add_new_phone_number),
                ctaButtonColor = R.color.interface_background_tertiary,
                ctaButtonTextColor = R.color.action_text,
                secondaryCtaButtonColor = R.color.interface_background,
                secondaryCtaButtonTextColor = R.color.primary_text,
                iconTitleText = phoneNumbers.size.toString(),
                // Numbers are registered: the card leads to managing them
                dataString = phoneNumbers.size.toString(),)
        ))
    }

    // endregion

    // region Device Security

    private suspend fun FlowCollector<CategoryScreenEvent>.getDeviceSecurityCard() {
        // Non-Pixel devices get no device security card, because the builder returns before any
        // emit.
        if (!DeviceInfo.PixelDeviceChecker.isPixelDevice()) return

        // The device is always reported as up to date
        val isUpToDate = true
        if (isUpToDate) {
            // The timestamp is taken at this moment, so it formats as the recent string.
            emit(CategoryScreenEvent.RetrievedCardItem(
                CategoryCardItem(
                    id = 20485,
                    iconRes = R.drawable.ic_my_device_device_security,
                    category = ProtectionCategory.DEVICE,
                    iconBadge = CategoryCardItem.IconBadge.CHECKMARK,
                    title = context.getString(R.string.device_security_label),
                    subtitle = context.getString(R.string.device_security_uptodate),
                    timestampString = formatTimestamp(Date().time),
                )
            ))
        } else {
            emit(CategoryScreenEvent.RetrievedCardItem(
                CategoryCardItem(
                    id = 20485,
                    iconRes = R.drawable.ic_my_device_device_security,
                    category = ProtectionCategory.DEVICE,
                    iconBadge = CategoryCardItem.IconBadge.ATTENTION,
                    title = context.getString(R.string.device_security_label),
                    subtitle = context.getString(R.string.device_security_not_updated),
                    timestampString = formatTimestamp(Date().time),
                )
            ))
        }
    }

    // endregion

    // region Wifi-Protect

    private suspend fun FlowCollector<CategoryScreenEvent>.getAlleVexCard() {
        // Read once here; every branch below tests this same object's isOn, counts and timestamps.
        val alleVexData = alleVexService.getServiceData()

        // Branches are tested in order and the first true one wins, so the mobile data check runs
        // before the access point checks. Each of the first three branches requires isOn.
        when {

            // Disconnected from secure networks and currently using mobile network to access internet
            alleVexData.isOn && alleVexService.connectivityManager?.activeNetworkInfo?.let {
                // The chain is null-safe and compared with == true. A missing ConnectivityManager
                // or no active network makes this branch false instead of throwing.
                it.type == ConnectivityManager.TYPE_MOBILE && it.isConnected
            } == true -> {
                emit(CategoryScreenEvent.RetrievedCardItem(
                    CategoryCardItem(
                        id = 1066,
                        iconRes = R.drawable.ic_my_device_wifi_protect_badge,
                        category = ProtectionCategory.DEVICE,
                        iconBadge = CategoryCardItem.IconBadge.PRO_ERROR,
                        title = context.getString(R.string.wifi_secure_no_network_connection),
                        subtitle = context.getString(R.string.wifi_protect_active, alleVexData.weeklyConnectedNetworkCount),
                        iconSubtitleText = context.getString(R.string.wifi_protect_not_connected),
                        timestampString = formatTimestamp(alleVexData.lastScanTimeInMillis)
                    )
                ))
            }

            // Connected to an unsecured network
            alleVexData.isOn && alleVexService.getConnectedAccessPoint()?.capabilities?.let {
                // This is a case-insensitive search of the access point's capability string. The
                // == false test matches only when a capability string exists and names none of
                // WPA2, WPA or WEP, so "[ESS]" lands here.
                it.contains("WPA2", true) || it.contains("WPA", true) || it.contains("WEP", true)
            } == false -> {
                emit(CategoryScreenEvent.RetrievedCardItem(
                    CategoryCardItem(
                        id = 1066,
                        iconRes = R.drawable.ic_my_device_wifi_protect_badge,
                        category = ProtectionCategory.DEVICE,
                        iconBadge = CategoryCardItem.IconBadge.ATTENTION,
                        title = context.getString(R.string.wifi_unsecure_label),
                        subtitle = context.getString(R.string.wifi_protect_active, alleVexData.weeklyConnectedNetworkCount),
                        iconSubtitleText = context.getString(R.string.wifi_protect_not_connected),
                        timestampString = formatTimestamp(alleVexData.lastScanTimeInMillis)
                    )
                ))
            }

            // Connected to secure networks
            alleVexData.isOn && alleVexService.getConnectedAccessPoint()?.capabilities?.let {
                // The test is the same as above but compared with == true, so
                // "[WPA2-PSK-CCMP][ESS]" lands here. With no connected access point or no
                // capabilities, both checks are false and evaluation moves on.
                it.contains("WPA2", true) || it.contains("WPA", true) || it.contains("WEP", true)
            } == true -> {
                emit(CategoryScreenEvent.RetrievedCardItem(
                    CategoryCardItem(
                        id = 1066,
                        iconRes = R.drawable.ic_my_device_wifi_protect_badge,
                        category = ProtectionCategory.DEVICE,
                        title = context.getString(R.string.wifi_secure_label),
                        iconBadge = CategoryCardItem.IconBadge.CHECKMARK,
                        subtitle = context.getString(R.string.wifi_protect_active, alleVexData.weeklyConnectedNetworkCount),
                        iconSubtitleText = context.getString(R.string.wifi_protect_not_connected),
                        timestampString = formatTimestamp(alleVexData.lastScanTimeInMillis),
                    )
                ))
            }

            // Wifi-Protect is on (or its last use is unknown) but the service is not connected
            (alleVexData.isOn || alleVexData.lastUsedTimestamp == -1L) &&
                    !alleVexData.isServiceConnected -> {
                // Reached when isOn holds but none of the network checks matched, or when
                // lastUsedTimestamp is -1, and only while the service isn't connected. It shows a
                // not-connected icon with a CTA and no badge or title.
                emit(CategoryScreenEvent.RetrievedCardItem(
                    CategoryCardItem(
                        id = 1066,
                        iconRes = R.drawable.ic_my_device_wifi_protect_not_connected,
                        category = ProtectionCategory.DEVICE,
                        subtitle = context.getString(R.string.wifi_protect_not_connected),
                        ctaButtonText = context.getString(R.string.wifi_protect_not_connected_cta)
                    )
                ))
            }

            // Wifi-Protect is on (or its last use is unknown) and the service is connected
            alleVexData.isOn || alleVexData.lastUsedTimestamp == -1L  -> {
                emit(CategoryScreenEvent.RetrievedCardItem(
                    CategoryCardItem(
                        id = 1066,
                        iconRes = R.drawable.wifi_protect_disable_badge,
                        category = ProtectionCategory.DEVICE,
                        iconBadge = CategoryCardItem.IconBadge.PRO_ERROR,
                        title = context.getString(R.string.wifi_secure_disabled_label),
                        subtitleTextColorRes = R.color.secondary_text,
                        subtitle = context.getString(R.string.wifi_protect_not_active)
                    )
                ))
            }

            // Wifi-Protect is off
            else -> {
                emit(CategoryScreenEvent.RetrievedCardItem(
                    CategoryCardItem(
                        id = 1066,
                        iconRes = R.drawable.wifi_protect_disable_badge,
                        category = ProtectionCategory.DEVICE,
                        iconBadge = CategoryCardItem.IconBadge.PRO_ERROR,
                        title = context.getString(R.string.wifi_secure_disabled_label),
                        subtitleTextColorRes = R.color.secondary_text,
                        subtitle = context.getString(R.string.wifi_protect_not_active)
                    )
                ))
            }
        }
    }

    // endregion

    private suspend fun FlowCollector<CategoryScreenEvent>.getAllCards() {
        // The order of these calls is the order the cards are emitted, and each builder finishes
        // before the next starts. Nothing here catches exceptions, so a throwing data source stops
        // the remaining builders and fails the flow.
        getDeviceBlockTrackersCard()
        getFTCDoNotCallCard()
        getDeviceSecurityCard()
        getAlleVexCard()
    }

    /**
     * Returns null for the two no-time values, -1 and Long.MIN_VALUE. Excluding Long.MIN_VALUE
     * also keeps the subtraction below from overflowing.
     */
    private fun formatTimestamp(timestamp: Long): String? {
        return if (timestamp == -1L || timestamp == Long.MIN_VALUE) null
        else {
            // The day count uses floating division and then truncates, while the hour and minute
            // counts use Long division. For a time 90 minutes ago, 5,400,000 ms gives 0.0625 days,
            // which truncates to 0, and 1 hour, so the result is the "hr ago" string with 1.
            val passedDay = ((Date().time - timestamp) / (1000.0 * 60 * 60 * 24)).toLong().toInt()
            val passedHour = ((Date().time - timestamp) / (1000 * 60 * 60)).toInt()
            val passedMinute = ((Date().time - timestamp) / (1000 * 60)).toInt()
            // The largest nonzero unit wins. Three minutes or less gives the recent string, and so
            // do future timestamps, whose negative differences fail every test. For example, 2
            // minutes gives recent, while 4 minutes gives the "min ago" string with 4.
            when {
                passedDay > 0 -> context.getString(R.string.extended_goal_timestamp_day_ago, passedDay)
                passedHour > 0 -> context.getString(R.string.extended_goal_timestamp_hr_ago, passedHour)
                passedMinute > 3 -> context.getString(R.string.extended_goal_timestamp_min_ago, passedMinute)
                else -> context.getString(R.string.extended_goal_timestamp_recent)
            }
        }
    }
}
