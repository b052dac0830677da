/*
 * Reports a back action to analytics and then dismisses the view model's current event.
 */
package app.activity2

import com.dorlalin.AppActivity

class RetryConnectivityAction(
  private val activity: AppActivity,
) : Function0<Unit> {
  override fun invoke() {
    activity.analyticsManager.onBack()
    activity.viewModel.dismissEvent()
  }
}
