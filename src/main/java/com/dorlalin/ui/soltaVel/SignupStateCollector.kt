/*
 * Redraws the signup fragment's Compose view with each new state. Every emission replaces the
 * whole content with a fresh SignupV2Screen. Nothing is drawn when the fragment's composeView is
 * null.
 */
package com.dorlalin.ui.soltaVel

import androidx.compose.ui.platform.ComposeView
import app.identity.IdInsuranceSignupV2ViewState
import app.dalnenix.SignupV2Screen
import kotlinx.coroutines.flow.FlowCollector

class SignupStateCollector(
    private val fragment: IDInsuranceSignupV2Fragment
) : FlowCollector<IdInsuranceSignupV2ViewState> {
    override suspend fun emit(value: IdInsuranceSignupV2ViewState) {
        fragment.composeView?.setContent {
            SignupV2Screen(value, fragment)()
        }
    }
}
