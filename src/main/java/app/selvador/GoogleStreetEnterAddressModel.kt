/*
 * Carries enter-address content: an Int icon, a title, an optional InputItem and the list of
 * autocomplete address suggestions.
 */
package app.selvador

import com.dorlalin.core.entity.form.InputItem
import com.dorlalin.core.entity.googlestreetview.GoogleStreetViewAddress

data class GoogleStreetEnterAddressModel(
    val headerIcon: Int,
    val title: String,
    val addressInputItem: InputItem?,
    val autoCompleteSuggestions: List<GoogleStreetViewAddress>
)
