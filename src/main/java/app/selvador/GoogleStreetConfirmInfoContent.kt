/*
 * Holds confirm-info content as nested variants, one with an optional street image, two action
 * labels and a submitting flag, the other with a title and primary label only.
 */
package app.selvador

import com.dorlalin.R
import com.dorlalin.core.entity.googlestreetview.GoogleStreetViewImage

sealed class GoogleStreetConfirmInfoModel {

    data class ConfirmInfoWithImage(
        val image: GoogleStreetViewImage?,
        val title: String,
        val primaryCtaLabel: String,
        val secondaryCtaLabel: String,
        val isSubmitting: Boolean
    ) : GoogleStreetConfirmInfoModel()

    /**
     * Here image is an Int drawable resource id with a preset default, so callers supply only
     * title and label.
     */
    data class ConfirmInfoNoImageFound(
        val image: Int = R.drawable.google_street_no_address_found,
        val title: String,
        val primaryCtaLabel: String
    ) : GoogleStreetConfirmInfoModel()
}
