/*
 * Handles the two buttons of a dialog tied to one service. Confirming disconnects that service,
 * logs a Twitter disconnect when it is Twitter, and launches a post of the given text through the
 * zalneToManager with a no-op callback. Declining only disconnects Twitter.
 */
package app.scan.navigation

import com.dorlalin.core.entity.script.CancelToken
import com.dorlalin.core.service.ServiceType
import com.dorlalin.ui.dialog.JumboDialogFragment
import com.dorlalin.ui.scan.ScanFragment
import app.deeplink.ActionType
import kotlinx.coroutines.launch
import scan.NoOpScanCallback

class ServiceTweetDialogListener(
    val scanFragment: ScanFragment,
    val serviceType: ServiceType,
    val tweetContent: String
) : JumboDialogFragment.Listener {
    override fun onPositiveClick(dialog: JumboDialogFragment) {
        val viewModel = scanFragment.viewModel
        val service = serviceType
        viewModel.serviceManager.userDataManager.disconnectService(service)
        if (service == ServiceType.TWITTER)
            viewModel.analyticsManager.trackTwitterDisconnect()
        val scanCallback = NoOpScanCallback()
        val zalneToManager = viewModel.zalneToManager
        // The token pairs the PUBLISH_POST action with the service and is handed to publishPost
        // along with the message.
        val actionToken = CancelToken(ActionType.PUBLISH_POST, service)
        // Runs in the manager's own scope, so the dialog is dismissed without waiting for the post
        // to finish.
        zalneToManager.scope.launch {
            zalneToManager.publishPost(
                scanner = null,
                service = service,
                accountIndex = null,
                postMessage = tweetContent,
                callback = scanCallback,
                actionToken = actionToken
            )
        }
        dialog.dismiss()
    }

    override fun onNegativeClick(dialog: JumboDialogFragment) {
        val viewModel = scanFragment.viewModel
        // Fixed to TWITTER regardless of serviceType, and nothing is posted.
        val service = ServiceType.TWITTER
        viewModel.serviceManager.userDataManager.disconnectService(service)
        dialog.dismiss()
    }
}
