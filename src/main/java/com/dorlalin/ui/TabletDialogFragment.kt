/*
 * Shows a centred dialog that hosts a navigation graph and opens it at a destination chosen from
 * the fragment arguments. In onViewCreated an ordinal under "start_destination" picks a
 * TabletStartDestination, and typed fragment args are rebuilt from a Bundle under "nav_args" whose
 * enums are stored as ordinals. The graph is then set with those args, or the dialog dismisses
 * itself when required values are absent. onResume sizes the window from the screen's aspect
 * ratio, and onDismiss restores the host activity's views. The private Bundle extensions at the
 * end read parcelables across API levels and read enums back from their ordinals.
 */
package com.dorlalin.ui

import android.content.DialogInterface
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.ImageView
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavGraph
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.archive4.ArchiveSelectPeriodFragmentArgs
import app.archive4.MessengerSelectPeriodArgs
import app.boosters.NotificationEducationBoosterFragmentArgs
import app.boosters.TorriNixBoosterFragmentArgs
import app.chat.dialog.ChatDetailsFragmentArgs
import app.chat.dialog.DraftMessageFragmentArgs
import app.circle.nav.IntroFragmentArgs
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.circle.networking.entities.CircleType
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.faq.FAQ
import com.dorlalin.core.entity.item.RiskFactorArgs
import com.dorlalin.core.entity.protection.ProtectionCategory
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.tablet.TabletStartDestination
import com.dorlalin.core.entity.tablet.TabletStartDestination.*
import com.dorlalin.core.entity.allevex.WifiAccessPoint
import com.dorlalin.core.service.ServiceType
import com.dorlalin.core.widget.NetworkConnectionView
import app.dialog.listeners.FAQFragmentArgs
import app.dalnenix.IdentitySignupFragmentArgs
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.navigation2.ProtectionCategoryArgs
import app.rating.BackPressHandler
import app.rating.blurBackgroundCoroutine
import app.rating.DestinationChangedListener
import referral2.ReferralBonusFragmentArgs
import app.torrinix.nav.ReviewEmailLeakFragmentArgs
import riskfactor.RiskFactorFragmentArgs
import app.scan.navigation.ScanFragmentArgs
import app.service.ServiceController
import services.ServicesFragmentArgs
import app.toscan.ServiceLoginFragmentArgs
import app.ui.navigation.SollaLioReviewFragmentArgs
import app.nav.TabletDialogHost
import app.vault.actions.VaultFragmentArgs
import app.viewmodel.EventViewModel
import app.viewmodel.SetNavResultCoroutine
import faq.webview.WebViewFragmentArgs
import allevex.AlleVexDetailsArgs

// Keeps the graph's own start destination
private const val SKIP_START_DESTINATION = -1

/**
 * The dialog acts as a TabletDialogHost, so the hosted screens can hand a result back through
 * submitAndDismiss.
 */
class TabletDialogFragment : DialogFragment(), TabletDialogHost {

    /**
     * Scoped to the activity, so the same EventViewModel instance outlives this dialog and is
     * shared with the host.
     */
    private val viewModel: EventViewModel by activityViewModels()
    /**
     * Filled in by the injector call in onCreateView, which runs before onViewCreated reads it.
     */
    @Inject
    lateinit var userDataManager: ServiceController
    /**
     * Both are assigned in onViewCreated on every path, including the path that dismisses, so they
     * are only usable after that callback.
     */
    lateinit var navController: NavController
    lateinit var navGraph: NavGraph

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Injection has to happen first, because onViewCreated calls userDataManager and a
        // lateinit read before injection would throw.
        App.AppHelpers.getInjector().injectTabletDialog(this)
        val v: View = inflater.inflate(R.layout.fragment_tablet, container, false)
        val root: CoordinatorLayout = v as CoordinatorLayout
        // The layout must contain this view, and its absence fails fast with the resource name in
        // the message rather than failing later.
        val networkConnectionView: NetworkConnectionView? =
            root.findViewById(R.id.network_connection_view)
        if (networkConnectionView == null) {
            val resourceName: String = root.resources.getResourceName(R.id.network_connection_view)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        return root
    }

