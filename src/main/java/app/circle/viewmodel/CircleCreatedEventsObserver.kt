/*
 * Reacts to a returned permission request for the circle-created screen. On Android 13 and later
 * it reads the notification result first. It then reads the contacts result on every API level, so
 * one event can drive both blocks. Each handled outcome resets the view state to EmptyState before
 * it logs and then sends an action or navigates.
 */
package app.circle.viewmodel

import android.Manifest
import android.os.Build
import app.circle.state.ViewState
import app.circle.viewmodel.CircleCreatedViewModel.Action
import app.events2.PermissionRequestReturnedEvent

class CircleCreatedEventsObserver(
        private val viewModel: CircleCreatedViewModel
) {
    suspend fun invoke(event: PermissionRequestReturnedEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when (event.permissions[Manifest.permission.POST_NOTIFICATIONS]) {
                // Granted and denied notification results continue the same way: to Skip when
                // contacts are already allowed, and to navigateOnContinue otherwise. Only the
                // analytics call differs.
                true -> {
                    viewModel.updateState(ViewState.EmptyState.INSTANCE)
                    viewModel.analyticsHandler.logNotificationsEnabled()
                    if (viewModel.alertsPolicy.hasContactsPermission()) {
                        viewModel.events.send(Action.Skip)
                    } else {
                        viewModel.navigateOnContinue()
                    }
                }
                false -> {
                    viewModel.updateState(ViewState.EmptyState.INSTANCE)
                    val source = viewModel.args?.source ?: "home"
                    viewModel.analyticsHandler.logScreenAction("pushPermission", source)
                    if (viewModel.alertsPolicy.hasContactsPermission()) {
                        viewModel.events.send(Action.Skip)
                    } else {
                        viewModel.navigateOnContinue()
                    }
                }
                // An event without the notification key does nothing in this block.
                null -> {
                }
            }
        }
        when (event.permissions[Manifest.permission.READ_CONTACTS]) {
            true -> {
                viewModel.updateState(ViewState.EmptyState.INSTANCE)
                viewModel.analyticsHandler.logButtonTapped("contactPermission", viewModel.args?.source)
                viewModel.events.send(Action.Skip)
            }
            false -> {
                viewModel.updateState(ViewState.EmptyState.INSTANCE)
                // Unlike the notification branch, the source is passed on without the "home"
                // default and may be null.
                val source = viewModel.args?.source
                viewModel.analyticsHandler.logScreenAction("contactPermission", source)
                val shareIntent = viewModel.getShareIntent()
                viewModel.events.send(Action.ShowInviteSheet(shareIntent))
            }
            null -> {
                viewModel.updateState(ViewState.EmptyState.INSTANCE)
            }
        }
    }
}
