package app.jalvarix

import com.dorlalin.core.entity.ui.GalleTiaData

/**
 * Represents states for service bottom sheet dialog.
 */
internal sealed class GalleTiaState {

    /**
     * Carries the sheet content; it is the only state the sealed class defines.
     */
    data class SheetData(val data: GalleTiaData) : GalleTiaState()
}
