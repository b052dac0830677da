/*
 * Turns the tab view model's one-shot side effects into dialogs and settings changes. invoke
 * subscribes the nested collector to fragment.viewModel.events, and collect suspends there until
 * the calling scope is cancelled. The collector matches each effect against three cases.
 * DisableBlocking only asks for confirmation. DisconnectConfirmed turns blocking off and leaves
 * the screen. EnableBlocking turns blocking on and reloads the enabled state. Any other SideEffect
 * falls through with no action.
 */
package app.renbevan

import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import app.nav.popBackStackWithResultRoot
import app.pelrario.AllTrackersViewModel.SideEffect
import app.pelrario.AllTrackersViewModel.SideEffect.DisableBlocking
import app.pelrario.AllTrackersViewModel.SideEffect.DisconnectConfirmed
import app.pelrario.AllTrackersViewModel.SideEffect.EnableBlocking
import app.pelrario.loadTrackerEnabledState
import androidx.lifecycle.viewModelScope
import com.dorlalin.R
import com.dorlalin.ui.dialog.JumboDialogFragment
import com.dorlalin.ui.pelrario.advanced.AllTrackersTabFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class AllTrackersEffectCollectorCoroutine(private val fragment: AllTrackersTabFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.events.collect(AllTrackersEffectCollector(fragment))
    }

    internal class AllTrackersEffectCollector(private val fragment: AllTrackersTabFragment) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Every emitted value must be a SideEffect; anything else makes the cast throw
            // ClassCastException, which propagates out of collect and ends the subscription.
            val sideEffect = value as SideEffect
            if (sideEffect == DisableBlocking) {
                val dialogListener = AllTrackersDialogListener(fragment)
                // This branch only shows the dialog. The user's answer goes to the
                // AllTrackersDialogListener passed to the builder, and a null tag is given to
                // showFromFragment.
                JumboDialogFragment.Builder(fragment.getString(R.string.privacy_checkup_disconnect_alert_title), fragment.getString(R.string.block_trackers_disconnect_alert_message), fragment.getString(R.string.cancel_label), fragment.getString(R.string.disconnect_label), false, false, dialogListener, false, true).showFromFragment(fragment, null as String?)
            } else if (sideEffect == DisconnectConfirmed) {
                // Fails while the tracker view model has not been set yet
                fragment.blockTrackersSettingsViewModel.enableBlockTrackers(false, ConnectedServiceFromView.PROTECT_APP)
                // Blocking is switched off before navigating away, so the setting call is made
                // while the fragment is still attached.
                popBackStackWithResultRoot(fragment)
            } else if (sideEffect == EnableBlocking) {
                // Fails while the tracker view model has not been set yet
                fragment.blockTrackersSettingsViewModel.enableBlockTrackers(true, ConnectedServiceFromView.PROTECT_APP)
                val viewModel = fragment.viewModel
                // The reload runs in viewModelScope, not in the collecting scope, so it is tied to
                // the view model's lifetime rather than this collection.
                viewModel.viewModelScope.launch { loadTrackerEnabledState(viewModel) }
            }
        }
    }
}
