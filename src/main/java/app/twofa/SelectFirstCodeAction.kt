/*
 * Callback with no arguments that sends the first entry of codesState.codes to onCodeSelected.
 */
package app.twofa

import com.dorlalin.core.entity.two_fa.AuthenticationCodesModel
import app.velrevan.TwoFACodeCard

class SelectFirstCodeAction(private val onCodeSelected:(AuthenticationCodesModel)->Unit,private val codesState:TwoFACodeCard):() -> Unit{
    override fun invoke(){
        // If codes is empty, first() throws before onCodeSelected runs.
        val selectedCode=codesState.codes.first()
        onCodeSelected(selectedCode)
    }
}
