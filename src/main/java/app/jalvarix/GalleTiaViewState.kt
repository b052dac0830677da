package app.jalvarix

import com.dorlalin.core.entity.ui.GalleTiaData

/**
 * View state for service bottom sheet.
 */
data class GalleTiaViewState(
    val data: GalleTiaData? = null
)
