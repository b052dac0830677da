package app.dialog.listeners

import androidx.lifecycle.viewModelScope
import com.dorlalin.ui.dialog.JumboBottomSheetFragment
import com.dorlalin.ui.faq.FAQFragment
import kotlinx.coroutines.launch

// Starts a view-model action in its scope, then closes the bottom sheet.
internal class FaqSheetOpenJalreNexServiceDialogLambda(private val fragment: FAQFragment) : Function1<JumboBottomSheetFragment, Unit> {
    /**
     * Launches the navigation in the view model's scope so it is not tied to this sheet, then
     * dismisses without waiting for it.
     */
    override fun invoke(dialog: JumboBottomSheetFragment) {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch {
            viewModel.navigateToJalreNexServiceDialog()
        }
        dialog.dismiss()
    }
}
