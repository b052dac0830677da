/*
 * Runs a scan or checkup screen. It builds the view binding by hand, sets up the toolbars for the
 * screen's mode, and registers the list presenters. It then starts the view model with five
 * wrapped web views and renders every ScanViewState it emits into the CTA section, toolbar, tabs,
 * 2FA container and list. It also turns each ScanEvent into a dialog, snackbar, toast, navigation
 * step or work cancellation. Archive setup flows store pendingRecommendation before navigating
 * away, and onArchiveSetupResult later pairs it with the returned ArchivePreferences. The binding
 * and the cached tabs exist only between onCreateView and onDestroyView, so every view access
 * depends on that window.
 */
package com.dorlalin.ui.scan

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.scan.navigation.InsuranceEntitlementJob
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.work.WorkManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.core.entity.breach.BreachFilter
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.service.ServiceType
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.DialogHelper
import com.dorlalin.ui.dialog.ExecuteAndDismissListener
import com.dorlalin.ui.dialog.JumboDialogFragment
import com.dorlalin.ui.widget.CtaButtonSection
import app.analytics2.AnalyticsTracker
import app.archive2.FacebookPostAdapter
import app.archive2.InstagramPostAdapter
import app.archive2.TwitterPostAdapter
import app.archive4.ViewClickListener
import app.cards2.safelyCollectFlowsInFragment
import app.cards3.BreachCheckupDelegate
import app.cards3.CheckupToggleHeaderDelegate
import app.cards3.LoadingAdapter
import app.cards3.RiskFactorDelegate
import app.cards3.SpacerAdapter
import app.chat.text.fadeIn
import app.chat.text.fadeOut
import app.chat.text.getObjectAdapter
import app.media2.MediaAdapter
import app.nav.NavResult
import app.nav.NavStackOptions
import app.nav.navResultFlow
import app.nav.navigate
import app.nav.popBackStackWithResultRoot
import app.period.ArchivePreferences
import app.selnovel.items.JalreNexAdviceAdapter
import app.selnovel.items.FacebookArchiveRecommendationAdapter
import app.selnovel.items.InstagramArchivePostCheckupAdapter
import app.selnovel.items.SelnoVelNoResultsAdapter
import app.selnovel.items.RecommendationCheckupAdapter
import app.selnovel.items.RefreshingItemDelegate
import app.selnovel.items.ServiceOptionDelegate
import app.selnovel.items.TitleItemDelegate
import app.selnovel.items.TwitterArchiveRecommendationDelegate
import app.riskstate.RiskState
import app.scan.navigation.ArchiveCtaClickAction
import app.scan.navigation.ArchiveTertiaryCtaClickAction
import app.scan.navigation.ArchivingInBackgroundListener
import app.scan.navigation.BreachReviewHandler
import app.scan.navigation.CheckupOptionListener
import app.scan.navigation.SummaryNavigationAction
import app.scan.navigation.DisconnectServiceListener
import app.scan.navigation.FacebookArchiveListener
import app.scan.navigation.IgnoreRecommendationListener
import app.scan.navigation.InstagramArchiveListener
import app.scan.navigation.PasswordDismissAction
import app.scan.navigation.PasswordSubmitAction
import app.scan.navigation.RecommendationActionListener
import app.scan.navigation.RecommendationAnalyticsDialogListener
import app.scan.navigation.RecommendationResultListener
import app.scan.navigation.RecommendationTypeDialogListener
import app.scan.navigation.ScanClickHandler
import app.scan.navigation.ScanFragmentArgs
import app.scan.navigation.ScanTabListener
import app.scan.navigation.ServiceTweetDialogListener
import app.scan.navigation.ToMessengerPeriodAction
import app.scan.navigation.ToTorriNixScreenAction
import app.scan.navigation.ToRiskFactorAction
import app.scan.navigation.ToSelectArchivePeriodAction
import app.scan.navigation.TwitterArchiveListener
import app.service.ServiceController
import app.webview.WebViewWrapper
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.ScanViewState
import presenter.ObjectPresenterAdapter
import scan.ScanViewModel
import scan.ScanViewModel.ScanEvent
import androidx.viewbinding.ViewBindings

