package app.twofa

import com.dorlalin.core.entity.two_fa.AuthenticationCodesModel
import sequences.w_2
import app.velrevan.TwoFACodeCard

class SelectFirstCodeAction(private val onCodeSelected:(AuthenticationCodesModel)->Unit,private val codesState:TwoFACodeCard):() -> Unit{
    override fun invoke(){
        // codes is read when the action runs, not when it is built.
        val selectedCode=w_2.E1(codesState.codes)
        onCodeSelected(selectedCode)
    }
}
