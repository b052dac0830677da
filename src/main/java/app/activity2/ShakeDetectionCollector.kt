/*
 * Shows the bug report UI when the shake event says the feature is enabled, and otherwise removes
 * it.
 */
package app.activity2

import androidx.fragment.app.commit
import app.events2.ShakeToReportBugEvent
import com.dorlalin.AppActivity
import kotlinx.coroutines.flow.FlowCollector

class ShakeDetectionCollector(
    private val activity: AppActivity
) : FlowCollector<ShakeToReportBugEvent> {
    override suspend fun emit(value: ShakeToReportBugEvent) {
        if (value.featureEnabled) {
            activity.showBugReportFragment()
        } else {
            // Only the fragment under this tag is removed; if none is attached, nothing happens.
            activity.supportFragmentManager
                .findFragmentByTag("ShakeDetectionBugReportFragment")
                ?.let { fragment ->
                    activity.supportFragmentManager.commit {
                        remove(fragment)
                    }
                }
        }
    }
}