    /**
     * Undoes the host activity's state once the dialog is gone, whether it was dismissed or
     * cancelled.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The activity can already be detached here, and then there is nothing to restore.
        val parent = activity ?: return
        parent.findViewById<View>(R.id.fragment_container).apply {
            visibility = View.VISIBLE
        }

        // The blur image is hidden and its drawable dropped, so the image does not stay referenced
        // after the dialog closes.
        val blurImageView = parent.findViewById<ImageView>(R.id.blur_content_imageview)
        blurImageView.apply {
            visibility = View.GONE
            setImageDrawable(null)
        }
    }

    /**
     * Resizes the window before super.onResume on every resume, so a rotation or window change
     * gets a new size.
     */
    override fun onResume() {
        dialog?.window?.let {
            val screenWidth: Int
            val screenHeight: Int
            // On API 30 and above the usable size is the window bounds minus the system bar
            // insets, even when the bars are hidden. Older releases use the display size instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = requireActivity().windowManager.currentWindowMetrics
                val insets =
                    windowMetrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

                screenWidth = windowMetrics.bounds.width() - insets.left - insets.right
                screenHeight = windowMetrics.bounds.height() - insets.top - insets.bottom
            } else {
                val displaySize = Point()
                val display = it.windowManager.defaultDisplay
                display.getSize(displaySize)

                screenWidth = displaySize.x
                screenHeight = displaySize.y
            }

            val widthPercent: Float
            val heightPercent: Float

            // Landscape 2000x1200 gives 0.5 and 0.85, so the dialog is 1000x1020. Portrait
            // 1200x2000 gives 0.7 and 0.8, so it is 840x1600. Equal sides use 0.8 for both.
            when {
                screenWidth > screenHeight -> {
                    widthPercent = 0.5f
                    heightPercent = 0.85f
                }
                screenHeight > screenWidth -> {
                    widthPercent = 0.7f
                    heightPercent = 0.8f
                }
                else -> {
                    //Square
                    widthPercent = 0.8f
                    heightPercent = 0.8f
                }
            }

            // The results are truncated toward zero, so for example 1333 * 0.5 gives 666.
            val dialogWidth = (screenWidth * widthPercent).toInt()
            val dialogHeight = (screenHeight * heightPercent).toInt()

            it.setLayout(dialogWidth, dialogHeight)
            it.setGravity(Gravity.CENTER)
        }

        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dialog can be cancelled by touching outside it only while the ServiceController
        // reports notifications as enabled.
        isCancelable = userDataManager.isNotificationsEnabled()

        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.tablet_fragment_container) as NavHostFragment
        // Create nav graph
        val navInflater = navHostFragment.navController.navInflater
        // The graph is inflated by hand instead of through the host's own graph, so its start
        // destination can be changed before setGraph.
        navGraph = navInflater.inflate(R.navigation.app_graph)

        navController = navHostFragment.navController

        // getInt returns 0 for a missing key, so arguments without this key still select the first
        // constant. The value is null only when there are no arguments at all, and a negative
        // ordinal selects NO_OP.
        val startDestination =
            arguments?.getInt("start_destination")
                ?.let { if (it >= 0) TabletStartDestination.values()[it] else NO_OP }

        // Starts empty, and each branch either replaces it with typed args for its destination or
        // leaves it empty.
        var navArgs = Bundle()
        // The result is null to dismiss, SKIP_START_DESTINATION to keep the graph's own start, or
        // a destination id to start at.
        val startDestinationId = when (startDestination) {
            // No destination to show: the dialog is dismissed
            null, NO_OP -> {
                null
            }
            ONBOARDING -> R.id.gettingStartedFragment
            HEAR_OF_JUMBO -> {
                // The incoming Bundle is passed through unchanged when present.
                navArgs()?.let { navArgs = it }
                R.id.hearOfJumboScreen
            }
            REVIEW_LEAK_BOOSTER -> {
                val args = navArgs()?.getString("breachId")
                if (args == null) {
                    null
                } else {
                    navArgs = TorriNixBoosterFragmentArgs(args).toBundle()
                    R.id.torriNixBoosterFragment
                }
            }
            JUMBO_5_BOOSTER -> R.id.jumbo_5_onboarding
            ENTER_DATA_BREACH_EMAIL -> {
                navArgs()?.let { navArgs = it }
                R.id.jalreNexEmailEntryV3Screen
            }
            IDENTITY_THEFT_SIGNUP -> {
                // The enum is read back from its ordinal, and a negative stored value yields null,
                // which dismisses the dialog.
                val fromView = navArgs()?.enumExtraOrNull<ConnectedServiceFromView>()
                if (fromView == null) {
                    null
                } else {
                    navArgs = IdentitySignupFragmentArgs(fromView).toBundle()
                    R.id.identitySignupFragment
                }
            }
            DEVICE_SECURITY_V1_BOOSTER -> R.id.DeviceSecurityFragment
            RATE_JUMBO -> R.id.RateJumboFragment
            BATTERY_OPTIMIZATION -> {
                R.id.batteryOptimizationsFragment
            }
            ID_INSURANCE_SIGNUP_V2 -> {
                R.id.idInsuranceSignupV2Screen
            }
            FTC_SIGNUP_SCREEN -> R.id.ftcSignupScreen
            WIFI_DETAILS -> {
                // A missing access point is still passed on as null, and the destination is shown
                // anyway.
                val wifiAccessPoint: WifiAccessPoint? = navArgs()?.parcelable("wifiAccessPoint")
                navArgs = AlleVexDetailsArgs(wifiAccessPoint).toBundle()
                R.id.alleVexDetailsFragment
            }
            RISK_FACTOR -> {
                // For this case the "nav_args" entry holds a RiskFactorArgs parcelable rather than
                // a Bundle. When it is absent the destination opens with empty args.
                arguments?.parcelable<RiskFactorArgs>("nav_args")?.let {
                    navArgs = RiskFactorFragmentArgs(it).toBundle()
                }
                R.id.riskFactorFragment
            }
            BRIEFING_SURVEY -> R.id.BriefingSurveyFragment
            WEEKLY_BRIEFING -> R.id.weeklyBriefingFragment
            SETTINGS -> R.id.settingsFragment
            PROTECTION_CATEGORY -> {
                val category = navArgs()?.enumExtraOrNull<ProtectionCategory>()
                val accountType = navArgs()?.enumExtraOrNull<AccountType>()
                // Both enums are required, and a negative ordinal for either one dismisses the
                // dialog.
                if (category == null || accountType == null) {
                    null
                } else {
                    navArgs = ProtectionCategoryArgs(
                        category = category,
                        accountType = accountType
                    ).toBundle()
                    R.id.fragment_protection_category
                }
            }
            VAULT -> {
                // These branches never dismiss: any null read falls back to the same default as
                // the negative-ordinal case.
                val serviceType = navArgs()?.enumExtra(ServiceType.NO_OPT)
                val vaultType = navArgs()?.enumExtra(AccountType.PERSONAL)
                navArgs = VaultFragmentArgs(
                    serviceType = serviceType ?: ServiceType.NO_OPT,
                    accountType = vaultType ?: AccountType.PERSONAL
                ).toBundle()
                R.id.fragment_vault
            }
            CIRCLE_INTRO_SCREEN -> {
                navArgs = IntroFragmentArgs(
                    circleType = navArgs()?.enumExtra(CircleType.FAMILY) ?: CircleType.FAMILY
                ).toBundle()
                R.id.circleIntroScreen
            }
            CONTACTS_DATA_LEAKS_LIST -> {
                R.id.contactsDataLeaksListScreen
            }
            CIRCLE_FAMILY_CREATED -> {
                R.id.circleCreatedScreen
            }
            HELP -> {
                navArgs = FAQFragmentArgs(
                    navArgs()?.enumExtra(FAQ.TAP_HERE_TO_GET_HELP) ?: FAQ.TAP_HERE_TO_GET_HELP
                ).toBundle()
                R.id.faqFragment
            }
            UNSECURE_WIFI -> {
                // Unlike the null branches, missing values here keep the graph's own start
                // destination instead of dismissing.
                val ssid = navArgs()?.getString("ssid")
                if (ssid == null) {
                    SKIP_START_DESTINATION
                } else {
                    navArgs = SollaLioReviewFragmentArgs(ssid).toBundle()
                    R.id.SollaLioReviewFragment
                }
            }
            CHAT_DETAILS -> {
                val conversationId = navArgs()?.getString("conversationId")
                if (conversationId == null) {
                    SKIP_START_DESTINATION
                } else {
                    navArgs = ChatDetailsFragmentArgs(conversationId).toBundle()
                    R.id.fragment_chat_details
                }
            }
            DRAFT_CHAT_MESSAGE -> {
                val conversationId = navArgs()?.getString("conversationId")
                // getBoolean returns false for a missing key, so this is null only when there is
                // no "nav_args" Bundle at all.
                val isNewlyCreatedChat = navArgs()?.getBoolean("isNewlyCreatedChat")
                if (conversationId == null || isNewlyCreatedChat == null) {
                    SKIP_START_DESTINATION
                } else {
                    navArgs = DraftMessageFragmentArgs(
                        conversationId = conversationId,
                        isNewlyCreatedChat = isNewlyCreatedChat
                    ).toBundle()
                    R.id.fragment_draft_message
                }
            }
            LOGIN -> {
                val serviceType = navArgs()?.enumExtraOrNull<ServiceType>()
                if (serviceType == null) {
                    null
                } else {
                    // Only the service type is mandatory. The launch view falls back to HOME.
                    val fromView =
                        navArgs()?.enumExtraOrNull<ConnectedServiceFromView>() ?: ConnectedServiceFromView.HOME
                    navArgs = ServiceLoginFragmentArgs(
                        serviceType = serviceType,
                        launchedFromView = fromView
                    ).toBundle()
                    R.id.fragment_login
                }
            }
            SCAN -> {
                // NO_OPT acts as the "no service" marker here, so a stored NO_OPT ordinal
                // dismisses the dialog just as a missing Bundle does.
                val serviceType = navArgs()?.enumExtra(ServiceType.NO_OPT) ?: ServiceType.NO_OPT
                if (serviceType == ServiceType.NO_OPT) {
                    null
                } else {
                    val fromView = navArgs()?.enumExtra(ConnectedServiceFromView.HOME)
                        ?: ConnectedServiceFromView.HOME
                    val accountType = navArgs()?.enumExtra(AccountType.PERSONAL)
                        ?: AccountType.PERSONAL
                    val providedEmail = navArgs()?.getString("email")
                    navArgs = ScanFragmentArgs(
                        service = serviceType,
                        launchedFromView = fromView,
                        email = providedEmail,
                        accountType = accountType
                    ).toBundle()
                    R.id.scanFragment
                }

            }
            NOTIFICATIONS_EDUCATION_BOOSTER -> {
                // Both flags default to false, whether the key or the whole Bundle is missing.
                val isFreeTrialVariant = navArgs()?.getBoolean("isFreeTrialVariant") ?: false
                val isInOnboarding = navArgs()?.getBoolean("isInOnboarding") ?: false
                navArgs = NotificationEducationBoosterFragmentArgs(
                    isFreeTrialVariant,
                    isInOnboarding
                ).toBundle()
                R.id.notification_education_fragment
            }
            SELECT_ARCHIVE_PERIOD -> {
                val source = navArgs()?.getString("analyticSource")
                val serviceType = navArgs()?.enumExtraOrNull<ServiceType>()
                // Both the analytics source and the service type must be present, or the dialog is
                // dismissed.
                if (serviceType == null || source == null) {
                    null
                } else {
                    navArgs = ArchiveSelectPeriodFragmentArgs(serviceType, source).toBundle()
                    R.id.select_archive_period_dest
                }

            }
            SELECT_ARCHIVE_PERIOD_MESSENGER -> {
                val source = navArgs()?.getString("analyticSource")
                if (source == null) {
                    null
                } else {
                    navArgs = MessengerSelectPeriodArgs(source).toBundle()
                    R.id.select_messenger_delete_period_dest
                }
            }
            SERVICES -> {
                // The first argument is always true here, and the setting action may be null.
                navArgs = ServicesFragmentArgs(
                    true,
                    navArgs()?.getString("settingAction")
                ).toBundle()
                R.id.fragment_services
            }
            BLOCK_TRACKER_SETTINGS -> R.id.advanced_tracker_blocker_settings_dest
            REVIEW_EMAIL_LEAK -> {
                val email = navArgs()?.getString("email")
                if (email == null) {
                    null
                } else {
                    navArgs = ReviewEmailLeakFragmentArgs(email).toBundle()
                    R.id.ReviewEmailLeakFragment
                }
            }
            WEBVIEW -> {
                val webViewUrl = navArgs()?.getString("url")
                if (webViewUrl == null) {
                    null
                } else {
                    navArgs = WebViewFragmentArgs(webViewUrl).toBundle()
                    R.id.webViewFragment
                }
            }
            REFERRAL_BONUS -> {
                val source = navArgs()?.getString("analyticSource")
                val extras = arguments?.parcelable<Bundle>("extras")
                // Args are built only when at least one of the two values exists. Otherwise the
                // destination opens with an empty Bundle.
                if (source != null || extras != null) {
                    navArgs = ReferralBonusFragmentArgs(
                        extras = extras,
                        analyticSource = source
                    ).toBundle()
                }
                R.id.referralBonusScreen

            }
            GOOGLE_STREET_VIEW_SUCCESS -> {
                val source = navArgs()?.getString("analyticSource")
                val extras = arguments?.parcelable<Bundle>("extras")
                if (source != null || extras != null) {
                    navArgs = ReferralBonusFragmentArgs(
                        extras = extras,
                        analyticSource = source
                    ).toBundle()
                }
                R.id.selvaDorConfirmationScreen
            }
            SEARCH -> {
                R.id.searchScreen
            }
            else -> SKIP_START_DESTINATION
        }

        // Dismissing with state loss allowed lets this run even if the state has already been
        // saved. The back callback and the blur coroutine below are still registered on this path.
        if (startDestinationId == null) {
            dismissAllowingStateLoss()
        } else {

            // Without this check, the -1 marker would be set as a destination id.
            if (startDestinationId != SKIP_START_DESTINATION) {
                navGraph.setStartDestination(startDestinationId)
            }

            // pass stack id for analytics
            arguments?.getString("com.dorlalin.nav.stack_id")?.also {
                // The stack id is added after the branch has built its Bundle, so it reaches every
                // start destination alongside that destination's own args.
                navArgs.putString("com.dorlalin.nav.stack_id", it)
            }

            // setGraph navigates to the start destination and delivers navArgs to it. That is why
            // the start destination has to be set on the graph beforehand.
            navController.setGraph(navGraph, navArgs)
            navController.addOnDestinationChangedListener(DestinationChangedListener(fragment = this))
        }

        (requireDialog() as ComponentDialog).onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, true, BackPressHandler(this))

        viewLifecycleOwner.lifecycleScope.launch {
            // The flag tells the coroutine whether the fragment is being restored from saved
            // state, and the job is cancelled with the view lifecycle.
            blurBackgroundCoroutine(savedInstanceState != null, this@TabletDialogFragment)
        }

        // Draw the dialog content edge to edge
        dialog?.window?.also {
            // With decor fitting turned off, the content is laid out under the system bars and
            // must handle insets itself.
            WindowCompat.setDecorFitsSystemWindows(it, false)
        }
    }

    /**
     * Returns null when there are no arguments or no Bundle under "nav_args". Each call reads it
     * again from the arguments.
     */
    private fun navArgs(): Bundle? {
        return arguments?.parcelable("nav_args")
    }

    /**
     * The coroutine runs in the activity-scoped view model's scope, so delivering the result is
     * not cancelled by the dismiss that follows. A null result is sent as an empty Bundle.
     */
    override fun submitAndDismiss(navArgs: Bundle?) {
        val viewModel = viewModel
        viewModel.viewModelScope.launch { SetNavResultCoroutine(viewModel, navArgs ?: Bundle()).setNavResult() }
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}

/**
 * Casting with as? returns null instead of throwing when the stored value is of a different type.
 */
private inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? = when {
    // The typed getParcelable is only used above API 33
    Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> getParcelable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelable(key) as? T
}

/**
 * Reads an enum stored by ordinal under the enum's class name. A negative ordinal
 * returns [default].
 */
private inline fun <reified E : Enum<E>> Bundle.enumExtra(default: E): E {
    // The key is the string form of the enum's KClass. A missing key reads as 0, which yields the
    // first constant rather than the default.
    val intVal = getInt(E::class.toString())

    return if (intVal >= 0) {
        enumValues<E>()[intVal]
    } else default
}

/**
 * This works like enumExtra but returns null for a negative ordinal, which lets the callers treat
 * the value as required.
 */
private inline fun <reified E : Enum<E>> Bundle.enumExtraOrNull(): E? {
    val intVal = getInt(E::class.toString())

    return if (intVal >= 0) {
        enumValues<E>()[intVal]
    } else null
}
