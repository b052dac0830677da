/*
 * Renders each email view state by replacing the fragment's Compose content with an EmailScreen
 * built from that state, and drops the state if composeView is null.
 */
package com.dorlalin.ui.soltaVel

import app.identity.IDInsuranceEmailViewState
import app.dalnenix.EmailScreen
import kotlinx.coroutines.flow.FlowCollector

class EmailStateCollector(private val fragment: IDInsuranceEmailFragment) :
    FlowCollector<IDInsuranceEmailViewState> {
    override suspend fun emit(state: IDInsuranceEmailViewState) {
        fragment.composeView?.setContent {
            EmailScreen(state, fragment)()
        }
    }
}
