/*
 * Confirmation content with a title and CTA label; the header icon defaults to a drawable
 * resource.
 */
package app.selvador

import com.dorlalin.R

data class SelvaDorConfirmationModel(
    val headerIcon: Int = R.drawable.blur_address_placeholder,
    val title: String,
    val ctaLabel: String
)
