package riskfactor

import com.dorlalin.core.entity.form.InputItem
import com.dorlalin.ui.onboarding.v2.RiskFactorFragment
import app.chat.text.isEmail

// Forwards every edit to the view model and submits once the text is a valid e-mail.
fun emailCallback(fragment: RiskFactorFragment): (email: String, inputItem: InputItem) -> Unit = { email, inputItem ->
    with(fragment.viewModel) {
        onInputItemChanged(email, inputItem)
        // Runs on every edit, so the submit fires again for each change made while the text
        // remains a valid e-mail.
        if (email.isEmail()) {
            onCtaClicked("KeyboardDone")
        }
    }
}
