/*
 * Builds the starting validity state for an email field: true only when the model's current input
 * text passes isEmail, even with a null model.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.chat.text.isEmail
import app.model.JalreNexEmailEntryV3Model

class InputTextSupplier(private val model: JalreNexEmailEntryV3Model?) : () -> MutableState<Boolean> {

    override fun invoke(): MutableState<Boolean> {
        val text = model?.emailInputItem?.text
        return mutableStateOf(isEmail(text))
    }
}
