/*
 * Screen that asks what to do with an archive: move it to storage or delete it permanently.
 * onCreateView inflates the layout and builds a CtaScreenBinding by hand, throwing if any required
 * child is absent. While the view is at least STARTED, two flows are collected: view states set
 * the title, and navigation events route to the review or storage screen. Before going to review,
 * the activity-scoped setup view model's selection is reset for the navigated service type.
 */
package com.dorlalin.ui.archive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.text.updateViewInsets
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.archive3.ArchiveDeleteQuestionViewModel
import app.archive3.ServiceSetupViewModel
import app.archive4.ArchiveDeleteQuestionFragmentArgs
import app.archive4.ClickHandler
import app.archive4.ServiceViewInsetsUpdater
import app.archive4.ToArchiveReviewAction
import app.archive4.ToArchiveStorageAction
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.widget.CtaButtonSection
import app.resolve.CtaScreenBinding
import app.cards2.safelyCollectFlowsInFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.nav.navigate
import app.archive5.ArchiveDeleteQuestionViewState
import androidx.viewbinding.ViewBindings

class ArchiveDeleteQuestionFragment :
    BaseMVIFragment<ArchiveDeleteQuestionViewModel, ArchiveDeleteQuestionViewState>() {
    private var binding: CtaScreenBinding? = null
    /**
     * Supplies serviceType and analyticSource for initState, and serviceType for the selection
     * reset before review.
     */
    private val navArgs: ArchiveDeleteQuestionFragmentArgs by navArgs()

    /**
     * Scoped to the activity, so it is shared with other fragments using the same factory. It is
     * assigned in onViewCreated before flow collection starts.
     */
    lateinit var archiveSetupViewModel: ServiceSetupViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_archive_delete_question, container, false)
        // Id of the next required view to look up, reported if it is missing
        var missingId = R.id.app_bar
        // Lookups are nested in a fixed order, and each success advances missingId so the
        // exception names the first absent view. For example, if app_bar and cta_button_section
        // exist but image_view does not, the throw reports image_view.
        val appBar = ViewBindings.findChildViewById<View>(view, R.id.app_bar) as AppBarLayout?
        if (appBar != null) {
            missingId = R.id.cta_button_section
            val ctaSection = ViewBindings.findChildViewById<View>(view, R.id.cta_button_section) as CtaButtonSection?
            if (ctaSection != null) {
                missingId = R.id.image_view
                // The image view is only checked for presence; it is not kept in the binding.
                if (ViewBindings.findChildViewById<View>(view, R.id.image_view) as ImageView? != null) {
                    missingId = R.id.scroll_view
                    val scrollView = ViewBindings.findChildViewById<View>(view, R.id.scroll_view) as NestedScrollView?
                    if (scrollView != null) {
                        missingId = R.id.title_text_view
                        val titleText = ViewBindings.findChildViewById<View>(view, R.id.title_text_view) as TextView?
                        if (titleText != null) {
                            missingId = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as MaterialToolbar?
                            if (toolbar != null) {
                                // Assumes the layout root is a ConstraintLayout; any other root
                                // type makes this cast throw.
                                val root = view as ConstraintLayout
                                binding = CtaScreenBinding(root, appBar, ctaSection, scrollView, titleText, toolbar, 0)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails; getResourceName turns the id into a readable name for
        // the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding is non-null from onCreateView until onDestroyView, which covers this method.
        binding!!.ctaSection.setCtaButtonClickListener {
            // Launched in viewModelScope, so the operation is tied to the view model's lifetime,
            // not to this view.
            viewModel.viewModelScope.launch { viewModel.onArchiveToStorage() }
        }
        binding!!.ctaSection.setTertiaryButtonClickListener {
            viewModel.viewModelScope.launch { viewModel.onDeleteArchivePermanently() }
        }

        binding!!.scrollView.updateViewInsets { configurePadding(ApplyLandscapeInsetsPrimary) }
        binding!!.toolbar.setNavigationOnClickListener(ClickHandler(this, 0))
        binding!!.appBar.updateViewInsets(ServiceViewInsetsUpdater)
        // The toolbar shows no title; the screen title is shown in titleText instead.
        binding!!.toolbar.title = null

        // Must be set before the navigation collector below runs, because that collector reads it.
        archiveSetupViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(ServiceSetupViewModel::class.java)

        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                // initState takes the navigation arguments and returns the state flow that is
                // collected here.
                viewModel.initState(
                    ArchiveDeleteQuestionViewModel.Args(
                        navArgs.serviceType,
                        navArgs.analyticSource
                    )
                ).collect(StateCollector(this@ArchiveDeleteQuestionFragment))
            },
            { viewModel.actionFlow.collect(NavigationCollector(this@ArchiveDeleteQuestionFragment)) }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment holding views after they are destroyed; it stays
        // null until the next onCreateView.
        binding = null
    }

    override fun setupInjection() {
        // Runs from BaseMVIFragment.onCreate before the view model is created and must set
        // viewModelFactory.
        App.AppHelpers.getInjector().injectArchiveDeleteQuestion(this)
    }

    /**
     * Only the title is rendered from each emitted state.
     */
    class StateCollector(private val fragment: ArchiveDeleteQuestionFragment) :
        FlowCollector<ArchiveDeleteQuestionViewState> {
        override suspend fun emit(value: ArchiveDeleteQuestionViewState) {
            val binding = fragment.binding!!
            binding.titleText.setText(value.title)
        }
    }

    class NavigationCollector(private val fragment: ArchiveDeleteQuestionFragment) :
        FlowCollector<ArchiveDeleteQuestionViewModel.NavigationEvent> {
        override suspend fun emit(action: ArchiveDeleteQuestionViewModel.NavigationEvent) {
            // Event types other than these two are ignored.
            if (action is ArchiveDeleteQuestionViewModel.NavigationEvent.NavigateToArchiveReviewScreen) {
                // Uses the service type from the nav args, not from the event, with the other
                // fields null and false, before navigating to review.
                fragment.archiveSetupViewModel.updateSelection(fragment.navArgs.serviceType, null, null, false)
                fragment.navigate(
                    ToArchiveReviewAction(
                        action.serviceType,
                        action.analyticSource
                    )
                )
            } else if (action is ArchiveDeleteQuestionViewModel.NavigationEvent.NavigateToArchiveStorageScreen) {
                // The storage path navigates without touching the setup selection.
                fragment.navigate(
                    ToArchiveStorageAction(
                        action.serviceType,
                        action.analyticSource
                    )
                )
            }
        }
    }

    companion object {
        const val defaultId = 0
    }
}
