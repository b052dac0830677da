/*
 * Shows a confirmation screen for one service's archive setup, binds its views by hand, and runs
 * four flow collectors with the STARTED lifecycle state. Setup choices read from an
 * activity-scoped ServiceSetupViewModel become a title, CTA label and color, which are pushed into
 * this screen's view model state. A separate collector renders that state. CTA clicks go to the
 * view model, whose events open a confirm dialog, dismiss the screen, or save the preferences,
 * flag a service operation, possibly start archiving and move on to the completed screen. The
 * toolbar, a Dismiss event and some navigation results all leave through navigateToSelectPeriod.
 */
package com.dorlalin.ui.archive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.archive3.ArchiveReviewSettingsViewModel
import app.archive3.ServiceSetupViewModel
import app.archive4.ArchiveConfirmListener
import app.archive4.ArchiveDeleteListener
import app.archive4.ArchiveReviewSettingsArgs
import app.archive4.ToArchiveCompletedAction
import app.archive4.UpdateViewInsetsAlt
import app.archive5.ArchiveReviewSettingsViewState
import app.cards2.safelyCollectFlowsInFragment
import app.chat.text.getLocale
import app.chat.text.putEnum
import app.chat.text.updateViewInsets
import app.nav.getStackId
import app.nav.navResultFlow
import app.nav.navigate
import app.nav.popBackStackWithResult
import app.period.ArchivePreferences
import app.period.ArchiveStorage
import app.resolve.CtaScreenBinding
import app.login.twitter.TwitterOperation
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.core.entity.javascript.service.FacebookOperation
import com.dorlalin.core.service.ServiceType
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.JumboDialogFragment
import com.dorlalin.ui.widget.CtaButtonSection
import instagram.InstagramOperation
import kotlinx.coroutines.launch

/**
 * Presents the final confirmation screen summarizing the selected archive options
 * before executing either the delete or archive operation.
 */
class ArchiveReviewSettingsFragment : BaseMVIFragment<ArchiveReviewSettingsViewModel, ArchiveReviewSettingsViewState>(R.layout.fragment_archive_review) {

    /**
     * Hands this fragment to the app-wide injector so that its injected members are filled in.
     */
    override fun setupInjection() {
        App.AppHelpers.getInjector().injectArchiveReviewSettings(this)
    }

    /**
     * Supplies serviceType and analyticSource, which every collector and navigateToSelectPeriod
     * read.
     */
    private val args by navArgs<ArchiveReviewSettingsArgs>()

