/*
 * Body of the form scaffold. It builds a FormFieldContent from the validator, view model and
 * shared Boolean state, and hands it to FormBody together with the form.
 */
package app.form

import model.FormInfo
import validation.InputValidator
import viewmodel.FormViewModel

class FormContent(
    val form: FormInfo?,
    val dirty: Int
    , val validator: InputValidator
    , val viewModel: FormViewModel
    , val visibleState: c1.o1_2<Boolean>) : (c1.i_2, Int) -> Unit {

    override fun invoke(composer: c1.i_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.E()
        } else {
            val content = FormFieldContent(validator, viewModel, visibleState)
            // (dirty and 0xe) or 8 keeps only the form's bits, so dirty 0x96 gives 6 or 8, which
            // is 14.
            FormBody(form, content, composer, (dirty and 0xe) or 8)
        }
    }
}
