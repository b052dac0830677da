package app.cards3

import android.graphics.Typeface
import font.BaseFontProvider

/**
 * Provides the system 'sans-serif-medium' typeface.
 */
class MediumFontProvider : BaseFontProvider() {
    /**
     * The !! throws if Typeface.create returns null.
     */
    override fun fetchFont(): Typeface =
        Typeface.create("sans-serif-medium", Typeface.NORMAL)!!
}
