package com.dorlalin.ui.soltaVel

import app.identity.IdInsuranceLastNameViewState
import app.dalnenix.LastNameScreen
import kotlinx.coroutines.flow.FlowCollector

class LastNameStateCollector(private val fragment: IDInsuranceLastNameFragment) :
    FlowCollector<IdInsuranceLastNameViewState> {
    override suspend fun emit(state: IdInsuranceLastNameViewState) {
        // Each state replaces the whole Compose content; while composeView is null the state is
        // dropped.
        fragment.composeView?.setContent {
            LastNameScreen(state, fragment)
        }
    }
}
