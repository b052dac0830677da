/*
 * Hosts the last-name step as a full-screen Compose view fed by its view model. Using
 * safelyCollectFlowsInFragment with Lifecycle.State.STARTED, the fragment collects view states
 * into LastNameStateCollector, which redraws the screen, and navigation targets into
 * LastNameEventCollector, which moves to the next destination. setupInjection asks the app
 * injector to supply the view model.
 */
package com.dorlalin.ui.soltaVel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import app.cards2.safelyCollectFlowsInFragment
import app.identity.IDInsuranceLastNameViewState
import app.identity2.IDInsuranceLastNameViewModel
import com.dorlalin.App
import com.dorlalin.ui.BaseMVIFragment

class IDInsuranceLastNameFragment :
    BaseMVIFragment<IDInsuranceLastNameViewModel, IDInsuranceLastNameViewState>() {

    /**
     * Only a container is created here, because content is set per state by
     * LastNameStateCollector.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safelyCollectFlowsInFragment(this,
            Lifecycle.State.STARTED,
            {
                // initState is called with null and its returned flow drives every redraw of the
                // screen.
                viewModel.initState(null).collect(LastNameStateCollector(this@IDInsuranceLastNameFragment))
            },
            {
                viewModel.eventFlow.collect(LastNameEventCollector(this@IDInsuranceLastNameFragment))
            })
    }


    override fun setupInjection() {
        App.AppHelpers.getInjector().injectIDInsuranceLastName(this)
    }
}
