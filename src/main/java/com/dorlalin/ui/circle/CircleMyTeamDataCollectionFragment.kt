/*
 * Hosts the circle team data-collection screen in a Compose view, driven by two flows from the
 * view model that are collected from onViewCreated. The state flow comes from loadScreen(null),
 * and each emission re-renders the screen content. The effect flow's Finished event opens the
 * privacy policy in a web view. Both collectors hold the fragment to reach its composeView and
 * navigation.
 */
package com.dorlalin.ui.circle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import app.circle.nav.CircleMyTeamDataCollectionScreenContent
import app.dialog.listeners.ToWebView
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import kotlinx.coroutines.flow.FlowCollector
import app.nav.navigate
import app.circle.state.TeamDataCollectionState
import app.cards2.safelyCollectFlowsInFragment
import app.circle.viewmodel.TeamDataCollectionViewModel

class CircleMyTeamDataCollectionFragment :
        BaseMVIFragment<TeamDataCollectionViewModel, TeamDataCollectionState>() {

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // The view fills its parent and stays empty until TeamStateCollector sets content.
        layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // loadScreen is called with null, and both collection blocks are handed
        // Lifecycle.State.STARTED.
        safelyCollectFlowsInFragment(
                this,
                Lifecycle.State.STARTED,
                { viewModel.loadScreen(null).collect(TeamStateCollector(this@CircleMyTeamDataCollectionFragment)) },
                { viewModel.eventFlow.collect(TeamEventCollector(this@CircleMyTeamDataCollectionFragment)) },
        )
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectCircleMyTeamDataCollection(this)
    }

    private class TeamStateCollector(private val fragment: CircleMyTeamDataCollectionFragment) :
            FlowCollector<TeamDataCollectionState> {
        override suspend fun emit(value: TeamDataCollectionState) {
            // The emitted state is not passed to the screen, so every emission re-applies
            // identical content; a null composeView skips the update.
            fragment.composeView?.setContent {
                CircleMyTeamDataCollectionScreenContent(fragment = fragment)()
            }
        }
    }

    private class TeamEventCollector(private val fragment: CircleMyTeamDataCollectionFragment) :
            FlowCollector<TeamDataCollectionViewModel.ViewEffect> {
        override suspend fun emit(value: TeamDataCollectionViewModel.ViewEffect) {
            // Finished is the only effect handled here.
            when (value) {
                is TeamDataCollectionViewModel.ViewEffect.Finished -> {
                    // The URL is read from the privacy-policy string resource at event time, and
                    // the null title leaves the web view without one.
                    fragment.navigate(
                            ToWebView(
                                    url =
                                            fragment
                                                    .requireContext()
                                                    .getString(R.string.setting_privacy_policy),
                                    title = null,
                            )
                    )
                }
            }
        }
    }
}
