/*
 * Acts on the answer to the contacts-permission dialog. On yes it logs the tap, sets IdleState and
 * posts a READ_CONTACTS request. On no it logs a screen action and opens the invite sheet with a
 * share intent, leaving the view state unchanged.
 */
package app.circle.viewmodel

import android.Manifest
import app.circle.state.ViewState
import app.circle.viewmodel.CircleCreatedViewModel.Action
import app.events2.RequestPermissionsEvent
import app.event.EventsObservable

class ContactPermissionDialogResultHandler(
        private val granted: Boolean,
        private val viewModel: CircleCreatedViewModel
){
    suspend fun invoke() {
        val source = viewModel.args?.source ?: "home"
        if (granted) {
            viewModel.analyticsHandler.logButtonTapped("contactPermission:jumbo", source)
            viewModel.updateState(ViewState.IdleState.INSTANCE)
            EventsObservable.post(RequestPermissionsEvent(permissions = arrayOf(Manifest.permission.READ_CONTACTS)))
        } else {
            viewModel.analyticsHandler.logScreenAction("contactPermission:jumbo", source)
            val shareIntent = viewModel.getShareIntent()
            viewModel.events.send(Action.ShowInviteSheet(shareIntent))
        }
    }
}
