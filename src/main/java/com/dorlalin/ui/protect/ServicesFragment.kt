/*
 * Shows the protect-apps list and turns connect and disconnect taps into login, email entry,
 * checkup, settings or sheet screens. onCreateView binds the layout by hand and keeps that binding
 * until onDestroyView clears it. onViewCreated then sets up insets, the toolbar, the
 * activity-scoped StateViewModel and the recycler, and collects the view model's state into the
 * adapter. Each state rebuilds the list from a title and the apps wrapper, and shows a toast when
 * an app appears that was not in the previously shown wrapper and is not connected. The login
 * paths all build ToLoginDirections with PROTECT_APP as the source.
 */
package com.dorlalin.ui.protect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import app.chat.text.updateViewInsets
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBindings

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.home.ProtectAppModel
import com.dorlalin.core.entity.home.ServicesAppsWrapperModel
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.shared.FeatureTitleModel
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.EnterEmailDialogFragment
import com.dorlalin.ui.dialog.GalleTiaFragment

import app.accounts.AccountDataStore
import ui.actions.JalvaRixListener
import presenter.ObjectPresenterAdapter
import app.analytics2.AnalyticsTracker
import app.resolve.RecyclerScreenBinding
import app.service.ServiceController
import app.cards2.safelyCollectFlowsInFragment
import app.nav.navigate
import app.navigation2.ToScan
import app.services.ProtectAppsAdapter
import app.services.ServicesAppsAdapter
import app.di3.ServiceManager
import services.ServicesEmailListener
import services.ServicesFragmentArgs
import services.ToLogin as ToLoginDirections
import spacing.ItemSpacing
import spacing.ItemSpacingWrapper
import app.pelrario.StateViewModel
import app.protect.viewmodel.ServicesViewModel
import app.services.state.ServicesViewState
import app.chat.text.dpToPx

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * Serves both as the adapter's listener for connect and disconnect taps and as the
 * JalvaRixListener whose open methods start login or checkup navigation.
 */
