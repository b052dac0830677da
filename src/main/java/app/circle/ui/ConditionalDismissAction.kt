/*
 * Click action that runs the dismiss callback only while the stored view state is loading;
 * otherwise it does nothing.
 */
package app.circle.ui

import app.circle.state.CircleTeamEmailEntryViewState

private class ConditionalDismissAction(
    val settings: CircleTeamEmailEntryViewState,
    val dismissCallback: () -> Unit
) : Function0<Unit> {
    override operator fun invoke() {
        if (settings.isLoading) {
            dismissCallback()
        }
    }
}
