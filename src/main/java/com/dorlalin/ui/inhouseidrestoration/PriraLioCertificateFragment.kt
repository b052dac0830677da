/*
 * Shows a certificate step as a full-size Compose view and moves on to the first restoration step
 * when its view model asks for it. After the view is created, two flows are collected through
 * safelyCollectFlowsInFragment with Lifecycle.State.STARTED: the state flow from initState, where
 * each emission sets the screen content, and the effect flow, which drives navigation. The view
 * model is supplied by setupInjection from the app injector.
 */
package com.dorlalin.ui.inhouseidrestoration

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import com.dorlalin.App
import app.cards2.safelyCollectFlowsInFragment
import app.nav.navigate
import restoration.PriraLioCertificateViewState
import app.restoration.steps.CertificateScreenContent
import app.restoration.steps.ToFirstStepScreen
import com.dorlalin.ui.BaseMVIFragment
import app.priralio.coroutine.PriraLioCertificateViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.flow.FlowCollector

class PriraLioCertificateFragment : BaseMVIFragment<PriraLioCertificateViewModel, PriraLioCertificateViewState>() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The ComposeView starts empty; CertificateStateSink fills it when the first state
        // arrives.
        return ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                // Each state from initState is passed to CertificateStateSink, which redraws the
                // screen.
                viewModel.initState(null).collect(CertificateStateSink(this@PriraLioCertificateFragment))
            },
            {
                // Effects are handled separately from state, so a navigation signal does not
                // depend on a redraw.
                viewModel.effectFlow.collect(CertificateEventSink(this@PriraLioCertificateFragment))
            }
        )
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectPriraLioCertificate(this)
    }

    /**
     * Each emission replaces the whole Compose content with CertificateScreenContent for this
     * fragment; if composeView is null, the safe call skips drawing.
     */
    private class CertificateStateSink(
        private val fragment: PriraLioCertificateFragment,
    ) : FlowCollector<PriraLioCertificateViewState> {
        override suspend fun emit(value: PriraLioCertificateViewState) {
            fragment.composeView?.setContent {
                CertificateScreenContent(fragment)
            }
        }
    }

    private class CertificateEventSink(
        private val fragment: PriraLioCertificateFragment,
    ) : FlowCollector<PriraLioCertificateViewModel.Effect> {
        override suspend fun emit(value: PriraLioCertificateViewModel.Effect) {
            // On next, go to the first restoration step
            if (value == PriraLioCertificateViewModel.Effect.Next) {
                // Any effect other than Next is ignored.
                fragment.navigate(ToFirstStepScreen())
            }
        }
    }
}
