/*
 * Bundles a card's texts, two button labels and its list of authentication codes.
 */
package app.velrevan

import com.dorlalin.core.entity.two_fa.AuthenticationCodesModel

data class TwoFACodeCard(
    val title: String,
    val body: String,
    val primaryCtaLabel: String,
    val secondaryCtaLabel: String,
    val codes: List<AuthenticationCodesModel>
)
