/*
 * Handles the secondary button of the team email status screen. Only the UNVERIFIED state sends a
 * screen action, and every other state does nothing.
 */
package app.circle.viewmodel

import com.dorlalin.logic.viewstate.circle.MyTeamEmailState

class MyTeamEmailSecondaryCtaHandler(
        private val state: MyTeamEmailState,
        private val viewModel: MyTeamEmailStatusViewModel
) {
    suspend fun invoke() {
        when (state) {
            MyTeamEmailState.UNVERIFIED -> {
                viewModel.sendScreenAction()
            }
            else -> {
                /* Don't need to handle */
            }
        }
    }
}