class ScanFragment : BaseMVIFragment<ScanViewModel, ScanViewState>(), MediaAdapter.MediaItemListener {
    /**
     * Navigation arguments supply the service, mode, email, breach filter, account type, risk
     * factor args and analytic source used throughout the screen.
     */
    internal val args by navArgs<ScanFragmentArgs>()

    /**
     * The four injected fields below are filled by injectScan in setupInjection and must not be
     * read before that runs.
     */
    @Inject
    internal lateinit var userDataManager: ServiceController

    @Inject
    internal lateinit var dataStore: RiskState

    @Inject
    internal lateinit var dialogHelper: DialogHelper

    @Inject
    internal lateinit var analyticsManager: AnalyticsTracker

    /**
     * Non-null only from onCreateView until onDestroyView. The many binding!! reads in this class
     * depend on running inside that window.
     */
    internal var binding: MainScreenBinding? = null

    /**
     * Holds the recommendation whose archive or messenger setup is in progress. It is a plain
     * field, not saved state, so a result that arrives while it is null is dropped.
     */
    var pendingRecommendation: RecommendationType? = null

    /**
     * Lives on the fragment instance rather than the view, so the media info dialog appears at
     * most once per instance, even across view recreation.
     */
    private var hasShownDialog = false

    /**
     * Cached tabs for checkupTabLayout, created lazily by getFirstTab and getSecondTab and cleared
     * with the view.
     */
    private var firstTab: TabLayout.Tab? = null
    private var secondTab: TabLayout.Tab? = null

    /**
     * Called for media clicks from the post adapters, which receive this fragment. Only the first
     * click shows the dialog; later clicks do nothing.
     */
    override fun onMediaClick() {
        if (!hasShownDialog) {
            dialogHelper.showMediaInfoDialog(this)
            hasShownDialog = true
        }
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectScan(this)
    }

