/*
 * Dismisses the sheet first, then asks the view model to close the login screen with skipped set
 * to false; ServiceLoginSkipWithFlagAction differs only in that value.
 */
package app.toscan

import com.dorlalin.ui.dialog.JumboBottomSheetFragment
import com.dorlalin.ui.servicelogin.ServiceLoginFragment

class ServiceLoginSkipAction(private val serviceLoginFragment: ServiceLoginFragment) :
    (JumboBottomSheetFragment) -> Unit {

    override fun invoke(fragment: JumboBottomSheetFragment) {
        fragment.dismiss()

        serviceLoginFragment.viewModel.closeScreen(
            false,
            skipped = false
        )
    }
}
