/*
 * Immutable data holder for signup screen content, where every field is optional and defaults to
 * null.
 */
package app.identity

public data class IdInsuranceSignupV2Model(
    val largeHeaderIcon: Int? = null,

    val title: CharSequence? = null,

    val subtitle: String? = null,

    val primaryCtaLabel: String? = null,

    val skipButtonLabel: String? = null
)