    /**
     * Builds MainScreenBinding by looking up each child by ID instead of using a generated
     * binding. Any missing ID makes inflation fail at once.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_scan, container, false)

        // Looks up a required child view and fails the same way a generated view binding does
        fun <T : View> requireChild(id: Int): T {
            // The unchecked cast means a view of the wrong type fails only where the typed value
            // is assigned or used, not inside this helper.
            val child: View? = ViewBindings.findChildViewById<View>(view, id)
            @Suppress("UNCHECKED_CAST")
            return child as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        val autologinWebview = requireChild<WebView>(R.id.autologin_webview)
        // The app bar is looked up only so that a missing view fails here; the result is not kept.
        requireChild<AppBarLayout>(R.id.checkup_app_bar_layout)
        val checkupTabLayout = requireChild<TabLayout>(R.id.checkup_tab_layout)
        val checkupToolbar = requireChild<MaterialToolbar>(R.id.checkup_toolbar)
        val ctaButtonSection = requireChild<CtaButtonSection>(R.id.cta_button_section)
        val loginWebview = requireChild<WebView>(R.id.login_webview)
        val readWebview = requireChild<WebView>(R.id.read_webview)
        val recyclerView = requireChild<RecyclerView>(R.id.recycler_view)
        val resolveWebview = requireChild<WebView>(R.id.resolve_webview)
        val riskNextButton = requireChild<Button>(R.id.riskNextButton)
        val riskToolbar = requireChild<MaterialToolbar>(R.id.risk_toolbar)
        val twoFaContainer = requireChild<FrameLayout>(R.id.two_fa_container)
        val twoFaWebview = requireChild<WebView>(R.id.two_fa_webview)
        val fab = requireChild<FloatingActionButton>(R.id.twofa_webview_close_fab)

        // The root of fragment_scan must be a FrameLayout, or this cast throws before the binding
        // exists.
        val binding = MainScreenBinding(
            view as FrameLayout, autologinWebview, checkupTabLayout,
            checkupToolbar, ctaButtonSection, loginWebview, readWebview, recyclerView, resolveWebview,
            riskNextButton, riskToolbar, twoFaContainer, twoFaWebview, fab
        )
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Safe to dereference here because onCreateView has just assigned the binding.
        val binding = binding!!

        // Only mode "risk" shows the risk toolbar and next button. Any other value, including
        // unexpected ones, gets the checkup toolbar and tabs. CloseScreen later infers risk mode
        // from riskNextButton's visibility.
        if (args.mode == "risk") {
            binding.riskToolbar.title = null
            binding.riskToolbar.setNavigationOnClickListener(ViewClickListener(this, 9))
            binding.riskNextButton.setOnClickListener(ScanClickHandler(this, 1))
            binding.riskNextButton.isVisible = true
            binding.riskToolbar.isVisible = true
            binding.checkupToolbar.isVisible = false
            binding.checkupTabLayout.isVisible = false
        } else {
            // These clicks are for the menu options
            binding.checkupToolbar.setOnMenuItemClickListener(ScanMenuClickListener(this))
            binding.riskToolbar.isVisible = false
            binding.checkupToolbar.isVisible = true
            binding.checkupTabLayout.isVisible = true
        }
        // The tab listener is attached in both modes, even though the tab layout is hidden in risk
        // mode.
        binding.checkupTabLayout.addOnTabSelectedListener(ScanTabListener(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // IXROLIX lists run with no item animator at all. Other lists keep add and remove
        // animations and only drop change animations, so rows rebound by submitList do not
        // cross-fade.
        if (args.service == ServiceType.IXROLIX) {
            binding.recyclerView.itemAnimator = null
        } else {
            (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
        // The presenters registered here render the list that each view state submits. The post
        // adapters get this fragment so that onMediaClick is reached, and the other delegates get
        // small listener objects wrapping the fragment.
        binding.recyclerView.adapter = ObjectPresenterAdapter().apply {
            registerPresenter(LoadingAdapter())
            registerPresenter(RiskFactorDelegate())
            registerPresenter(SpacerAdapter())
            registerPresenter(TitleItemDelegate())
            registerPresenter(SelnoVelNoResultsAdapter())
            registerPresenter(RefreshingItemDelegate())
            registerPresenter(CheckupToggleHeaderDelegate())
            registerPresenter(JalreNexAdviceAdapter())
            registerPresenter(TwitterPostAdapter(requireContext(), this@ScanFragment))
            registerPresenter(FacebookPostAdapter(requireContext(), this@ScanFragment))
            registerPresenter(InstagramPostAdapter(requireContext(), this@ScanFragment))
            registerPresenter(ServiceOptionDelegate(requireContext(), CheckupOptionListener(this@ScanFragment)))
            registerPresenter(RecommendationCheckupAdapter(RecommendationActionListener(this@ScanFragment)))
            registerPresenter(BreachCheckupDelegate(BreachReviewHandler(this@ScanFragment)))
            registerPresenter(TwitterArchiveRecommendationDelegate(TwitterArchiveListener(this@ScanFragment)))
            registerPresenter(InstagramArchivePostCheckupAdapter(InstagramArchiveListener(this@ScanFragment), userDataManager))
            registerPresenter(FacebookArchiveRecommendationAdapter(FacebookArchiveListener(this@ScanFragment)))
            // Launched in the view lifecycle scope, so this job is cancelled when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch { InsuranceEntitlementJob(this@apply, this@ScanFragment).run() }
            viewLifecycleOwner.lifecycleScope.launch {
                // Each emission forces a full rebind of every row, even when the submitted list
                // has not changed.
                viewModel.refreshItemsFlow.collect {
                    notifyDataSetChanged()
                }
            }
        }

        // The close FAB on the 2FA container gets the same handler class as the risk next button,
        // with a different code.
        binding.fab.setOnClickListener(ScanClickHandler(this, 0))

        if (isAdded) {
            // Listens on the parent fragment manager under "messenger_period_req_key", tied to the
            // view lifecycle so the listener is removed with the view.
            parentFragmentManager.setFragmentResultListener(
                "messenger_period_req_key",
                viewLifecycleOwner,
                RecommendationResultListener(this)
            )
        }

        // Three collectors run under the STARTED state: navigation results, view states, and
        // one-shot events. Each reads binding afresh rather than capturing it, because
        // onDestroyView nulls the field.
        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                // getContentIfNotHandled returns the result only once, so a re-collected event is
                // not applied to archive settings twice.
                navResultFlow()?.collect { event ->
                    event.getContentIfNotHandled()?.let { result ->
                        onArchiveSetupResult(result)
                    }
                }
            },
            {
                val viewBinding = this@ScanFragment.binding!!
                // Starts the view model with the fragment arguments and five WebViewWrapper
                // instances, one for each web view in the layout. The flow it returns is collected
                // below to render the screen.
                viewModel.initialize(
                    ScanViewModel.ScanArgs(
                        serviceType = args.service,
                        mode = args.mode,
                        settingId = args.email,
                        primaryJob = WebViewWrapper(viewBinding.readWebview),
                        secondaryJob = WebViewWrapper(viewBinding.resolveWebview),
                        tertiaryJob = WebViewWrapper(viewBinding.twoFaWebview),
                        dataJob = WebViewWrapper(viewBinding.loginWebview),
                        resultJob = WebViewWrapper(viewBinding.autologinWebview),
                        riskFactorArgs = args.riskFactorArgs,
                        breachFilter = BreachFilter.valueOfType(args.breachFilter),
                        accountType = args.accountType
                    )
                ).collect { viewState ->
                    val currentBinding = this@ScanFragment.binding!!
                    // The CTA section is shown only when the state carries an archiveCtaItem.
                    // Click listeners are rebuilt on each emission so they act on the latest item.
                    val ctaSection = currentBinding.ctaButtonSection
                    val archiveCtaItem = viewState.archiveCtaItem
                    if (archiveCtaItem == null) {
                        ctaSection.isVisible = false
                    } else {
                        ctaSection.isVisible = true
                        ctaSection.setCtaButtonText(archiveCtaItem.primaryButtonLabel)
                        ctaSection.setCtaButtonClickListener(ArchiveCtaClickAction(archiveCtaItem, this@ScanFragment))
                        // The colours are applied only when provided, so a null colour leaves
                        // whatever colour the button had from an earlier state.
                        archiveCtaItem.primaryButtonBackgroundRes?.let { ctaSection.setCtaButtonColor(it) }
                        ctaSection.setCtaButtonEnabled(archiveCtaItem.primaryButtonEnabled)
                        ctaSection.tertiaryButton?.isEnabled = archiveCtaItem.showTertiaryButton
                        ctaSection.setTertiaryText(archiveCtaItem.tertiaryButtonLabel)
                        archiveCtaItem.tertiaryBackgroundColor?.let { ctaSection.setTertiaryButtonColor(it) }
                        ctaSection.tertiaryButton?.isEnabled = archiveCtaItem.tertiaryButtonEnabled
                        ctaSection.setTertiaryButtonClickListener(ArchiveTertiaryCtaClickAction(archiveCtaItem, this@ScanFragment))
                    }

                    // The toolbar tag caches the last applied navigation item, compared with
                    // equals, so an identical item emitted again is skipped. A null item leaves
                    // the title and subtitle as they were but still updates the tag.
                    if (currentBinding.checkupToolbar.tag != viewState.navigationItem) {
                        viewState.navigationItem?.let {
                            currentBinding.checkupToolbar.title = it.title
                            currentBinding.checkupToolbar.subtitle = it.subtitle
                            it.navigationIcon?.let { icon -> currentBinding.checkupToolbar.setNavigationIcon(icon) }
                        }
                        currentBinding.checkupToolbar.tag = viewState.navigationItem
                    }
                    // The tab layout tag caches the last applied tabs pair. New titles create the
                    // two tabs on first use via getFirstTab and getSecondTab, and reuse them
                    // afterwards.
                    if (currentBinding.checkupTabLayout.tag != viewState.tabs) {
                        viewState.tabs?.let { tabs ->
                            firstTab = getFirstTab().setText(tabs.first.title)
                            secondTab = getSecondTab().setText(tabs.second.title)
                        }
                        currentBinding.checkupTabLayout.tag = viewState.tabs
                    }
                    // An index of 0 selects the first tab and any other value selects the second.
                    // With no tabs, selectedTabPosition is -1, so a state index of 0 still differs
                    // and makes getFirstTab create and add a tab.
                    if (currentBinding.checkupTabLayout.selectedTabPosition != viewState.selectedTabIndex) {
                        currentBinding.checkupTabLayout.selectTab(if (viewState.selectedTabIndex == 0) getFirstTab() else getSecondTab())
                    }

                    val container = currentBinding.twoFaContainer
                    val currentlyVisible = container.isVisible
                    // The fade runs only when the wanted visibility differs from the current one.
                    // For example, true while the container is already visible does nothing, so
                    // repeated states do not restart the animation.
                    if (viewState.show2FAWebView != currentlyVisible) {
                        if (viewState.show2FAWebView) {
                            container.fadeIn()
                        } else {
                            container.fadeOut()
                        }
                    }

                    // If the adapter is not the expected object adapter, the safe call skips the
                    // update instead of crashing.
                    currentBinding.recyclerView.getObjectAdapter()?.submitList(viewState.items)
                }
            },
            {
                // One-shot events from the view model. Any event type not listed falls into else
                // and is ignored.
                viewModel.eventFlow.collect { scanEvent ->
                    when (scanEvent) {
                        is ScanEvent.ShowGoogleVoiceActivitiesDialog -> {
                            val helper = dialogHelper
                            val onConfirmed = SummaryNavigationAction(this@ScanFragment, scanEvent)
                            // Once the dialog has been seen, the delete runs
                            // immediately without a dialog.
                            if (!helper.userDataManager.hasSeenGoogleVoiceActivitiesDeleteDialog()) {
                                val context = helper.context
                                JumboDialogFragment.Builder(
                                    title = context.getString(R.string.recommendation_delete_confirmation_dialog_title),
                                    message = context.getString(R.string.google_confirm_voice_activities_message),
                                    positiveButtonLabel = context.getString(R.string.yes_label),
                                    negativeButtonLabel = context.getString(R.string.dialog_cancel_label),
                                    listener = ExecuteAndDismissListener(helper, onConfirmed)
                                ).showFromFragment(this@ScanFragment, null)
                            } else {
                                onConfirmed.invoke()
                            }
                        }
                        is ScanEvent.ShowResolveConfirmationDialog -> {
                            JumboDialogFragment.Builder()
                                .setTitle(scanEvent.dialogTitle)
                                .setMessage(scanEvent.dialogContent)
                                .setPositiveButtonLabel(scanEvent.positiveButtonText)
                                .setNegativeButtonLabel(scanEvent.negativeButtonText)
                                .setListener(
                                    RecommendationAnalyticsDialogListener(
                                        this@ScanFragment, scanEvent.recommendation, scanEvent.analyticSource
                                    )
                                )
                                .showFromFragment(this@ScanFragment, null)
                        }
                        is ScanEvent.ShowArchiveSetupScreen -> {
                            // Stores the recommendation through openArchiveSetup before
                            // navigating, so the archive result can be paired with it.
                            openArchiveSetup(scanEvent.serviceName, recommendation = scanEvent.recommendationType)
                        }
                        is ScanEvent.OpenMessengerSetupScreen -> {
                            // Set before navigating, so the messenger period result can find the
                            // recommendation it belongs to.
                            pendingRecommendation = scanEvent.recommendation
                            navigate(ToMessengerPeriodAction(), NavStackOptions("checkupArchiveSetup", true))
                        }
                        is ScanEvent.ShowIgnoreRecommendationDialog -> JumboDialogFragment.Builder()
                            .setTitle(scanEvent.dialogTitle)
                            .setMessage(scanEvent.dialogContent)
                            .setPositiveButtonLabel(scanEvent.positiveButtonText)
                            .setNegativeButtonLabel(scanEvent.negativeButtonText)
                            .setListener(IgnoreRecommendationListener(this@ScanFragment, scanEvent.recommendation))
                            .showFromFragment(this@ScanFragment, null)
                        is ScanEvent.ShowResolveErrorSnackBar -> {
                            // Anchored to the activity's content view and shown only while the
                            // fragment is attached. The action retries startResolve with the same
                            // recommendation.
                            val contentView = activity?.findViewById<View>(android.R.id.content)
                            if (contentView != null && isAdded) {
                                val snackbar = Snackbar.make(contentView, scanEvent.content, Snackbar.LENGTH_LONG)
                                snackbar.view.setBackgroundColor(scanEvent.color)
                                snackbar.setAction(
                                    scanEvent.actionButtonText,
                                    { viewModel.startResolve(scanEvent.recommendation) }
                                )
                                snackbar.setActionTextColor(Color.WHITE)
                                snackbar.show()
                            }
                        }
                        is ScanEvent.ShowPublishPostDialog -> when (scanEvent.service) {
                            // Only Twitter has a publish-post dialog. Every other service is
                            // ignored.
                            ServiceType.TWITTER -> {
                                // resolvedCount serves as both the plural quantity and the format
                                // argument, so a count of 1 picks the singular form and inserts
                                // "1".
                                val content = requireContext().resources.getQuantityString(
                                    R.plurals.audit_screen_post_tweet_dialog_content, scanEvent.resolvedCount, scanEvent.resolvedCount
                                )
                                JumboDialogFragment.Builder()
                                    .setTitle(getString(R.string.audit_screen_publish_post_dialog_title, scanEvent.service.type))
                                    .setMessage(content)
                                    .setPositiveButtonLabel(getString(R.string.audit_screen_post_tweet_dialog_positive_button))
                                    .setNegativeButtonLabel(getString(R.string.cancel_label))
                                    .setListener(ServiceTweetDialogListener(this@ScanFragment, scanEvent.service, content))
                                    .showFromFragment(this@ScanFragment, null)
                            }
                            else -> Unit
                        }
                        is ScanEvent.ShowToastMessage -> {
                            // The context is used only while attached, because it can be null
                            // after the fragment detaches.
                            if (isAdded) {
                                Toast.makeText(context, scanEvent.content, Toast.LENGTH_SHORT).show()
                            }
                        }
                        is ScanEvent.ShowTwoFADismissDialog -> JumboDialogFragment.Builder(
                            title = scanEvent.dialogTitle,
                            message = scanEvent.dialogContent,
                            negativeButtonLabel = scanEvent.negativeButtonText,
                            positiveButtonLabel = scanEvent.positiveButtonText,
                            listener = RecommendationTypeDialogListener(this@ScanFragment, scanEvent.recommendation, scanEvent.result)
                        ).showFromFragment(this@ScanFragment, null)
                        is ScanEvent.CloseScreen -> {
                            // The result bundle is changed in place before being popped back as
                            // the root result. It always carries refresh=true and adds close=true
                            // only in the case computed below.
                            scanEvent.result.let { bundle ->
                                analyticsManager.trackServiceStart(args.service)
                                val currentBinding = this@ScanFragment.binding!!
                                // Risk mode is inferred from the next button's visibility, which
                                // the "risk" branch of onViewCreated turns on.
                                val isRiskMode = currentBinding.riskNextButton.isVisible
                                // A primary button that is disabled or absent counts as complete,
                                // because the check is != true. For example, a visible CTA with a
                                // disabled primary button in risk mode gives close=true.
                                val isResolutionComplete = currentBinding.ctaButtonSection.isVisible &&
                                    (currentBinding.ctaButtonSection.primaryButton?.isEnabled != true)
                                val shouldCloseParent = isRiskMode && isResolutionComplete

                                if (shouldCloseParent) {
                                    bundle.putBoolean("close", true)
                                }
                                bundle.putBoolean("refresh", true)
                                popBackStackWithResultRoot(bundle)
                            }
                        }

                        is ScanEvent.ShowNextRiskFactorScreen -> {
                            // This local args shadows the fragment's navArgs for the rest of the
                            // branch.
                            val args = scanEvent.riskFactorArgs
                            navigate(ToRiskFactorAction(args))
                        }

                        is ScanEvent.ShowDisconnectServiceDialog -> JumboDialogFragment.Builder(
                            title = getString(R.string.privacy_checkup_disconnect_alert_title),
                            message = getString(R.string.privacy_checkup_disconnect_alert_message, scanEvent.serviceName),
                            negativeButtonLabel = getString(R.string.cancel_label),
                            positiveButtonLabel = getString(R.string.disconnect_label),
                            listener = DisconnectServiceListener(this@ScanFragment, scanEvent.email),
                            isDestructive = true
                        ).showFromFragment(this@ScanFragment, null)

                        is ScanEvent.ShowArchivingInBackgroundDialog -> {
                            // A single-button dialog that cannot be cancelled, so the user can
                            // leave it only through the listener's button.
                            JumboDialogFragment.Builder(
                                title = scanEvent.title,
                                message = scanEvent.message,
                                positiveButtonLabel = scanEvent.buttonLabel,
                                singleButton = true,
                                cancelable = false,
                                listener = ArchivingInBackgroundListener(this@ScanFragment)
                            ).showFromFragment(this@ScanFragment, null)
                        }
                        is ScanEvent.ShowTorriNixScreen -> {
                            // The breach model comes from the event, while the analytic source
                            // comes from the fragment's own navigation arguments.
                            val jalreNex = scanEvent.model
                            navigate(
                                ToTorriNixScreenAction(breachModel = jalreNex, analyticSource = args.analyticSource),
                                NavStackOptions("ScanToTorriNix", true)
                            )
                        }

                        is ScanEvent.ShowTwoFAEnterPasswordDialog -> {
                            // The invalid-password flag from the event is passed along to the
                            // dialog; submit and dismiss are handled by separate actions wrapping
                            // this fragment.
                            dialogHelper.showEnterPasswordDialog(
                                this@ScanFragment,
                                scanEvent.serviceName,
                                scanEvent.showInvalidPasswordMessage,
                                PasswordSubmitAction(this@ScanFragment),
                                PasswordDismissAction(this@ScanFragment)
                            )
                        }
                        is ScanEvent.CancelScheduleJalreNexWorker -> {
                            // Cancels only work enqueued under this exact unique name, formed as
                            // the fixed prefix plus the event's email. If no such work exists,
                            // nothing happens.
                            WorkManager.getInstance(requireContext())
                                .cancelUniqueWork("DataBreachesScanWorker_single_" + scanEvent.email)
                        }
                        else -> Unit
                    }
                }
            }
        )
    }

    /**
     * Acts only on results from archiveSetupCompletedFragment. Results from any other destination
     * are ignored.
     */
    private fun onArchiveSetupResult(result: NavResult) {
        if (result.fromDestinationId == R.id.archiveSetupCompletedFragment) {
            val bundle = result.result
            // Uses the typed getParcelable overload only on versions above TIRAMISU. Otherwise it
            // reads an untyped Parcelable and casts it, which yields null for a missing value or a
            // value of another type.
            val archivePreferences = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("com.dorlalin.extra.result", ArchivePreferences::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("com.dorlalin.extra.result") as? ArchivePreferences
            }
            // Needs both the returned preferences and a pending recommendation. If either is null,
            // the view model is not told.
            if (archivePreferences != null) {
                pendingRecommendation?.let { rec ->
                    viewModel.onArchiveSettingsUpdated(archivePreferences, rec)
                }
            }
        }
    }

