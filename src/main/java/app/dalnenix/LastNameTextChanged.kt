/*
 * Checks the last-name field on each change and shows the result on the TextInputLayout held by
 * the binding's footerContainer.
 */
package app.dalnenix

import android.graphics.drawable.Drawable
import com.google.android.material.textfield.TextInputLayout
import com.dorlalin.R
import com.dorlalin.ui.soltaVel.IdentitySignupFragment

class LastNameTextChanged : Function1<String, Unit> {
    constructor(
        fragment: IdentitySignupFragment,
        endIconDrawable: Drawable?
    ) {
        this.fragment = fragment
        this.endIconDrawable = endIconDrawable
    }

    val fragment: IdentitySignupFragment
    /**
     * Icon shown only for accepted text; when null, no end icon appears.
     */
    val endIconDrawable: Drawable?

    override fun invoke(newText: String) {
        // Blank means empty or whitespace only, so "  " gets the empty-field error and loses the
        // icon, while "Lee" turns the error off and shows the icon.
        if (newText.isBlank()) {
            (this.fragment.binding.footerContainer as TextInputLayout).setError(this.fragment.getString(R.string.last_name_field_empty))
            (this.fragment.binding.footerContainer as TextInputLayout).setEndIconDrawable(null)
            return
        }
        (this.fragment.binding.footerContainer as TextInputLayout).setErrorEnabled(false)
        (this.fragment.binding.footerContainer as TextInputLayout).setEndIconDrawable(this.endIconDrawable)
    }
}
