/*
 * Handles both buttons of the service login dialog: each records an analytics event for the
 * screen's service type, moves the login screen on with navigateNext and dismisses the dialog.
 */
package app.toscan

import com.dorlalin.ui.dialog.JumboDialogFragment
import com.dorlalin.ui.servicelogin.ServiceLoginFragment

class ServiceLoginDialogListener(private val serviceLoginFragment: ServiceLoginFragment) : JumboDialogFragment.Listener {

    override fun onPositiveClick(fragment: JumboDialogFragment) {
        serviceLoginFragment.analyticsManager.trackService(serviceLoginFragment.navArgs.serviceType)
        // Only the positive path releases the account, and it does so before navigating.
        serviceLoginFragment.viewModel.releaseAccount()
        serviceLoginFragment.navigateNext()
        fragment.dismiss()
    }

    override fun onNegativeClick(fragment: JumboDialogFragment) {
        serviceLoginFragment.analyticsManager.trackServiceView(serviceLoginFragment.navArgs.serviceType)
        serviceLoginFragment.navigateNext()
        fragment.dismiss()
    }
}
