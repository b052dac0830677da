/*
 * Draws the primary call-to-action button, labeled from the model's ctaLabel and wired to a
 * CtaClickAction built from the view model.
 */
package app.twofa.ui

import components.PrimaryButton
import app.velrevan.Universal2FAQRCodeModel
import app.vault.viewmodel.Universal2FAQRCodeViewModel

class AppScaffoldContent(private val field: Universal2FAQRCodeModel?,
                         private val state: Universal2FAQRCodeViewModel) : (c1.i_2, Int) -> Unit {
    override fun invoke(composer: c1.i_2, changed: Int) {
        // The seventh argument is true unless the model reports saving; a null model counts as not
        // saving, while the label then becomes null.
        PrimaryButton(null, null, false, null, null, null, !(field?.isSaving2FACode
            ?: false), field?.ctaLabel, CtaClickAction(state), 0L, null, 0L,
               0L, 0L, 0L, 0f, false, b3.e_2(0), composer, 200064, 12582912, 130579)
    }
}
