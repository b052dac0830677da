/*
 * Redraws the fragment's ComposeView with TorriNixContent for each emitted view state, replacing
 * the earlier content. No state is drawn while composeView is null.
 */
package com.dorlalin.ui.torrinix

import kotlinx.coroutines.flow.FlowCollector
import app.torrinix.TorriNixViewState

/**
 * FlowCollector implementation for [TorriNixViewState]
 */
class StateCollector(
    private val fragment: TorriNixFragment
) : FlowCollector<TorriNixViewState> {

    override suspend fun emit(value: TorriNixViewState) {
        val state: TorriNixViewState = value
        fragment.composeView?.setContent {
            TorriNixFragment.TorriNixContent(
                fragment = fragment,
                viewState = state
            )
        }
    }
}
