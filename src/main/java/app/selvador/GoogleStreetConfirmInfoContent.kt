package app.selvador

import com.dorlalin.R
import com.dorlalin.core.entity.googlestreetview.GoogleStreetViewImage

/**
 * Sealed, so a when over these two variants needs no else branch.
 */
sealed class GoogleStreetConfirmInfoContent {

    data class GoogleStreetConfirmInfoModel(
        val image: GoogleStreetViewImage?,
        val title: String,
        val primaryCtaLabel: String,
        val secondaryCtaLabel: String,
        val isSubmitting: Boolean
    ) : GoogleStreetConfirmInfoContent()

    /**
     * Here image is a drawable resource id, not a GoogleStreetViewImage.
     */
    data class GoogleStreetNoImageFoundModel(
        val image: Int = R.drawable.google_street_no_address_found,
        val title: String,
        val primaryCtaLabel: String
    ) : GoogleStreetConfirmInfoContent()
}
