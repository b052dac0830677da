/*
 * Redraws the notification education fragment's composeView with NotificationEducationComposable
 * for each emitted state, passing the fragment along; emissions are ignored while composeView is
 * null.
 */
package com.dorlalin.ui.boosters

import app.boosters.NotificationEducationComposable
import app.aldario.state.NotificationEducationState as NotificationEducationViewState
import kotlinx.coroutines.flow.FlowCollector

class BoosterStateCollector(private val fragment: NotificationEducationBoosterFragment) : FlowCollector<NotificationEducationViewState> {
    override suspend fun emit(value: NotificationEducationViewState) {
        fragment.composeView?.setContent { NotificationEducationComposable(state = value, fragment) }
    }
}
