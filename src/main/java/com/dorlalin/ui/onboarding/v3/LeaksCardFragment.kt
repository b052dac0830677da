/*
 * Shows a leaks card in Compose for the email and invitedFrom taken from the navigation arguments,
 * backed by LeaksCardViewModel. onViewCreated hands safelyCollectFlowsInFragment two collectors
 * for the STARTED state. One renders each view state into the ComposeView, and the other turns
 * view model events into navigation. The only event handled, Source.Default, moves to the data
 * leak notifications destination.
 */
package com.dorlalin.ui.onboarding.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import app.cards2.safelyCollectFlowsInFragment
import app.nav.navigateWithOptions
import app.navigation.LeaksCardContent
import app.navigation.LeaksCardFragmentArgs
import app.model.LeaksCardViewState
import app.onboarding3.LeaksCardViewModel

class LeaksCardFragment : BaseMVIFragment<LeaksCardViewModel, LeaksCardViewState>() {

    /**
     * Private; its email and invitedFrom values are the only inputs passed into
     * LeaksCardViewModel.Args.
     */
    private val navArgs by navArgs<LeaksCardFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Starts empty at full size; content appears only once the state collector receives its
        // first value.
        return ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                // The Args pair is rebuilt from the navigation arguments each time this block
                // runs.
                viewModel.getStateFlow(LeaksCardViewModel.Args(navArgs.email, navArgs.invitedFrom))
                    .collect {
                        // composeView is nullable, so a state emitted while it is null is skipped,
                        // and each state replaces the previous content.
                        composeView?.setContent {
                            LeaksCardContent(it, this@LeaksCardFragment)
                        }
                    }
            },
            {
                viewModel.events.collect {
                    when (it) {
                        LeaksCardViewModel.Source.Default -> {
                            // Navigation arguments start empty and are extended with an empty extras bundle
                            val extras = Bundle()
                            val args = Bundle()
                            // extras is always empty here, so args stays empty and the destination
                            // receives an empty Bundle.
                            args.putAll(extras)
                            navigateWithOptions(R.id.toOnboardingDataLeakNotifications, args, null, null, null, null)
                        }
                    }
                }
            }
        )
    }

    /**
     * Performs dependency injection for this fragment through the app-wide injector.
     */
    override fun setupInjection() {
        App.AppHelpers.getInjector().injectLeaksCard(this)
    }

    companion object {
    }
}
