/*
 * Turns a checkbox selection into a coroutine in the view model's scope that calls
 * onCheckboxItemSelected.
 */
package app.dialog.listeners

import app.faq2.FAQViewModel
import com.dorlalin.core.entity.form.CheckboxItem
import com.dorlalin.ui.faq.FAQFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Forwards a checked FAQ item to the view model. */
class FaqCheckboxLambda(val fragment: FAQFragment) : (CheckboxItem) -> Unit {

    override fun invoke(checkboxItem: CheckboxItem) {
        // Read on each call, so the fragment's current view model is used.
        val viewModel: FAQViewModel = fragment.viewModel
        viewModel.viewModelScope.launch { viewModel.onCheckboxItemSelected(checkboxItem) }
    }
}
