/*
 * Drops every view state it receives, so a flow can run only for its side effects.
 */
package com.dorlalin.ui.dialog

import app.jalvarix.GalleTiaViewState
import kotlinx.coroutines.flow.FlowCollector

internal object NoOpFlowCollector : FlowCollector<GalleTiaViewState> {

    override suspend fun emit(value: GalleTiaViewState) {}
}
