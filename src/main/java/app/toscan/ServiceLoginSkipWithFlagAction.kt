/*
 * Follows the same steps as ServiceLoginSkipAction, dismissing the sheet before closeScreen,
 * except that skipped is passed as true.
 */
package app.toscan

import com.dorlalin.ui.dialog.JumboBottomSheetFragment
import com.dorlalin.ui.servicelogin.ServiceLoginFragment

class ServiceLoginSkipWithFlagAction(private val serviceLoginFragment: ServiceLoginFragment) :
    (JumboBottomSheetFragment) -> Unit {

    override fun invoke(fragment: JumboBottomSheetFragment) {
        fragment.dismiss()

        serviceLoginFragment.viewModel.closeScreen(
            false,
            skipped = true
        )
    }
}
