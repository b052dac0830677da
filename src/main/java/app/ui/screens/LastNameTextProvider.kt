/*
 * Creates a new mutable state holding the form's last-name text, or an empty string when that text
 * is null.
 */
package app.ui.screens

import app.model.RiskIDTheftFormModel
import androidx.compose.runtime.mutableStateOf

class LastNameTextProvider(
    val viewModel: RiskIDTheftFormModel
) : kotlin.jvm.functions.Function0<Any?> {

    override fun invoke(): Any? {
        val text = this.viewModel.form.lastNameInputItem.text
        return mutableStateOf(text ?: "")
    }
}
