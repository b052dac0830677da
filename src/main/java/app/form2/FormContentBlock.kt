/*
 * Content slot for the screen's scaffold. It composes FormContent with the model and view model
 * captured at construction, and derives FormContent's flags from the parent's captured flags.
 */
package app.form2

import androidx.compose.runtime.Composer
import app.identity.IDInsuranceConfirmInfoModel
import app.identity2.IdInsuranceConfirmInfoViewModel
import kotlin.jvm.functions.Function2
import kotlin.Unit

 class FormContentBlock(
     private val model: IDInsuranceConfirmInfoModel?,
     private val viewModel: IdInsuranceConfirmInfoViewModel,
     private val `$changed`: Int) :  Function2< Composer,  Int,  Unit> {
    override fun invoke(p1: Composer,  p2: Int) {
        // Skips when the bits under 0xB equal 2 and the composer reports skipping.
        if ((p2 and 0xB) == 2 && p1. skipping) {
            p1. skipToGroupEnd();
        } else {
             // Keeps the model bits (0xE) and view-model bits (0x70) of the captured flags and
             // sets 0x40. For example, $changed = 0x12 gives 0x10 | 0x2 | 0x40 = 0x52.
             FormContent(model, viewModel, p1, (`$changed` and 0x70) or ((`$changed` and 0xE) or 0 or 0x40));
        }
    }
}
