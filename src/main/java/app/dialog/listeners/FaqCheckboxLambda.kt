package app.dialog.listeners

import app.faq2.FAQViewModel
import app.faq2.OnCheckboxItemSelected
import com.dorlalin.core.entity.form.CheckboxItem
import com.dorlalin.ui.faq.FAQFragment

/** Forwards a checked FAQ item to the view model. */
class FaqCheckboxLambda(val fragment: FAQFragment) : (CheckboxItem) -> Unit {

    override fun invoke(checkboxItem: CheckboxItem) {
        val viewModel: FAQViewModel = fragment.viewModel
        // Each selection launches a separate job and none is stored, so earlier ones are never
        // cancelled here.
        androidx.activity.s_2.L0(androidx.constraintlayout.widget.i_2.e0(viewModel), null, null,
            OnCheckboxItemSelected(checkboxItem, viewModel, null), 3)
    }
}
