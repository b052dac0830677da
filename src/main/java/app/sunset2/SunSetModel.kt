package app.sunset2

/**
 * Data Class SunSetModel, which holds the sunset screen model information.
 *
 * @property headerImage  Header image
 * @property title        The sunset screen title
 * @property body         The body text
 * @property htmlBody     Whether the body is in html
 * @property ctaLabel     Label of the CTA
 * @property showBackButton Should toolbar show a back button?
 */
data class SunSetModel(
    val headerImage: Int,
    val title: CharSequence,
    val body: String,
    val htmlBody: Boolean,
    val ctaLabel: String?,
    val showBackButton: Boolean,
)
