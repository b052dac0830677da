/*
 * Bottom sheet callback that shows an alert dialog from the service login fragment, built from two
 * string resources and with no cancel button.
 */
package app.toscan

import com.dorlalin.R
import com.dorlalin.ui.dialog.JumboBottomSheetFragment
import com.dorlalin.ui.dialog.JumboDialogFragment
import com.dorlalin.ui.servicelogin.ServiceLoginFragment

class ShowWhyLoginAlertAction(private val fragment: ServiceLoginFragment) : (JumboBottomSheetFragment) -> Unit {
    /**
     * The sheet passed in is neither used nor dismissed here.
     */
    override fun invoke(it: JumboBottomSheetFragment) {
        JumboDialogFragment.Builder().apply {
            title = fragment.getString(R.string.why_login_alert_title)
            message = fragment.getString(R.string.why_login_alert_message)
            shouldRemoveCancelButton = true
        }.showFromFragment(fragment, null)
    }
}
