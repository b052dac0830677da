package app.ui.screens

import app.model.RiskIdTheftFormModel

class LastNameTextProvider(
    val viewModel: RiskIdTheftFormModel
) : kotlin.jvm.functions.Function0<Any?> {

    override fun invoke(): Any? {
        val text = this.viewModel.form.lastNameInputItem.text
        // A null last name becomes an empty string before S0 is applied.
        return androidx.activity.s_2.S0(text ?: "")
    }
}
