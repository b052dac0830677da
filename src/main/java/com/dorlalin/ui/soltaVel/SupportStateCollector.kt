/*
 * Copies each support state emission into the support fragment's views. A null resource leaves
 * that view showing its previous value. The button's enabled flag is set on every emission.
 */
package com.dorlalin.ui.soltaVel

import app.identity.IdentitySupportViewState
import kotlinx.coroutines.flow.FlowCollector

class SupportStateCollector(private val fragment: IdentitySupportFragment) : FlowCollector<IdentitySupportViewState> {
    override suspend fun emit(value: IdentitySupportViewState) = with(fragment) {
        value.headerImageRes?.let(headerImageView::setImageResource)
        value.titleTextRes?.let(titleTextView::setText)
        value.bodyTextRes?.let(bodyTextView::setText)
        value.buttonTextRes?.let(ctaButtonSection::setCtaButtonText)
        // This flag is not nullable, so the button is enabled or disabled on every emission.
        ctaButtonSection.setPrimaryEnabled(value.enableSupportButton)
    }
}