    /**
     * Set in onCreateView and cleared in onDestroyView, so each binding!! below assumes the view
     * still exists and throws if it is used after onDestroyView.
     */
    private var binding: CtaScreenBinding? = null
    /**
     * Assigned in onViewCreated before the collectors are registered; reading it before that
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var archiveSetupViewModel: ServiceSetupViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Looks up each required child in a fixed order, and missingId always holds the id of the
        // lookup in progress, so a failure can name the view that was not found.
        val rootView = inflater.inflate(R.layout.fragment_archive_review, container, false)
        // Id of the view checked last, reported if it is missing
        var missingId = R.id.app_bar_layout
        val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(rootView, R.id.app_bar_layout)
        if (appBarLayout != null) {
            missingId = R.id.cta_button_section
            val ctaSection = ViewBindings.findChildViewById<CtaButtonSection>(rootView, R.id.cta_button_section)
            if (ctaSection != null) {
                missingId = R.id.image_view
                // The image view only has to exist; it is not passed into the binding.
                if (ViewBindings.findChildViewById<ImageView>(rootView, R.id.image_view) != null) {
                    missingId = R.id.scroll_view
                    val scrollView = ViewBindings.findChildViewById<NestedScrollView>(rootView, R.id.scroll_view)
                    if (scrollView != null) {
                        missingId = R.id.title_text_view
                        val titleText = ViewBindings.findChildViewById<TextView>(rootView, R.id.title_text_view)
                        if (titleText != null) {
                            missingId = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(rootView, R.id.toolbar)
                            if (toolbar != null) {
                                // Assumes the layout root is a ConstraintLayout; any other root
                                // type throws ClassCastException here.
                                val root = rootView as ConstraintLayout
                                binding = CtaScreenBinding(root, appBarLayout, ctaSection, scrollView, titleText, toolbar, 0)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // If, for example, scroll_view is absent, missingId still holds R.id.scroll_view, so the
        // exception names that resource.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.scrollView.updateViewInsets { configurePadding(ApplyLandscapeInsetsSecondary) }

        // Navigating up from the toolbar posts a result and pops to the period screen rather than
        // doing a plain pop.
        binding!!.toolbar.setNavigationOnClickListener {
            navigateToSelectPeriod()
        }
        binding!!.appBar.updateViewInsets(UpdateViewInsetsAlt)
        // The toolbar shows no title; the screen title is shown in titleText instead.
        binding!!.toolbar.title = null

        binding!!.ctaSection.setCtaButtonClickListener {
            // Runs in viewModelScope, so the click handling can outlive this view, and its outcome
            // comes back through eventFlow.
            viewModel.viewModelScope.launch {
                viewModel.onCtaClicked()
            }
        }

        // Because it is scoped to the activity, other fragments in the same activity get this same
        // instance and share its selections.
        archiveSetupViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(ServiceSetupViewModel::class.java)

        safelyCollectFlowsInFragment(
            this,
            Lifecycle.State.STARTED,
            {
                // Display content summary
                viewModel.initState(args.serviceType).collect { state ->
                    with(binding!!) {
                        titleText.text = state.title
                        ctaSection.setCtaButtonText(state.ctaLabel)
                        state.ctaColor?.let { color -> ctaSection.setCtaButtonColor(color) }
                    }
                }
            },
            {
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        is ArchiveReviewSettingsViewModel.UiEvent.SaveArchiveSettings -> {
                            val preferences = event.archivePreferences
                            val service = args.serviceType

                            // A null storage set falls back to DELETE_PERMANENTLY, so the saved
                            // preferences never carry null storages, though the set may still be
                            // empty.
                            val sanitizedPreferences = ArchivePreferences(
                                serviceType = service,
                                storages = preferences.storages ?: setOf(ArchiveStorage.DELETE_PERMANENTLY),
                                deletePeriod = preferences.deletePeriod
                            )

                            // Only the first storage shapes the sub-label; an empty set gives null
                            // and therefore no sub-label.
                            val storage = sanitizedPreferences.storages?.firstOrNull()
                            val deletePeriod = sanitizedPreferences.deletePeriod
                            // A DELETE_PERMANENTLY choice gets a sub-label naming only the period;
                            // any other storage also adds its own label text, and a missing period
                            // or storage clears the sub-label.
                            if (deletePeriod != null && storage != null) {
                                val context = viewModel.context
                                // Permanent deletion shows only the period; every other
                                // storage also names its own label.
                                val subLabel = when (storage) {
                                    ArchiveStorage.DELETE_PERMANENTLY -> context.getString(
                                        R.string.archive_scan_toggle_sub_label_two,
                                        deletePeriod.describe(context)
                                    )
                                    else -> context.getString(
                                        R.string.archive_scan_toggle_sub_label,
                                        deletePeriod.describe(context),
                                        context.getString(storage.labelResId)
                                    )
                                }
                                viewModel.userDataManager.setServiceToken(sanitizedPreferences.serviceType, null, subLabel)
                            } else {
                                viewModel.userDataManager.setServiceToken(sanitizedPreferences.serviceType, null, null)
                            }

                            // Pushes the sanitized storages into the shared setup view model so
                            // that screens using the same activity see the same choice.
                            archiveSetupViewModel.updateSelection(service, null, sanitizedPreferences.storages, false)
                            archiveSetupViewModel.persistState(service, null)

                            // Each of the three listed services maps to one operation that is
                            // flagged true; any other service flags nothing.
                            when (service) {
                                ServiceType.TWITTER -> TwitterOperation.TWITTER_GET_TWEETS
                                ServiceType.FACEBOOK -> FacebookOperation.READ_HAS_POST_TO_DELETE
                                ServiceType.INSTAGRAM -> InstagramOperation.COUNT_POSTS
                                else -> null
                            }?.let { operation ->
                                viewModel.serviceManager.updateServiceOperation(operation, true)
                            }

                            // On the "checkupArchiveSetup" stack archiving is not started here,
                            // but the navigation below still happens.
                            if (getStackId() != "checkupArchiveSetup") {
                                val source = args.analyticSource
                                viewModel.viewModelScope.launch {
                                    viewModel.runArchiving(sanitizedPreferences, analyticSource = source)
                                }
                            }

                            // Navigates right away without waiting for runArchiving, which keeps
                            // running in viewModelScope.
                            navigate(
                                ToArchiveCompletedAction(service, args.analyticSource)
                            )
                        }
                        is ArchiveReviewSettingsViewModel.UiEvent.ShowArchiveContentDialog -> {
                            // Archive confirmation is cancelable, and its answer goes to
                            // ArchiveConfirmListener.
                            JumboDialogFragment.Builder(
                                title = event.title,
                                message = event.message,
                                positiveButtonLabel = getString(R.string.dialog_archive_label),
                                negativeButtonLabel = getString(R.string.cancel_label),
                                listener = ArchiveConfirmListener(this@ArchiveReviewSettingsFragment),
                                isCancelable = true
                            )
                                .showFromFragment(this@ArchiveReviewSettingsFragment, null)
                        }
                        is ArchiveReviewSettingsViewModel.UiEvent.ShowDeleteContentDialog -> {
                            // Delete confirmation has the same shape but uses the delete label and
                            // ArchiveDeleteListener.
                            JumboDialogFragment.Builder(
                                title = event.title,
                                message = event.message,
                                positiveButtonLabel = getString(R.string.dialog_delete_label),
                                negativeButtonLabel = getString(R.string.cancel_label),
                                listener = ArchiveDeleteListener(this@ArchiveReviewSettingsFragment),
                                isCancelable = true
                            )
                                .showFromFragment(this@ArchiveReviewSettingsFragment, null)
                        }
                        // Leaves the screen the same way the toolbar does.
                        ArchiveReviewSettingsViewModel.UiEvent.Dismiss -> {
                            navigateToSelectPeriod()
                        }
                    }
                }
            },
            {
                // Each emission replaces the preferences held on the view model and rebuilds the
                // whole view state.
                archiveSetupViewModel.stateFor(args.serviceType).collect { preferences ->
                    viewModel.archivePreferences = preferences

                    // No storage means content is deleted rather than archived, so the deletion
                    // label and the red CTA are used; with a storage the color stays null.
                    val storage = preferences.storages?.firstOrNull()
                    val context = viewModel.context
                    val label = context.getString(
                        if (storage == null) {
                            R.string.archive_confirm_deletion_label
                        } else {
                            R.string.archive_confirm_archive_label
                        }
                    )
                    val ctaColor = if (storage == null) R.color.jumbo_red else null

                    val locale = context.resources.configuration.getLocale()
                    // Lowercased with the device locale so it reads naturally mid-sentence; a
                    // missing period becomes an empty string in the title.
                    val period = preferences.deletePeriod?.describe(context)?.lowercase(locale) ?: ""

                    // The title string depends on the service and on whether a storage was chosen;
                    // other services get a null title.
                    val titleRes = when (preferences.serviceType) {
                        ServiceType.TWITTER -> if (storage == null) {
                            R.string.archive_confirmation_deletion_tweets_message_two
                        } else {
                            R.string.archive_confirmation_deletion_tweets_message
                        }
                        ServiceType.FACEBOOK,
                        ServiceType.INSTAGRAM -> if (storage == null) {
                            R.string.archive_confirmation_deletion_posts_message_two
                        } else {
                            R.string.archive_confirmation_deletion_posts_message
                        }
                        else -> null
                    }

                    val reviewContent = ArchiveReviewSettingsViewState(
                        title = titleRes?.let { context.getString(it, period) },
                        ctaLabel = label,
                        ctaColor = ctaColor
                    )

                    // Publishes the rebuilt state through the view model's state holder.
                    viewModel.state.value = reviewContent
                }
            },
            {
                // Handles each result only once; a null flow means nothing is collected.
                navResultFlow(this@ArchiveReviewSettingsFragment)?.collect { navResult ->
                    navResult.getContentIfNotHandled()?.also { result ->
                        if (result.result.isEmpty ||
                            result.result.getBoolean("com.dorlalin.extra.skipped", false) &&
                            result.navStackId == "scanToPaywall"
                        ) {
                            navigateToSelectPeriod()
                        }
                    }
                }
            }
        )
    }

    /**
     * Posts the service on the parent fragment manager under "select_storage_req_key", then pops
     * back through the period destination with an empty result bundle.
     */
    private fun navigateToSelectPeriod() {
        val result = Bundle()
        result.putEnum("service_key", args.serviceType)
        parentFragmentManager.setFragmentResult("select_storage_req_key", result)

        // inclusive = true also removes select_archive_period_dest itself from the back stack.
        popBackStackWithResult(
            destId = R.id.select_archive_period_dest,
            inclusive = true,
            result = bundleOf()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to stop holding views that
        // have been destroyed.
        binding = null
    }
}
