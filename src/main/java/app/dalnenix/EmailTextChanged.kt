/*
 * Checks the email field's text on each change and shows the result on the TextInputLayout held by
 * the binding's actionButton.
 */
package app.dalnenix

import android.graphics.drawable.Drawable
import com.google.android.material.textfield.TextInputLayout
import com.dorlalin.R
import com.dorlalin.ui.soltaVel.IdentitySignupFragment
import app.chat.text.isEmail

class EmailTextChanged : Function1<String, Unit> {
    constructor(
        fragment: IdentitySignupFragment,
        endIconDrawable: Drawable?
    ) {
        this.fragment = fragment
        this.endIconDrawable = endIconDrawable
    }

    val fragment: IdentitySignupFragment
    /**
     * Icon shown only while the text is accepted; when null, no end icon appears.
     */
    val endIconDrawable: Drawable?

    override fun invoke(newText: String) {
        // A valid email turns the error off and shows the end icon. Any other text, including an
        // empty string, shows the onboarding error text and removes the icon, so the icon marks
        // only accepted input.
        if (isEmail(newText)) {
            (this.fragment.binding.actionButton as TextInputLayout).setErrorEnabled(false)
            (this.fragment.binding.actionButton as TextInputLayout).setEndIconDrawable(this.endIconDrawable)
            return
        }
        (this.fragment.binding.actionButton as TextInputLayout).setError(this.fragment.getString(R.string.onboarding_1_error_text))
        (this.fragment.binding.actionButton as TextInputLayout).setEndIconDrawable(null)
    }
}
