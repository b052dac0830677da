/*
 * Keeps the network connection view in step with the activity helper's connection state flow.
 * Invoking this object suspends inside collect for as long as that flow keeps emitting, and each
 * value goes to a private collector that writes it into the view's connectivityStatus.
 */
package app.activity2

import app.connectivity.ConnectionState
import com.dorlalin.AppActivity
import com.dorlalin.core.widget.NetworkConnectionView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the connection state of [AppActivity.connectivityDataSource] and shows it
 * on the network connection view.
 */
class ConnectivityObserverCoroutine(
  private val activity: AppActivity,
) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    activity.activityHelper.connectionState.collect(ConnectivityStatusCollector(activity))
  }

  private class ConnectivityStatusCollector(
    private val activity: AppActivity,
  ) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
      // Values arrive typed as Any?, so each one must be a ConnectionState or this cast throws and
      // ends the collection.
      val state = value as ConnectionState
      (activity.binding.networkConnectionView as NetworkConnectionView).connectivityStatus = state
    }
  }
}
