/*
 * Turns one-shot actions from the recently detected view model into side effects on the tracker
 * tab fragment. The class is itself a suspend function of a CoroutineScope, and invoking it
 * collects the fragment's action flow, handing each action in turn to the private collector.
 * Enabling asks for blocking on and reloads the enabled state. Disabling only opens a confirmation
 * dialog. The confirmed disconnect asks for blocking off and leaves the screen.
 */
package app.renbevan

import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import app.nav.popBackStackWithResultRoot
import app.pelrario.RecentlyDetectedViewModel
import com.dorlalin.R
import com.dorlalin.ui.dialog.JumboDialogFragment
import com.dorlalin.ui.pelrario.advanced.RecentlyDetectedTrackersTabFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

public class RenbeVanEventCollector(
  private val fragment: RecentlyDetectedTrackersTabFragment
) : suspend (CoroutineScope) -> Unit {
  /**
   * The scope argument is unused; collection runs in whichever coroutine calls invoke.
   */
  override suspend fun invoke(scope: CoroutineScope) = collect()
  private class EventCollector(
    private val fragment: RecentlyDetectedTrackersTabFragment
  ) : FlowCollector<RecentlyDetectedViewModel.Action> {
    override suspend fun emit(action: RecentlyDetectedViewModel.Action) {
      when (action) {
        RecentlyDetectedViewModel.Action.EnableBlocking -> {
          // Requires the tracker view model to be set up
          fragment.trackerViewModel.enableBlockTrackers(true, ConnectedServiceFromView.PROTECT_APP)
          // Runs after the enable request so the view model rereads the enabled state.
          fragment.viewModel.loadTrackerEnabledState()
        }
        RecentlyDetectedViewModel.Action.DisableBlocking -> {
          // Nothing is disabled here; the dialog's listener, built from the fragment, gets the
          // button clicks, and the positive button also dismisses the dialog.
          JumboDialogFragment.Builder(
                  title = fragment.getString(R.string.privacy_checkup_disconnect_alert_title),
                  message = fragment.getString(R.string.block_trackers_disconnect_alert_message),
                  negativeButtonLabel = fragment.getString(R.string.cancel_label),
                  positiveButtonLabel = fragment.getString(R.string.disconnect_label),
                  listener = RecentlyDetectedTrackersDialogListener(fragment),
                  shouldDismissOnPositiveButtonClick = true
              )
              .showFromFragment(fragment, null)
        }
        RecentlyDetectedViewModel.Action.DisconnectConfirmed -> {
          // Requires the tracker view model to be set up
          fragment.trackerViewModel.enableBlockTrackers(false, ConnectedServiceFromView.PROTECT_APP)
          // Runs after the disable request is issued, so the screen closes only once blocking has
          // been asked to turn off.
          fragment.popBackStackWithResultRoot()
        }
      }
    }
  }

  public suspend fun collect() {
    fragment.viewModel.actionFlow.collect(EventCollector(fragment))
  }
}
