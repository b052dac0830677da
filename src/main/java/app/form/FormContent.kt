package app.form

import model.FormInfo
import validation.InputValidator
import viewmodel.FormViewModel
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

class FormContent(
    val form: FormInfo?,
    val dirty: Int
    , val validator: InputValidator
    , val viewModel: FormViewModel
    , val visibleState: MutableState<Boolean>) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when bits 0xb of changed equal exactly 2.
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.E()
        } else {
            val content = FormFieldContent(validator, viewModel, visibleState)
            // Keeps only the form slot (0xe) of dirty and sets bit 8. For example, dirty 0x94
            // gives 4 or 8 = 12.
            FormBody(form, content, composer, (dirty and 0xe) or 8)
        }
    }
}
