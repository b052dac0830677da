/*
 * Shows one page of an intro sequence, chosen by an index taken from the navigation arguments.
 * onViewCreated passes that index to IntroScreenViewModel.initState, renders each IntroViewState
 * in a ComposeView, and listens to eventFlow in parallel. IntroEventCollector turns each event
 * into a navigation call, a URL open, or no action. The next page is opened by navigating with the
 * index the event carries.
 */
package com.dorlalin.ui.onboarding.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavArgsLazy
import app.cards2.safelyCollectFlowsInFragment
import app.chat.text.IntentHelper
import app.model.IntroViewState
import app.navigation.IntroContent
import app.navigation.IntroFragmentArgs
import app.navigation.ToJalreNexEmailEntryV3ScreenDirections
import app.navigation.ToIntroScreenDirections
import app.navigation.ToWebView
import app.nav.navigate
import app.onboarding3.IntroScreenViewModel
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import kotlinx.coroutines.flow.FlowCollector

class IntroFragment : BaseMVIFragment<IntroScreenViewModel, IntroViewState>(){

    /**
     * The arguments are parsed lazily on first access, which happens when the state collector
     * starts. If the fragment has no arguments bundle, that first access throws
     * IllegalStateException.
     */
    internal val navArgs by NavArgsLazy(IntroFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view stays blank until the first state is collected and its content is set.
        return ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The state and event collections both run only while the fragment is at least STARTED.
        // For example, a navigation index of 2 becomes Args(introIndex = 2).
        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            { viewModel
                .initState(IntroScreenViewModel.Args(introIndex = navArgs.index))
                .collect(IntroStateCollector(this@IntroFragment)) },
            { viewModel.eventFlow.collect(IntroEventCollector(this@IntroFragment)) }
        )
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectIntro(this)
    }

    private class IntroStateCollector(
        private val fragment: IntroFragment
    ) : FlowCollector<IntroViewState> {
        override suspend fun emit(value: IntroViewState) {
            // If composeView is null, the state is skipped; otherwise each state replaces the
            // previous composition.
            fragment.composeView?.setContent {
                IntroContent(
                    fragment = fragment,
                    state = value
                )()
            }
        }
    }

    private class IntroEventCollector(
        private val fragment: IntroFragment
    ) : FlowCollector<IntroScreenViewModel.IntroScreenEvent> {
        override suspend fun emit(value: IntroScreenViewModel.IntroScreenEvent) {
            // Every branch except ShowNextIntroScreen and the URL events uses fixed destinations
            // and arguments.
            when(value) {
                is IntroScreenViewModel.IntroScreenEvent.ShowNextIntroScreen -> {
                    // The event's index is passed on as the only argument of the next destination.
                    fragment.navigate(ToIntroScreenDirections(value.index))
                }
                IntroScreenViewModel.IntroScreenEvent.Close -> {
                    // Close and ShowSecondaryScreen use fixed action ids with no arguments.
                    fragment.navigate(ActionOnlyNavDirections(R.id.to_hear_of_jumbo_screen))
                }
                IntroScreenViewModel.IntroScreenEvent.ShowSecondaryScreen -> {
                    fragment.navigate(ActionOnlyNavDirections(R.id.to_connect_breach_email_screen))
                }
                is IntroScreenViewModel.IntroScreenEvent.Complete -> {
                    // Completion always passes true for both arguments of the email entry
                    // directions.
                    val action = ToJalreNexEmailEntryV3ScreenDirections(
                        true,
                        true
                    )
                    fragment.navigate(action)
                }
                is IntroScreenViewModel.IntroScreenEvent.OpenExternalWebPage -> {
                    // A null url is skipped; otherwise the url is handed to IntentHelper with the
                    // fragment's context.
                    value.url?.let { IntentHelper.openUrl(fragment.requireContext(), it) }
                }
                is IntroScreenViewModel.IntroScreenEvent.OpenWebPage -> {
                    // Only the url comes from the event; the other four arguments are fixed.
                    fragment.navigate(ToWebView(value.url, null, true, false, true))
                }
                // Back is consumed here without any navigation.
                IntroScreenViewModel.IntroScreenEvent.Back -> {
                    // Nothing to do
                }
                is IntroScreenViewModel.IntroScreenEvent.OpenJoinFamilyScreen -> {
                    // The event carries no code, so a null code is rejected here
                    throw NullPointerException("Parameter specified as non-null is null: parameter code")
                }
            }
        }
    }
}
