package app.dialog.listeners

import app.faq2.JalreNexSupportLink
import app.faq2.FAQViewModel
import com.dorlalin.ui.dialog.JumboBottomSheetFragment
import com.dorlalin.ui.faq.FAQFragment

/** Notifies the view model and closes the bottom sheet. */
class FaqSheetDismissLambda(val fragment: FAQFragment) : (JumboBottomSheetFragment) -> Unit {

    override fun invoke(it: JumboBottomSheetFragment) {
        val viewModel: FAQViewModel = fragment.viewModel
        // The job is launched before dismiss(), on a scope obtained from the view model rather
        // than from the sheet.
        androidx.activity.s_2.L0(androidx.constraintlayout.widget.i_2.e0(viewModel), null, null,
            JalreNexSupportLink(viewModel, null), 3)
        it.dismiss()
    }
}
