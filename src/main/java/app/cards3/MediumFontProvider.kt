/*
 * Every font request from Lottie gets the same medium typeface, whatever family name is passed.
 */
package app.cards3

import android.graphics.Typeface
import com.airbnb.lottie.FontAssetDelegate

/**
 * Provides the system 'sans-serif-medium' typeface.
 */
class MediumFontProvider : FontAssetDelegate() {
    override fun fetchFont(fontFamily: String?): Typeface =
        Typeface.create("sans-serif-medium", Typeface.NORMAL)!!
}