class ServicesFragment :
    BaseMVIFragment<ServicesViewModel, ServicesViewState>(),
    ProtectAppsAdapter.ProtectAppListener,
    JalvaRixListener {

    /**
     * Used for service name resources, link state, stored callbacks and preferred account types,
     * and handed to ServicesAppsAdapter.
     */
    @Inject
    internal lateinit var serviceManager: ServiceManager

    @Inject
    internal lateinit var featureFlags: AnalyticsTracker

    @Inject
    internal lateinit var accountRepository: AccountDataStore

    @Inject
    lateinit var navigator: ServiceController

    /**
     * Non-null only between onCreateView and onDestroyView; each binding!! below throws
     * NullPointerException outside that span.
     */
    private var binding: RecyclerScreenBinding? = null

    private val navArgs: ServicesFragmentArgs by navArgs<ServicesFragmentArgs>()

    /**
     * Stays null until onViewCreated, so onConnect does not enable tracker blocking before then.
     */
    var protectViewModel: StateViewModel? = null

    /**
     * Lives on the fragment instance, so it stays true across view recreation but starts false
     * again when the fragment itself is recreated.
     */
    private var settingActionHandled = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container, which only supplies layout params.
        val view = inflater.inflate(R.layout.fragment_services, container, false)
        // Id of the required view looked up last, reported if it is missing
        var missingId = R.id.app_bar_layout
        // Each required view is looked up in turn, and missingId is moved on before each lookup,
        // so a failed lookup reports exactly the absent view; a layout without a toolbar, for
        // example, reports the resource name of R.id.toolbar.
        val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.app_bar_layout)
        if (appBarLayout != null) {
            // The layout root must be a CoordinatorLayout or this cast throws ClassCastException;
            // it is passed to the binding twice.
            val root = view as CoordinatorLayout
            missingId = R.id.loading_spinner
            val loadingSpinner = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loading_spinner)
            if (loadingSpinner != null) {
                missingId = R.id.protect_recyclerview
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.protect_recyclerview)
                if (recyclerView != null) {
                    missingId = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.toolbar)
                    if (toolbar != null) {
                        binding = RecyclerScreenBinding(root, appBarLayout, root, loadingSpinner, recyclerView, toolbar, 1)
                        return root
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException for an unknown id, which would
        // surface instead of the NullPointerException below.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!!.listContainer as CoordinatorLayout).updateViewInsets(InsetsUpdaterLambda)

        // Passes the tap to the activity's back dispatcher, so any registered back callbacks run
        // before the default back handling.
        binding!!.toolbar.setNavigationOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        // Because the activity is the owner, this instance is shared with any other fragment of
        // the same activity that asks for StateViewModel, and it outlives this fragment;
        // viewModelFactory is inherited from BaseMVIFragment.
        protectViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(StateViewModel::class.java)

        // Recycler setup and state collection start once the fragment's lifecycle has reached
        // CREATED.
        lifecycleScope.launchWhenCreated {
            // emptyView is used as the list's RecyclerView; the cast throws ClassCastException if
            // it holds any other view.
            val recycler = binding!!.emptyView as RecyclerView
            recycler.layoutManager = LinearLayoutManager(requireContext())
            (recycler.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // Both presenters are registered before the adapter is attached: one for item spacing
            // and one for the services apps wrapper.
            val adapter = ObjectPresenterAdapter()

            // Both gaps use the same 16dp value, turned into pixels by dpToPx; the top and bottom
            // margins come from dimension resources instead.
            val horizontalSpacing = 16.dpToPx()
            val verticalSpacing = 16.dpToPx()
            val topMargin = resources.getDimensionPixelOffset(R.dimen.green_margin)
            val bottomMargin = resources.getDimensionPixelOffset(R.dimen.dark_blue_margin)

            adapter.registerPresenter(
                ItemSpacingWrapper(
                    ItemSpacing(
                        1f, horizontalSpacing, verticalSpacing, topMargin, bottomMargin
                    )
                )
            )

            // The adapter receives the root view's width in pixels as it stands when this block
            // runs.
            adapter.registerPresenter(
                ServicesAppsAdapter(this@ServicesFragment, serviceManager, requireView().rootView.width)
            )

            recycler.adapter = adapter

            // The block collects viewModel.initState(null); each state it emits sets the spinner
            // and rebuilds the whole item list.
            safelyCollectFlowsInFragment(this@ServicesFragment, Lifecycle.State.STARTED, {
                viewModel.initState(null).collect { state ->
                    showLoading(state.isLoading)

                    ((binding!!.emptyView as RecyclerView).adapter as? ObjectPresenterAdapter)?.let { adapter ->
                        val items = arrayListOf<Any>()

                        // With no apps the list stays empty, so submitting it removes both the
                        // title and the wrapper.
                        if (state.appBubblesWrapper.appsList.isNotEmpty()) {
                            items.add(FeatureTitleModel(getString(R.string.title_protect_apps)))
                            items.add(state.appBubblesWrapper)

                            val currentApps = state.appBubblesWrapper.appsList
                            // This is read before submitList runs, so it still holds the wrapper
                            // shown before this state, or nothing on the first one.
                            val oldWrapper = adapter.asyncListDiffer.currentList
                                .filterIsInstance<ServicesAppsWrapperModel>()
                                .firstOrNull()

                            // With no earlier wrapper, as on the first state or after an empty
                            // list, no toast is shown.
                            if (oldWrapper != null) {
                                val oldApps = oldWrapper.appsList.toSet()

                                // Apps absent from the old set count as new: an old set {A, B} and
                                // current apps [A, B, C] give [C], and an empty old set makes
                                // every current app new.
                                val newApps = if (oldApps.isEmpty()) {
                                    currentApps.toList()
                                } else {
                                    currentApps.filter { it !in oldApps }
                                }

                                if (newApps.isNotEmpty()) {
                                    // Only the first new app is checked, so adding several apps at
                                    // once shows at most one toast.
                                    val app = newApps.first()
                                    if (!app.isConnected) {
                                        // The toast names the service by its string resource when
                                        // getServiceNameRes returns one, and otherwise by the
                                        // app's title.
                                        Toast.makeText(
                                            requireContext(),
                                            requireContext().getString(
                                                R.string.service_disconnected,
                                                serviceManager.getServiceNameRes(app.serviceType)?.let { requireContext().getString(it) } ?: app.title
                                            ),
                                            Toast.LENGTH_LONG
                                        ).show()

                                        if (app.serviceType == ServiceType.TRACKERS && protectViewModel != null) ConnectedServiceFromView.ONBOARDING
                                    }
                                }
                            }
                        }

                        // The submitted list becomes the adapter differ's current list, which the
                        // next state compares against.
                        adapter.submitList(items)
                    }
                }
            })
        }

        // Handled once per fragment, so the navigation does not repeat when the view is
        // recreated.
        if (savedInstanceState == null && !settingActionHandled && navArgs.settingAction == "BLOCK_TRACKER_SETTINGS_VIEW") {
            settingActionHandled = true
            val emptyArgs = Bundle()
            // The advanced settings destination receives an empty bundle.
            val bundle = bundleOf().apply { putAll(emptyArgs) }
            findNavController().navigate(R.id.to_advanced_settings, bundle)
        }
    }

    /**
     * Runs in the fragment's lifecycle scope, so the work is cancelled when the fragment is
     * destroyed.
     */
    override fun onConnect(arg: ProtectAppModel) {
        lifecycleScope.launch {
            when {
                // IXROLIX asks for an email first, through a dialog whose listener wraps this
                // fragment.
                arg.serviceType == ServiceType.IXROLIX -> {
                    EnterEmailDialogFragment(
                        ServicesEmailListener(this@ServicesFragment, ConnectedServiceFromView.PROTECT_APP)
                    ).show(childFragmentManager, "EnterEmailDialogFragment")
                }

                // TRACKERS does not navigate; it turns on tracker blocking through the shared view
                // model, and does nothing while that model is null.
                arg.serviceType == ServiceType.TRACKERS -> {
                    if (protectViewModel != null) {
                        protectViewModel?.enableBlockTrackers(true, ConnectedServiceFromView.ONBOARDING)
                    }
                }

                else -> {
                    // Messenger takes its own path when Facebook is already linked but no
                    // Messenger callback is stored: it then logs in to FACEBOOK with a PERSONAL
                    // account. Every other service logs in as itself with its preferred account
                    // type, PERSONAL by default.
                    if (arg.serviceApp == ServiceApp.FACEBOOK_MESSENGER &&
                        serviceManager.isServiceLinked(ServiceType.FACEBOOK) &&
                        serviceManager.userDataManager.getServiceCallback(ServiceType.FACEBOOK, ServiceApp.FACEBOOK_MESSENGER) == null
                    ) {
                        navigate(this@ServicesFragment, ToLoginDirections(ServiceType.FACEBOOK, ConnectedServiceFromView.PROTECT_APP, null, false, navArgs.isInOnboarding, AccountType.PERSONAL))
                    } else {
                        val preferredAccountType = serviceManager.getPreferredAccountType(arg.serviceType, AccountType.PERSONAL)
                        navigate(
                            this@ServicesFragment, ToLoginDirections(
                                arg.serviceType,
                                ConnectedServiceFromView.PROTECT_APP,
                                null,
                                false,
                                navArgs.isInOnboarding,
                                preferredAccountType
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Trackers open the advanced settings screen with an empty bundle; every other service opens a
     * GalleTiaFragment sheet with its preferred account type and app.
     */
    override fun onDisconnect(arg: ProtectAppModel) {

        if (arg.serviceType == ServiceType.TRACKERS) {
            val emptyArgs = Bundle()
            val bundle = bundleOf().apply { putAll(emptyArgs) }
            findNavController().navigate(R.id.to_advanced_settings, bundle)
        } else {
            GalleTiaFragment.showSheet(
                GalleTiaFragment(),
                this,
                arg.serviceType,
                serviceManager.getPreferredAccountType(arg.serviceType, AccountType.PERSONAL),
                arg.serviceApp,
                ConnectedServiceFromView.PROTECT_APP
            )
        }
    }

    /**
     * The login takes no email: the caller has already stored it as the active email. The callback
     * URL is left null.
     */
    override fun openServiceWithEmail(serviceType: ServiceType?, accountType: AccountType?, email: String) {
        // Directions for connecting the service
        navigate(
            this,
            ToLoginDirections(serviceType ?: ServiceType.IXROLIX, ConnectedServiceFromView.PROTECT_APP, null, false, navArgs.isInOnboarding, accountType ?: AccountType.PERSONAL)
        )
    }

    /**
     * A null service type falls back to IXROLIX and a null account type to PERSONAL, and the
     * callback URL is passed on unchanged.
     */
    override fun openServiceWithDetail(serviceType: ServiceType?, accountType: AccountType?, serviceCallbackUrl: String?) {
        // Directions for connecting the service
        navigate(
            this,
            ToLoginDirections(serviceType ?: ServiceType.IXROLIX, ConnectedServiceFromView.PROTECT_APP, serviceCallbackUrl, false, navArgs.isInOnboarding, accountType ?: AccountType.PERSONAL)
        )
    }

    /**
     * Starts a scan of the given service from this screen; only the service, filter id and account
     * type vary between calls, and the other ToScan arguments are fixed.
     */
    override fun openCheckup(serviceType: ServiceType, accountType: AccountType, checkupFilterId: String?) {
        navigate(
            this,
            ToScan(serviceType, ConnectedServiceFromView.PROTECT_APP, null, null, "default", null, checkupFilterId, null,
                accountType)
        )
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectServices(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding with the views, so any later binding!! throws.
        binding = null
    }

    companion object {
        /**
         * Resource id 0 names no resource, so it is not looked up: a missing service name
         * resource falls back to the app's title.
         */
        const val DEFAULT_CODE = 0
    }
}
