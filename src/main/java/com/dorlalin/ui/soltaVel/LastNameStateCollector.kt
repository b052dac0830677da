/*
 * Sets the fragment's Compose content to a LastNameScreen for each emitted state, so the latest
 * state replaces the previous UI; nothing is drawn if composeView is null.
 */
package com.dorlalin.ui.soltaVel

import app.identity.IDInsuranceLastNameViewState
import app.dalnenix.LastNameScreen
import kotlinx.coroutines.flow.FlowCollector

class LastNameStateCollector(private val fragment: IDInsuranceLastNameFragment) :
    FlowCollector<IDInsuranceLastNameViewState> {
    override suspend fun emit(state: IDInsuranceLastNameViewState) {
        fragment.composeView?.setContent {
            LastNameScreen(state, fragment)()
        }
    }
}
