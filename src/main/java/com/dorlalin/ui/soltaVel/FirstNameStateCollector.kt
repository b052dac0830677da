/*
 * Redraws the first-name screen for every emitted view state by setting new Compose content from
 * that state, and does nothing while composeView is null.
 */
package com.dorlalin.ui.soltaVel

import app.identity.IDInsuranceFirstNameViewState
import app.dalnenix.FirstNameScreen
import kotlinx.coroutines.flow.FlowCollector

class FirstNameStateCollector(private val fragment: IDInsuranceFirstNameFragment) :
    FlowCollector<IDInsuranceFirstNameViewState> {
    override suspend fun emit(state: IDInsuranceFirstNameViewState) {
        fragment.composeView?.setContent {
            FirstNameScreen(state, fragment)()
        }
    }
}
