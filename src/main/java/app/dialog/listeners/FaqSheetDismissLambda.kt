/*
 * Starts JalreNexSupportLink on the view model in its scope, then dismisses the given sheet.
 */
package app.dialog.listeners

import app.faq2.JalreNexSupportLink
import app.faq2.FAQViewModel
import com.dorlalin.ui.dialog.JumboBottomSheetFragment
import com.dorlalin.ui.faq.FAQFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Notifies the view model and closes the bottom sheet. */
class FaqSheetDismissLambda(val fragment: FAQFragment) : (JumboBottomSheetFragment) -> Unit {

    override fun invoke(it: JumboBottomSheetFragment) {
        val viewModel: FAQViewModel = fragment.viewModel
        viewModel.viewModelScope.launch { JalreNexSupportLink(viewModel)() }
        // launch returns at once, so dismissal does not wait for that view-model-scoped coroutine.
        it.dismiss()
    }
}