    /**
     * Also called from outside onViewCreated, since it is public. Storing the recommendation
     * before navigating keeps the later result pairable with it.
     */
    fun openArchiveSetup(serviceType: ServiceType, recommendation: RecommendationType) {
        pendingRecommendation = recommendation
        navigate(ToSelectArchivePeriodAction(serviceType), NavStackOptions("checkupArchiveSetup", true))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on instance destruction, after the view is gone, so the view model's argument-bound
        // tasks end together with the fragment.
        viewModel.clearArgTasks()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle and is enabled from the start. Each
        // back press goes to refreshRiskItems instead of the default back handling, and the
        // callback itself never pops the stack.
        requireActivity().onBackPressedDispatcher.addCallback(this@ScanFragment, true) {
            viewModel.refreshRiskItems(isFirstScan = false, isFinalRiskPage = true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops every view reference. The cached tabs belong to the old TabLayout and must also be
        // cleared, or getFirstTab would return a tab from a destroyed layout.
        binding = null
        firstTab = null
        secondTab = null
    }

    /**
     * Returns the cached tab, or creates one, appends it to the tab layout and caches it. Calling
     * this before getSecondTab makes the first tab sit at position 0.
     */
    private fun getFirstTab(): TabLayout.Tab = firstTab ?: binding!!.checkupTabLayout.newTab().also {
        binding!!.checkupTabLayout.addTab(it)
        firstTab = it
    }

    /**
     * Same lazy pattern for the second slot. Called on an empty layout, this would make the second
     * tab the layout's first.
     */
    private fun getSecondTab(): TabLayout.Tab = secondTab ?: binding!!.checkupTabLayout.newTab().also {
        binding!!.checkupTabLayout.addTab(it)
        secondTab = it
    }
}
