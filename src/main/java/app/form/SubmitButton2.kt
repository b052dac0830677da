/*
 * Bottom buttons for the completed screen. Only the primary label is set, from
 * formDetails.buttonText, and it is null when formDetails is null. Its callback is
 * LaunchSubmitAction. The secondary label and its callback are null, and the flag is false where
 * RequestButton passes true.
 */
package app.form

import components.BottomButtons
import model.FtcCompletedInfo
import ftc.viewmodel.FtcCompletedViewModel

class SubmitButton2(val formDetails: FtcCompletedInfo?, val submitViewModel: FtcCompletedViewModel) : (c1.i_2, Int) -> Unit {
    override fun invoke(composer: c1.i_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.E()
        } else {
            val details = formDetails
            BottomButtons(
                null,
                null,
                true,
                details?.buttonText,
                null,
                LaunchSubmitAction(submitViewModel),
                false,
                null,
                null,
                0L,
                null,
                0L,
                0L,
                0L,
                0L,
                0.0F,
                false,
                null,
                composer,
                114819456,
                0,
                261651
            )
        }
    }
}
